/*
 * Drives flings, timed scrolls and overscroll springback as a Runnable that reposts itself on the
 * list frame after frame. The list's mTouchMode selects the phase: 4 for a fling or timed scroll,
 * 6 for overscroll, and 3 keeps flinging only while the scroller is unfinished. startFling,
 * startScrollDistance, startSpringback and edgeReached set up the scroller and the mode, then post
 * this. run reads the scroller's Y, turns the change since lastFlingY into a child move through
 * trackMotionScroll or into overScrollBy, and calls endFling when motion stops.
 * FlingVelocityChecker shares the scroller through getScroller.
 */
package unnamed;

import android.view.View;

import com.tencent.widget.AbsListView;
import com.tencent.widget.AdapterView;
import com.tencent.widget.OverScroller;

public class FlingRunnable implements Runnable {
    /**
     * Scroller Y seen on the previous frame; only its difference to the current Y is used.
     */
    private int lastFlingY;
    final AbsListView listView;
    private final OverScroller scroller;
    private final Runnable velocityChecker;

    /**
     * Static accessor so FlingVelocityChecker can query the same scroller.
     */
    public static OverScroller getScroller(FlingRunnable flingRunnable) {
        return flingRunnable.scroller;
    }

    public FlingRunnable(AbsListView absListView) {
        this.listView = absListView;
        this.velocityChecker = new FlingVelocityChecker(this);
        this.scroller = new OverScroller(absListView.getContext());
    }

    public void startFling(int velocity) {
        // The fling range is 0 to Integer.MAX_VALUE. A negative velocity therefore starts at the
        // top of the range and a positive one at 0, so Y never runs into a limit.
        int startY = velocity < 0 ? Integer.MAX_VALUE : 0;
        this.lastFlingY = startY;
        this.scroller.fling(0, this.lastFlingY, 0, velocity, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
        this.listView.mTouchMode = 4;
        this.listView.post(this);
        if (this.listView.mFlingStrictSpan == null) {
            // The critical span is opened once per fling and closed in endFling.
            this.listView.mFlingStrictSpan = this.listView.enterCriticalSpan("AbsListView-fling");
        }
    }

    public void startSpringback(int bound) {
        // When springBack starts an animation back to the bound, mode 6 drives it in run;
        // otherwise the list goes idle with scroll state 0.
        if (this.scroller.springBack(0, this.listView.getScrollY(), bound, bound, bound, bound)) {
            this.listView.mTouchMode = 6;
            this.listView.invalidate();
            this.listView.post(this);
            return;
        }
        this.listView.mTouchMode = -1;
        this.listView.reportScrollStateChange(0);
    }

    void edgeReached(int delta) {
        // Only when mForHongBao is set does the list's springback offset become the edge position
        // given to the scroller.
        int springbackOffset = this.listView.mForHongBao ? this.listView.getSpringbackOffset() : 0;
        // A positive delta means the top edge was hit, so the top overfling distance is the limit;
        // otherwise the bottom one applies.
        this.scroller.notifyVerticalEdgeReached(delta, springbackOffset, delta > 0 ? this.listView.mTopOverflingDistance : this.listView.mBottomOverflingDistance);
        int overScrollMode = this.listView.getOverScrollMode();
        // Overscroll mode 0 always allows overscroll, and mode 1 allows it only when the content
        // does not fit.
        if (overScrollMode == 0 || (overScrollMode == 1 && !this.listView.contentFits())) {
            this.listView.mTouchMode = 6;
            // The variable is reused to carry the current velocity into the edge glow of the edge
            // that was hit.
            overScrollMode = (int) this.scroller.getCurrVelocity();
            if (this.listView.mEdgeGlowTop != null) {
                if (delta > 0) {
                    this.listView.mEdgeGlowTop.onAbsorb(overScrollMode);
                } else {
                    this.listView.mEdgeGlowBottom.onAbsorb(overScrollMode);
                }
            }
        } else {
            // If overscroll is not allowed, mode -1 makes the next run fall to default and call
            // endFling. Any position or bottom scroller is halted as well.
            this.listView.mTouchMode = -1;
            if (this.listView.mPositionScroller != null) {
                this.listView.mPositionScroller.stopScroll();
            }
            if (this.listView.mBottomScroller != null) {
                this.listView.mBottomScroller.stopScrolling();
            }
        }
        this.listView.invalidate();
        this.listView.post(this);
    }

    public void startScrollDistance(int distance, int duration) {
        // Uses the same start-of-range trick as startFling, so the scroll covers exactly distance
        // over duration milliseconds.
        this.lastFlingY = distance < 0 ? Integer.MAX_VALUE : 0;
        this.scroller.startScroll(0, this.lastFlingY, 0, distance, duration);
        this.listView.mTouchMode = 4;
        this.listView.post(this);
    }

    public void endFling() {
        this.listView.mTouchMode = -1;
        // Both runnables are removed so that neither fires after the fling has ended.
        this.listView.removeCallbacks(this);
        this.listView.removeCallbacks(this.velocityChecker);
        this.listView.reportScrollStateChange(0);
        this.listView.clearScrollingCache();
        this.scroller.abortAnimation();
        if (this.listView.mFlingStrictSpan != null) {
            this.listView.mFlingStrictSpan = this.listView.finishSpan(this.listView.mFlingStrictSpan);
        }
    }

    public void postVelocityCheck() {
        // Checks the drag velocity in 40 ms. The checker reposts itself at the same interval while
        // the fling still holds.
        this.listView.postDelayed(this.velocityChecker, 40);
    }

    @Override
    public void run() {
        int atEdge = 1;
        switch (this.listView.mTouchMode) {
            // Mode 3 drops into the fling code only while the scroller is still running.
            case 3:
                if (this.scroller.isFinished()) {
                    return;
                }
                // fall through: keep flinging while the scroller is still running
            case 4:
                AdapterView.traceBegin("AbsListView.FlingRunable.onfling");
                try {
                    // Pending data changes are laid out first so that the child positions read
                    // below are current.
                    if (this.listView.mDataChanged) {
                        this.listView.layoutChildren();
                    }
                    // With no items or no children there is nothing to scroll, so the fling ends.
                    if (this.listView.mItemCount == 0 || this.listView.getChildCount() == 0) {
                        endFling();
                        return;
                    }
                    OverScroller overScroller = this.scroller;
                    boolean more = overScroller.computeScrollOffset();
                    int currY = overScroller.getCurrY();
                    // delta is the scroller's change since the last frame. A positive delta tracks
                    // the first child as the motion view, and a negative delta tracks the last
                    // child.
                    int delta = this.lastFlingY - currY;
                    if (delta > 0) {
                        this.listView.mMotionPosition = this.listView.mFirstPosition;
                        this.listView.mMotionViewOriginalTop = this.listView.getChildAt(0).getTop();
                        int height = this.listView.getHeight();
                        // Each frame's move is capped at one less than the height inside the
                        // padding; for example, height 1000 with top padding 20 and bottom padding
                        // 30 caps delta at 949.
                        delta = Math.min(((height - this.listView.mPaddingBottom) - this.listView.mPaddingTop) - 1, delta);
                    } else {
                        int lastIndex = this.listView.getChildCount() - 1;
                        this.listView.mMotionPosition = this.listView.mFirstPosition + lastIndex;
                        this.listView.mMotionViewOriginalTop = this.listView.getChildAt(lastIndex).getTop();
                        int height = this.listView.getHeight();
                        delta = Math.max(-(((height - this.listView.mPaddingBottom) - this.listView.mPaddingTop) - 1), delta);
                    }
                    View childAt = this.listView.getChildAt(this.listView.mMotionPosition - this.listView.mFirstPosition);
                    int oldTop = childAt != null ? childAt.getTop() : 0;
                    // A true result from trackMotionScroll with a nonzero delta is treated as
                    // reaching an edge.
                    if (!this.listView.trackMotionScroll(delta, delta) || delta == 0) {
                        atEdge = 0;
                    }
                    if (atEdge != 0) {
                        if (childAt != null) {
                            // The part of delta the motion child did not actually move becomes the
                            // overscroll, negated; for example, delta 80 with the child moving 30
                            // gives -50.
                            delta = -(delta - (childAt.getTop() - oldTop));
                            // With mForHongBao set, a positive leftover ends this frame without
                            // overscrolling or reposting.
                            if (this.listView.mForHongBao && delta > 0) {
                                return;
                            }
                            // While the scroller still has motion, edgeReached switches it to edge
                            // handling and its Y feeds overScrollBy. Otherwise the leftover itself
                            // is applied.
                            if (more) {
                                edgeReached(delta);
                                currY = this.scroller.getCurrY();
                            } else {
                                currY = delta;
                            }
                            this.listView.overScrollBy(0, currY, 0, this.listView.getScrollY(), 0, 0, 0, this.listView.mOverscrollDistance, false);
                            return;
                        }
                        return;
                    } else if (!more || atEdge != 0) {
                        endFling();
                        return;
                    } else {
                        this.listView.invalidate();
                        // lastFlingY advances only on frames that continue, which keeps the next
                        // delta relative to this frame.
                        this.lastFlingY = currY;
                        this.listView.post(this);
                        return;
                    }
                } finally {
                    AdapterView.traceEnd();
                }
            // Mode 6 animates scrollY itself toward the scroller's Y.
            case 6:
                try {
                    OverScroller overScroller = this.scroller;
                    if (overScroller.computeScrollOffset()) {
                        int scrollY = this.listView.getScrollY();
                        int currY = overScroller.getCurrY();
                        // Moves by the gap between the scroller's Y and the current scrollY.
                        // overScrollBy returns true when the scroll was clamped.
                        if (this.listView.overScrollBy(0, currY - scrollY, 0, scrollY, 0, 0, 0, this.listView.mOverscrollDistance, false)) {
                            // crossedDown means scrollY was at or below 0 and the scroller is now
                            // above it, and crossedUp is the reverse. On a crossing, the remaining
                            // velocity is negated for the upward case and restarts a normal fling
                            // into the content.
                            int crossedDown = (scrollY > 0 || currY <= 0) ? 0 : 1;
                            int crossedUp = (scrollY < 0 || currY >= 0) ? 0 : 1;
                            if (crossedDown != 0 || crossedUp != 0) {
                                int velocity = (int) overScroller.getCurrVelocity();
                                if (crossedUp != 0) {
                                    velocity = -velocity;
                                }
                                overScroller.abortAnimation();
                                startFling(velocity);
                                return;
                            }
                            // When clamped without a crossing, the list springs back to 0.
                            startSpringback(0);
                            return;
                        }
                        this.listView.invalidate();
                        this.listView.post(this);
                        return;
                    }
                    // Once the scroller has finished, the overscroll phase ends.
                    endFling();
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                // Any other touch mode ends the fling.
                endFling();
                return;
        }
    }
}
