/*
 * Decodes stroke objects from a byte array and paints them onto a new bitmap. It checks a volatile
 * stop flag after decoding and before each stroke, so another thread can cut a replay short.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/** Replays a doodle's strokes (a parcel of PathDrawers) into a bitmap; stop() stops a replay. */
public class DoodleDrawer
{
  /**
   * Never reset, so once stop() has run, every later draw on this instance returns null.
   */
  private volatile boolean stopped;

  /** The strokes of data drawn on a width x height bitmap, or null when stopped or empty. */
  public Bitmap draw(byte[] data, int width, int height)
  {
    MyParcel parcel = new MyParcel(0);
    parcel.setData(data, 0, data.length);
    List<PathDrawer> strokes = new ArrayList<PathDrawer>();
    parcel.readTypedList(strokes, PathDrawer.CREATOR);
    if ((this.stopped) || (strokes.isEmpty())) {
      return null;
    }
    // Bitmap.createBitmap rejects a size of zero, so each side is at least 1 pixel.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    for (PathDrawer stroke : strokes)
    {
      if (this.stopped) {
        return null;
      }
      // Null entries in the decoded list are skipped.
      if (stroke != null) {
        stroke.draw(canvas);
      }
    }
    return bitmap;
  }

  public void stop()
  {
    this.stopped = true;
  }
}
