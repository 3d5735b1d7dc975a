/*
 * Reads the microphone state from the controller's session when it runs and writes it to two views
 * found under the chat pie's root.
 */
package unnamed;

import android.widget.TextView;

import com.qq.im.video.controller.VIAController;
import com.qq.im.video.controller.VIASession;
import com.qq.im.video.controller.base.VIAStatus;
import com.tencent.qim.R;

/** Shows whether the microphone is open on its button and label (not in REMOTE, where the slot joins). */
public class MicRefreshRunnable implements Runnable {
    private final VIAController controller;

    public MicRefreshRunnable(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VIASession session = VIAController.accessSession(controller);
        // With no session, or in REMOTE status, the views are left untouched.
        if (session == null || VIAController.accessStatus(controller) == VIAStatus.REMOTE) {
            return;
        }
        boolean open = session.isMicOpen();
        android.view.View root = VIAController.accessChatPie(controller).rootView;
        // The button is selected while the mic is closed, the inverse of open; the label takes
        // via_mic_on or via_mic_off to match.
        root.findViewById(R.id.bt_via_toggle_mic).setSelected(!open);
        ((TextView) root.findViewById(R.id.tv_via_toggle_mic_label)).setText(open ? R.string.via_mic_on : R.string.via_mic_off);
    }
}
