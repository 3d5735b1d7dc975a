/*
 * Plain holder for one text template's icon, layout, name, style and type.
 */
package com.qq.im.capture.textmode;

public class TextModeTemplateData
{
  public int iconResId = 2130844653;
  public int layoutId = -1;
  public String name = "";
  public int styleId = -1;
  public int type = 1;
}
