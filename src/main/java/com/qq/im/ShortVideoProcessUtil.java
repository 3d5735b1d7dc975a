package com.qq.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qq.im.setting.ICameraEntrance;
import com.tencent.biz.qqstory.storyHome.QQStoryTakeVideoHelper;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageForShortVideo;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.mobileqq.transfile.TransferRequest;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

/**
 * What a capture screen does with the editor's result: a published or sent capture ends the
 * capture and tells whoever opened it; a video published in a chat's editor is sent to the chat.
 */
public class ShortVideoProcessUtil
{
  private static final String TAG = "ShortVideoProcessUtil";
  /** The upload server's kind for a chat video. */
  public static final int FILE_TYPE_VIDEO = 2;

  /**
   * Sends the video the chat's editor published (param.outputPath) to the session's friend: it is
   * uploaded first, then the short-video message goes with the URL it is kept under and the
   * entrance the editor set on the chat's intent; the chat opens again, the camera closed.
   */
  public static void sendVideo(Activity activity, final SessionInfo session, PublishParam param, final CameraCaptureView$VideoCaptureResult result, Bundle extras)
  {
    final QQAppInterface app = (QQAppInterface)BaseApplicationImpl.getApplication().getRuntime();
    final TransferRequest upload = new TransferRequest();
    upload.isUp = true;
    upload.localPath = param.outputPath;
    upload.fileType = FILE_TYPE_VIDEO;
    upload.timestamp = System.currentTimeMillis();
    final int via = activity.getIntent().getIntExtra("entrance", 0);
    app.getTransFileController().upload(upload, new Runnable()
    {
      public void run()
      {
        MessageForShortVideo video = (MessageForShortVideo)MessageRecordFactory.createMessageRecord(MessageRecordFactory.MSG_TYPE_SHORT_VIDEO);
        String self = app.getCurrentAccountUin();
        video.init(self, session.friendUin, self, "[视频]", System.currentTimeMillis() / 1000L, MessageRecordFactory.MSG_TYPE_SHORT_VIDEO, session.sessionType, 0L);
        video.issend = 1;
        video.isread = true;
        video.videoFileName = upload.localPath;
        video.videoFileSize = (int)new File(upload.localPath).length();
        video.videoFileTime = result == null ? 0 : (int)(result.duration / 1000L);
        video.uuid = upload.url;
        video.msgVia = via;
        video.serial();
        app.getMsgHandler().getC2CMessageProcessor().sendMessage(video);
      }
    });
    activity.startActivity(new Intent(activity, SplashActivity.class).putExtra("uin", session.friendUin).putExtra("uintype", session.sessionType).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
  }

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
