/*
 * A doodle layer that reports itself as selectable and handles every timer tick, yet draws
 * nothing, clears nothing and declines every touch down and touch up, so it holds no content of
 * its own.
 */
package com.qq.im.capture.layer;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.tencent.biz.qqstory.takevideo.doodle.layer.base.BaseLayer;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleView;

public class PickLayer
  extends BaseLayer
{
  public PickLayer(DoodleView paramDoodleView)
  {
    super(paramDoodleView);
  }
  
  @Override
  public String getLayerName()
  {
    return "PickLayer";
  }
  
  @Override
  public boolean isSelectable()
  {
    return true;
  }
  
  @Override
  public boolean onTimer(long paramLong)
  {
    return true;
  }
  
  @Override
  protected boolean onTouchDown(MotionEvent paramMotionEvent)
  {
    // Returning false leaves the touch down unclaimed by this layer.
    return false;
  }
  
  @Override
  public boolean onTouchUp(MotionEvent paramMotionEvent)
  {
    return false;
  }
  
  @Override
  protected void onDrawContent(Canvas paramCanvas) {}
  
  @Override
  public void onClear() {}
  
  @Override
  public void onDraw(Canvas paramCanvas) {}
}
