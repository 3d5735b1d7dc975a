/*
 * A Runnable that decides how an invite push is shown. When the push came online and the app is in
 * front, it shows a banner on the top activity; otherwise the manager shows a system notification.
 */
package unnamed;

import com.qq.im.video.VIAManager;
import com.qq.im.video.VIAManager$PushNotifyInfo;
import com.qq.im.video.widget.InviteAlertControl;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.utils.ContactUtils;

/**
 * An invite to a same-frame chat: on a screen of the app it shows as a banner at the top, which
 * opens the inviter's chat; otherwise as a notification.
 */
public class InviteTipTask
  implements Runnable
{
  private final VIAManager manager;
  private final VIAManager$PushNotifyInfo info;
  private final boolean isOnlinePush;

  public InviteTipTask(VIAManager manager, VIAManager$PushNotifyInfo info, boolean isOnlinePush)
  {
    this.manager = manager;
    this.info = info;
    this.isOnlinePush = isOnlinePush;
  }

  @Override
  public void run()
  {
    QQAppInterface app = VIAManager.getAppInterface(this.manager);
    // Without an app interface neither form can be built, so the invite is dropped.
    if (app == null) {
      return;
    }
    BaseActivity top = BaseActivity.sTopActivity;
    String fromUin = String.valueOf(this.info.fromUin);
    // All four checks must pass, so an offline push always goes to the notification.
    if ((this.isOnlinePush) && (top != null) && (!top.isFinishing()) && (app.isAppOnForeground(top)))
    {
      // The inviter's display name fills the format string.
      String text = top.getString(2131364040, new Object[] { ContactUtils.getDisplayName(app, fromUin) });
      new InviteAlertControl(top, top.getResources().getDrawable(2130839206), text, 5000L, fromUin).show();
      return;
    }
    this.manager.showPushNotification(this.info.roomId, this.info.fromUin, this.info.toUin);
  }
}
