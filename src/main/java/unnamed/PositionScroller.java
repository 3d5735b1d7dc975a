/*
 * Smoothly scrolls to bring an adapter position into view. Variants can keep a bound position on
 * screen or stop with the target at a given offset from the top. Each start method calls
 * stopScroll, picks a mode from where the target lies relative to the visible children, sets a
 * per-step duration and posts this. Each run issues one smoothScrollBy and usually reposts.
 * lastSeenPos holds the edge position handled on the previous step; while it is unchanged, run
 * only reposts, so each new step waits for a new view to reach the edge.
 */
package unnamed;

import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.widget.AbsListView;

public class PositionScroller implements Runnable {
    // 1 move down, 2 move up, 3 move down to a bound, 4 move up to a bound, 5 move to an offset
    private int mode;
    private int targetPos;
    private int scrollDuration;
    private int lastSeenPos;
    /**
     * The scaled fading edge length, used as a margin so targets stop past the faded area.
     */
    private final int extraScroll;
    private int boundPos;
    final AbsListView listView;
    /**
     * Mode 5 leaves the target's top this many pixels below the list's top.
     */
    private int offsetFromTop;

    public PositionScroller(AbsListView absListView) {
        this.listView = absListView;
        this.extraScroll = ViewConfiguration.get(absListView.getContext()).getScaledFadingEdgeLength();
    }

    public void startScrollToPosition(int position) {
        stopScroll();
        int firstPos = this.listView.mFirstPosition;
        int lastPos = (firstPos + this.listView.getChildCount()) - 1;
        int viewTravelCount;
        // Targets at or above the first visible position scroll up, and targets at or below the
        // last scroll down. A target strictly between them returns without scrolling.
        if (position <= firstPos) {
            viewTravelCount = (firstPos - position) + 1;
            this.mode = 2;
        } else if (position >= lastPos) {
            viewTravelCount = (position - lastPos) + 1;
            this.mode = 1;
        } else {
            return;
        }
        if (viewTravelCount > 0) {
            // The 400 ms budget is split per view to travel; for example, first position 10 and
            // target 2 gives 9 views and 44 ms per step.
            this.scrollDuration = 400 / viewTravelCount;
        } else {
            this.scrollDuration = 400;
        }
        this.targetPos = position;
        // A boundPos of -1 means no bound. A lastSeenPos of -1 makes the first run scroll
        // immediately.
        this.boundPos = -1;
        this.lastSeenPos = -1;
        this.listView.post(this);
    }

    public void startScrollToPositionBound(int position, int boundPosition) {
        stopScroll();
        if (boundPosition == -1) {
            startScrollToPosition(position);
            return;
        }
        int firstPos = this.listView.mFirstPosition;
        int lastPos = (firstPos + this.listView.getChildCount()) - 1;
        int viewTravelCount;
        int posTravel;
        if (position <= firstPos) {
            // Moving up must keep boundPosition visible, so views from the bound to the last
            // visible one, minus one, limit the travel. For example, last 20 and bound 15 allow 4
            // steps. When fewer steps are allowed than needed, mode 4 stops at the bound.
            viewTravelCount = lastPos - boundPosition;
            if (viewTravelCount < 1) {
                return;
            }
            posTravel = (firstPos - position) + 1;
            viewTravelCount += -1;
            if (viewTravelCount < posTravel) {
                this.mode = 4;
            } else {
                this.mode = 2;
                viewTravelCount = posTravel;
            }
        } else if (position >= lastPos) {
            // This mirrors the upward case: the views between the first visible one and the bound,
            // minus one, limit downward travel, and mode 3 stops at the bound.
            viewTravelCount = boundPosition - firstPos;
            if (viewTravelCount < 1) {
                return;
            }
            posTravel = (position - lastPos) + 1;
            viewTravelCount += -1;
            if (viewTravelCount < posTravel) {
                this.mode = 3;
            } else {
                this.mode = 1;
                viewTravelCount = posTravel;
            }
        } else {
            return;
        }
        if (viewTravelCount > 0) {
            this.scrollDuration = 400 / viewTravelCount;
        } else {
            this.scrollDuration = 400;
        }
        this.targetPos = position;
        this.boundPos = boundPosition;
        this.lastSeenPos = -1;
        this.listView.post(this);
    }

    public void startScrollToPositionOffset(int position, int offset) {
        startScrollToPositionOffsetDuration(position, offset, 400);
    }

    public void startScrollToPositionOffsetDuration(int position, int offset, int duration) {
        stopScroll();
        this.targetPos = position;
        this.offsetFromTop = offset;
        this.boundPos = -1;
        this.lastSeenPos = -1;
        this.mode = 5;
        int firstPos = this.listView.mFirstPosition;
        int childCount = this.listView.getChildCount();
        int lastPos = (firstPos + childCount) - 1;
        int viewTravelCount;
        if (position < firstPos) {
            viewTravelCount = firstPos - position;
        } else if (position <= lastPos) {
            // A visible target needs one smoothScrollBy of its top minus the offset, and no steps
            // are posted.
            int top = this.listView.getChildAt(position - firstPos).getTop();
            this.listView.smoothScrollBy(top - offset, duration);
            return;
        } else {
            viewTravelCount = position - lastPos;
        }
        // Duration is shortened by the number of screens to travel but never lengthened; for
        // example, 400 ms, 30 views away with 10 children gives 133 ms per step.
        this.scrollDuration = (int) (((float) duration) / Math.max(1.0f, ((float) viewTravelCount) / ((float) childCount)));
        this.lastSeenPos = -1;
        this.listView.post(this);
    }

    public void stopScroll() {
        this.listView.removeCallbacks(this);
        // Starting or stopping here also halts any move-to-bottom animation.
        if (this.listView.mBottomScroller != null) {
            this.listView.mBottomScroller.stopScrolling();
        }
    }

    @Override
    public void run() {
        int listHeight = this.listView.getHeight();
        int firstPos = this.listView.mFirstPosition;
        switch (this.mode) {
            case 1: {
                int lastViewIndex = this.listView.getChildCount() - 1;
                int lastPos = firstPos + lastViewIndex;
                if (lastViewIndex < 0) {
                    return;
                }
                if (lastPos == this.lastSeenPos) {
                    this.listView.post(this);
                    return;
                }
                View lastView = this.listView.getChildAt(lastViewIndex);
                int lastViewHeight = lastView.getHeight();
                // Scrolls by the hidden part of the last view, plus extraScroll while the target
                // lies further down and more items exist. For example, a 100 px view with 60 px
                // showing scrolls 40 px plus extra.
                int lastViewPixelsShowing = (listHeight - lastView.getTop()) - this.listView.mListPadding.bottom;
                int extra = lastPos < this.targetPos && lastPos < this.listView.mItemCount - 1 ? this.extraScroll : 0;
                this.listView.smoothScrollBy(extra + (lastViewHeight - lastViewPixelsShowing), this.scrollDuration);
                this.lastSeenPos = lastPos;
                // Reposting continues until the target is the last visible position.
                if (lastPos < this.targetPos) {
                    this.listView.post(this);
                }
                return;
            }
            case 2: {
                if (firstPos == this.lastSeenPos) {
                    this.listView.post(this);
                    return;
                }
                View firstView = this.listView.getChildAt(0);
                if (firstView != null) {
                    int firstViewTop = firstView.getTop();
                    // The first view's top is placed extraScroll below the top, or at the top
                    // padding when it is position 0.
                    int extra = firstPos > 0 ? this.extraScroll : this.listView.mListPadding.top;
                    this.listView.smoothScrollBy(firstViewTop - extra, this.scrollDuration);
                    this.lastSeenPos = firstPos;
                    if (firstPos > this.targetPos) {
                        this.listView.post(this);
                    }
                }
                return;
            }
            case 3: {
                int childCount = this.listView.getChildCount();
                // Stops once the bound is first, when there are fewer than two children, or when
                // the last item is already showing.
                if (firstPos != this.boundPos && childCount > 1 && childCount + firstPos < this.listView.mItemCount) {
                    int nextPos = firstPos + 1;
                    if (nextPos == this.lastSeenPos) {
                        this.listView.post(this);
                        return;
                    }
                    View nextView = this.listView.getChildAt(1);
                    int nextViewHeight = nextView.getHeight();
                    int nextViewTop = nextView.getTop();
                    int extra = this.extraScroll;
                    if (nextPos < this.boundPos) {
                        // Scrolls the second child's bottom to extraScroll from the top, so the
                        // first position advances by one each step.
                        this.listView.smoothScrollBy(Math.max(0, nextViewTop + nextViewHeight - extra), this.scrollDuration);
                        this.lastSeenPos = nextPos;
                        this.listView.post(this);
                        return;
                    }
                    // When the next position reaches the bound, its top is aligned to extraScroll
                    // only if it sits lower than that.
                    if (nextViewTop > extra) {
                        this.listView.smoothScrollBy(nextViewTop - extra, this.scrollDuration);
                    }
                }
                return;
            }
            case 4: {
                // Mode 4 steps by the second-to-last child so that the bound stays on screen.
                int nextViewIndex = this.listView.getChildCount() - 2;
                if (nextViewIndex < 0) {
                    return;
                }
                int nextPos = firstPos + nextViewIndex;
                if (nextPos == this.lastSeenPos) {
                    this.listView.post(this);
                    return;
                }
                View nextView = this.listView.getChildAt(nextViewIndex);
                int nextViewHeight = nextView.getHeight();
                int nextViewTop = nextView.getTop();
                int nextViewPixelsShowing = listHeight - nextViewTop;
                this.lastSeenPos = nextPos;
                if (nextPos > this.boundPos) {
                    // While that child is past the bound, content moves down until its top sits
                    // extraScroll above the list's bottom.
                    this.listView.smoothScrollBy(-(nextViewPixelsShowing - this.extraScroll), this.scrollDuration);
                    this.listView.post(this);
                    return;
                }
                int bottom = listHeight - this.extraScroll;
                int nextViewBottom = nextViewTop + nextViewHeight;
                // At the bound, content moves down only if the child's bottom is above the line
                // extraScroll from the bottom, and only far enough to meet it.
                if (bottom > nextViewBottom) {
                    this.listView.smoothScrollBy(-(bottom - nextViewBottom), this.scrollDuration);
                }
                return;
            }
            case 5: {
                if (this.lastSeenPos == firstPos) {
                    this.listView.post(this);
                    return;
                }
                this.lastSeenPos = firstPos;
                int childCount = this.listView.getChildCount();
                int position = this.targetPos;
                int lastPos = (firstPos + childCount) - 1;
                int viewTravelCount = 0;
                if (position < firstPos) {
                    // Views to travel are counted one more when the target is above.
                    // screenTravelCount is capped at 1, so each step moves at most one list
                    // height.
                    viewTravelCount = (firstPos - position) + 1;
                } else if (position > lastPos) {
                    viewTravelCount = position - lastPos;
                }
                float screenTravelCount = Math.min(Math.abs(((float) viewTravelCount) / ((float) childCount)), 1.0f);
                if (position < firstPos) {
                    this.listView.smoothScrollBy((int) (screenTravelCount * -this.listView.getHeight()), this.scrollDuration);
                    this.listView.post(this);
                    return;
                } else if (position > lastPos) {
                    this.listView.smoothScrollBy((int) (screenTravelCount * ((float) this.listView.getHeight())), this.scrollDuration);
                    this.listView.post(this);
                    return;
                } else {
                    // Final step: the target's top is moved to offsetFromTop over a time
                    // proportional to distance over height; for example, distance 250, height 1000
                    // and a 400 ms step give 100 ms.
                    int distance = this.listView.getChildAt(position - firstPos).getTop() - this.offsetFromTop;
                    int duration = Math.abs((int) (((float) this.scrollDuration) * (((float) distance) / ((float) this.listView.getHeight()))));
                    this.listView.smoothScrollBy(distance, duration);
                    return;
                }
            }
            default:
                return;
        }
    }
}
