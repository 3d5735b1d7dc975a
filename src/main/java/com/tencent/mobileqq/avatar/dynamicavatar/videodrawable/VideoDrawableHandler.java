/*
 * Wraps one MediaMetadataRetriever: loadVideo opens it, and the frame getters read from it,
 * returning null until a load has succeeded. The constructor keeps none of its arguments.
 */
package com.tencent.mobileqq.avatar.dynamicavatar.videodrawable;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.common.app.AppInterface;

/**
 * Reads frames of a local video: the frame at a second of it, or the one the video names as its
 * thumbnail.
 */
public class VideoDrawableHandler
{
  private MediaMetadataRetriever retriever;

  public VideoDrawableHandler(AppInterface app, Object listener) {}

  /** Opens the video; false when it cannot be read. */
  public boolean loadVideo(String path)
  {
    MediaMetadataRetriever r = new MediaMetadataRetriever();
    try
    {
      r.setDataSource(path);
    }
    catch (RuntimeException e)
    {
      // A retriever whose data source failed is released at once, and any earlier retriever stays
      // in place.
      release(r);
      return false;
    }
    this.retriever = r;
    return true;
  }

  private static void release(MediaMetadataRetriever r)
  {
    try
    {
      r.release();
    }
    catch (java.io.IOException | RuntimeException e)
    {
      // nothing more to free
    }
  }

  /** The frame at second index, or null. */
  public Bitmap getFrame(int index)
  {
    // Seconds become microseconds, so index 3 asks for 3,000,000 µs, and the nearest sync frame is
    // returned, which may lie before or after that time.
    return this.retriever == null ? null : this.retriever.getFrameAtTime(index * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
  }

  public Bitmap getDefaultFrame()
  {
    return this.retriever == null ? null : this.retriever.getFrameAtTime();
  }
}
