/*
 * Cuts a still image of whatever moves out of camera frames. submitFrame reads a texture into a
 * buffer on the caller's thread and posts it to a private handler thread. There handleMessage
 * turns the buffer into a Mat, and processStill feeds every frame to a MOG2 background subtractor.
 * Only frames submitted after setClicked(true) go on to outline extraction, cropping, the optional
 * fantasy and comic filters and a dispatched bitmap event. The static clicked flag and the
 * processing flag are shared between the two threads and decide which frames get queued.
 */
package com.qq.story.effect;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.msf.sdk.SettingCloneUtil;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.qphone.base.util.QLog;
import com.evtelin.sdk.TrackerManager;
import com.tribe.async.dispatch.Dispatchers;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;
import org.opencv.video.BackgroundSubtractorMOG2;
import org.opencv.video.Video;

public class StillDetect implements Handler.Callback
{
  /**
   * What-code of the messages that submitFrame posts; release removes messages by the same value,
   * 300.
   */
  private static final int MSG_PROCESS_STILL = 300;

  private BackgroundSubtractorMOG2 backgroundSubtractor;
  boolean comicEnabled;
  boolean fantasyEnabled;
  private FantasyFilter fantasyFilter;
  /**
   * Written by setClicked from any thread, then read and cleared by submitFrame; volatile so the
   * frame thread sees the change.
   */
  public static volatile boolean clicked;
  /**
   * True while the handler thread is inside processStill; shouldProcessFrame drops new frames
   * while it is set, unless a click is pending.
   */
  public volatile boolean processing = false;
  /**
   * Static, so the tracker manager is created only for the first StillDetect that is built.
   */
  private static boolean trackerInitialized = false;
  private HandlerThread processingThread;
  private Handler processingHandler;
  /**
   * Screen width divided by frame width, written by submitFrame and passed on as the result
   * event's ratio; for example a 1080 px screen and a 540 px frame give 2.0.
   */
  private float scale;

  /**
   * Runs on the handler thread. It returns false even for handled messages, which also lets the
   * Handler's own handleMessage run.
   */
  @Override
  public boolean handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return false;
    case MSG_PROCESS_STILL:
      this.processing = true;
      StillEffectData data = (StillEffectData)message.obj;
      StillPerformance.logCost("sub thread");
      Mat frame = OpenCVEffectUtil.bufferToMat(data.buffer, data.width, data.height);
      StillPerformance.logCost("convert mat");
      // Passes the click flag captured at submit time, because the static clicked may already have
      // been cleared by then.
      processStill(this.backgroundSubtractor, frame, data.orientation, data.timestamp, data.isClicked, this.scale);
      this.processing = false;
    }
    return false;
  }

  /**
   * Reads the two filter switches from settings; when they are unset, comic defaults to on and
   * fantasy to off.
   */
  public StillDetect()
  {
    this.backgroundSubtractor = createBackgroundSubtractor();
    this.processingThread = ThreadManager.newHandlerThread("cpu-stats", 0);
    this.processingThread.start();
    Looper looper = this.processingThread.getLooper();
    // getLooper returns null if the thread is no longer alive, and processingHandler then stays
    // null.
    if (looper != null)
      this.processingHandler = new Handler(looper, this);
    this.fantasyEnabled = SettingCloneUtil.readValue(BaseApplicationImpl.getContext(), null, BaseApplicationImpl.getContext().getString(2131365435), "qqsetting_still_effect_fantasy_key", false);
    this.comicEnabled = SettingCloneUtil.readValue(BaseApplicationImpl.getContext(), null, BaseApplicationImpl.getContext().getString(2131365435), "qqsetting_still_effect_comic_key", true);
  }

  /**
   * The subtractor keeps a 500-frame history, uses a variance threshold of 70 and has shadow
   * detection turned on.
   */
  private BackgroundSubtractorMOG2 createBackgroundSubtractor()
  {
    if (!trackerInitialized)
      TrackerManager.newInstance();
    trackerInitialized = true;
    return Video.createBackgroundSubtractorMOG2(500, 70.0D, true);
  }

  /**
   * The background model learns from every frame, clicked or not, so it is current when a click
   * arrives. If no contour has an area over 50, a failure event is dispatched instead of a bitmap.
   */
  public void processStill(BackgroundSubtractorMOG2 subtractor, Mat frame, int orientation, long timestamp, boolean isClicked, float ratio)
  {
    StillPerformance.logCost("===========");
    // 0.5 / 250 is 1/500, the learning rate of the subtractor's 500-frame history; the
    // orientation has no part in it.
    Mat foreground = OpenCVEffectUtil.applyBackgroundSubtraction(subtractor, frame, 250);
    StillPerformance.logCost("apply");
    if (isClicked)
    {
      Mat denoised = OpenCVEffectUtil.erodeDilate(foreground);
      StillPerformance.logCost("remove noise");
      ArrayList contours = new ArrayList();
      Mat hierarchy = new Mat();
      // In OpenCV, mode 3 is RETR_TREE and method 1 is CHAIN_APPROX_NONE, so nested contours are
      // returned too, each with all its boundary points.
      Imgproc.findContours(denoised.clone(), contours, hierarchy, 3, 1);
      // Type 0 is a single-channel 8-bit image, filled with zeros, that the kept contours are ORed
      // into.
      Mat mask = new Mat(denoised.size(), 0, new Scalar(0.0D));
      boolean found;
      Rect boundingRect;
      if (!contours.isEmpty())
      {
        int largestIndex = -1;
        found = false;
        boundingRect = null;
        double largestArea = 0.0D;
        // every contour over 50 is added to the mask; the box follows the largest one
        for (int i = 0; i < contours.size(); i++)
        {
          double area = Imgproc.contourArea((Mat)contours.get(i));
          if (largestArea < area)
          {
            largestArea = area;
            largestIndex = i;
          }
          if (area > 50.0D)
          {
            Core.bitwise_or(OpenCVEffectUtil.drawApproxContour(contours, mask, i), mask, mask);
            found = true;
          }
          // Because the box always comes from the largest contour, found being true implies that
          // contour passed the 50 test and lies in the mask. Example: areas 30, 120 and 80 put the
          // 120 and 80 contours in the mask, and the box follows the 120 one.
          boundingRect = largestIndex > -1 && contours.size() > largestIndex ? Imgproc.boundingRect((MatOfPoint)contours.get(largestIndex)) : boundingRect;
        }
      }
      else
      {
        found = false;
        boundingRect = null;
      }
      StillPerformance.logCost("outline");
      if (found)
      {
        OpenCVEffectUtil.expandRect(boundingRect, frame.cols(), frame.rows());
        Mat masked = new Mat();
        frame.copyTo(masked, mask);
        // Both crops are views of the same rectangle, so the mask stays aligned with the pixels it
        // will become alpha for.
        Mat cropped = new Mat(masked, boundingRect);
        Mat croppedMask = new Mat(mask, boundingRect);
        StillPerformance.logCost("crop");
        if (this.fantasyEnabled)
        {
          // Type 1 carries a progress text; it is sent before the fantasy filter runs.
          StillEffectCaptureEvent progressEvent = new StillEffectCaptureEvent(1, "特技添加中...");
          Dispatchers.get().dispatch(progressEvent);
          // Built on first use and then kept, whereas the comic filter is built anew for each
          // capture.
          if (this.fantasyFilter == null)
            this.fantasyFilter = new FantasyFilter();
          cropped = this.fantasyFilter.applyFantasyEffect(cropped);
        }
        if (this.comicEnabled)
          cropped = new ComicFilter().applyComicEffect(cropped);
        StillPerformance.logCost("copy");
        OpenCVEffectUtil.mergeAlphaChannel(cropped, croppedMask);
        StillPerformance.logCost("merge");
        // Sized to the box so that it matches cropped, which matToBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(boundingRect.width, boundingRect.height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(cropped, bitmap);
        StillPerformance.logCost("bitmap");
        // The box's top-left corner, in frame pixels, travels with the bitmap so the receiver can
        // place it.
        StillEffectCaptureEvent resultEvent = new StillEffectCaptureEvent(bitmap, timestamp, boundingRect.x, boundingRect.y, ratio);
        Dispatchers.get().dispatch(resultEvent);
      }
      else
      {
        // Type 3 reports that no contour was large enough.
        StillEffectCaptureEvent failEvent = new StillEffectCaptureEvent(3, "检测失败");
        Dispatchers.get().dispatch(failEvent);
      }
    }
  }

  /**
   * Quitting stops the looper after any message already running, and pending frames are removed
   * first.
   */
  public void release()
  {
    if (this.processingHandler != null)
      this.processingHandler.removeMessages(300);
    if (this.processingThread != null)
      this.processingThread.quit();
  }

  /**
   * Reads the pixels on the calling thread and posts them together with a snapshot of clicked.
   */
  public void submitFrame(int textureId, int width, int height, int orientation, long timestamp)
  {
    if (shouldProcessFrame())
    {
      // Recomputed on every accepted frame, so the value that the handler thread reads is the
      // latest one written.
      this.scale = (float)(1.0D * ScreenUtil.screenWidth / width);
      StillPerformance.logCost("---------------");
      ByteBuffer buffer = OpenCVEffectUtil.readTextureToBuffer(textureId, width, height);
      StillPerformance.logCost("convert Texture to bitmap");
      StillEffectData data = new StillEffectData(buffer, orientation, timestamp, clicked, width, height);
      Message message = Message.obtain(this.processingHandler, 300);
      message.obj = data;
      this.processingHandler.sendMessage(message);
      // Cleared after the snapshot is taken, so only one submitted frame carries each click.
      if (clicked)
        clicked = false;
    }
  }

  /**
   * A pending click forces a frame through even while another is processing, so that frame queues
   * behind it. Without a click, frames that arrive during processing are dropped.
   */
  private boolean shouldProcessFrame()
  {
    if (this.backgroundSubtractor == null)
      throw new RuntimeException("no BackgroundSubtractorMOG2 exist");
    if (clicked)
    {
      if (QLog.isColorLevel())
        QLog.d("StillDetect", 2, "clicked, must process");
      return true;
    }
    if (this.processing)
    {
      if (QLog.isColorLevel())
        QLog.d("StillDetect", 2, "still processing, ignore this frame");
      return false;
    }
    return true;
  }

  /**
   * Only raises the flag, and the next submitted frame acts on it. The progress event is
   * dispatched even when isClicked is false.
   */
  public static void setClicked(boolean isClicked)
  {
    if (QLog.isColorLevel())
      QLog.d("StillDetect", 2, "setClicked " + isClicked);
    clicked = isClicked;
    StillEffectCaptureEvent event = new StillEffectCaptureEvent(1, "残影生成中...");
    Dispatchers.get().dispatch(event);
  }
}
