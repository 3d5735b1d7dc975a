/*
 * Gesture listener that forwards double taps to the text view's own double-tap listener when one
 * is set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.mobileqq.hiboom.HiBoomTextView;

public class HiBoomDoubleTapListener
  extends GestureDetector.SimpleOnGestureListener
{
  final HiBoomTextView textView;
  
  public HiBoomDoubleTapListener(HiBoomTextView paramHiBoomTextView)
  {
    super();
    this.textView = paramHiBoomTextView;
  }
  
  @Override
  public boolean onDoubleTap(MotionEvent paramMotionEvent)
  {
    if (this.textView.doubleTapListener != null)
    {
      this.textView.doubleTapListener.onDoubleTap(this.textView);
      // Returning true marks the tap as consumed. With no listener, the default handling decides.
      return true;
    }
    return super.onDoubleTap(paramMotionEvent);
  }
}
