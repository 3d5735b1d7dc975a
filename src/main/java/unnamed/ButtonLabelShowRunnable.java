/*
 * A Runnable that makes one call button's label VISIBLE again; because the hide runnable uses
 * INVISIBLE rather than GONE, the layout keeps the same size in both states.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qq.im.video.controller.VIAController;

/** shows the label under a call button. */
public class ButtonLabelShowRunnable implements Runnable {
    private final VIAController controller;
    private final ImageButton button;
    private final TextView label;

    public ButtonLabelShowRunnable(VIAController controller, ImageButton button, TextView label) {
        this.controller = controller;
        this.button = button;
        this.label = label;
    }

    @Override
    public void run() {
        // With a null label, nothing happens.
        if (label != null) {
            label.setVisibility(View.VISIBLE);
        }
    }
}
