package unnamed;

import android.view.animation.Animation;

import com.tencent.mobileqq.activity.contact.addcontact.InviteQQFriendActivity2;

/** The invite list's title bar slide (up, for the search box): no other slide starts meanwhile. */
public class InviteTitleBarHideListener
  implements Animation.AnimationListener
{
  private final InviteQQFriendActivity2 activity;

  public InviteTitleBarHideListener(InviteQQFriendActivity2 activity)
  {
    this.activity = activity;
  }

  public void onAnimationStart(Animation animation)
  {
    InviteQQFriendActivity2.setAnimating(this.activity, true);
  }

  public void onAnimationEnd(Animation animation)
  {
    InviteQQFriendActivity2.setAnimating(this.activity, false);
    InviteQQFriendActivity2.setPendingHide(this.activity, true);
  }

  public void onAnimationRepeat(Animation animation) {}
}
