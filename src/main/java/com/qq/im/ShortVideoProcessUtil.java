package com.qq.im;

import android.app.Activity;
import android.content.Intent;

import com.qq.im.setting.ICameraEntrance;
import com.tencent.biz.qqstory.storyHome.QQStoryTakeVideoHelper;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

/** What a capture screen does with the editor's result: a published or sent capture ends the capture and tells whoever opened it. */
public class ShortVideoProcessUtil
{
  private static final String TAG = "ShortVideoProcessUtil";

  /** The video editor came back: once it made its own file, the recorded one is dropped. */
  public static void processVideoResult(Activity activity, Intent data, CameraCaptureView$VideoCaptureResult videoResult, QQStoryTakeVideoHelper helper, ICameraEntrance entrance)
  {
    if ((videoResult != null) && (data != null))
    {
      String edited = data.getStringExtra("video_path");
      if ((edited != null) && (!edited.equals(videoResult.videoMp4FilePath))) {
        new File(videoResult.videoMp4FilePath).delete();
      }
    }
    processResult(activity, data, helper, entrance);
  }

  public static void processResult(Activity activity, Intent data, QQStoryTakeVideoHelper helper, ICameraEntrance entrance)
  {
    boolean published = (helper != null) && (helper.isStoryPublished(data));
    if (QLog.isColorLevel()) {
      QLog.d(TAG, 2, "editor result, published " + published);
    }
    if ((published) && (entrance != null)) {
      entrance.onCompleted();
    }
  }
}
