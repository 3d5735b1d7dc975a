/*
 * Updates the clear button after each text change, but only while the field has focus. Empty text
 * hides it; non-empty text shows it when clearing is enabled or forced, and hides it otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mobileqq.widget.ClearableEditText;

public class ClearableEditTextWatcher implements TextWatcher {

    final ClearableEditText text;

    public ClearableEditTextWatcher(ClearableEditText text) {
        this.text = text;
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        // Reads the field's whole current text rather than the changed segment passed in.
        String input = text.getText().toString();
        // Changes made while the field is unfocused leave the button's visibility as it was.
        if (text.isFocused()) {
            if (input != null) {
                if (input.length() == 0) {
                    text.setClearButtonVisible(false);
                } else if ((ClearableEditText.isClearEnabled(text)) || (ClearableEditText.isClearForced(text))) {
                    text.setClearButtonVisible(true);
                } else {
                    text.setClearButtonVisible(false);
                }
            } else {
                text.setClearButtonVisible(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable paramEditable)
    {
    }
}
