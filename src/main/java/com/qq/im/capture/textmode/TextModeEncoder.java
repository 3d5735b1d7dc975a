/*
 * Hands a bitmap to an encode job on a dedicated EGL handler thread and gives out timestamped
 * output paths under the shared textmode folder. The constructor initialises the recorder and
 * starts the thread. encodeFrame then posts one TextModeEncodeRunnable to that thread, passing
 * this encoder, the bitmap, a fresh result object and the listener. The volatile encoding flag
 * lets only one request be posted at a time. A caller arriving while it is set gets status -100
 * back at once, on its own thread.
 */
package com.qq.im.capture.textmode;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.EglHandlerThread;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWVideoRecorder;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.IOException;

import unnamed.TextModeEncodeRunnable;

public class TextModeEncoder
{
  public static final String outputDir;
  public static final String tempDir = AppConstants.SDCARD_PATH + "textmode_tmp/";
  EglHandlerThread eglThread;
  public volatile boolean encoding;
  /**
   * Column-major 4x4 matrix that maps y to 1 - y and z to -z, which is a vertical flip in 0..1
   * texture space.
   */
  public float[] flipMatrix = { 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F };
  int frameIndex = -1;
  public HWVideoRecorder recorder = new HWVideoRecorder();
  
  static
  {
    outputDir = AppConstants.SDCARD_PATH + "textmode/";
  }
  
  public TextModeEncoder()
  {
    this.recorder.init();
    this.eglThread = new EglHandlerThread("TextModeEncoder", null);
    this.eglThread.start();
  }
  
  public static String newImagePath()
  {
    File localFile = new File(outputDir);
    if (!localFile.exists()) {
      localFile.mkdirs();
    }
    return outputDir + SystemClock.uptimeMillis() + ".jpg";
  }
  
  public static String newVideoPath()
  {
    File localFile = new File(outputDir);
    if (!localFile.exists()) {
      localFile.mkdirs();
    }
    String str = outputDir + SystemClock.uptimeMillis() + ".mp4";
    // keeps the generated files out of the media scanner
    File localNoMediaFile = new File(outputDir + ".nomedia");
    if (!localNoMediaFile.exists()) {
      try
      {
        localNoMediaFile.createNewFile();
      }
      catch (IOException localIOException)
      {
        QLog.i("TextModeEncoder", 1, "fileNomeida err", localIOException);
      }
    }
    return str;
  }
  
  public void encodeFrame(Bitmap paramBitmap, String paramString, long paramLong1, long paramLong2, TextModeEncoder$FrameVideoListener paramFrameVideoListener)
  {
    TextModeVideoResult localTextModeVideoResult = new TextModeVideoResult();
    if (this.encoding)
    {
      localTextModeVideoResult.status = -100;
      paramFrameVideoListener.onFinished(localTextModeVideoResult);
      return;
    }
    this.encoding = true;
    // The second long reaches the runnable ahead of the string, and the first long comes after it.
    this.eglThread.getHandler().post(new TextModeEncodeRunnable(this, paramBitmap, localTextModeVideoResult, paramFrameVideoListener, paramLong2, paramString, paramLong1));
  }
}
