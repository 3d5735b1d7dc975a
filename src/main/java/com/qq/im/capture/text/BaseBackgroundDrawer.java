/*
 * Base for drawers that paint a background behind laid-out text, either around a list of lines or
 * behind one rectangle. The shared paint is anti-aliased and both fills and strokes.
 */
package com.qq.im.capture.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public abstract class BaseBackgroundDrawer
{
  protected Paint paint = new Paint();
  
  public BaseBackgroundDrawer()
  {
    this.paint.setAntiAlias(true);
    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }
  
  /**
   * In both subclasses here, the two ints are x and y offsets added to every drawn coordinate.
   */
  public abstract void drawLinesBackground(Canvas paramCanvas, ArrayList paramArrayList, int paramInt1, int paramInt2);
  
  public abstract void drawRectBackground(Canvas paramCanvas, RectF paramRectF, int paramInt1, int paramInt2);
}
