/*
 * Observer for a relation query made on the forgot-password activity: on success it stores the
 * returned nick on that activity through a static setter, then shows dialog 1.
 */
package unnamed;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;
import com.tencent.mobileqq.relation.WXRelationObserver;

/** The messenger account linked to a newly registered account: its answer opens the link dialog. */
public class WXBindObserver
  extends WXRelationObserver
{
  private final QIMForgetPasswordActivity activity;

  public WXBindObserver(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onQueryWxRelation(boolean isSuccess, String nick)
  {
    if (isSuccess) {
      QIMForgetPasswordActivity.setWxNick(this.activity, nick);
    }
    // The dialog opens even when the query failed, just without a nick; an activity that is
    // finishing gets no dialog.
    if (!this.activity.isFinishing()) {
      this.activity.showDialog(1);
    }
  }
}
