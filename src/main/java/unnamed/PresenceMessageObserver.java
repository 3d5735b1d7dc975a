/*
 * Reacts to a friend's presence update. It reads the friend's status from the PresenceManager and,
 * only when that status reports typing, either shows an in-app popup over the top activity or
 * posts a system notification. Scene changes are ignored.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.presence.PresenceManager;
import com.tencent.mobileqq.activity.aio.presence.PresenceNotification;
import com.tencent.mobileqq.activity.aio.presence.PresenceStatus;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;

/**
 * A friend began typing to the account: in the app a popup tells it (unless the user sees the
 * messages already), with the app in the background a system notification.
 */
public class PresenceMessageObserver
  extends com.tencent.mobileqq.activity.aio.presence.PresenceObserver
{
  private final PresenceNotification notification;
  private final QQAppInterface app;

  public PresenceMessageObserver(PresenceNotification notification, QQAppInterface app)
  {
    this.notification = notification;
    this.app = app;
  }

  public void onSceneChanged(int newScene) {}

  public void onUinUpdated(long uin)
  {
    PresenceStatus status = PresenceManager.from(this.app).getStatus(uin);
    // No status, or a status that is not typing, means no alert at all.
    if ((status == null) || (!status.isInputing)) {
      return;
    }
    // sTopActivity is a static field read at call time; a null or finishing activity is treated as
    // the app being in the background.
    BaseActivity activity = BaseActivity.sTopActivity;
    if ((activity != null) && (!activity.isFinishing())) {
      // The uin is passed on as a decimal string, so 12345 becomes "12345".
      PresenceNotification.dispatchPopupWindow(this.notification, activity, String.valueOf(uin));
    } else {
      PresenceNotification.dispatchNotification(this.notification, String.valueOf(uin));
    }
  }
}
