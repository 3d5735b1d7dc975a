/*
 * Spins the bar: each message 10000 adds 3 degrees to rotateAngle and requests a redraw, and while
 * rotating is true it posts the next message 50 ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.widget.CircleProgressBar;

public class CircleProgressBarHandler extends Handler {

  final CircleProgressBar bar;

  public CircleProgressBarHandler(CircleProgressBar bar) {
    this.bar = bar;
  }

  public void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
      case 10000:
        bar.rotateAngle += 3;
        bar.postInvalidate();
        if (bar.rotating) sendEmptyMessageDelayed(10000, 50L);
        break;
    }
  }

}
