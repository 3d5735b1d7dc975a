/*
 * Receives CardHandler results for the login manager and keeps its state in step.
 * onGetQimFirstLogin clears the in-progress flag, records whether the user is new and tells any
 * waiting callback. For a new user it also starts the recommend, user-info and trans-data
 * requests. Every handler reads the app through the manager's weak reference, so callbacks that
 * arrive after the app is gone skip the work that needs it.
 */
package unnamed;

import com.qq.im.Friend.FriendRecommendListActivity;
import com.qq.im.QIMLoginManager;
import com.qq.im.QIMLoginManager$OnFirstLoginCallback;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.friend.QIMFriendManager;
import com.qq.im.capture.friend.servlet.AddFriendsServlet;
import com.tencent.mobileqq.app.CardObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.qphone.base.util.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The login manager's answers from CardHandler: a first sign-in goes on to the linked friends already on
 * the app, the recommended friends and the friends' news that the decide dialog shows (0xac1); the
 * recommended friends are kept for the recommend screen.
 */
public class QIMCardObserver
  extends CardObserver
{
  private final QIMLoginManager manager;

  public QIMCardObserver(QIMLoginManager manager)
  {
    this.manager = manager;
  }

  /**
   * Returns null both when no reference was set and when the app has already been collected.
   */
  private QQAppInterface app()
  {
    WeakReference ref = QIMLoginManager.getAppRef();
    return ref == null ? null : (QQAppInterface)ref.get();
  }

  @Override
  protected void onGetQimFirstLogin(boolean isSuccess, boolean isFirstLogin)
  {
    // Cleared before anything else, on success and failure alike, so the manager no longer counts
    // a request as pending.
    QIMLoginManager.accessSetGettingFirstLoginState(this.manager, false);
    // A failed request counts as not a first sign-in, so no user is marked new without a server
    // answer; for example (false, true) gives false.
    boolean firstLogin = (isSuccess) && (isFirstLogin);
    QIMLoginManager.accessSetQimNewUser(this.manager, firstLogin);
    // Only a successful answer is written to the friend manager; on failure it keeps its earlier
    // value.
    if (isSuccess) {
      ((QIMFriendManager)QIMManager.getInstance().getManager(11)).setFirstLogin(isFirstLogin);
    }
    QIMLoginManager$OnFirstLoginCallback callback = QIMLoginManager.accessFirstLoginCallback(this.manager);
    if (callback != null) {
      callback.onFirstLoginResult(firstLogin);
    }
    QQAppInterface app = app();
    // The follow-up requests need both a new user and a live app; the callback above is told the
    // result even when the app is gone.
    if ((firstLogin) && (app != null))
    {
      this.manager.getQimRecommend(app);
      this.manager.getQIMUserInfoFromServer(app);
      // the linked account goes along only when this device holds its sign-in ticket
      long qq = ((RelationRecommendHandler)app.getBusinessHandler(61)).getBoundQQ();
      AddFriendsServlet.startTransDataRequest(app, app.getLongAccountUin(), (qq != 0L) && (RelationRecommendHandler.getLoginSig(app, qq, true) != null) ? qq : 0L);
    }
  }

  @Override
  protected void onGetQimUserInfo(boolean isSuccess, ArrayList friends, String wording)
  {
    QQAppInterface app = app();
    if ((isSuccess) && (app != null)) {
      QIMLoginManager.accessHandleFriendFromQQ(this.manager, app, friends, wording);
    }
  }

  @Override
  protected void onGetQimRecommend(boolean isSuccess, ArrayList friends)
  {
    // A null or empty list launches nothing, so the recommend screen opens only when there are
    // friends to show.
    if ((isSuccess) && (friends != null) && (!friends.isEmpty()))
    {
      FriendRecommendListActivity.sRecommendList = friends;
      FriendRecommendListActivity.launch(BaseApplication.getContext(), friends);
    }
  }

  @Override
  protected void onGetPhoneContacts(boolean isSuccess, int count)
  {
    // On success, a count of 0 passes false to both the recent-list entry and the banner, and any
    // positive count passes true; a failure changes neither.
    if (isSuccess)
    {
      QIMLoginManager.accessShowPhoneContactInRecentList(this.manager, count > 0);
      QIMLoginManager.accessShowPhoneContactBanner(this.manager, count > 0);
    }
  }
}
