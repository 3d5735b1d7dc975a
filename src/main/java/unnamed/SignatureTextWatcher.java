/*
 * Runs after every edit of the signature field. In order, it trims the text to the limit, sets the
 * tip and the remaining count, and enables and dims the confirm button from the trimmed text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.qq.im.profile.views.QIMIndividualitySignatureFragment;

/**
 * Keeps the signature within maxLength characters (longer text is cut back and the tip shows),
 * shows how many characters are left, and enables confirm only for non-blank text.
 */
public class SignatureTextWatcher implements TextWatcher {
    final QIMIndividualitySignatureFragment fragment;
    final int maxLength;
    final EditText editText;

    public SignatureTextWatcher(QIMIndividualitySignatureFragment fragment, int maxLength, EditText editText) {
        this.fragment = fragment;
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With maxLength 30, pasting up to 35 characters deletes indexes 30 to 35, leaving 30, and
        // the count below shows 0.
        if (s.length() > maxLength) {
            // Editing s inside afterTextChanged runs this watcher again. The nested call sees a
            // legal length and hides the tip, so the tip must be shown after delete returns for it
            // to stay visible.
            s.delete(maxLength, s.length());
            fragment.tipView.setVisibility(View.VISIBLE);
        } else {
            fragment.tipView.setVisibility(View.INVISIBLE);
        }
        // Computed after any cut, so the count never goes below zero.
        fragment.countView.setText(String.valueOf(maxLength - s.length()));
        // Whitespace-only text such as "   " trims to empty and disables confirm, even though it
        // counts against the limit.
        boolean enabled = !TextUtils.isEmpty(s.toString().trim());
        fragment.confirmButton.setEnabled(enabled);
        // A disabled button is drawn at 0.7 alpha and an enabled one fully opaque.
        fragment.confirmButton.setAlpha(enabled ? 1.0f : 0.7f);
    }
}
