/*
 * A FrameLayout whose own onTouchEvent claims every event, so touches its children leave
 * unconsumed stop here instead of reaching views behind it.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds a pager inside a dialog: touches its children leave unhandled stop here, so they do not
 * reach the player beneath the dialog.
 */
public class ViewPagerTapBlockView
  extends FrameLayout
{
  public ViewPagerTapBlockView(Context context)
  {
    super(context);
  }

  public ViewPagerTapBlockView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Returning true on ACTION_DOWN also makes the rest of that gesture come here.
    return true;
  }
}
