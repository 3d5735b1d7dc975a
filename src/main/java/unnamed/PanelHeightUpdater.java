package unnamed;

import android.animation.ValueAnimator;

import com.tencent.mobileqq.hotpic.HotPicMainPanel;
import com.tencent.widget.XPanelContainer;

/**
 * Drives the shared static XPanelContainer.panelHeight from an int animator and requests a new
 * layout each frame, so the panel grows or shrinks as the value changes.
 */
public class PanelHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    final HotPicMainPanel panel;

    public PanelHeightUpdater(HotPicMainPanel panel) {
        this.panel = panel;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; any other type fails this cast.
        XPanelContainer.panelHeight = (int) (Integer) animation.getAnimatedValue();
        panel.panelView.requestLayout();
    }
}
