/*
 * Holds a width, a height and a typeface, which start at zero and null.
 */
package com.qq.im.capture.text;

import android.graphics.Typeface;

public class PerLineFontBitmapsInfo$Builder
{
  int height = 0;
  Typeface typeface = null;
  int width = 0;
}
