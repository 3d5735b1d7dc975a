/*
 * Runnable that fills a TextModeVideoResult and always reports it. The status starts as -1 and
 * becomes 1 only after the thumbnail is written and the recorder's encodeStill returns true, so
 * any exception or false return reports failure. Afterwards encoder.encoding is cleared and the
 * listener is called through the UI handler.
 */
package unnamed;

import android.graphics.Bitmap;

import com.qq.im.capture.textmode.TextModeEncoder;
import com.qq.im.capture.textmode.TextModeEncoder$FrameVideoListener;
import com.qq.im.capture.textmode.TextModeVideoResult;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import java.io.FileOutputStream;

/**
 * On the encoder's thread: saves the frame as the thumbnail, encodes it held for the duration into
 * a new video, and tells the listener on the UI thread (status 1 written, -1 failed).
 */
public class TextModeEncodeRunnable implements Runnable
{
  private final TextModeEncoder encoder;
  private final Bitmap bitmap;
  private final TextModeVideoResult result;
  private final TextModeEncoder$FrameVideoListener listener;
  private final long duration;
  private final String musicPath;
  private final long musicOffset;

  public TextModeEncodeRunnable(TextModeEncoder encoder, Bitmap bitmap, TextModeVideoResult result, TextModeEncoder$FrameVideoListener listener, long duration, String musicPath, long musicOffset)
  {
    this.encoder = encoder;
    this.bitmap = bitmap;
    this.result = result;
    this.listener = listener;
    this.duration = duration;
    this.musicPath = musicPath;
    this.musicOffset = musicOffset;
  }

  public void run()
  {
    // Set first so that every early exit reports failure.
    result.status = -1;
    try
    {
      String thumb = TextModeEncoder.newImagePath();
      FileOutputStream out = new FileOutputStream(thumb);
      try
      {
        // The thumbnail is a JPEG at quality 90, written before the video is tried; a failed
        // encode leaves the file in place but never reports its path.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
      }
      finally
      {
        out.close();
      }
      String video = TextModeEncoder.newVideoPath();
      if (encoder.recorder.encodeStill(bitmap, video, duration))
      {
        result.thumbPath = thumb;
        result.videoPath = video;
        result.musicPath = musicPath;
        result.musicOffset = musicOffset;
        // hasMusic is derived from the path alone: a null path means no music, whatever the
        // offset.
        result.hasMusic = musicPath != null;
        result.status = 1;
      }
    }
    catch (Exception e)
    {
      QLog.e("TextModeEncodeRunnable", 1, "encode failed", e);
    }
    // Cleared on both success and failure, before the listener is called.
    encoder.encoding = false;
    // The same result object, filled on this worker thread, reaches the listener by reference
    // through the UI handler's post.
    ThreadManager.getUIHandler().post(new Runnable()
    {
      public void run()
      {
        listener.onFinished(result);
      }
    });
  }
}
