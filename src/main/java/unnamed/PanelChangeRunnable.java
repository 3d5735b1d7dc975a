/*
 * Applies two layout states to the controller, chosen by the current VIAStatus and by whether a
 * panel is open. Any status other than LOCAL, REMOTE or BOTH applies nothing.
 */
package unnamed;

import com.qq.im.video.controller.VIAController;
import com.qq.im.video.controller.base.VIAStatus;

/** A panel or the keyboard opened or closed: the call layout of the current state is laid out for it. */
public class PanelChangeRunnable implements Runnable {
    private final VIAController controller;
    private final boolean open;

    public PanelChangeRunnable(VIAController controller, boolean open) {
        this.controller = controller;
        this.open = open;
    }

    @Override
    public void run() {
        VIAStatus status = VIAController.accessStatus(controller);
        if (status == VIAStatus.LOCAL) {
            // Each pair uses the odd value when open and the even value just below it when closed,
            // e.g. LOCAL gives 3 then 17 open, 2 then 16 closed.
            VIAController.accessApplyLayoutState(controller, open ? 3 : 2);
            VIAController.accessApplyLayoutState(controller, open ? 17 : 16);
        } else if (status == VIAStatus.REMOTE) {
            VIAController.accessApplyLayoutState(controller, open ? 5 : 4);
            VIAController.accessApplyLayoutState(controller, open ? 19 : 18);
        } else if (status == VIAStatus.BOTH) {
            VIAController.accessApplyLayoutState(controller, open ? 7 : 6);
            VIAController.accessApplyLayoutState(controller, open ? 21 : 20);
        }
    }
}
