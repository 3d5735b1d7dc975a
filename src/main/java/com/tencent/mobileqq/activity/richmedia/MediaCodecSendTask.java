/*
 * run scans the recording folder on the thread it is posted to, then posts deliver to the UI
 * thread, because deliver starts activities and sets results. deliver builds one result intent. It
 * either opens the chat screen named by the launch intent or sets the intent as the activity
 * result. It then passes the same intent to the component callback, if one was given.
 */
package com.tencent.mobileqq.activity.richmedia;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

/**
 * Sends a recorded short video: finds the video the recording left in its folder, then hands it,
 * with its picture, length and frame count, back to the screen that opened the camera (the chat
 * given by the launch's session, or the caller's result), and tells the component callback.
 */
public class MediaCodecSendTask
  implements Runnable
{
  private static final String TAG = "MediaCodecSendTask";
  /**
   * The request code the component callback receives along with the result.
   */
  public static final int REQUEST_SEND = 10000;
  private final MediaCodecSendTask$VideoSendPublicParam param;
  private final boolean edited;

  public MediaCodecSendTask(MediaCodecSendTask$VideoSendPublicParam param, boolean edited)
  {
    this.param = param;
    this.edited = edited;
  }

  /** The newest mp4 in the folder, or null. */
  static File findVideo(String dir)
  {
    // A null folder, or one that listFiles cannot read, gives an empty scan and so returns null.
    File[] files = dir == null ? null : new File(dir).listFiles();
    File newest = null;
    for (int i = 0; (files != null) && (i < files.length); i++) {
      // Strict greater-than keeps the first of two files with the same time. The suffix match is
      // case-sensitive, so ".MP4" is skipped.
      if (files[i].getName().endsWith(".mp4") && ((newest == null) || (files[i].lastModified() > newest.lastModified()))) {
        newest = files[i];
      }
    }
    return newest;
  }

  public void run()
  {
    final File video = findVideo(this.param.savePath);
    ThreadManager.getUIHandler().post(new Runnable()
    {
      public void run()
      {
        deliver(video);
      }
    });
  }

  void deliver(File video)
  {
    Activity activity = this.param.context;
    // Without an activity or a video, nothing is sent and the component callback is not told; only
    // the log records it.
    if ((activity == null) || (video == null))
    {
      QLog.e(TAG, 1, "no video to send in " + this.param.savePath);
      return;
    }
    Intent result = new Intent();
    result.putExtra("file_send_path", video.getAbsolutePath());
    // thumbPath wins, and thumbnail is the fallback, which may also be null.
    result.putExtra("thumbfile_send_path", this.param.thumbPath != null ? this.param.thumbPath : this.param.thumbnail);
    result.putExtra("file_send_duration", this.param.duration);
    result.putExtra("file_send_frames", this.param.frames);
    result.putExtra("file_send_type", this.param.type);
    result.putExtra("file_send_edited", this.edited);
    result.putExtra("file_send_remark", this.param.remark);
    SessionInfo session = activity.getIntent().getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
    if (session != null)
    {
      // The class name comes from the launch intent, falling back to SplashActivity. CLEAR_TOP
      // closes the screens above an existing instance of that class.
      result.setClassName(activity, activity.getIntent().getStringExtra("PhotoConst.PHOTO_SELECT_ACTIVITY_CLASS_NAME") != null
        ? activity.getIntent().getStringExtra("PhotoConst.PHOTO_SELECT_ACTIVITY_CLASS_NAME") : "com.tencent.mobileqq.activity.SplashActivity");
      result.putExtra("uin", session.friendUin);
      result.putExtra("uintype", session.sessionType);
      result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(result);
    }
    else
    {
      // Without a session, the result goes back to whichever screen started this activity for a
      // result.
      activity.setResult(Activity.RESULT_OK, result);
    }
    if (this.param.componentCallback != null) {
      this.param.componentCallback.onActivityResult(activity, REQUEST_SEND, Activity.RESULT_OK, result);
    }
  }
}
