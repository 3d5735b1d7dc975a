/*
 * Stands in for the AV SDK's controller (com.qq.im.video.tmg, the closed real-time audio/video SDK
 * of the same-frame video chat): no camera, microphone or media link. It keeps the local user's
 * audio/video state and reports it, the context start, the room entry and a grabbed frame to the
 * callback on the main looper, as the SDK does.
 */
package com.qq.im.video.tmg;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class OneFrameAVController
{
  private final String selfUin;
  private final OneFrameAVController$IAVControllerCallback callback;
  private final Handler main = new Handler(Looper.getMainLooper());
  private boolean started;
  private long roomId;
  private boolean video;
  private boolean mic;
  private boolean speaker;
  private boolean frontCamera = true;
  /** How long the camera takes to open. */
  public static final long CAMERA_OPEN_MS = 200L;

  /** The SDK draws the local and the remote video into the two view groups (here: nothing is drawn). */
  public OneFrameAVController(String selfUin, OneFrameAVController$IAVControllerCallback callback, android.view.ViewGroup local, android.view.ViewGroup remote)
  {
    this.selfUin = selfUin;
    this.callback = callback;
  }

  public void startContext()
  {
    this.started = true;
    this.main.post(new Runnable()
    {
      public void run()
      {
        OneFrameAVController.this.callback.onStartContextComplete(0, "");
      }
    });
  }

  /** Enters the room, opening the camera after when openVideo; fails (result 1) before startContext or after release. */
  public void enterRoom(long roomId, final boolean openVideo)
  {
    final int result = this.started && roomId > 0L ? 0 : 1;
    this.roomId = result == 0 ? roomId : 0L;
    this.main.post(new Runnable()
    {
      public void run()
      {
        OneFrameAVController.this.callback.onEnterRoomComplete(result, result == 0 ? "" : "not started");
        if ((result == 0) && openVideo) {
          startVideo();
        }
      }
    });
  }

  public long getRoomId()
  {
    return this.roomId;
  }

  /** Opens the camera; its picture (and the video bit of the user's status) comes CAMERA_OPEN_MS later. */
  public void startVideo()
  {
    this.video = true;
    this.main.postDelayed(new Runnable()
    {
      public void run()
      {
        if (OneFrameAVController.this.started && OneFrameAVController.this.video)
        {
          OneFrameAVController.this.callback.onOpenCameraComplete(true);
          reportStatus();
        }
      }
    }, CAMERA_OPEN_MS);
  }

  /** Stops the local video; true when the microphone was open. */
  public boolean stopVideo()
  {
    boolean wasMic = this.mic;
    if (this.video)
    {
      this.video = false;
      reportStatus();
    }
    return wasMic;
  }

  public void enableMic()
  {
    this.mic = true;
    reportStatus();
  }

  public void disableMic()
  {
    if (this.mic)
    {
      this.mic = false;
      reportStatus();
    }
  }

  public boolean isMicOpen()
  {
    return this.mic;
  }

  public void enableSpeaker()
  {
    this.speaker = true;
  }

  public void disableSpeaker()
  {
    this.speaker = false;
  }

  public boolean isSpeakerOpen()
  {
    return this.speaker;
  }

  public void switchCamera()
  {
    this.frontCamera = !this.frontCamera;
  }

  public boolean isFrontCamera()
  {
    return this.frontCamera;
  }

  public int getAudioLevel()
  {
    return 0;
  }

  public void requestViewLayerLayout() {}

  /** Grabs the current frame: a plain grey picture in place of the two videos. */
  public void takePicture(final OneFrameVideoViewLayer$TakePictureCallback cb)
  {
    if (!this.video) {
      return;
    }
    final Bitmap frame = Bitmap.createBitmap(662, 590, Bitmap.Config.ARGB_8888);
    frame.eraseColor(0xff808080);
    this.main.post(new Runnable()
    {
      public void run()
      {
        cb.onTakePicture(frame);
      }
    });
  }

  public void release()
  {
    this.started = false;
    this.video = false;
    this.mic = false;
    this.roomId = 0L;
  }

  /** Tells the callback the user's status as it is when the message is delivered; nothing after release. */
  private void reportStatus()
  {
    this.main.post(new Runnable()
    {
      public void run()
      {
        if (OneFrameAVController.this.started)
        {
          int status = (OneFrameAVController.this.mic ? 0x01 : 0) | (OneFrameAVController.this.video ? 0x20 : 0);
          OneFrameAVController.this.callback.onUserStatusChanged(OneFrameAVController.this.selfUin, status);
        }
      }
    });
  }
}
