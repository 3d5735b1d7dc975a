/*
 * A process-wide instance holding the application context. The blocking scanMediaInfo checks the
 * file, reads a video's duration and hands the path to the media store; the listener form runs
 * that same method on a ThreadManager thread and always posts exactly one result, success or
 * failure, back to the UI handler.
 */
package com.tencent.mobileqq.activity.photo;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

/**
 * Reads a captured media file into its LocalMediaInfo (a video's duration) and adds it to the
 * device's media store, at once or off the UI thread with the result told on the UI thread.
 */
public class MediaScanner
{
  private static final String TAG = "MediaScanner";
  private static MediaScanner instance;
  private final Context context;

  private MediaScanner(Context context)
  {
    // Keeping the application context means the singleton holds no activity alive.
    this.context = context.getApplicationContext();
  }

  public static synchronized MediaScanner getInstance(Context context)
  {
    // Only the first caller's context is used; later ones are ignored.
    if (instance == null) {
      instance = new MediaScanner(context);
    }
    return instance;
  }

  /** Fills info from its file; throws when the file is missing or cannot be read. */
  public void scanMediaInfo(LocalMediaInfo info)
  {
    File file = new File(info.path);
    if ((!file.isFile()) || (file.length() == 0L)) {
      throw new IllegalArgumentException("no media at " + info.path);
    }
    if ((info.mMimeType != null) && (info.mMimeType.startsWith("video")))
    {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try
      {
        retriever.setDataSource(info.path);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A missing duration leaves mDuration as it was; a non-numeric one throws from parseLong
        // after the retriever is released.
        if (duration != null) {
          info.mDuration = Long.parseLong(duration);
        }
      }
      finally
      {
        try
        {
          retriever.release();
        }
        catch (Exception e)
        {
          // A failed release is only logged, so it does not replace the read's own result or
          // exception.
          QLog.w(TAG, 1, "release: " + e);
        }
      }
    }
    // Reached only when the checks and reading succeeded; the store is told of the path with no
    // mime type and no callback.
    MediaScannerConnection.scanFile(this.context, new String[] { info.path }, null, null);
  }

  public void scanMediaInfo(final MediaScanner$OnMediaInfoScannerListener listener, final LocalMediaInfo info)
  {
    ThreadManager.post(new Runnable()
    {
      @Override
      public void run()
      {
        boolean ok;
        try
        {
          scanMediaInfo(info);
          ok = true;
        }
        catch (Exception e)
        {
          QLog.e(TAG, 1, "scan " + info.path + " failed", e);
          ok = false;
        }
        final boolean result = ok;
        ThreadManager.getUIHandler().post(new Runnable()
        {
          @Override
          public void run()
          {
            listener.onMediaInfoChanged(info, result);
          }
        });
      }
    }, 5, null, false);
  }
}
