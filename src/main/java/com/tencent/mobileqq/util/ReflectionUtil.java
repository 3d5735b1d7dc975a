/*
 * Sets a view's layer type through View.setLayerType, passing the paint along unchanged.
 */
package com.tencent.mobileqq.util;

import android.graphics.Paint;
import android.view.View;

public class ReflectionUtil
{
  /** Sets a view's layer type (software or hardware rendering). */
  public static void setLayerType(View view, int layerType, Paint paint)
  {
    view.setLayerType(layerType, paint);
  }
}
