/*
 * Runs once the tap timeout passes after a touch, and only while the list's touch mode is still 0.
 * It then sets mode 1 and gives the touched child and the list the pressed look: it lays out the
 * children, positions the selector and refreshes drawable state. After that it either posts a
 * CheckForLongPress after the long-press timeout or, if the list is not long-clickable, sets mode
 * 2 at once.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.widget.AbsListView;

/**
 * Runs after the tap timeout and shows the pressed state of the touched item.
 */
public final class CheckForTap implements Runnable {
    final AbsListView listView;

    public CheckForTap(AbsListView absListView) {
        this.listView = absListView;
    }

    @Override
    public void run() {
        // If anything moved the touch mode off 0 before this ran, nothing happens.
        if (this.listView.mTouchMode == 0) {
            this.listView.mTouchMode = 1;
            // mMotionPosition is an adapter position, so subtracting mFirstPosition gives the
            // child index; for example, position 12 with first position 10 is child 2.
            View childAt = this.listView.getChildAt(this.listView.mMotionPosition - this.listView.mFirstPosition);
            // A child that has focusable content gets no pressed state here, and the mode stays 1.
            if (childAt != null && !childAt.hasFocusable()) {
                this.listView.mLayoutMode = 0;
                // With pending data changes the pressed look and long-press scheduling are skipped
                // and the mode goes straight to 2.
                if (this.listView.mDataChanged) {
                    this.listView.mTouchMode = 2;
                    return;
                }
                Drawable current;
                childAt.setPressed(true);
                this.listView.setPressed(true);
                this.listView.layoutChildren();
                this.listView.positionSelector(this.listView.mMotionPosition, childAt);
                this.listView.refreshDrawableState();
                int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                boolean isLongClickable = this.listView.isLongClickable();
                // A transition selector animates over the long-press timeout only when a long
                // click is possible; otherwise it is reset to its start.
                if (!(this.listView.mSelector == null || (current = this.listView.mSelector.getCurrent()) == null)) {
                    if (current instanceof TransitionDrawable) {
                        if (isLongClickable) {
                            ((TransitionDrawable) current).startTransition(longPressTimeout);
                        } else {
                            ((TransitionDrawable) current).resetTransition();
                        }
                    }
                }
                if (isLongClickable) {
                    // One CheckForLongPress is created lazily and reused. rememberPressed is
                    // called on it before each post.
                    if (this.listView.mPendingCheckForLongPress == null) {
                        this.listView.mPendingCheckForLongPress = new CheckForLongPress(this.listView);
                    }
                    this.listView.mPendingCheckForLongPress.rememberPressed();
                    this.listView.postDelayed(this.listView.mPendingCheckForLongPress, (long) longPressTimeout);
                    return;
                }
                // Without long-click support the tap phase ends here.
                this.listView.mTouchMode = 2;
            }
        }
    }
}
