/*
 * Both unread callbacks go through onUnreadCountChanged. That method posts to the activity's main
 * handler, so the tab is updated on the handler's thread no matter which thread reported the
 * change.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.app.MsgTabUnreadListener;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo;

/** The message tab's unread count changed: the camera's badge of it shows the new count. */
public class QIMMsgTabUnreadListener
  implements MsgTabUnreadListener
{
  private final QIMFlowCameraActivity activity;

  public QIMMsgTabUnreadListener(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The force flag is ignored; only the count is passed on.
   */
  public void onUnreadUpdated(boolean updateAllUnreadMsgForce, int unread)
  {
    onUnreadCountChanged(unread);
  }

  public void onUnreadCountChanged(final int unread)
  {
    this.activity.mainHandler.post(new Runnable()
    {
      public void run()
      {
        BusinessInfoCheckUpdate$RedTypeInfo info = new BusinessInfoCheckUpdate$RedTypeInfo();
        // The count is sent as a decimal string, for example 12 becomes "12"; unread is final so
        // the posted runnable can read it.
        info.red_content.set(String.valueOf(unread));
        QIMMsgTabUnreadListener.this.activity.updateConversationRedTab(info);
      }
    });
  }
}
