/*
 * Holds a start and end color plus a start and end integer value, all 0 until set; each setter
 * returns this, so a chain from create() can fill them.
 */
package com.qq.im.capture;

import android.graphics.Color;

public class ColorData
{
  private int endColor;
  private int endValue;
  private int startColor;
  private int startValue;
  
  public static ColorData create()
  {
    return new ColorData();
  }
  
  public int getEndColor()
  {
    return this.endColor;
  }
  
  public int getEndValue()
  {
    return this.endValue;
  }
  
  public int getStartColor()
  {
    return this.startColor;
  }
  
  public int getStartValue()
  {
    return this.startValue;
  }
  
  public ColorData setEndColor(String paramString)
  {
    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
    // IllegalArgumentException on an unknown string, leaving the field unchanged.
    this.endColor = Color.parseColor(paramString);
    return this;
  }
  
  public ColorData setEndValue(int paramInt)
  {
    this.endValue = paramInt;
    return this;
  }
  
  public ColorData setStartColor(String paramString)
  {
    this.startColor = Color.parseColor(paramString);
    return this;
  }
  
  public ColorData setStartValue(int paramInt)
  {
    this.startValue = paramInt;
    return this;
  }
}
