package com.qq.im.capture.text;

import android.graphics.Matrix;

/**
 * Holds only a Matrix, which each instance creates for itself.
 */
public class PerLineFontBitmapsInfo
{
  Matrix matrix = new Matrix();
}
