/*
 * Turns off paging by touch while blocked is set. Both the intercept and the touch handler then
 * report false, so the pager neither takes nor consumes the gesture.
 */
package com.qq.im.profile;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The mini cards' pager: while blocked (a card's header is being handled) it does not page. */
public class QIMMiniCardActivity$CardViewPager
  extends ViewPager
{
  public boolean blocked;

  public QIMMiniCardActivity$CardViewPager(Context context)
  {
    super(context);
  }

  public QIMMiniCardActivity$CardViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // With blocked set, the gesture stays with the child view under the finger.
    return !this.blocked && super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev)
  {
    return !this.blocked && super.onTouchEvent(ev);
  }
}
