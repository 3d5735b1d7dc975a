/*
 * Tracks whether the short-video codec library has been loaded and reads a video's length through
 * the platform's MediaMetadataRetriever.
 */
package com.tencent.mobileqq.shortvideo;

import android.media.MediaMetadataRetriever;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.util.QLog;

/**
 * Short video helpers: the codec library's state and a video file's duration.
 */
public class ShortVideoUtils
{
  /**
   * Becomes true on the first successful load and is never reset.
   */
  private static boolean shortVideoReady;
  /** Set where the video screens must not take the whole screen (immersive mode). */
  public static volatile boolean fullscreenDisabled;

  public static boolean isFullscreenDisabled()
  {
    return fullscreenDisabled;
  }

  public static boolean isShortVideoReady()
  {
    return shortVideoReady;
  }

  /** Loads the codec library once; it stays not ready where the library cannot be had. */
  public static synchronized void loadShortVideo(QQAppInterface app)
  {
    // Once the library is loaded, later calls return at once; after a failure the flag stays
    // false, so the next call tries again.
    if (shortVideoReady) {
      return;
    }
    try
    {
      System.loadLibrary("AVCodec");
      shortVideoReady = true;
    }
    catch (UnsatisfiedLinkError e)
    {
      QLog.e("ShortVideoUtils", 1, "loadShortVideo failed", e);
    }
  }

  /** The video's duration in ms, 0 when it cannot be read. */
  public static long getDuration(String path)
  {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try
    {
      retriever.setDataSource(path);
      String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      // The duration arrives as a string of milliseconds. A missing value gives 0, and a
      // non-numeric one throws NumberFormatException, which the catch turns into 0.
      return duration == null ? 0L : Long.parseLong(duration);
    }
    catch (RuntimeException e)
    {
      QLog.e("ShortVideoUtils", 1, "getDuration failed " + path, e);
      return 0L;
    }
    finally
    {
      try
      {
        // Any error from release is swallowed, so it cannot replace the result returned above.
        retriever.release();
      }
      catch (Exception e) {}
    }
  }
}
