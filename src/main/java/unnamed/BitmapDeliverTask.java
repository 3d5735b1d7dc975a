/*
 * Posted with a decoded bitmap; when it runs, it checks the load's cancel flag and callback and,
 * if both allow it, passes the bitmap to onBitmapLoaded.
 */
package unnamed;

import android.graphics.Bitmap;

import com.qq.im.capture.textmode.AsyncLoadBitmap;

/** Hands a decoded bitmap to the load's listener on the UI thread, unless the load was cancelled. */
public class BitmapDeliverTask implements Runnable
{
  private final AsyncLoadBitmap load;
  private final Bitmap bitmap;

  public BitmapDeliverTask(AsyncLoadBitmap load, Bitmap bitmap)
  {
    this.load = load;
    this.bitmap = bitmap;
  }

  public void run()
  {
    // A cancelled load or a missing callback drops the bitmap without handing it anywhere.
    if (!AsyncLoadBitmap.getCancelled(load).get() && AsyncLoadBitmap.getCallback(load) != null)
      AsyncLoadBitmap.getCallback(load).onBitmapLoaded(bitmap);
  }
}
