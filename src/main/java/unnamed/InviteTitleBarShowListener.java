/*
 * An animation listener for the bar sliding back down: the animating flag is up during the slide,
 * and both flags are cleared once it ends.
 */
package unnamed;

import android.view.animation.Animation;

import com.tencent.mobileqq.activity.contact.addcontact.InviteQQFriendActivity2;

/** The invite list's title bar slide (back down): no other slide starts meanwhile. */
public class InviteTitleBarShowListener
  implements Animation.AnimationListener
{
  private final InviteQQFriendActivity2 activity;

  public InviteTitleBarShowListener(InviteQQFriendActivity2 activity)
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
    // This undoes the hide listener's pending mark now that the bar is back.
    InviteQQFriendActivity2.setPendingHide(this.activity, false);
  }

  public void onAnimationRepeat(Animation animation) {}
}
