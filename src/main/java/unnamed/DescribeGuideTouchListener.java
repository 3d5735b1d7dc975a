/*
 * Dismisses the guide dialog with its animation on a touch of any action and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.biz.qqstory.view.widget.StoryAddDescribeGuideDialog;

/**
 * Any touch on the guide fades it out.
 */
public class DescribeGuideTouchListener
  implements View.OnTouchListener
{
  private final StoryAddDescribeGuideDialog dialog;

  public DescribeGuideTouchListener(StoryAddDescribeGuideDialog dialog)
  {
    this.dialog = dialog;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    StoryAddDescribeGuideDialog.dismissWithAnimation(this.dialog);
    // Every event of the gesture, DOWN, MOVE and UP alike, calls dismissWithAnimation again.
    return true;
  }
}
