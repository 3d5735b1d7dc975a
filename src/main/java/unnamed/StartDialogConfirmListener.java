/*
 * Click listener for the first-use dialog's confirm button. The dialog is dismissed first, then
 * the controller's call action runs through accessPerformCallAction.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.qq.im.video.controller.VIAController;

/** The first-use dialog confirmed: the call starts. */
public class StartDialogConfirmListener implements View.OnClickListener {
    private final VIAController controller;
    private final Dialog dialog;

    public StartDialogConfirmListener(VIAController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        VIAController.accessPerformCallAction(controller);
    }
}
