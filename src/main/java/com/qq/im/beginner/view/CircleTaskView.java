/*
 * Places its children on a ring in onLayout and gives each one a touch listener there. On release,
 * that listener selects only that child and tells the listener.
 */
package com.qq.im.beginner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The ring of task buttons of the task page: its children are laid out evenly on a circle,
 * starting at the top; a tap on the child at index i triggers task type i + 1 and marks that child
 * selected.
 */
public class CircleTaskView extends FrameLayout
{
  private CircleTaskView$OnChildTriggerListener listener;

  public CircleTaskView(Context context)
  {
    super(context);
  }

  public CircleTaskView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setOnChildTriggerListener(CircleTaskView$OnChildTriggerListener listener)
  {
    this.listener = listener;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    int count = getChildCount();
    int cx = (right - left) / 2;
    int cy = (bottom - top) / 2;
    for (int i = 0; i < count; i++)
    {
      final View child = getChildAt(i);
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      // The radius keeps each child inside the view: a 200x200 view with a 40x40 child gives
      // min(80, 80) = 80.
      int radius = Math.min(cx - w / 2, cy - h / 2);
      // The angle starts at -pi/2, so child 0 sits at the top and the rest follow clockwise; with
      // 4 children, child 1 is at the right.
      double angle = 2 * Math.PI * i / count - Math.PI / 2;
      int x = cx + (int)(radius * Math.cos(angle));
      int y = cy + (int)(radius * Math.sin(angle));
      // In that example, child 0 is centered at (100, 20) and laid out at (80, 0, 120, 40).
      child.layout(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
      final int index = i;
      child.setOnTouchListener(new OnTouchListener()
      {
        public boolean onTouch(View v, MotionEvent event)
        {
          if (event.getAction() == MotionEvent.ACTION_UP)
          {
            for (int j = 0; j < getChildCount(); j++) {
              getChildAt(j).setSelected(j == index);
            }
            if (CircleTaskView.this.listener != null) {
              CircleTaskView.this.listener.onChildTrigger(child, index, index + 1, event);
            }
          }
          // Every touch is consumed, so the child's own touch handling never runs.
          return true;
        }
      });
    }
  }
}
