/*
 * Touch listener that passes the touched view to the layout's onClick on each release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qq.story.view.VideoPlayerTopViewLayout;

/** A tap on the top bar's tag text counts as a tap on the owner (a click on the view). */
public class TagTextTouchListener
  implements View.OnTouchListener
{
  private final VideoPlayerTopViewLayout layout;

  public TagTextTouchListener(VideoPlayerTopViewLayout layout)
  {
    this.layout = layout;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      this.layout.onClick(view);
    }
    // Always returns true and so consumes the whole gesture, DOWN included; the view's own
    // onTouchEvent and click handling never run.
    return true;
  }
}
