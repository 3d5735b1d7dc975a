/*
 * Generates a JPEG cover for a video on the calling thread. generateThumb fills a new item, grabs
 * the frame at the given time, optionally scales it and writes it next to the video. Only then
 * does it publish the item, which getThumbGenItem returns until reset clears it.
 */
package com.tencent.mobileqq.activity.richmedia.state;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;

/** Makes the cover picture of a recording: the frame at a time, scaled, saved as a JPEG beside it. */
public class RMVideoThumbGenMgr
{
  /**
   * Replaced only after a generation has finished, so a reader never sees an item still in the
   * making state.
   */
  private RMVideoThumbGenMgr$ThumbGenItem item;

  public void generateThumb(String videoPath, float timeMs, int width, int height)
  {
    RMVideoThumbGenMgr$ThumbGenItem made = new RMVideoThumbGenMgr$ThumbGenItem();
    made.width = width;
    made.height = height;
    made.thumbPath = videoPath + ".jpg";
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try
    {
      retriever.setDataSource(videoPath);
      // getFrameAtTime takes microseconds, so milliseconds are multiplied by 1000: timeMs 2000
      // gives 2,000,000, the frame at two seconds.
      Bitmap frame = retriever.getFrameAtTime((long)(timeMs * 1000L));
      if (frame != null)
      {
        // A zero or negative width or height keeps the frame's own size.
        if ((width > 0) && (height > 0)) {
          frame = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        FileOutputStream out = new FileOutputStream(new File(made.thumbPath));
        try
        {
          if (frame.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
            made.state.set(RMVideoThumbGenMgr$ThumbGenItem.STATE_DONE);
          }
        }
        finally
        {
          out.close();
        }
      }
    }
    catch (Exception e)
    {
      QLog.e("RMVideoThumbGenMgr", 1, "generateThumb " + videoPath, e);
    }
    finally
    {
      try
      {
        retriever.release();
      }
      catch (Exception ignored) {}
    }
    // Any path that didn't end in a successful compress leaves the state at making: no frame, an
    // exception, or compress returning false. This turns it into failed; a done state is left as
    // it is.
    made.state.compareAndSet(RMVideoThumbGenMgr$ThumbGenItem.STATE_MAKING, RMVideoThumbGenMgr$ThumbGenItem.STATE_FAILED);
    this.item = made;
  }

  /** The last cover made, or null. */
  public RMVideoThumbGenMgr$ThumbGenItem getThumbGenItem()
  {
    return this.item;
  }

  public void reset()
  {
    this.item = null;
  }
}
