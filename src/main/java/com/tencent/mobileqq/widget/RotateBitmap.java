/*
 * Pairs a bitmap with a rotation in degrees and gives the size and matrix for drawing it rotated,
 * swapping width and height for sideways rotations.
 */
package com.tencent.mobileqq.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateBitmap
{
  private Bitmap bitmap;
  private int rotation;
  
  public RotateBitmap(Bitmap paramBitmap)
  {
    this.bitmap = paramBitmap;
    this.rotation = 0;
  }
  
  public RotateBitmap(Bitmap paramBitmap, int paramInt)
  {
    this.bitmap = paramBitmap;
    // Reduced modulo 360, so 450 becomes 90; setRotation stores its value as given.
    this.rotation = (paramInt % 360);
  }
  
  public Bitmap getBitmap()
  {
    return this.bitmap;
  }
  
  public int getRotatedHeight()
  {
    if (isSideways()) {
      return this.bitmap.getWidth();
    }
    return this.bitmap.getHeight();
  }
  
  public Matrix getRotateMatrix()
  {
    Matrix localMatrix = new Matrix();
    if (this.rotation != 0)
    {
      // Moves the centre to the origin, rotates, then places it at the rotated centre: a 100 x 50
      // bitmap at 90 degrees shifts by (-50, -25), then by (25, 50).
      localMatrix.preTranslate(-(this.bitmap.getWidth() / 2), -(this.bitmap.getHeight() / 2));
      localMatrix.postRotate(this.rotation);
      localMatrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
    }
    return localMatrix;
  }
  
  public int getRotatedWidth()
  {
    if (isSideways()) {
      return this.bitmap.getHeight();
    }
    return this.bitmap.getWidth();
  }
  
  public int getRotation()
  {
    return this.rotation;
  }
  
  public boolean isSideways()
  {
    // 90 and 270 give quotients 1 and 3, so they count as sideways; 180 gives 2, and 45 rounds
    // down to 0.
    return this.rotation / 90 % 2 != 0;
  }
  
  public void setBitmap(Bitmap paramBitmap)
  {
    this.bitmap = paramBitmap;
  }
  
  public void setRotation(int paramInt)
  {
    this.rotation = paramInt;
  }
}
