/*
 * Friend-list observer for FansManager. A successful friend add, or an agreed friend apply, for a
 * uin already in the manager's map makes business handler 110, as FansHandler, notify the UI with
 * event 2 and that one uin.
 */
package unnamed;

import com.qq.im.contact.FansHandler;
import com.qq.im.contact.FansManager;
import com.tencent.mobileqq.app.FriendListObserver;

import java.util.Collections;

/**
 * FansManager's friend-list observer: a fan who became a friend is drawn without the follow
 * button, so the fans observers hear that the fan changed (FansObserver event 2).
 */
public class FansFriendListObserver
  extends FriendListObserver
{
  final FansManager manager;

  public FansFriendListObserver(FansManager manager)
  {
    this.manager = manager;
  }

  private void fanChanged(String uin)
  {
    // A null uin, or one not in the map, sends nothing.
    if ((uin != null) && (FansManager.mapOf(this.manager).containsKey(uin))) {
      ((FansHandler)FansManager.appOf(this.manager).getBusinessHandler(110)).notifyUI(2, true, Collections.singletonList(uin));
    }
  }

  @Override
  protected void onAddFriendResult(boolean isSuccess, String uin, boolean added)
  {
    // Failed results, or results where the friend was not added, change nothing.
    if ((isSuccess) && (added)) {
      fanChanged(uin);
    }
  }

  @Override
  protected void onHandleFriendApply(boolean isSuccess, String uin, boolean agree)
  {
    if ((isSuccess) && (agree)) {
      fanChanged(uin);
    }
  }
}
