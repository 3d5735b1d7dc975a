/*
 * Touch listener that forwards each event to the part's video list.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qq.im.capture.part.TemplateCaptureVideoPart;

/** The layer over the video cards hands its touches to the card list, so the cards scroll under it. */
public class TemplateTouchListener
  implements View.OnTouchListener
{
  private final TemplateCaptureVideoPart part;

  public TemplateTouchListener(TemplateCaptureVideoPart part)
  {
    this.part = part;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    View list = TemplateCaptureVideoPart.getVideoRecycler(this.part);
    // Events are passed only while the list exists and is VISIBLE; the list's own result is
    // returned, so false leaves the touch to the layer's view.
    return (list != null) && (list.getVisibility() == View.VISIBLE) && list.dispatchTouchEvent(event);
  }
}
