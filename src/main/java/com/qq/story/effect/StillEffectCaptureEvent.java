/*
 * Event that StillDetect dispatches, told apart by type: 1 carries a progress text and 3 a failure
 * text, while the bitmap constructor always sets type 2 with the crop's placement.
 */
package com.qq.story.effect;

import android.graphics.Bitmap;

import com.tencent.biz.qqstory.base.BaseEvent;

public class StillEffectCaptureEvent extends BaseEvent
{
  public Bitmap bitmap;
  public long frameTime;
  public String message;
  /**
   * rectLeft and rectTop give the crop's top-left corner in frame pixels; ratio is screen width
   * over frame width.
   */
  public int rectLeft;
  public int rectTop;
  public float ratio;
  public int type;

  public StillEffectCaptureEvent(int type, String message)
  {
    this.type = type;
    this.message = message;
  }

  public StillEffectCaptureEvent(Bitmap bitmap, long frameTime, int rectLeft, int rectTop, float ratio)
  {
    this.bitmap = bitmap;
    this.frameTime = frameTime;
    this.rectLeft = rectLeft;
    this.rectTop = rectTop;
    this.ratio = ratio;
    this.type = 2;
  }
}
