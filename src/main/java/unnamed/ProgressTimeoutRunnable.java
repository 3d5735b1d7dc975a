/*
 * Delayed task that calls the controller's dismiss-progress accessor. It checks no state itself
 * before doing so.
 */
package unnamed;

import com.qq.im.video.controller.VIAController;

/** The wait is over: the progress dialog closes. */
public class ProgressTimeoutRunnable implements Runnable {
    private final VIAController controller;

    public ProgressTimeoutRunnable(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VIAController.accessDismissProgress(controller);
    }
}
