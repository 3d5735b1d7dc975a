/*
 * Reads a video's duration from its metadata with MediaMetadataRetriever.
 */
package com.tencent.mobileqq.shortvideo.util;

import android.media.MediaMetadataRetriever;

/** Facts about a video file. */
public class VideoUtil
{
  /** Length in milliseconds, 0 when the file cannot be read. */
  public static long getDurationOfVideo(String path)
  {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try
    {
      retriever.setDataSource(path);
      String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      // A missing duration, an unparsable one and any failure to open the path all give 0, so
      // callers cannot tell an empty video from an unreadable file.
      return duration == null ? 0 : Long.parseLong(duration);
    }
    catch (Exception e)
    {
      return 0;
    }
    finally
    {
      try
      {
        // Released in finally on every path, and a failure while releasing is ignored.
        retriever.release();
      }
      catch (Exception ignored)
      {
      }
    }
  }
}
