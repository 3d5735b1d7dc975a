/*
 * Rechecks the controller when it runs, because the state may have changed since it was posted.
 */
package unnamed;

import com.qq.im.video.controller.VIAController;
import com.qq.im.video.controller.VIASession;
import com.qq.im.video.controller.base.VIAStatus;

/** The second layout pass of LOCAL: the video views are laid out again once the call layout stands. */
public class LocalStateDelayRunnable implements Runnable {
    private final VIAController controller;

    public LocalStateDelayRunnable(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VIASession session = VIAController.accessSession(controller);
        // The session's view layer is laid out again only when a session exists and the status is
        // still LOCAL; otherwise the run does nothing.
        if (session != null && VIAController.accessStatus(controller) == VIAStatus.LOCAL) {
            session.requestViewLayerLayout();
        }
    }
}
