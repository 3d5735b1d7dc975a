/*
 * A Runnable that focuses the fragment's signature field and asks the input method to show the
 * keyboard for it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.qq.im.profile.views.QIMIndividualitySignatureFragment;

/** Focuses the signature field and opens the keyboard, unless the dialog is gone by then. */
public class KeyboardShowRunnable implements Runnable {
    final QIMIndividualitySignatureFragment fragment;

    public KeyboardShowRunnable(QIMIndividualitySignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // By run time the fragment may be dismissed or detached, and in either case the keyboard
        // is not requested.
        if (fragment.dismissed || fragment.getActivity() == null) {
            return;
        }
        fragment.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.editText, 0);
    }
}
