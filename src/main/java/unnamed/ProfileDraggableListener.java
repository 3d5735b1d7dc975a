/*
 * Maps the drag states of the mini card onto the fragment. Only onMaximized turns the frame
 * active; drag progress and minimizing turn it off, and offset changes are ignored. When the card
 * is dismissed, the mini card callback handles it if it is set, otherwise the hosting activity
 * finishes.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.views.DraggableView;
import com.qq.im.profile.views.QIMProfileFragment;

/** The mini card being dragged: the tab content is active only while the card is fully open; a dismissed card closes its screen. */
public class ProfileDraggableListener implements DraggableView.DraggableListener {
    final QIMProfileFragment fragment;
    final View root;
    final DraggableView draggableView;

    public ProfileDraggableListener(QIMProfileFragment fragment, View root, DraggableView draggableView) {
        this.fragment = fragment;
        this.root = root;
        this.draggableView = draggableView;
    }

    @Override
    public void onMaximized() {
        this.fragment.setFrameActive(true);
    }

    @Override
    public void onOffsetChanged(int offset) {
    }

    @Override
    public void onDragProgress(int offset, float progress) {
        // This runs on every progress step, so any drag turns the content off, even one that ends
        // maximized again, until onMaximized fires.
        this.fragment.setFrameActive(false);
    }

    @Override
    public void onMinimized() {
        this.fragment.setFrameActive(false);
    }

    @Override
    public void onDismissed() {
        // The callback takes priority over the activity; when both are missing, dismissal does
        // nothing.
        if (this.fragment.miniCardCallBack != null) {
            this.fragment.miniCardCallBack.onMiniCardHide();
        } else if (this.fragment.activity != null) {
            this.fragment.activity.finish();
        }
    }
}
