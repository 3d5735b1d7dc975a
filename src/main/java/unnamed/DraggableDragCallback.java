/*
 * ViewDragHelper callback for DraggableView. Only its child can be captured; the child moves only
 * vertically and never above the parent's top padding, and every move updates the scale, the
 * offset and the listener's progress. On release it chooses slide-out, maximize or minimize. When
 * dragging goes idle while the view's settling flag is set, the flag is cleared and the listener
 * hears onDismissed.
 */
package unnamed;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.qq.im.profile.views.DraggableView;

/**
 * Drags the DraggableView's one child up and down (never above the top): the child shrinks as it
 * goes down; let go past the dismiss threshold it slides out and the view is dismissed, else it
 * settles expanded (upper half) or collapsed.
 */
public class DraggableDragCallback extends ViewDragHelper.Callback {
    final DraggableView view;

    public DraggableDragCallback(DraggableView view) {
        this.view = view;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == DraggableView.getChildView(view);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // While the parent is intercepting, each dy is passed on as the intercept direction before
        // the position is clamped.
        if (DraggableView.isIntercepting(view)) {
            DraggableView.setInterceptDirection(view, dy);
        }
        // Example: with top padding 20, a requested top of 5 is clamped to 20, while a requested
        // top of 300 stays 300.
        return Math.max(view.getPaddingTop(), top);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning the child's current left cancels all horizontal movement.
        return child.getLeft();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // A range above zero lets ViewDragHelper treat vertical drags on the child as drags it can
        // capture.
        return view.getHeight();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        float fraction = DraggableView.getDragFraction(view);
        view.applyDragScale(fraction);
        DraggableView.notifyOffset(view, top);
        DraggableView.DraggableListener listener = DraggableView.getListener(view);
        if (listener != null) {
            listener.onDragProgress(top, fraction);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // The dismiss threshold is checked first, so a release past it slides out even if it is
        // also past halfway; the release velocity is ignored.
        if (view.isBeyondDismissThreshold()) {
            DraggableView.startSlideOut(view);
        } else if (view.isPastHalfway()) {
            view.maximize();
        } else {
            view.minimize();
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // Only an idle state with settling set reports a dismissal; the flag is cleared first, so
        // a later idle state does not report it again.
        if (state == ViewDragHelper.STATE_IDLE && view.settling) {
            view.settling = false;
            DraggableView.DraggableListener listener = DraggableView.getListener(view);
            if (listener != null) {
                listener.onDismissed();
            }
        }
    }
}
