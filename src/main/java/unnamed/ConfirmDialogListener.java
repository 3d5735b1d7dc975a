/*
 * Dialog click handler that closes the dialog first and then dismisses the signature fragment,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.profile.views.QIMIndividualitySignatureFragment;

/** "Leave" in the unsaved-changes dialog: the edit is dropped and the signature dialog closes. */
public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final QIMIndividualitySignatureFragment fragment;

    public ConfirmDialogListener(QIMIndividualitySignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.dismiss();
    }
}
