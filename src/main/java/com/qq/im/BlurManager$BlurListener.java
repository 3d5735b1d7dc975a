/*
 * Callback that BlurManager.deliver calls on the UI thread with the blur's outcome.
 */
package com.qq.im;

import android.graphics.Bitmap;

/** Told the blurred picture, or null when the file could not be read. */
public interface BlurManager$BlurListener
{
  void onBlurDone(Bitmap bitmap);
}
