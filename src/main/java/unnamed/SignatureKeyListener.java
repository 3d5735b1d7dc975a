/*
 * onKey returns true only for KEYCODE_ENTER, which marks the event consumed so the field never
 * gets a line break. Both the down and the up event of enter are swallowed; every other key
 * reaches the field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.qq.im.profile.views.QIMIndividualitySignatureFragment;

/** The signature is one paragraph: the enter key is swallowed. */
public class SignatureKeyListener implements View.OnKeyListener {
    final QIMIndividualitySignatureFragment fragment;

    public SignatureKeyListener(QIMIndividualitySignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }
}
