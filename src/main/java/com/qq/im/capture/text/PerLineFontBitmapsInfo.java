package com.qq.im.capture.text;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Holds only a Matrix, which each instance creates for itself; applyAlpha fades a paint's shadow.
 */
public class PerLineFontBitmapsInfo
{
  Matrix matrix = new Matrix();

  /** Fades the paint's shadow with its text: the shadow colour takes the alpha given. */
  public static void applyAlpha(int alpha, Paint paint)
  {
    if (paint.hasShadowLayer())
    {
      int color = paint.getShadowLayerColor();
      paint.setShadowLayer(paint.getShadowLayerRadius(), paint.getShadowLayerDx(), paint.getShadowLayerDy(), Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
  }
}
