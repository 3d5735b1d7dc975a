/*
 * Keeps a reference to the login manager only; every QIMFriendListObserver callback runs with its
 * inherited behaviour.
 */
package unnamed;

import com.qq.im.QIMLoginManager;
import com.tencent.mobileqq.app.QIMFriendListObserver;

/** The login manager's friend list observer; it adds nothing to QIMFriendListObserver. */
public class QIMFriendListObserverImpl
  extends QIMFriendListObserver
{
  private final QIMLoginManager manager;

  public QIMFriendListObserverImpl(QIMLoginManager manager)
  {
    this.manager = manager;
  }
}
