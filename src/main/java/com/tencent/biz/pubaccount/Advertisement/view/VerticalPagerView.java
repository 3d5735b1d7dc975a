/*
 * Stacks its children vertically, each one view-height tall, and pages between them by scrolling a
 * Scroller. onInterceptTouchEvent decides whether a vertical drag is taken from the children.
 * onTouchEvent then moves the Scroller by each move's delta and, on release, snaps to a page
 * chosen by distance and last-move thresholds. computeScroll applies the Scroller position each
 * frame and, once the animation has ended and no drag is active, reports the settled page. Every
 * scroll starts from the Scroller's final Y, so that value is the shared scroll position; lastY,
 * prevY and deltaY carry touch state between events.
 */
package com.tencent.biz.pubaccount.Advertisement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.tencent.mobileqq.util.DisplayUtil;

public class VerticalPagerView
  extends ViewGroup
{
  /**
   * Y of the previous touch event, used to get each move's delta.
   */
  protected int lastY;
  protected Scroller scroller;
  protected float downX;
  protected float downY;
  protected float touchX;
  protected float touchY;
  /**
   * Y change over the last touch event; at release it acts as a speed hint for the page decision.
   */
  protected float deltaY;
  protected float prevY;
  protected boolean dragging;
  /**
   * Page last reported through onPageChanged; it starts at 0, so settling on page 0 first reports
   * nothing.
   */
  protected int lastSettledPage;
  protected boolean enableChangePage = true;
  
  protected VerticalPagerView$OnPagerChangedListener pagerChangedListener;
  protected VerticalPagerView$OnInterceptTouchListener interceptListener;
  
  /**
   * Target page; the touch code clamps it to 0..childCount-1, while setCurrentPage stores whatever
   * it is given.
   */
  public int currentPage;
  
  public VerticalPagerView(Context context, AttributeSet attrs){
    super(context, attrs);
    this.scroller = new Scroller(this.getContext());
  }
  public VerticalPagerView(Context context){
    super(context);
    this.scroller = new Scroller(this.getContext());
  }
  
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    // Each child fills the full width and height and sits at i * height, e.g. with height 800
    // child 2 spans 1600 to 2400.
    int top = 0;
    int childCount = this.getChildCount();
    for (int i = 0 ; i < childCount ; ++i) {
      View child = this.getChildAt(i);
      child.layout(0, top, r - l, top + (b - t));
      top += b - t;
    }
    // Re-aims the scroll at currentPage so the offset matches the page height set by this layout.
    this.setCurrentPage(this.currentPage);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec , heightMeasureSpec);
    int childCount = this.getChildCount();
    for (int i = 0 ; i < childCount ; ++i)
    {
      View child = this.getChildAt(i);
      // Children get the parent's own specs, so each can fill one page.
      super.measureChild(child, widthMeasureSpec, heightMeasureSpec);
    }
  }
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    boolean intercept = false;
    // With fewer than two children, or paging turned off, nothing is intercepted and the children
    // keep every event.
    if ((this.getChildCount() >= 2) && enableChangePage)
    {
      int action = ev.getAction();
      this.touchX = ev.getX();
      this.touchY = ev.getY();

      // A down is never intercepted, so children still see the start of the gesture.
      if (action == MotionEvent.ACTION_DOWN)
      {
        this.lastY = (int)ev.getY();
        this.downX = touchX;
        this.downY = touchY;
        this.prevY = touchY;
      } else if (action == MotionEvent.ACTION_MOVE)
      {
        float xDistance = Math.abs(this.touchX - this.downX);// 移动距离 x
        float yDistance = Math.abs(this.touchY - this.downY);// 移动距离 y

        // Moves under 10dp from the down point, or more horizontal than vertical, are left to the
        // children; lastY is reset so the delta restarts here.
        boolean isDownEnough = yDistance < DisplayUtil.dp2px(this.getContext(), 10.0F);// 移动距离小于 10
        if (isDownEnough || (yDistance < xDistance))
        {
          this.lastY = (int) ev.getY();
          return intercept;
        }

        // A positive delta means the finger moves down, toward the previous page; a negative one
        // means toward the next page.
        int vecY = (int) (ev.getY() - this.lastY);
        
        if (vecY > 0) {//back
          // A set listener overrides canScrollUp/canScrollDown; both defaults return false, so by
          // default the drag stays with the children.
          intercept = interceptListener != null ? interceptListener.interceptPrevious(this.currentPage) : canScrollUp(this.currentPage);            
        }
        else if (vecY < 0) {//next
          intercept = interceptListener != null ? interceptListener.interceptNext(this.currentPage) : canScrollDown(this.currentPage);
        }
      }

      return intercept;

    }
    return intercept;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean ret = false;

    int action = event.getAction();
    this.touchY = event.getY();
    // Returning true on down keeps later events coming here, and dragging holds back the
    // page-change report in computeScroll.
    if (action == MotionEvent.ACTION_DOWN)
    {
      this.lastY = (int) event.getY();
      this.downY = touchY;
      this.dragging = true;
      this.prevY = this.touchY;
      ret = true;
      return ret;
    }// down
    else if (action == MotionEvent.ACTION_MOVE)
    {
      // Distance moved since the previous event.
      int vecY = (int)(event.getY() - this.lastY );
      this.lastY = vecY;

      int finalY = scroller.getCurrY();

      // Within 10dp of the down point nothing scrolls, but deltaY and prevY keep tracking.
      boolean isInset =  Math.abs(this.touchY - this.downY) < DisplayUtil.dp2px(this.getContext(), 10.0F);
      if (isInset)
      {
        this.lastY = (int)event.getY();
        this.deltaY = this.touchY - this.prevY;
        this.prevY = this.touchY;

        return ret;
      }

      // Past either end the drag is ignored and a stopped scroll state is reported; e.g. with 3
      // pages of 800 the limits are 0 and 1600.
      if (finalY < 0)// 滑到了顶
      {
        this.lastY = (int)event.getY();
        if(pagerChangedListener != null){
          pagerChangedListener.onScrollStateChanged(false,currentPage);
        }
        this.deltaY = this.touchY - this.prevY;
        this.prevY = this.touchY;
        return ret;
      }
      if (finalY > (this.getChildCount() - 1) * this.getHeight()) // 滑到了底
      {
        this.lastY = (int)event.getY();
        if(pagerChangedListener != null){
          pagerChangedListener.onScrollStateChanged(false,currentPage);
        }
        this.deltaY = this.touchY - this.prevY;
        this.prevY = this.touchY;
        return ret;
      }
      // A zero-duration startScroll from the final Y moves content against the finger, e.g. finger
      // up 30px gives vecY -30 and scrolls 30 down; starting from getFinalY makes successive moves
      // add up.
      this.scroller.startScroll(0, this.scroller.getFinalY(), 0,-vecY, 0);
      this.lastY = (int)event.getY();
      this.invalidate();

      if(pagerChangedListener != null){
        pagerChangedListener.onScrollStateChanged(true,currentPage);
      }
    }
    else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL))
    {
      float actualDeltaY = Math.abs(this.deltaY);
      this.prevY = touchY;

      int currentY = scroller.getCurrY();
      // Offset from the current page's top, e.g. height 800, page 1, scroll Y 1050 gives 250, over
      // a quarter (200), so the page goes to 2.
      int retreatedY = currentY - this.currentPage * this.getHeight();

      // A shorter pull also advances if the last move exceeded 7dp; going back needs only 5dp.
      if ((retreatedY > this.getHeight() / 4)
        || ((retreatedY > 0) && (actualDeltaY > DisplayUtil.dp2px(this.getContext(), 7.0F)))) // 向下一页滑动超过1/4
      {
        this.currentPage += 1;
        // 对page范围作出限制
        if (this.currentPage >= this.getChildCount()) {
          this.currentPage = (this.getChildCount() - 1);
        }
      }
      else if ((retreatedY < -(this.getHeight()) / 4)
          || ((retreatedY < 0) && (actualDeltaY > DisplayUtil.dp2px(this.getContext(), 5.0F)))) // 向上一页滑动超过1/4
      {
        this.currentPage -= 1;
        // 对page范围作出限制
        if (this.currentPage < 0) {
          this.currentPage = 0;
        }
      }

      // Snaps to the chosen page's top over 250ms, then clears dragging so computeScroll can
      // report the page once the animation ends.
      this.smoothScrollTo(0, this.currentPage * this.getHeight());
      this.lastY = (int)event.getY();
      this.dragging = false;
      if (pagerChangedListener != null) {
        pagerChangedListener.onScrollStateChanged(false, this.currentPage);
      }
    }

    this.deltaY = this.touchY - this.prevY;
    this.prevY = this.touchY;

    // For move and up the result comes from the superclass.
    ret = super.onTouchEvent(event);
    return ret;
  }
  
  public void smoothScrollTo(int dx, int dy) {
    smoothScrollToWithDuration(dx, dy, 250);
  }
  
  /**
   * 滑动效果，最终滑动到(dx, dy)
   * @param dx 目标X
   * @param dy 目标Y
   * @param duration 滑动时间
   */
  public void smoothScrollToWithDuration(int dx, int dy, int duration) {
    // 获取当前所在的位置 (startX, startY)
    int startX = this.scroller.getFinalX();
    // Starts from the previous target, not the current position, so a new target set mid-animation
    // is measured from the old one.
    int startY = this.scroller.getFinalY();
    
    // 一共要滑动的距离 (dX, dY)
    int dX = dx - startX;
    int dY = dy - startY;
    this.smoothScrollBy(dX, dY, duration);
  }
  
  /**
   * 滑动效果，滑动(dx, dy)
   * @param dx X方向滑动距离
   * @param dy Y方向滑动距离
   * @param duration 滑动时间
   */
  public void smoothScrollBy(int dx, int dy, int duration) {
    this.scroller.startScroll(this.scroller.getFinalX(), this.scroller.getFinalY(), dx, dy, duration);
    this.invalidate();
  }
  
  @Override
  public void computeScroll()
  {
     // While the animation runs, the view is moved to its current point and another frame is
     // requested.
     if (this.scroller.computeScrollOffset()){
       this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());

       this.postInvalidate();  // Keep on drawing until the animation has finished
     }
     else if(!this.dragging && this.lastSettledPage != this.currentPage){
       this.onPageSnapped(currentPage);
       if(pagerChangedListener != null)
         pagerChangedListener.onPageChanged(this, this.getChildAt(currentPage), currentPage);
       this.lastSettledPage = currentPage;
     }
     
     super.computeScroll();
  }
  
  public void setCurrentPage(int page){
    this.currentPage = page;
    // Before layout the height is 0, so the target is 0; onLayout calls this again with the real
    // height.
    this.smoothScrollTo(0, this.currentPage * this.getHeight());
  }
  
  /**
   * pager切换到对应位置，并且完成动画，动画持续duration
   * @param page
   */
  public void setCurrentPage(int page, int duration){
    this.currentPage = page;
    this.smoothScrollToWithDuration(0, this.currentPage * this.getHeight(), duration);
  }
  
  
  /**
   * Subclass hook, called just before the listener's onPageChanged.
   */
  public void onPageSnapped(int currentPage){}
 
  /**
   * Whether a drag toward the next page is intercepted when no intercept listener is set.
   */
  public boolean canScrollDown(int position)
  {
    return false;
  }

  /**
   * Whether a drag toward the previous page is intercepted when no intercept listener is set.
   */
  public boolean canScrollUp(int position)
  {
    return false;
  }
  
  public void setOnPagerChangedListener(VerticalPagerView$OnPagerChangedListener listener){
    this.pagerChangedListener = listener;
  }
  
  public void setOnInterceptTouchListener(VerticalPagerView$OnInterceptTouchListener listener){
    this.interceptListener = listener;
  }
  
  public void clearListeners(){
    this.pagerChangedListener = null;
    this.interceptListener = null;
  }
  
  public void setEnableChangePage(boolean enableChange){
    this.enableChangePage = enableChange;
  }
}
