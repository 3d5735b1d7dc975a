/*
 * Dismisses the dialog given at construction whenever the attached view is clicked, regardless of
 * which view it was.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.qq.im.video.controller.VIAController;

/** Closes the dialog. */
public class NoticeDialogListener implements View.OnClickListener {
    private final VIAController controller;
    private final Dialog dialog;

    public NoticeDialogListener(VIAController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
