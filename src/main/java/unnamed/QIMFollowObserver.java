/*
 * Holds the login manager, but overrides no FollowObserver callback, so every event gets the
 * inherited behaviour.
 */
package unnamed;

import com.qq.im.QIMLoginManager;
import com.qq.im.follow.FollowObserver;

/** The login manager's follow observer; it adds nothing to FollowObserver. */
public class QIMFollowObserver
  extends FollowObserver
{
  private final QIMLoginManager manager;

  public QIMFollowObserver(QIMLoginManager manager)
  {
    this.manager = manager;
  }
}
