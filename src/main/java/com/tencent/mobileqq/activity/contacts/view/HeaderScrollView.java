/*
 * Scrolls a LinearLayout's own content up by at most its first child's height minus topOffset,
 * then leaves further scrolling to an inner container reached through HeaderScrollHelper.
 * dispatchTouchEvent handles vertical drags before the children see them: it scrolls the view with
 * scrollBy and switches off the container's own scrolling. It still passes events on to super. On
 * release it starts a Scroller fling that computeScroll advances frame by frame. An upward fling
 * that reaches full collapse hands its remaining distance, time and velocity to the container.
 * Every position goes through scrollTo, which clamps it, records currentScrollY and reports it to
 * the listener.
 */
package com.tencent.mobileqq.activity.contacts.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.tencent.mobileqq.app.FrameHelperActivity;

/**
 * 可上拉收起顶部View，并使其后面紧随的ListView平滑上滑的容器View
 */
public class HeaderScrollView extends LinearLayout {

	// 惯性滑动方向
	private static final int FLING_UP = 1;
	private static final int FLING_DOWN = 2;

	/**
	 * Pixels of the header left showing at full collapse; it is read only in onMeasure, so it
	 * applies from the next measure pass.
	 */
	private int topOffset;
	private View headerView;
	private int headerHeight;
	private int minScrollY;
	private int maxScrollY;
	/**
	 * Last clamped Y set through scrollTo; isScrolledToMax and isScrolledToMin compare against
	 * this rather than getScrollY().
	 */
	private int currentScrollY;
	
	// 按下点是否位于头部区域内
	private boolean atBottom;

	private Scroller scroller;
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;

	// 惯性滑动方向
	private int flingDirection;

	private float downTouchY;
	private float dragDeltaY;
	private float lastTouchX;
	private float lastTouchY;

	/**
	 * Scroller Y at the previous frame, so a downward fling can apply per-frame deltas rather than
	 * absolute positions.
	 */
	private int lastFlingScrollY;

	private int sdkVersion;
	private VelocityTracker velocityTracker;

	// 是否在纵向拖动中
	private boolean dragging;

	private boolean touchLocked;
	/**
	 * Set once per gesture after the container's scrolling has been switched off, so the helper is
	 * not called again on every move.
	 */
	private boolean helperScrollEnabled;

	private HeaderScrollHelper scrollHelper;

	private HeaderScrollView$OnScrollListener scrollListener;

	public void setOnScrollListener(HeaderScrollView$OnScrollListener listener) {
		scrollListener = listener;
	}

	public HeaderScrollView(Context context) {
		this(context, null);
	}

	public HeaderScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HeaderScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		scrollHelper = new HeaderScrollHelper();
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		sdkVersion = Build.VERSION.SDK_INT;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (headerView != null && !headerView.isClickable())
			headerView.setClickable(true);
	}
	
	/**
	 * Measures the first child as the header, sets maxScrollY to its height minus topOffset and
	 * grows the height spec by that amount, so at full collapse the rest of the content still
	 * fills the view. Example: header 200, topOffset 50 and parent height 800 give maxScrollY 150
	 * and a height of 950.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		headerView = getChildAt(0);
		measureChildWithMargins(headerView, widthMeasureSpec, 0, 0, 0);
		headerHeight = headerView.getMeasuredHeight();
		maxScrollY = headerHeight - topOffset;
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				MeasureSpec.getSize(heightMeasureSpec) + maxScrollY,
				MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void addVelocityMovement(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	private void releaseVelocityTracker() {
		if(velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
	
	/**
	 * Handles dragging ahead of the children and still passes events to super, returning true
	 * except in the cancel branch on UP. lastTouchX is set only on DOWN, so dx and dy are both
	 * totals from the down point.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final float x = event.getX();
		final float y = event.getY();
		boolean handled = true;
		
		float dx = Math.abs(x - lastTouchX);
		float dy = Math.abs(y - downTouchY);
		
		// Each event reaches the tracker first, so the tracker is non-null when ACTION_UP reads
		// the velocity.
		addVelocityMovement(event);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture gives scrolling back to the inner container and clears drag state; a
			// running fling is stopped so the finger takes over.
			scrollHelper.setContainerScrollEnabled(true);
			helperScrollEnabled = false;
			touchLocked = false;
			dragging = false;
			lastTouchX = x;
			downTouchY = y;
			lastTouchY = y;
			dragDeltaY = 0;
			
			updateBottomReached((int)y, headerHeight, getScrollY());
			
			scroller.abortAnimation();
			break;

		case MotionEvent.ACTION_MOVE:
			// 处理Scroller跟HeaderScrollHelper的对scroll的控制跳转
			if (!touchLocked) {
				// Positive when the finger moved up since the last event, meaning the header
				// should scroll further out of view.
				dragDeltaY = lastTouchY - y;
				lastTouchY = y;

				// A mainly horizontal move clears dragging, and a vertical move past the touch
				// slop sets it.
				if (dx > touchSlop && dx > 2 * dy)
					dragging = false;
				else if (dy > touchSlop && dy > dx) {
					dragging = true;
				}

				boolean scrolledMax = isScrolledToMax();
				// 向上拖动且头部未完全收起，或内部容器处于顶部，或按下点位于头部区域时，滚动自身
				if (dragging && ((dragDeltaY > 0 && !scrolledMax)
						|| scrollHelper.isContainerAtTop() || atBottom)) {
					// Header ScrollView在其滚动的时候以下不能拦截控制权
					if (!helperScrollEnabled) {
						helperScrollEnabled = true;
						scrollHelper.setContainerScrollEnabled(false);
					}
					// 滚自己
					scrollBy(0, (int) (dragDeltaY + 0.5));
					invalidate();
				}
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			FrameHelperActivity.setFrameTouchEnabled(true);
			releaseVelocityTracker();
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// Header View自身滚动
				if (dragDeltaY < 0 || !isScrolledToMax()) {
					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
					float verticalVelocity = velocityTracker.getYVelocity();
					// Positive Y velocity means the finger moved down. The fling takes the negated
					// velocity because scroll Y grows as content moves up, and its bounds are left
					// open since scrollTo clamps.
					flingDirection = (verticalVelocity > 0) ? FLING_DOWN
							: FLING_UP;
					scroller.fling(0, getScrollY(), 0, -(int) verticalVelocity, 0,
							0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
					lastFlingScrollY = getScrollY();
					invalidate();
				}

				// 已发生滑动，向子View分发取消事件
				if ((dx > touchSlop || dy > touchSlop)
						&& (atBottom || !isScrolledToMax())) {
					final int action = event.getAction();
					event.setAction(MotionEvent.ACTION_CANCEL);
					handled = super.dispatchTouchEvent(event);
					
					event.setAction(action);
					return handled;
				}
			}
			
			FrameHelperActivity.setFrameTouchEnabled(true);
			releaseVelocityTracker();
			break;
		default:
			break;
		}
		
		super.dispatchTouchEvent(event);
		
		return handled;
	}

	/**
	 * Sets atBottom when the touch lies within the header in content coordinates. Example: header
	 * 200, scrollY 100 and touch y 90 give 190, so true; y 150 gives 250, so false.
	 */
	private void updateBottomReached(int y, int headerHeight, int scrollY) {
		atBottom = y + scrollY <= headerHeight;
	}

	/**
	 * Advances a fling started on ACTION_UP; each invalidate leads the framework to call this
	 * again until the scroller finishes or is aborted.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			final int currScrollY = scroller.getCurrY();
			
			if (flingDirection == FLING_UP) {
				// 如果scroller触顶，让ListView接管滚动
				if (isScrolledToMax()) {
					final int dy = scroller.getFinalY() - currScrollY;
					final int duration = getLeftDuration(scroller.getDuration(), scroller.timePassed());
					int vel = getScrollVelocity(dy, duration);
					scrollHelper.flingContainer(vel, dy, duration);
					scroller.abortAnimation();
					return;
				}
				// 继续滚自己
				scrollTo(0, currScrollY);
				invalidate();
			}
			else {
				// A downward fling moves the view only while the container is at its top or the
				// press was on the header; otherwise it keeps invalidating so the scroller runs
				// on. It applies the frame delta: lastFlingScrollY 120 and currScrollY 100 lower
				// the scroll Y by 20.
				if (scrollHelper.isContainerAtTop() || atBottom) {
					scrollTo(0, getScrollY() + (currScrollY - lastFlingScrollY));
					if (currentScrollY <= minScrollY) {
						scroller.abortAnimation();
						return;
					}
				}
				invalidate();
			}
			lastFlingScrollY = currScrollY;
		}
	}
	
	/**
	 * From API 14 the scroller's current velocity is used; before that it is the average dy over
	 * duration, e.g. 300 pixels over 150 gives 2.
	 */
	private int getScrollVelocity(int dy, int duration) {
		if (scroller == null) return 0;
		int vel = 0;
		if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			vel = (int)scroller.getCurrVelocity();
		} else {
			vel = dy / duration;
		}
		
		return vel;
	}

	/**
	 * Clamps the target before delegating, so the delta passed on may shrink. Example: scrollY
	 * 140, max 150 and y 25 target 165, which clamps to 150, so only 10 is scrolled.
	 * super.scrollBy then calls scrollTo, which updates currentScrollY and the listener.
	 */
	@Override
	public void scrollBy(int x, int y) {
		final int oldScrollY = getScrollY();
		int newScrollY = oldScrollY + y;
		
		if (newScrollY >= maxScrollY) {
			newScrollY = maxScrollY;
		} else if (newScrollY <= minScrollY) {
			newScrollY = minScrollY;
		}
		
		y = newScrollY - oldScrollY;
		
		super.scrollBy(x, y);
	}

	/**
	 * Each scroll position ends here. It is clamped, recorded and reported to the listener with
	 * maxScrollY as the range, even when it did not change.
	 */
	@Override
	public void scrollTo(int x, int y) {
		if (y >= maxScrollY)
			y = maxScrollY;
		else if (y <= minScrollY)
			y = minScrollY;

		currentScrollY = y;
		if (scrollListener != null)
			scrollListener.onScrolled(y, maxScrollY);

		super.scrollTo(x, y);
	}

	/**
	 * 头部是否已完全收起
	 */
	public boolean isScrolledToMax() {
		return currentScrollY == maxScrollY;
	}

	private int getLeftDuration(int duration, int timePassed) {
		return duration - timePassed;
	}
	
	/**
	 * 头部是否已完全展开，且内部容器处于顶部
	 */
	public boolean isScrolledToMin() {
		return currentScrollY == minScrollY ? scrollHelper.isContainerAtTop() : false;
	}

	/**
	 * 设置停靠时距顶部的距离
	 */
	public void setTopOffset(int topOffset) {
		this.topOffset = topOffset;
	}

	/**
	 * The helper's container decides isContainerAtTop and receives the flings handed on in
	 * computeScroll.
	 */
	public void setCurrentScrollableContainer(
			HeaderScrollHelper$ScrollableContainer container) {
		this.scrollHelper.setCurrentScrollableContainer(container);
	}
}
