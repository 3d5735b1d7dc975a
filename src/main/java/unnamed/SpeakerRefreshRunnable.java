/*
 * Runnable that marks the speaker state on the call screen: the button is selected while the
 * speaker is off, because selection is the inverse of isSpeakerOpen.
 */
package unnamed;

import com.qq.im.video.controller.VIAController;
import com.qq.im.video.controller.VIASession;
import com.qq.im.video.controller.base.VIAStatus;
import com.tencent.qim.R;

/** Shows whether the speaker is on, on the button that toggles it (the camera slot in REMOTE). */
public class SpeakerRefreshRunnable implements Runnable {
    private final VIAController controller;

    public SpeakerRefreshRunnable(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VIASession session = VIAController.accessSession(controller);
        // Without a session there is no speaker state to show, and the run ends.
        if (session == null) {
            return;
        }
        // In REMOTE status the camera button's id is looked up instead of the speaker button's.
        int id = VIAController.accessStatus(controller) == VIAStatus.REMOTE ? R.id.bt_via_toggle_camera : R.id.bt_via_toggle_speaker;
        VIAController.accessChatPie(controller).rootView.findViewById(id).setSelected(!session.isSpeakerOpen());
    }
}
