package com.qq.im.capture.text;

import android.graphics.Bitmap;

/** One glyph of a PerLineFontBitmapsInfo: its bitmap, its x in the line and its animation. */
public class PerLineFontBitmapsInfo$FontBitmapInfo
{
  public Bitmap bitmap;
  public float x;
  public int animIndex;
}
