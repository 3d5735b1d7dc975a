/*
 * Base of every doodle layer. handleTouch routes touch events by action to onTouchDown, onTouchUp
 * or onTouchMove, and onDraw wraps onDrawContent in the layer's scale. Subclasses reset only their
 * own state in onClear; clear then asks the view to redraw.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer.base;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleView;

/**
 * One layer of a DoodleView (text, faces, picks …): it draws its content scaled by the layer's
 * scale, takes the touches the view hands it, and is drawn in the order of its priority.
 */
public abstract class BaseLayer
{
  public final DoodleView view;
  protected final Context context;
  /**
   * Drawing multiplies by this value, and subclasses divide touch coordinates by it to get back to
   * layer space.
   */
  public float scale = 1.0F;

  public BaseLayer(DoodleView view)
  {
    this.view = view;
    this.context = view.getContext();
  }

  public abstract String getLayerName();

  /** Layers are drawn from the lowest priority up, and the highest takes touches first. */
  public int getLayerPriority()
  {
    return 0;
  }

  public boolean isSelectable()
  {
    return false;
  }

  /** Called on each tick of the view's timer; false when the layer needs no more ticks. */
  public boolean onTimer(long time)
  {
    return false;
  }

  /** True when the layer takes the gesture that this down event starts. */
  protected abstract boolean onTouchDown(MotionEvent event);

  public abstract boolean onTouchUp(MotionEvent event);

  protected boolean onTouchMove(MotionEvent event)
  {
    return false;
  }

  public boolean handleTouch(MotionEvent event)
  {
    switch (event.getActionMasked())
    {
      case MotionEvent.ACTION_DOWN:
        return onTouchDown(event);
      case MotionEvent.ACTION_UP:
      // A cancel is treated like an up, so a layer always gets its end call either way.
      case MotionEvent.ACTION_CANCEL:
        return onTouchUp(event);
      // Every other action, including moves and extra pointers going down or up, goes to
      // onTouchMove.
      default:
        return onTouchMove(event);
    }
  }

  protected abstract void onDrawContent(Canvas canvas);

  public void onDraw(Canvas canvas)
  {
    // Save and restore keep this layer's scale from carrying over to the layers drawn after it.
    canvas.save();
    canvas.scale(this.scale, this.scale);
    onDrawContent(canvas);
    canvas.restore();
  }

  /** Drawn over every layer's content (selection frames, handles). */
  public void drawOverlay(Canvas canvas) {}

  public abstract void onClear();

  public void clear()
  {
    onClear();
    refresh();
  }

  public void refresh()
  {
    this.view.invalidate();
  }
}
