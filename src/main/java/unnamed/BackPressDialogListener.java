/*
 * The dialog is dismissed for any button. Only BUTTON_NEGATIVE leaves, and then the session is
 * disconnected first before the chat pie's activity handles back.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.video.controller.VIAController;
import com.qq.im.video.controller.VIASession;

/** The leave-during-a-call dialog: the left button leaves (the video stops, then back goes on), the right one stays. */
public class BackPressDialogListener implements DialogInterface.OnClickListener {
    private final VIAController controller;

    public BackPressDialogListener(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            VIASession session = VIAController.accessSession(controller);
            // With no session the disconnect step is skipped and back still goes on.
            if (session != null) {
                session.disconnectVIA();
            }
            VIAController.accessChatPie(controller).activity.onBackPressed();
        }
    }
}
