/*
 * Turns the first touch on the guide into a hide message for the frame's handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qq.story.StoryFrame;

/** A touch on the end-of-feeds guide hides it at once. */
public class GuideTouchListener
  implements View.OnTouchListener
{
  private final StoryFrame frame;

  public GuideTouchListener(StoryFrame frame)
  {
    this.frame = frame;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      // Removing first leaves exactly one hide message queued, even if one was already pending.
      this.frame.handler.removeMessages(StoryFrame.MSG_HIDE_GUIDE);
      this.frame.handler.sendEmptyMessage(StoryFrame.MSG_HIDE_GUIDE);
    }
    // Returning true consumes every event, not only the down.
    return true;
  }
}
