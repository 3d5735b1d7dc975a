/*
 * A Runnable that makes one call button's label INVISIBLE, which keeps the label's space in the
 * layout so that neighbouring views do not move.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qq.im.video.controller.VIAController;

/** hides the label under a call button. */
public class ButtonLabelHideRunnable implements Runnable {
    private final VIAController controller;
    private final ImageButton button;
    private final TextView label;

    public ButtonLabelHideRunnable(VIAController controller, ImageButton button, TextView label) {
        this.controller = controller;
        this.button = button;
        this.label = label;
    }

    @Override
    public void run() {
        // With a null label, running it does nothing.
        if (label != null) {
            label.setVisibility(View.INVISIBLE);
        }
    }
}
