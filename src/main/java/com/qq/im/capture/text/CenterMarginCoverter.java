/*
 * Converter that moves a text model's bounds sideways by half the gap between their width and a
 * target width given in the constructor.
 */
package com.qq.im.capture.text;

import android.graphics.RectF;

public class CenterMarginCoverter
  extends BaseCovert
{
  private float targetHeight;
  private float targetWidth;
  
  public CenterMarginCoverter(float paramFloat1, float paramFloat2)
  {
    this.targetWidth = paramFloat1;
    this.targetHeight = paramFloat2;
  }
  
  @Override
  void convert(int paramInt, BaseTextModel paramBaseTextModel)
  {
    float f1 = paramBaseTextModel.bounds.right;
    float f2 = paramBaseTextModel.bounds.left;
    float f3 = paramBaseTextModel.bounds.bottom;
    float f4 = paramBaseTextModel.bounds.top;
    // The shift is half the absolute width difference. Bounds 100 wide with a target of 160 give
    // 30, so left 0 becomes 30 and right 100 becomes 130.
    f1 = Math.abs(f1 - f2 - this.targetWidth) / 2.0F;
    f3 = Math.abs(f3 - f4 - this.targetHeight) / 2.0F;
    RectF localRectF1 = paramBaseTextModel.bounds;
    localRectF1.left += f1;
    RectF localRectF2 = paramBaseTextModel.bounds;
    localRectF2.right += f1;
  }
}
