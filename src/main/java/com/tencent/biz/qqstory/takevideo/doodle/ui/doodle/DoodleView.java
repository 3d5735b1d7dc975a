/*
 * Keeps its layers in a list sorted by priority. Each draw pass runs every layer's content before
 * any overlay, so all overlays sit above all content. The layer that accepts a down event is
 * remembered and alone receives the rest of that gesture.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.biz.qqstory.takevideo.doodle.layer.base.BaseLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The view the doodle layers draw on: layers are drawn by rising priority, then their overlays;
 * a gesture goes to the first layer from the top that takes its down event.
 */
public class DoodleView
  extends View
{
  public int width;
  public int height;
  public DoodleConfig config = new DoodleConfig();
  private final ArrayList<BaseLayer> layers = new ArrayList<BaseLayer>();
  /**
   * Set on each down event and kept for the rest of that gesture; null when no layer took it.
   */
  private BaseLayer touchLayer;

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
    // Collections.sort is stable, so layers of equal priority keep the order they were added in.
    // Sorting on every add keeps the list ready for drawing and touch search.
    Collections.sort(this.layers, new Comparator<BaseLayer>()
    {
      public int compare(BaseLayer a, BaseLayer b)
      {
        return Integer.compare(a.getLayerPriority(), b.getLayerPriority());
      }
    });
    invalidate();
  }

  public BaseLayer getLayer(String name)
  {
    for (BaseLayer layer : this.layers) {
      // Returns the first layer with that name, or null when none has it.
      if (layer.getLayerName().equals(name)) {
        return layer;
      }
    }
    return null;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    this.width = w;
    this.height = h;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    for (BaseLayer layer : this.layers) {
      layer.onDraw(canvas);
    }
    for (BaseLayer layer : this.layers) {
      layer.drawOverlay(canvas);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
    {
      this.touchLayer = null;
      for (int i = this.layers.size() - 1; i >= 0; i--)
      {
        BaseLayer layer = this.layers.get(i);
        if (layer.handleTouch(event))
        {
          this.touchLayer = layer;
          break;
        }
      }
      invalidate();
      // Returning false when no layer took the down tells Android not to send this view the rest
      // of the gesture.
      return this.touchLayer != null;
    }
    if (this.touchLayer == null) {
      return false;
    }
    boolean handled = this.touchLayer.handleTouch(event);
    invalidate();
    return handled;
  }
}
