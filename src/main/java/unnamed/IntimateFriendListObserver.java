/*
 * An observer for invite results on the intimate-friend screen. Every result first leaves the
 * inviting state, then shows a success or an error toast. On failure the friend views are also
 * refreshed so the friends can be picked again.
 */
package unnamed;

import com.tencent.mobileqq.activity.contact.addcontact.InviteQQIntimateFriendActivity;
import com.tencent.mobileqq.app.QIMFriendListObserver;
import com.tencent.mobileqq.widget.QQToast;

import java.util.ArrayList;

/** The intimate-friend screen hears its invites answered: the spinner stops and the invite button stays off; failed, the faces can be ticked and sent again. */
public class IntimateFriendListObserver
  extends QIMFriendListObserver
{
  private final InviteQQIntimateFriendActivity activity;

  public IntimateFriendListObserver(InviteQQIntimateFriendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onInviteFriends(boolean isSuccess, ArrayList invited, ArrayList failed)
  {
    // This runs for both outcomes, so the inviting state never stays on after a reply.
    InviteQQIntimateFriendActivity.showInvitingState(this.activity, false);
    if (isSuccess)
    {
      QQToast.makeText(this.activity, QQToast.ICON_SUCCESS, "邀请已发送", 0).show();
    }
    else
    {
      QQToast.makeText(this.activity, QQToast.ICON_ERROR, "邀请失败，请稍后重试", 0).show();
      InviteQQIntimateFriendActivity.refreshFriendViews(this.activity, true);
    }
  }
}
