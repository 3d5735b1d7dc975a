/*
 * An animation listener that ties the guide dialog's dismissal to the end of its exit animation.
 */
package unnamed;

import android.view.animation.Animation;

import com.tencent.biz.qqstory.view.widget.StoryAddDescribeGuideDialog;

/**
 * Closes the guide once its fade-out ends.
 */
public class GuideDismissListener
  implements Animation.AnimationListener
{
  private final StoryAddDescribeGuideDialog dialog;

  public GuideDismissListener(StoryAddDescribeGuideDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onAnimationStart(Animation animation) {}

  public void onAnimationEnd(Animation animation)
  {
    // Dismissing only here lets the fade-out play in full before the dialog goes.
    this.dialog.dismiss();
  }

  public void onAnimationRepeat(Animation animation) {}
}
