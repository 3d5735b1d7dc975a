/*
 * A custom view that stacks BaseLayer objects. Each layer is resized with the view, drawn from the
 * bottom up in the order it was added, and offered touches from the top down. Layers that report
 * themselves unavailable are neither drawn nor given touches.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The chat doodle's view: its layers are drawn in the order they were added and sized to the
 * view; a touch goes to the first available layer from the top that takes it.
 */
public class DoodleView
  extends View
{
  private final ArrayList<BaseLayer> layers = new ArrayList<BaseLayer>();

  public DoodleView(Context context)
  {
    super(context);
  }

  public DoodleView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void addLayer(BaseLayer layer)
  {
    this.layers.add(layer);
    // Before the first layout, getWidth and getHeight may be 0; onSizeChanged then passes the real
    // size.
    layer.setBounds(getWidth(), getHeight());
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    for (BaseLayer layer : this.layers) {
      layer.setBounds(w, h);
    }
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    for (BaseLayer layer : this.layers) {
      if (layer.isAvailable()) {
        layer.draw(canvas);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Walks back from the layer added last, so the layer drawn on top gets the first chance; the
    // first layer that returns true consumes the event.
    for (int i = this.layers.size() - 1; i >= 0; i--)
    {
      BaseLayer layer = this.layers.get(i);
      if ((layer.isAvailable()) && (layer.handleTouch(event))) {
        return true;
      }
    }
    // When no layer takes the event, the normal View handling applies.
    return super.onTouchEvent(event);
  }
}
