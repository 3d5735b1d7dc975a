/*
 * When the animator ends, the dialog activity is finished through doFinishWithResult with result
 * 2.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.mobileqq.activity.contact.newfriend.DOVFriendReqDialogActivity;

/** The mask has faded after the last pair of cards: the dialog closes (key_result 2, the cards marked shown). */
public class FadeOutListener
  extends AnimatorListenerAdapter
{
  private final DOVFriendReqDialogActivity activity;

  public FadeOutListener(DOVFriendReqDialogActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    // Finishing at the end rather than at the start lets the fade play out before the activity
    // goes.
    DOVFriendReqDialogActivity.doFinishWithResult(this.activity, 2);
  }
}
