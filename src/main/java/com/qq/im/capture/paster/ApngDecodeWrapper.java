/*
 * Decodes the file once in init and returns that same bitmap for every timestamp, so the sticker
 * exports as a still image. release recycles the bitmap, and getNextGifFrame then returns null
 * until init runs again.
 */
package com.qq.im.capture.paster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mobileqq.richmedia.capture.data.GifDecoder;

/** The frames of an APNG sticker file for export; the platform decoder gives its default image, shown at every time. */
public class ApngDecodeWrapper implements GifDecoder
{
  private final String path;
  private final int decodeFlag;
  private Bitmap frame;

  public ApngDecodeWrapper(String path, int decodeFlag)
  {
    this.path = path;
    this.decodeFlag = decodeFlag;
  }

  public void init()
  {
    if (frame == null)
      frame = BitmapFactory.decodeFile(path);
  }

  public Bitmap getNextGifFrame(long timestampNs)
  {
    return frame;
  }

  public void release()
  {
    if (frame != null)
      frame.recycle();
    frame = null;
  }
}
