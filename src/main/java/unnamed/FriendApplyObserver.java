/*
 * Handles friend-application answers for the applicant shown in DOVFriendApplyActivity. An answer
 * is matched against the applicant's uin, or against the applicant's mobile when that uin is 0.
 * Unmatched answers are dropped before any toast or dialog.
 */
package unnamed;

import com.tencent.mobileqq.activity.DOVFriendApplyActivity;
import com.tencent.mobileqq.app.FriendListObserver;

/**
 * The application screen's friend-list observer: an answered application closes the screen with
 * key_result 2 (agreed) or 4 (ignored); an agree that fails offers a retry, an ignore that fails
 * says so and keeps the screen.
 */
public class FriendApplyObserver
  extends FriendListObserver
{
  private final DOVFriendApplyActivity activity;

  public FriendApplyObserver(DOVFriendApplyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onHandleFriendApply(boolean isSuccess, String uin, boolean agree)
  {
    long applicant = DOVFriendApplyActivity.getUin(this.activity);
    // E.g. when the uin is 0 and a mobile is set, the answer's uin string must equal that mobile
    // to be handled.
    String target = applicant != 0L ? String.valueOf(applicant) : DOVFriendApplyActivity.getMobile(this.activity);
    // Answers without a uin, or for another applicant, are ignored.
    if ((uin == null) || (!uin.equals(target))) {
      return;
    }
    if (isSuccess)
    {
      this.activity.showToast(agree ? "你们已经成为密友" : "已忽略", 2);
      DOVFriendApplyActivity.deliverResult(this.activity, agree ? 2 : 4);
    }
    else if (agree)
    {
      DOVFriendApplyActivity.showRetryDialog(this.activity);
    }
    else
    {
      // The progress dialog may be null here, so it is checked before being dismissed.
      if (DOVFriendApplyActivity.getProgressDialog(this.activity) != null) {
        DOVFriendApplyActivity.getProgressDialog(this.activity).dismiss();
      }
      this.activity.showToast("操作失败，请稍后重试", 1);
    }
  }
}
