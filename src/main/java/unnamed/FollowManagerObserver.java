/*
 * Mirrors handler answers into the FollowListManager it was built with, reaching the manager's app
 * and flags through FollowListManager's static accessors. A full-list answer for the signed-in
 * account clears the requested flag. On success it also marks contacts loaded and saves the list
 * with true as the last argument. A changed-list answer saves with false instead.
 * onFollowProfilesDeleted and onFollowStatusQueried both start an incremental fetch from the
 * manager's latest care time. onFollowProfilesSaved and onRecommendLoaded look the given uins and
 * phones up and delete whatever matches.
 */
package unnamed;

import com.qq.im.follow.FollowHandler;
import com.qq.im.follow.FollowListManager;
import com.qq.im.follow.FollowObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.QIMFollowProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the follow list manager in step with the handler: the own account's full list replaces the
 * stored one, an incremental list adds to it, a follow fetches the new entries and an unfollow
 * drops them.
 */
public class FollowManagerObserver
  extends FollowObserver
{
  final FollowListManager manager;
  
  public FollowManagerObserver(FollowListManager paramFollowListManager)
  {
    this.manager = paramFollowListManager;
  }
  
  @Override
  public void onFollowListRequested(boolean paramBoolean, String paramString, int paramInt, List paramList)
  {
    QQAppInterface app = FollowListManager.getApp(this.manager);
    // Answers for any account other than the signed-in one are ignored entirely, and the requested
    // flag is left untouched.
    if (!app.getCurrentAccountUin().equals(paramString)) {
      return;
    }
    // The flag is cleared on failure too; only a successful answer marks contacts loaded and saves
    // the list.
    FollowListManager.setFollowListRequested(this.manager, false);
    if (paramBoolean)
    {
      FollowListManager.setContactsLoaded(this.manager, true);
      FollowListManager.saveFollowProfileList(this.manager, paramList, true);
    }
  }
  
  @Override
  public void onFollowListChanged(boolean paramBoolean, String paramString, List paramList)
  {
    if ((paramBoolean) && (FollowListManager.getApp(this.manager).getCurrentAccountUin().equals(paramString))) {
      FollowListManager.saveFollowProfileList(this.manager, paramList, false);
    }
  }
  
  private void onFollowed(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // Business handler 109 is cast to FollowHandler, and the own account's list is requested
      // from getLatestCareTime on, with the literal arguments true, 1 and 100 passed as they
      // stand.
      QQAppInterface app = FollowListManager.getApp(this.manager);
      ((FollowHandler)app.getBusinessHandler(109)).requestFollowListInc(app.getCurrentAccountUin(), true, 1, 100, this.manager.getLatestCareTime());
    }
  }
  
  @Override
  public void onFollowProfilesDeleted(boolean paramBoolean, List paramList, int paramInt)
  {
    onFollowed(paramBoolean);
  }
  
  @Override
  public void onFollowStatusQueried(boolean paramBoolean, List paramList, Object paramObject, int paramInt)
  {
    onFollowed(paramBoolean);
  }
  
  private void onUnfollowed(boolean paramBoolean, List<String> uins, List<String> phones)
  {
    if (!paramBoolean) {
      return;
    }
    List<QIMFollowProfile> removed = new ArrayList<QIMFollowProfile>();
    // Uins are looked up with type 1. A uin the manager does not hold is skipped, e.g. uins [a, b]
    // with only a stored yields one profile.
    for (String uin : uins)
    {
      QIMFollowProfile profile = this.manager.getFollowProfileByUin(uin, 1);
      if (profile != null) {
        removed.add(profile);
      }
    }
    // Phone numbers are looked up with type 3 and are collected into the same batch as the uins.
    for (String phone : phones)
    {
      QIMFollowProfile profile = this.manager.getFollowProfileByUin(phone, 3);
      if (profile != null) {
        removed.add(profile);
      }
    }
    // Deletion runs once for the whole batch and is skipped when nothing matched.
    if (!removed.isEmpty()) {
      this.manager.deleteFollowProfileData(removed);
    }
  }
  
  @Override
  public void onFollowProfilesSaved(boolean paramBoolean, List paramList1, List paramList2)
  {
    onUnfollowed(paramBoolean, paramList1, paramList2);
  }
  
  @Override
  public void onRecommendLoaded(boolean paramBoolean, List paramList1, List paramList2, Object paramObject)
  {
    onUnfollowed(paramBoolean, paramList1, paramList2);
  }
}
