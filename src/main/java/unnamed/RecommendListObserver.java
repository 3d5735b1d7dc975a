/*
 * Acts only while the activity's inviteSent is true, so answers that come when no invite is out
 * are ignored.
 */
package unnamed;

import com.qq.im.Friend.FriendRecommendListActivity;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.mobileqq.widget.QQToast;

import java.util.ArrayList;

/** The recommended friends' requests were answered: sent, the screen closes; failed, OK can be pressed again. */
public class RecommendListObserver
  extends RelationRecommendObserver
{
  private final FriendRecommendListActivity activity;

  public RecommendListObserver(FriendRecommendListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onInviteRecommendFriends(boolean isSuccess, ArrayList addedUins)
  {
    if (!this.activity.inviteSent) {
      return;
    }
    // Success closes the screen right after the toast, so inviteSent is left as it is.
    if (isSuccess)
    {
      QQToast.makeText(this.activity, QQToast.ICON_SUCCESS, "已发送好友申请", 0).show();
      this.activity.finish();
      return;
    }
    // Cleared so the next OK press can send again, and so a late answer for this attempt is
    // ignored.
    this.activity.inviteSent = false;
    QQToast.makeText(this.activity, QQToast.ICON_ERROR, "发送失败，请稍后重试", 0).show();
    FriendRecommendListActivity.getConfirmButton(this.activity).setEnabled(true);
  }
}
