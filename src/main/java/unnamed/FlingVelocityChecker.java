/*
 * Polled every 40 ms during a fling while a pointer is active. It measures the drag velocity in
 * pixels per second, capped at mMaximumVelocity. If that velocity falls below mMinimumVelocity or
 * no longer points along the scroller's motion, the fling ends and the list enters touch mode 3
 * with scroll state 1.
 */
package unnamed;

import android.view.VelocityTracker;

import com.tencent.util.VersionUtils;
import com.tencent.widget.OverScroller;

class FlingVelocityChecker implements Runnable {
    final FlingRunnable flingRunnable;

    FlingVelocityChecker(FlingRunnable flingRunnable) {
        this.flingRunnable = flingRunnable;
    }

    @Override
    public void run() {
        int activePointerId = this.flingRunnable.listView.mActivePointerId;
        VelocityTracker velocityTracker = this.flingRunnable.listView.mVelocityTracker;
        OverScroller scroller = FlingRunnable.getScroller(this.flingRunnable);
        // With no tracker, or an active pointer id of -1, polling simply stops.
        if (velocityTracker != null && activePointerId != -1) {
            velocityTracker.computeCurrentVelocity(1000, (float) this.flingRunnable.listView.mMaximumVelocity);
            // The velocity is negated to match the scroller's Y direction. It is read per pointer
            // only where VersionUtils reports that this is supported.
            float yVelocity = VersionUtils.isPointerVelocitySupported() ? -velocityTracker.getYVelocity(activePointerId) : -velocityTracker.getYVelocity();
            if (Math.abs(yVelocity) < this.flingRunnable.listView.mMinimumVelocity || !scroller.isScrollingInDirection(0.0f, yVelocity)) {
                this.flingRunnable.endFling();
                this.flingRunnable.listView.mTouchMode = 3;
                this.flingRunnable.listView.reportScrollStateChange(1);
                return;
            }
            this.flingRunnable.listView.postDelayed(this, 40);
        }
    }
}
