/*
 * Scrolls a list view to a target position in steps, reposting itself with listView.post until the
 * target edge is in view, then runs finishAction and flashes a chosen item. scrollToPosition
 * cancels any earlier run, stores the targets and posts. The first run picks a direction and a
 * per-step duration, and each later run scrolls by the hidden part of the edge row. Steps use
 * smoothScrollBy, or setSelection on low-memory devices; when the visible position stops changing,
 * it retries and then jumps. Offsets added through addExtraScroll join the final step, and
 * flushTargetItem posts a FlushItemRunnable for the item to flash.
 */
package com.tencent.mobileqq.widget;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.tencent.mobileqq.activity.aio.ChatAdapter1;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ListView;

import java.util.HashMap;
import java.util.List;

import mqq.os.MqqHandler;

import unnamed.FlushItemRunnable;

public class ScrollerRunnable implements Runnable {

    private ListView listView;

    private boolean running;

    private int scrollDirection;
    private int targetPosition;
    /**
     * Index of the item to flash after scrolling; -1 by default.
     */
    private int targetFlushPosition = -1;
    private Runnable finishAction;

    /**
     * Added to each step so that the row clears the list's faded edge.
     */
    private final int fadingEdge;

    // For Scroll
    private boolean smoothScroll = true;

    // For Scroll Speed
    private int stepDuration;
    
    /**
     * Counts runs in which the visible position has not moved.
     */
    int retryCount = 0;
    
    private int scrollType = -1;
    private MqqHandler handler;
    private long uniseq = -1L;
    
    /**
     * Static accessors for private state; assignUniseq returns the value it stores.
     */
    public static int getScrollType(ScrollerRunnable paramChatItemBuilder)
    {
        return paramChatItemBuilder.scrollType;
    }
    
    public static long assignUniseq(ScrollerRunnable paramChatItemBuilder, long paramLong)
    {
        paramChatItemBuilder.uniseq = paramLong;
        return paramLong;
    }
    
    public static MqqHandler getHandler(ScrollerRunnable paramChatItemBuilder)
    {
        return paramChatItemBuilder.handler;
    }

    /**
     * 计算首末可见位置时是否扣除header/footer
     */
    protected boolean includeHeaderFooter;

    /**
     * 向下滚动时计算最后一项是否扣除footer
     */
    protected boolean scrollDown;

    public ScrollerRunnable(ListView listView) {
        this.listView = listView;

        fadingEdge = ViewConfiguration.get(this.listView.getContext()).getScaledFadingEdgeLength();
        long rom = DeviceInfoUtil.getTotalMemory();
        // Divides total memory by 1024*1024 and turns on smooth scrolling only when the quotient
        // is above 512; at 512 or below, the steps jump with setSelection.
        if (rom/(1024*1024) > 512) // 小于512MB时,非平滑滚动
        {
            smoothScroll = true;
        } else {
            smoothScroll = false;
        }
    }

    /**
     * 设置计算首末可见位置时是否扣除header/footer
     */
    public void setIncludeHeaderFooter(boolean includeHeaderFooter) {
        this.includeHeaderFooter = includeHeaderFooter;
    }

    /**
     * Maps each extra type to its delta; extraScroll always holds the sum of the map's values.
     */
    HashMap extraScrolls = new HashMap();

    private int extraScroll;

    /**
     * 增加一段滚动的距离
     *
     * @param extraType
     *            类型。每种类型 在最终的滚动距离中只记录一个值
     * @param extraDelta
     *            距离
     */
    public synchronized void addExtraScroll(int extraType, int extraDelta) {
        // A type already present is ignored, so its first delta stays. Example: add(1,30),
        // add(1,50), add(2,10) leaves extraScroll at 40.
        if (!extraScrolls.containsKey(extraType)) {
            extraScroll += extraDelta;
            extraScrolls.put(extraType, extraDelta);

            if (QLog.isColorLevel()) {
                QLog.d("ScrollerRunnable", 2, "addExtraScroll==>" + "extraType:" + extraType + " |extraDetal:" + extraDelta);
            }
        }
    }

    public synchronized void resetExtraScroll(int extraType) {
        if (QLog.isColorLevel()) {
            QLog.d("ScrollerRunnable", 2, "resetExtraScrollIfNeeded==>" + "extraType:" + extraType);
        }
        // Type 0 clears every entry. Any other type removes only its own delta from the sum.
        if (extraType == 0 && !extraScrolls.isEmpty()) {
            extraScrolls.clear();
            extraScroll = 0;
        } else {
            if (extraScrolls.containsKey(extraType)) {
                int pop = (Integer) extraScrolls.remove(extraType);
                extraScroll -= pop;
            }
        }
    }

    /**
     * 滚到目标位置
     *
     * @param position3
     *            滚动位置
     * @param cindex
     *            滚动完毕后要闪烁的位置
     * @param finishAction
     *            滚动完毕后要执行的工作
     */
    public void scrollToPosition(int position3, int cindex, Runnable finishAction) {
        // Removes any pending post and drops the old finishAction without running it.
        cancelScroll();

        this.targetFlushPosition = cindex;
        targetPosition = position3;
        this.finishAction = finishAction;
        // Runs later on the list's thread with running false, so run starts with setup.
        listView.post(this);
    }

    public void scrollToPositionTyped(int paramInt1, int paramInt2, int paramInt3, Runnable paramRunnable) {
        this.scrollType = paramInt1;
        scrollToPosition(paramInt2 ,paramInt3, paramRunnable);
    }
    
    public void scrollToPositionWithHandler(int paramInt1, int paramInt2, int paramInt3, Runnable paramRunnable, MqqHandler paramMqqHandler) {
        this.handler = paramMqqHandler;
        scrollToPositionTyped(paramInt1, paramInt2, paramInt3, paramRunnable);
    }

    public void cancelScroll() {
        listView.removeCallbacks(this);
        running = false;
        finishAction = null;
    }

    public void run() {
        int top;
        int cha;
        // Setup happens only on the first run after a cancel: it takes a snapshot of the visible
        // range and picks a direction.
        if (!running) {
            running = true;

            retryCount = 0;
            int first = 0;
            // Subtracting the header count turns the list positions into adapter positions.
            if (includeHeaderFooter) {
                first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
            } else {
                first = listView.getFirstVisiblePosition();
            }
            int last = 0;
            if (includeHeaderFooter) {
                last = first + listView.getChildCount() - listView.getFooterViewsCount() - 1;
            } else {
                last = first + listView.getChildCount() - 1;
            }
            // Example: with first at 20 and target at 5, cha is 16, the direction is up (2) and
            // stepDuration is 62 ms.
            if (targetPosition <= first) {
                cha = first - targetPosition + 1;
                scrollDirection = 2;
            } else if (targetPosition >= last) {
                cha = targetPosition - last + 1;
                scrollDirection = 1;
            } else {
                // 目标已可见，部分滚动类型仍需闪烁目标项
                if (finishAction != null) {
                    finishAction.run();
                    finishAction = null;
                }
                // The listed types flash the target and then fall through to return; all other
                // types just return.
                switch (scrollType) {
                    case 18:
                    case 11:
                    case 13:
                    case 6:
                    case 20:
                    case 14:
                    case 16:
                    case 17:
                    case 5:
                    case 9:
                        flushTargetItem();
                    default:
                        return;
                }
            }
            if (cha > 0) {
                stepDuration = 1000 / cha;
            } else {

                stepDuration = 1000;

            }
            // -1 makes sure the first step never looks like a stalled step.
            lastPosition = -1;
        }

        int height = listView.getHeight();
        int first = 0;
        if (includeHeaderFooter) {
            first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        } else {
            first = listView.getFirstVisiblePosition();
        }

        switch (scrollDirection) {
            case 1:
                // 向下滚动时是否扣除footer，由scrollDown决定
                if (scrollDown) {
                    top = listView.getChildCount() - 1 - listView.getFooterViewsCount();
                } else {
                    top = listView.getChildCount() - 1;
                }
                // position of the last visible item
                int last = first + top;

                if (top >= 0) {
                    // If the last visible row hasn't moved since the previous step, it reposts
                    // while retryCount is 10 or less, then jumps straight to the target.
                    if (last == lastPosition) {
                        if (retryCount > 10) {
                            listView.setSelection(targetPosition);
                            finishScroll();

                            // After the jump, the pending extra offset is scrolled once and then
                            // cleared.
                            if (extraScroll != 0) {
                                listView.smoothScrollBy(extraScroll, stepDuration);
                                resetExtraScroll(0);
                            }
                        } else {
                            listView.post(this);
                            ++retryCount;
                        }
                    } else {
                        View child = listView.getChildAt(top);
                        int h = child.getHeight();

                        // yOut is the part of the last child that lies inside the list.
                        int yOut = height - child.getTop();

                        // Scrolls the hidden part of the last child, plus fadingEdge (or the
                        // bottom padding for the last adapter item), plus extraScroll on the step
                        // that reaches the target. Example: height 800, child top 760, child
                        // height 100 gives 100-40=60 plus the edge.
                        int delta = h - yOut + (last < listView.getCount() - 1 ? fadingEdge : listView.getPaddingBottom()) + (last < targetPosition ? 0 : extraScroll);

                        if (smoothScroll) {// 根据手机内存动态设置是否支持平滑滚动
                        listView.smoothScrollBy(delta, stepDuration);
                        } else {
                            if (last < targetPosition) {
                                listView.setSelection(top);
                            }
                        }
                        lastPosition = last;

                        // Keeps stepping until the last visible row reaches the target.
                        if (last < targetPosition) {
                            listView.post(this);
                        } else {
                            finishScroll();
                            resetExtraScroll(0);
                        }
                        // For these types, flushTargetItem runs after every downward step and not
                        // only the last one.
                        switch (scrollType) {
                            case 18:
                            case 11:
                            case 13:
                            case 6:
                            case 20:
                            case 14:
                            case 5:
                            case 9:
                                flushTargetItem();
                            default:
                                break;
                        }
                    }
                }

                break;

            case 2:

                // Same stall and retry rule as the downward case, tracked on the first visible
                // row.
                if (first == lastPosition) {
                    if (retryCount > 10) {
                        listView.setSelection(targetPosition);
                        finishScroll();
                    } else {
                        ++retryCount;
                        listView.post(this);
                    }
                } else {
                    retryCount = 0;

                    // Once the first row is at or above the target, it jumps and finishes. The
                    // scroll step below still runs, using the top padding plus extraScroll as its
                    // offset.
                    if (first <= targetPosition) {
                        // Done
                        listView.setSelection(targetPosition);
                        finishScroll();
                    }

                    View child = listView.getChildAt(0);

                    if (child != null) {
                        int h = child.getTop();

                        // The top of a partly hidden first child is zero or less, so delta is
                        // negative and scrolls the content downward. Example: top -30 with
                        // fadingEdge 20 gives -50.
                        int delta = h - (first > targetPosition ? fadingEdge : listView.getPaddingTop() + extraScroll);

                        if (smoothScroll) {// 根据手机内存动态设置是否支持平滑滚动
                        listView.smoothScrollBy(delta, stepDuration);
                        } else {
                            if (first > targetPosition) {
                                listView.setSelection(0);
                            }
                        }
                        lastPosition = first;

                        // Reposts only while the first visible row is still below the target.
                        if (first > targetPosition) {
                            listView.post(this);
                        }
                    }
                }

                break;

            default:
                break;
        }
    }

    private int lastPosition;

    /**
     * finishAction runs at most once because it is cleared afterwards; the flash always follows.
     */
    private void finishScroll() {
        if (finishAction != null) {
            finishAction.run();
            finishAction = null;
        }

        flushTargetItem();
    }

    /**
     * fp is the adapter position of the first visible row. The item is flashed only when
     * targetFlushPosition is not above it.
     */
    private void flushTargetItem() {
        int fp = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();

        if (targetFlushPosition >= fp) {
            // For type 5 with a uniseq set, the flash index becomes the index of the message with
            // that uniseq in the adapter's list; if none matches, the index is left as it was.
            if (scrollType == 5 && uniseq > 0L) {
            	ListAdapter localListAdapter = listView.getAdapter();
            	
            	if (localListAdapter instanceof ChatAdapter1) {
                	List localList = ((ChatAdapter1)localListAdapter).getMessages();

                	if (localList != null && localList.size() > 0) {
                    	int i = 0;
                    	int j = localList.size();
                    
                    	while (i < j) {
                        	ChatMessage localMessageRecord = (ChatMessage)localList.get(i);
                        	
                        	if (localMessageRecord.uniseq == uniseq) {
                            	this.targetFlushPosition = i;
                            	break;
                        	}
                        	
                        	i++;
                    	}
                	}
            	}
            }

        	// Offset from the first visible row gives the child index; no child means no flash.
        	View v = listView.getChildAt(targetFlushPosition - fp);
        	
        	if (v != null) {
        	    if (QLog.isColorLevel()) {
        	        QLog.i("ScrollerRunnable", 2, "FlushMessageItem:" + v.hashCode() + "," + v.getParent());
        	    }
        	    
        	    // The 300 ms delay gives the scroll time to settle before the flash starts.
        	    v.postDelayed(new FlushItemRunnable(this, v), 300L);
        	}
        }
    }

    public void setUniseq(long uniseq)
    {
        this.uniseq = uniseq;
    }
}
