/*
 * Runnable that makes the controller's tip text view invisible; INVISIBLE rather than GONE keeps
 * the view's space in the layout.
 */
package unnamed;

import android.view.View;

import com.qq.im.video.controller.VIAController;

/** The tip's time is up: it goes away. */
public class TipResourceTimeoutRunnable implements Runnable {
    private final VIAController controller;

    public TipResourceTimeoutRunnable(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VIAController.accessTipTextView(controller).setVisibility(View.INVISIBLE);
    }
}
