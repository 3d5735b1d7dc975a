/*
 * Passes an ACTION_UP on the desc text to the layout's onClick with the touched view, and consumes
 * every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qq.story.view.VideoPlayerTopViewLayout;

/** A tap on the top bar's desc text counts as a tap on the owner (a click on the view). */
public class DescTextTouchListener
  implements View.OnTouchListener
{
  private final VideoPlayerTopViewLayout layout;

  public DescTextTouchListener(VideoPlayerTopViewLayout layout)
  {
    this.layout = layout;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      this.layout.onClick(view);
    }
    // Returning true for every action, DOWN included, keeps the gesture here so the UP arrives;
    // the text's own touch handling never runs.
    return true;
  }
}
