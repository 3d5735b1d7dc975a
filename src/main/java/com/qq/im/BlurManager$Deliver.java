/*
 * Runnable that BlurManager.run hands to runOnUiThread, carrying the finished bitmap (null on
 * failure) into BlurManager.deliver.
 */
package com.qq.im;

import android.graphics.Bitmap;

/** Hands a blurred picture to the manager's listener on the UI thread. */
class BlurManager$Deliver
  implements Runnable
{
  private final BlurManager manager;
  private final Bitmap bitmap;

  BlurManager$Deliver(BlurManager manager, Bitmap bitmap)
  {
    this.manager = manager;
    this.bitmap = bitmap;
  }

  public void run()
  {
    this.manager.deliver(this.bitmap);
  }
}
