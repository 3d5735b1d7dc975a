/*
 * Filters the onFetchBoundQQ answers by the key this activity holds. On success it stores the
 * bound number; either way it shows dialog 1 unless the activity is finishing.
 */
package unnamed;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;
import com.tencent.mobileqq.relation.RelationRecommendObserver;

/** The account linked to a newly registered account: its answer for this screen opens the link dialog. */
public class QQRelationObserver
  extends RelationRecommendObserver
{
  private final QIMForgetPasswordActivity activity;

  public QQRelationObserver(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onFetchBoundQQ(boolean isSuccess, long qqUin, String key)
  {
    // Answers that carry a different key belong to another request and are ignored.
    if (!QIMForgetPasswordActivity.fetchAccountKey(this.activity).equals(key)) {
      return;
    }
    if (isSuccess) {
      QIMForgetPasswordActivity.setBoundQQUin(this.activity, qqUin);
    }
    // A failed fetch still shows the dialog, only without a stored number; a finishing activity
    // shows nothing.
    if (!this.activity.isFinishing()) {
      this.activity.showDialog(1);
    }
  }
}
