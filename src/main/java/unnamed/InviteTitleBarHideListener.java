/*
 * An animation listener for the title bar's slide up. It raises the activity's animating flag for
 * the slide; when the slide ends it lowers the flag, marks a pending hide and opens the search
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.tencent.mobileqq.activity.contact.addcontact.InviteQQFriendActivity2;
import com.tencent.mobileqq.activity.contact.addcontact.SearchQQFriendActivity;

/**
 * The invite list's title bar slide (up, for the search box): no other slide starts meanwhile;
 * once it ends the search opens over the list, which slides the bar back when it shows again.
 */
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
    // This marks the bar as hidden, and the show listener clears the mark after the bar slides
    // back.
    InviteQQFriendActivity2.setPendingHide(this.activity, true);
    this.activity.startActivity(new Intent(this.activity, SearchQQFriendActivity.class));
    // Passing 0, 0 turns off the transition, so the search appears straight over the slid-up bar.
    this.activity.overridePendingTransition(0, 0);
  }

  public void onAnimationRepeat(Animation animation) {}
}
