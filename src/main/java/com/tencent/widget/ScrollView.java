/*
 * Reports when scrolling comes to rest: either the finger lifts without starting a fling, or a
 * fling's last small step is drawn. onTouchEvent and fling share the flinging flag. It is cleared
 * before each event reaches the platform and set if the platform starts a fling while handling
 * that event. onScrollChanged uses touching to ignore steps made under the finger.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The platform ScrollView that tells its listener when a drag or fling comes to rest. */
public class ScrollView
  extends android.widget.ScrollView
{
  private ScrollView$OnScrollStateChangedListener scrollStateListener;
  /**
   * True only for DOWN and MOVE; every other action, including UP and CANCEL, clears it.
   */
  private boolean touching;
  /**
   * Set by fling during super.onTouchEvent and read right after it returns.
   */
  private boolean flinging;
  
  public ScrollView(Context context)
  {
    super(context);
  }
  
  public ScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public ScrollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public void setOnScrollStateChangedListener(ScrollView$OnScrollStateChangedListener listener)
  {
    this.scrollStateListener = listener;
  }
  
  public boolean onTouchEvent(MotionEvent ev)
  {
    int action = ev.getActionMasked();
    this.touching = (action == MotionEvent.ACTION_DOWN) || (action == MotionEvent.ACTION_MOVE);
    this.flinging = false;
    boolean handled = super.onTouchEvent(ev);
    // A lift with no fling means the view stays where it is, so that position is reported at once.
    if (((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) && (!this.flinging) && (this.scrollStateListener != null)) {
      this.scrollStateListener.onScrollStopped(getScrollY());
    }
    return handled;
  }
  
  public void fling(int velocityY)
  {
    this.flinging = true;
    super.fling(velocityY);
  }
  
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    super.onScrollChanged(l, t, oldl, oldt);
    // A scroll step of one pixel or less while no finger is down is the end of a fling.
    if ((this.scrollStateListener != null) && (!this.touching) && (Math.abs(t - oldt) <= 1)) {
      this.scrollStateListener.onScrollStopped(t);
    }
  }
}
