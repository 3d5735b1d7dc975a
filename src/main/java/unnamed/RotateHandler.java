/*
 * Main-looper handler that turns a RotateableView 8 degrees per message and invalidates it, so
 * messages sent at a steady rate make the view spin.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.widget.RotateableView;

import java.lang.ref.WeakReference;

/** Turns a RotateableView one step (8 degrees) on each message and redraws it. */
public class RotateHandler extends Handler
{
  private final WeakReference<RotateableView> viewRef;

  public RotateHandler(RotateableView view)
  {
    super(Looper.getMainLooper());
    // The weak reference lets the view be collected while messages are still queued, after which
    // handleMessage just returns.
    this.viewRef = new WeakReference<RotateableView>(view);
  }

  public void handleMessage(Message msg)
  {
    RotateableView view = this.viewRef.get();
    if (view == null) {
      return;
    }
    float angle = RotateableView.getAngle(view) + 8.0F;
    // Keeps the angle below 360: 356 + 8 = 364 becomes 4.
    RotateableView.setAngle(view, angle >= 360.0F ? angle - 360.0F : angle);
    view.invalidate();
  }
}
