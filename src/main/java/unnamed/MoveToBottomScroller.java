/*
 * Animates the list down to its last item as a self-reposting Runnable. startScrolling chooses an
 * accelerate-then-cruise motion when items remain below the visible ones, or a 400 ms eased move
 * when the last item is already showing. Each run computes a total offset for the time since
 * startTime and scrolls by its change from scrolledDistance through trackMotionScroll. Once the
 * last item is visible, a decelerate or ease phase covers the gap between its bottom and the
 * padded bottom edge. stopScrolling removes callbacks and clears the list's mScrollToBottom.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import com.tencent.util.AnimateUtils;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AdapterView;

public class MoveToBottomScroller implements Runnable {
    /**
     * Pixels left for states 1 and 3: the last child's bottom minus the padded bottom edge.
     */
    private int distance;
    private long startTime;
    private float maxVelocity;
    private float acceleration;
    private float velocity;
    private int duration;
    // 0 accelerate, 1 decelerate, 2 constant speed, 3 ease to the end
    private int state;
    final AbsListView listView;
    /**
     * Offset already applied in the current phase; it is reset whenever a phase starts.
     */
    private int scrolledDistance;
    private boolean oneItemLeft;
    private int targetPosition;

    public MoveToBottomScroller(AbsListView absListView) {
        this.listView = absListView;
    }

    public void startScrolling() {
        boolean oneItem = true;
        int lastPosition = (this.listView.mFirstPosition + this.listView.getChildCount()) - 1;
        // Items below the last visible one; for example, 50 items with first position 20 and 10
        // children gives last 29 and 20 remaining.
        int remaining = (this.listView.mItemCount - lastPosition) - 1;
        if (remaining == 0) {
            int bottomEdge = (this.listView.mBottom - this.listView.mTop) - this.listView.mListPadding.bottom;
            this.distance = this.listView.getChildAt(this.listView.getChildCount() - 1).getBottom() - bottomEdge;
            if (this.distance == 0) {
                stopScrolling();
                return;
            }
            this.duration = 400;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.scrolledDistance = 0;
            this.state = 3;
            this.listView.post(this);
            return;
        }
        // Cruise speed in px/ms is one list height per child count of remaining items, spread over
        // 300 ms. For example, height 1000, 20 remaining and 10 children give 2000/300 ≈ 6.67. The
        // acceleration reaches that speed in 100 ms.
        this.maxVelocity = (float) (this.listView.getHeight() * remaining / this.listView.getChildCount());
        this.maxVelocity /= 300.0f;
        this.acceleration = this.maxVelocity / 100.0f;
        this.velocity = 0.0f;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.state = 0;
        this.scrolledDistance = 0;
        this.targetPosition = this.listView.mItemCount - 1;
        if (remaining != 1) {
            oneItem = false;
        }
        this.oneItemLeft = oneItem;
        this.listView.post(this);
    }

    public void stopScrolling() {
        this.listView.removeCallbacks(this);
        this.listView.mScrollToBottom = false;
    }

    @Override
    public void run() {
        int elapsed;
        AdapterView.traceBegin("AbsListView.MoveToBottomScroller.run");
        try {
            elapsed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
            int offset = 0;
            switch (this.state) {
                case 0:
                    // After 100 ms it cruises. The term 400*max/8 = 50*max is the lag from the
                    // ramp, so the offset at 100 ms equals the ramp's max/100*100²/2 = 50*max.
                    if (elapsed > 100) {
                        this.velocity = this.maxVelocity;
                        offset = (int) ((this.maxVelocity * ((float) elapsed)) - ((400.0f * this.maxVelocity) / 8.0f));
                        this.acceleration = 0.0f;
                        this.state = 2;
                        break;
                    } else {
                        this.velocity = ((float) elapsed) * this.acceleration;
                        offset = (int) ((this.velocity * ((float) elapsed)) / 2.0f);
                        break;
                    }
                case 1:
                    // Past the duration, the rest of distance is applied in one step and nothing
                    // is reposted, which ends the animation.
                    if (elapsed > this.duration) {
                        int rest = this.distance - this.scrolledDistance;
                        this.listView.trackMotionScroll(-rest, -rest);
                        return;
                    }
                    // Acceleration here is 2*distance/duration², so the offset is 0 at the start
                    // of the phase and exactly distance at its end.
                    this.velocity = ((float) (this.duration - elapsed)) * this.acceleration;
                    offset = (int) (this.distance - this.velocity * (this.duration - elapsed) / 2.0f);
                    break;
                case 2:
                    offset = (int) ((this.maxVelocity * ((float) elapsed)) - ((400.0f * this.maxVelocity) / 8.0f));
                    break;
                case 3:
                    if (elapsed > this.duration) {
                        int rest = this.distance - this.scrolledDistance;
                        this.listView.trackMotionScroll(-rest, -rest);
                        return;
                    }
                    offset = (int) (((float) this.distance) * AnimateUtils.interpolate(((float) elapsed) / ((float) this.duration)));
                    break;
                default:
                    break;
            }
            int step = offset - this.scrolledDistance;
            // A true result from trackMotionScroll stops the animation.
            if (this.listView.trackMotionScroll(-step, -step)) {
                stopScrolling();
                return;
            }
            this.scrolledDistance = offset;
            int childCount = this.listView.getChildCount();
            int firstPosition = this.listView.mFirstPosition;
            // During accelerate or cruise, once the target item is among the children, the
            // remaining gap is measured and a final phase begins.
            if (this.state != 3 && this.state != 1 && (firstPosition + childCount) - 1 >= this.targetPosition) {
                int bottomEdge = (this.listView.mBottom - this.listView.mTop) - this.listView.mListPadding.bottom;
                this.distance = this.listView.getChildAt(childCount - 1).getBottom() - bottomEdge;
                if (this.distance == 0) {
                    stopScrolling();
                    return;
                }
                this.scrolledDistance = 0;
                // The final phase lasts 400 ms minus the time already spent, but never less than
                // 100 ms.
                this.duration = 400 - elapsed;
                if (this.duration < 100) {
                    this.duration = 100;
                }
                this.startTime = AnimationUtils.currentAnimationTimeMillis();
                // Velocity is in px/ms, so ×1000 compares it in px/s with mMinimumVelocity. Slow
                // motion or a single remaining item eases; otherwise the phase decelerates from
                // 2*distance/duration to 0.
                if (this.velocity * 1000.0f <= ((float) this.listView.mMinimumVelocity) || this.oneItemLeft) {
                    this.state = 3;
                } else {
                    this.state = 1;
                    this.velocity = (((float) this.distance) * 2.0f) / ((float) this.duration);
                    this.acceleration = this.velocity / ((float) this.duration);
                }
            }
            this.listView.post(this);
        } finally {
            AdapterView.traceEnd();
        }
    }
}
