/*
 * Holds the size, paint and bounds of one laid-out text unit. Converters move it by editing bounds
 * in place.
 */
package com.qq.im.capture.text;

import android.graphics.RectF;
import android.text.TextPaint;

public abstract class BaseTextModel
{
  protected RectF bounds;
  protected int height;
  protected TextPaint paint;
  protected int width;
  
  public BaseTextModel(int paramInt1, int paramInt2, TextPaint paramTextPaint, RectF paramRectF)
  {
    this.width = paramInt1;
    this.height = paramInt2;
    this.paint = paramTextPaint;
    this.bounds = paramRectF;
  }
}
