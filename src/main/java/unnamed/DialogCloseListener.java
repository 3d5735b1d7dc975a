/*
 * Dismisses the dialog it was built with, whatever view it is attached to.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The close button of a story popup dialog: closes it.
 */
public class DialogCloseListener implements View.OnClickListener {

    final Dialog dialog;

    public DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
