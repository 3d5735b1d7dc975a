/*
 * Converter that moves line n down by n times the spacing and keeps its height.
 */
package com.qq.im.capture.text;

import android.graphics.RectF;

public class LineMarginCoverter
  extends BaseCovert
{
  private int lineSpacing;
  
  public LineMarginCoverter(int paramInt)
  {
    this.lineSpacing = paramInt;
  }
  
  @Override
  void convert(int paramInt, BaseTextModel paramBaseTextModel)
  {
    RectF localRectF = paramBaseTextModel.bounds;
    localRectF.top += this.lineSpacing * paramInt;
    localRectF = paramBaseTextModel.bounds;
    localRectF.bottom += this.lineSpacing * paramInt;
  }
}
