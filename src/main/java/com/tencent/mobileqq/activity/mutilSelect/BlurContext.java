/*
 * Builds a blurred, square BitmapDrawable from an image thumbnail. getBlurContext creates the
 * instance and, for a non-empty path, posts a ThumbLoadRunnable carrying the path and the instance
 * to ThreadManager. The static setters and startBlur let other code attach a URLDrawable and start
 * blurImage. blurImage reposts itself through BlurRunnable when called on the main thread; on any
 * other thread it crops, blurs and stores the result in blurredDrawable, which getBlurredDrawable
 * reads.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.tencent.image.RegionDrawable;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.theme.SkinnableBitmapDrawable;

import unnamed.BlurRunnable;
import unnamed.ThumbLoadRunnable;

public class BlurContext
{
  private int index;
  private Context appContext;
  private URLDrawable urlDrawable;
  private BitmapDrawable blurredDrawable;
  private int retryCount;
  
  /**
   * Each static setter here assigns the field and returns the value it assigned.
   */
  public static int setIndex(BlurContext blurContext, int index)
  {
    blurContext.index = index;
    return index;
  }
  
  public static URLDrawable getUrlDrawable(BlurContext blurContext)
  {
    return blurContext.urlDrawable;
  }
  
  public static URLDrawable setUrlDrawable(BlurContext blurContext, URLDrawable urlDrawable)
  {
    blurContext.urlDrawable = urlDrawable;
    return urlDrawable;
  }
  
  public static void startBlur(BlurContext blurContext, URLDrawable drawable)
  {
    blurContext.blurImage(drawable);
  }
  
  /**
   * The instance is returned at once, before any posted work runs; with an empty path nothing is
   * posted and the blurred drawable stays null.
   */
  public static BlurContext getBlurContext(String strThumbPath, Context appContext)
  {
    BlurContext blurContext = new BlurContext();
    blurContext.appContext = appContext;
    if (StringUtil.isEmpty(strThumbPath))
    {
      QLog.e("BlurContext", 1, "getBlurContext strThumbPath empty");
      return blurContext;
    }
    
    ThreadManager.post(new ThumbLoadRunnable(strThumbPath,blurContext), 8, null,false);
    return blurContext;
  }
  
  private void blurImage(URLDrawable drawable)
  {
    // Compares the calling thread with the main looper's thread, so the crop and the blur passes
    // run only on a worker thread.
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      Drawable currDrawable = drawable.getCurrDrawable();
      Bitmap source;
      if ((currDrawable instanceof RegionDrawable)) {
        source = ((RegionDrawable)currDrawable).getBitmap();
      } else if ((currDrawable instanceof SkinnableBitmapDrawable)) {
        source = ((SkinnableBitmapDrawable)currDrawable).getBitmap();
      } else {
        source = null;
      }
      // A current drawable of any other type leaves source null, so nothing is blurred.
      if (source == null) {
        QLog.e("BlurContext", 1, "blurImage source bitmap null");
        return;
      }
      int i = source.getWidth();
      int j = source.getHeight();
      Bitmap square;
      // crop a centered square out of the source bitmap
      if (j > i)
      {
        int k = (j - i) / 2;
        Matrix matrix = new Matrix();
        // The scale f is the bitmap width over the drawable's intrinsic width, so f = 1 when they
        // match; otherwise the square is resized and then clipped, or left partly transparent, by
        // the j-by-j canvas in blurBitmap.
        float f = (float) i / drawable.getIntrinsicWidth();
        matrix.postScale(f, f);
        square = Bitmap.createBitmap(source, 0, k, i, i, matrix, false);
        j = i;
      }
      else
      {
        int k = (i - j) / 2;
        Matrix matrix = new Matrix();
        float f = (float) j / drawable.getIntrinsicHeight();
        matrix.postScale(f, f);
        square = Bitmap.createBitmap(source, k, 0, j, j, matrix, false);
        i = j;
      }
      // blur seven times in a row for a stronger effect
      Bitmap blurred = blurBitmap(square,  j,  j, 25.0F);
      for (int k = 1; k < 7; k++) {
        blurred = blurBitmap(blurred, j, j, 25.0F);
      }
      blurredDrawable = new BitmapDrawable(appContext.getResources(), blurred);
      QLog.e("BlurContext", 1, "time end:" + System.currentTimeMillis());
    }
    else
    {
      // the blur work is moved off the main thread
      ThreadManager.post(new BlurRunnable(this,drawable), 8, null,false);
    }
  }
  
  private Bitmap blurBitmap(Bitmap bitmap, int width, int height, float radius)
  {
    // The source is first drawn into a fresh ARGB_8888 bitmap of width by height, which gives the
    // blur script a four-channel bitmap to work on.
    Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    new Canvas(output).drawBitmap(bitmap, 0.0F, 0.0F, null);
    RenderScript renderScript = RenderScript.create(appContext);
    Allocation allocation = Allocation.createFromBitmap(renderScript, output);
    // One allocation serves as both the input and the output of the blur, and copyTo writes the
    // result back into output; 25 is the largest radius ScriptIntrinsicBlur accepts.
    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, allocation.getElement());
    blurScript.setInput(allocation);
    blurScript.setRadius(radius);
    blurScript.forEach(allocation);
    allocation.copyTo(output);
    // A RenderScript context is created and destroyed on every call, so the seven passes in
    // blurImage create seven contexts.
    renderScript.destroy();
    return output;
  }
  
  /** The blurred thumbnail, null until the blur has run. */
  public static BitmapDrawable getBlurredDrawable(BlurContext blurContext)
  {
    return blurContext == null ? null : blurContext.blurredDrawable;
  }
  
  public static int setRetryCount(BlurContext blurContext, int retryCount)
  {
    blurContext.retryCount = retryCount;
    return blurContext.retryCount;
  }
}
