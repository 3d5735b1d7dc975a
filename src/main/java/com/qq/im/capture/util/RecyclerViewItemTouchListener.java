/*
 * Feeds each touch the list sees to a GestureDetector. When the detector reports a single tap, the
 * child under the touch point is reported to the listener. This listener never intercepts, so
 * scrolling and the children's own touch handling go on unchanged.
 */
package com.qq.im.capture.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Tells which child of a list was tapped (a tap, not a scroll), with its adapter position. */
public class RecyclerViewItemTouchListener
  extends RecyclerView.SimpleOnItemTouchListener
{
  private final GestureDetector detector;
  private final RecyclerViewItemTouchListener$ItemClickListener listener;

  public RecyclerViewItemTouchListener(Context context, RecyclerViewItemTouchListener$ItemClickListener listener)
  {
    this.listener = listener;
    this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
    {
      @Override
      public boolean onSingleTapUp(MotionEvent e)
      {
        // Returning true makes onTouchEvent report the tap on the up event; other gestures return
        // false.
        return true;
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event)
  {
    View child = list.findChildViewUnder(event.getX(), event.getY());
    if ((child != null) && (this.listener != null) && this.detector.onTouchEvent(event))
    {
      int position = list.getChildAdapterPosition(child);
      // A child that is being removed or is not yet bound has no adapter position, and is skipped.
      if (position != RecyclerView.NO_POSITION) {
        this.listener.onItemClick(child, position);
      }
    }
    return false;
  }
}
