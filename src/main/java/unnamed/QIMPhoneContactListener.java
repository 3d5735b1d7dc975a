/*
 * Attached to the phone contact manager on behalf of the login manager. Of its four callbacks,
 * only onUpdateFinished acts: a successful update makes the login manager request the phone
 * contacts with the stored app.
 */
package unnamed;

import com.qq.im.QIMLoginManager;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.model.PhoneContactManager$IPhoneContactListener;

/** When the phone book has been uploaded, the login manager asks how many of its contacts are on the app. */
public class QIMPhoneContactListener
  implements PhoneContactManager$IPhoneContactListener
{
  private final QIMLoginManager manager;
  private final PhoneContactManagerImp contactManager;
  private final QQAppInterface app;

  public QIMPhoneContactListener(QIMLoginManager manager, PhoneContactManagerImp contactManager, QQAppInterface app)
  {
    this.manager = manager;
    this.contactManager = contactManager;
    this.app = app;
  }

  /**
   * State changes, received codes and time updates need no action here.
   */
  public void onStateChanged(int state) {}

  public void onUpdateFinished(boolean isSuccess, int count)
  {
    // A failed update sends no request, and the count argument is not used in either case.
    if (isSuccess) {
      this.manager.getPhoneContacts(this.app);
    }
  }

  public void onCodeReceived(int code) {}

  public void onTimeUpdated(long timestamp) {}
}
