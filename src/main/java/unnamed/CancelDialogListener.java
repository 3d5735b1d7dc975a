/*
 * A dialog button handler that dismisses the dialog and then asks the fragment to show the
 * keyboard, so that typing can continue.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.profile.views.QIMIndividualitySignatureFragment;

/** "Cancel" in the unsaved-changes dialog: back to editing. */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    final QIMIndividualitySignatureFragment fragment;

    public CancelDialogListener(QIMIndividualitySignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.showKeyboard();
    }
}
