/*
 * A Runnable that reads the controller's current session through its static accessor and asks that
 * session to lay out its view layer again.
 */
package unnamed;

import com.qq.im.video.controller.VIAController;
import com.qq.im.video.controller.VIASession;

/** After the camera was switched, the video views are laid out again. */
public class CameraRefreshRunnable implements Runnable {
    private final VIAController controller;

    public CameraRefreshRunnable(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VIASession session = VIAController.accessSession(controller);
        // Without a session there is nothing to lay out.
        if (session != null) {
            session.requestViewLayerLayout();
        }
    }
}
