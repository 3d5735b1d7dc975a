/*
 * Builds and caches the picture shown during a camera switch: the view bitmap from the source is
 * rotated, optionally mirrored, and kept for reuse until release.
 */
package com.tencent.mobileqq.activity.richmedia.state;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * The picture shown over the preview while the camera switches: the screen's last view, taken
 * from its ViewBitmapSource and turned to the display's rotation.
 */
public class RMVideoSwitchCameraPicMgr
{
  private final RMVideoSwitchCameraPicMgr$ViewBitmapSource source;
  private Bitmap bitmap;

  public RMVideoSwitchCameraPicMgr(RMVideoSwitchCameraPicMgr$ViewBitmapSource source)
  {
    this.source = source;
  }

  /** The switch picture; with reuse the last one is given again; size is the view's (0 means as it is). */
  public Bitmap getSwitchBitmap(int orientation, int rotation, boolean reuse, boolean mirror, int[] size)
  {
    if ((reuse) && (this.bitmap != null)) {
      return this.bitmap;
    }
    // With no source, or a null bitmap from it, null is returned and any earlier cached bitmap
    // stays.
    Bitmap view = this.source == null ? null : this.source.getViewBitmap(size == null ? 0 : size[0], size == null ? 0 : size[1]);
    if (view == null) {
      return null;
    }
    Matrix matrix = new Matrix();
    // Adding 360 before the modulo keeps the angle non-negative: orientation 90 and rotation 270
    // give (90 - 270 + 360) % 360 = 180.
    matrix.postRotate((orientation - rotation + 360) % 360);
    if (mirror) {
      // The mirror comes after the rotation, so it flips the rotated picture horizontally.
      matrix.postScale(-1.0F, 1.0F);
    }
    this.bitmap = Bitmap.createBitmap(view, 0, 0, view.getWidth(), view.getHeight(), matrix, true);
    return this.bitmap;
  }

  public void release()
  {
    this.bitmap = null;
  }
}
