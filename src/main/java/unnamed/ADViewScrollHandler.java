/*
 * Drives the ad carousel's auto-advance. Message 0 scrolls one screen forward, takes the next
 * delay from the banner on the current screen and re-posts itself. Message 1 removes pending 0
 * messages, which stops the loop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.struct.PushBanner;
import com.tencent.mobileqq.widget.ADView;

import java.lang.ref.WeakReference;

/**
 * {@link ADView}的自动轮播.
 */
public class ADViewScrollHandler extends Handler {

  /**
   * Held weakly so that a pending message does not keep the view alive; the view field below is
   * cleared after each run for the same reason.
   */
  private WeakReference viewRef;

  private ADView view;

  public ADViewScrollHandler(ADView paramADView) {
    this.viewRef = new WeakReference(paramADView);
  }

  public void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
      case 0:
        this.view = ((ADView) this.viewRef.get());
        if ((this.view == null) || (this.view.workSpaceView == null)) {
          return;
        }
        if ((this.view.workSpaceView.getChildCount() > 1) && (this.view.workSpaceView.getWidth() > 0)) {
          this.view.workSpaceView.scrollToScreen(this.view.workSpaceView.getCurrentScreen() + 1);
        }
        int delay;
        try {
          PushBanner pushBanner = (PushBanner) this.view.workSpaceView.getChildAt(this.view.workSpaceView.getCurrentScreen()).getTag();
          delay = pushBanner.showSeconds * 1000;
          this.view.setContentDescription(pushBanner.description);
        } catch (Exception localException) {
          // Any failure reading the banner, such as a missing child or a tag of another type,
          // falls back to 5 seconds; showSeconds 3 gives 3000 ms.
          delay = 5000;
        }
        sendEmptyMessageDelayed(0, delay);
        this.view = null;
        break;
      case 1:
        removeMessages(0);
        break;
    }
    super.handleMessage(paramMessage);
  }
}
