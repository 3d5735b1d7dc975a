/*
 * Runs after sign-in. Each run initialises the login manager with the app and adds its phone
 * contact listener. The server requests are guarded by the manager's login-state flag.
 */
package unnamed;

import android.app.Activity;

import com.qq.im.QIMLoginManager;
import com.qq.im.capture.friend.servlet.AddFriendsServlet;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.QQAppInterface;

/**
 * After sign-in: joins the manager to the app, listens to the phone book and, once per sign-in,
 * asks the first sign-in state, the friend list and the friend applications that wait for an answer.
 */
public class QIMLoginTask
  implements Runnable
{
  private final QQAppInterface app;
  private final Activity activity;

  public QIMLoginTask(QQAppInterface app, Activity activity)
  {
    this.app = app;
    this.activity = activity;
  }

  public void run()
  {
    QIMLoginManager manager = QIMLoginManager.getInstance();
    manager.init(this.app);
    QIMLoginManager.accessAddContactListener(manager);
    if (!QIMLoginManager.accessLoginStateFlag(manager))
    {
      // The flag is set before the requests go out, so a second run during the same sign-in skips
      // them even while the first answers are still pending.
      QIMLoginManager.accessSetLoginStateFlag(manager, true);
      // A null callback here means no one waits on this result.
      manager.getQimFirstLogin(this.app, null);
      ((FriendListHandler)this.app.getBusinessHandler(1)).getFriendList();
      AddFriendsServlet.startUndecidedListRequest(this.app, 20, null);
    }
  }
}
