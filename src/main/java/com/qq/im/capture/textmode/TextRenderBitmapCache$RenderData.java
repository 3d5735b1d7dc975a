/*
 * Pairs an off-screen bitmap with a canvas that draws into it, for text rendering.
 */
package com.qq.im.capture.textmode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tencent.qphone.base.util.QLog;

public class TextRenderBitmapCache$RenderData
{
  private Bitmap bitmap;
  private Canvas canvas;
  
  /**
   * Tries ARGB_8888 first and, if that runs out of memory, falls back to RGB_565, which needs half
   * the bytes. At 1080 by 1920 the first format costs 8,294,400 bytes and the second 4,147,200.
   * Returns null when both attempts fail, so callers must check.
   */
  public static TextRenderBitmapCache$RenderData create(int paramInt1, int paramInt2)
  {
    TextRenderBitmapCache$RenderData localRenderData = new TextRenderBitmapCache$RenderData();
    try
    {
      localRenderData.bitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
      localRenderData.canvas = new Canvas(localRenderData.bitmap);
    }
    catch (OutOfMemoryError outOfMemoryError)
    {
      QLog.e("RenderData", 1, "obtain failed");
      localRenderData = null;
    }
    if (localRenderData == null)
    {
      // retry with the smaller RGB_565 format
      localRenderData = new TextRenderBitmapCache$RenderData();
      try
      {
        localRenderData.bitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.RGB_565);
        localRenderData.canvas = new Canvas(localRenderData.bitmap);
      }
      catch (OutOfMemoryError outOfMemoryError)
      {
        QLog.e("RenderData", 1, "obtain by 565 failed");
        localRenderData = null;
      }
    }
    return localRenderData;
  }
  
  public Bitmap getBitmap()
  {
    return this.bitmap;
  }
  
  public Canvas getCanvas()
  {
    return this.canvas;
  }
}
