/*
 * Gives one view touch feedback: its alpha drops to half on press and goes back to full on release
 * or cancel, and the event is never consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qq.story.QIMBeginnerSquareActivity;

/** The square's back button dims while pressed. */
public class BeginnerSquareTouchListener
  implements View.OnTouchListener
{
  private final QIMBeginnerSquareActivity activity;

  public BeginnerSquareTouchListener(QIMBeginnerSquareActivity activity)
  {
    this.activity = activity;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      view.setAlpha(0.5F);
    } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
      view.setAlpha(1.0F);
    }
    // Returning false leaves the event to the view's own click handling, so the tap still reaches
    // its click listener.
    return false;
  }
}
