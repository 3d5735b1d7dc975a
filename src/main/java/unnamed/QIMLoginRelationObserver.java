/*
 * Reacts to a link result: only when the link succeeded and the app is still alive does it ask the
 * server for user info.
 */
package unnamed;

import com.qq.im.QIMLoginManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.relation.RelationRecommendObserver;

import java.lang.ref.WeakReference;

/** Once an account is linked, the login manager asks which of its friends are already on the app. */
public class QIMLoginRelationObserver
  extends RelationRecommendObserver
{
  private final QIMLoginManager manager;

  public QIMLoginRelationObserver(QIMLoginManager manager)
  {
    this.manager = manager;
  }

  @Override
  protected void onBindQQ(boolean isSuccess, long qqUin)
  {
    WeakReference ref = QIMLoginManager.getAppRef();
    // A failed link, a missing reference or an app that has already been collected skips the
    // request.
    if ((isSuccess) && (ref != null) && (ref.get() != null)) {
      this.manager.getQIMUserInfoFromServer((QQAppInterface)ref.get());
    }
  }
}
