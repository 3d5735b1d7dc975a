/*
 * Both public entries copy the photo or video settings from the entrance params into an extras
 * bundle, wrap the capture result in the editor's matching source type, and call jump. jump adds
 * the capture type, builds the editor params and starts the editor for a result. The request code
 * equals the entrance params' edit type, so the caller's result handler can match the reply by it.
 */
package com.tencent.mobileqq.richmedia.capture.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qq.im.setting.CaptureEntranceParams;
import com.qq.im.setting.CapturePicParams;
import com.qq.im.setting.CaptureVideoParams;
import com.tencent.biz.qqstory.takevideo.EditTakePhotoSource;
import com.tencent.biz.qqstory.takevideo.EditTakeVideoSource;
import com.tencent.biz.qqstory.takevideo.EditVideoActivity;
import com.tencent.biz.qqstory.takevideo.EditVideoParams;
import com.tencent.biz.qqstory.takevideo.EditVideoParams$EditSource;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$PhotoCaptureResult;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;

/**
 * Takes a capture unit's photo or video on to the editor (EditVideoActivity), for result under the
 * entrance params' edit type, with how the editor opens it (edit mode, editable, publishable,
 * entrance, business, panels) in the edit's extras.
 */
public class JumpUtil
{
  public static void jumpToEditPic(Activity activity, CameraCaptureView$PhotoCaptureResult result, CaptureEntranceParams params, int entranceSource, int captureType)
  {
    CapturePicParams pic = params.picParams;
    Bundle extras = new Bundle();
    extras.putInt("edit_mode", pic.editMode);
    extras.putBoolean("editable", pic.editable);
    extras.putBoolean("publish_enabled", pic.publishEnabled);
    extras.putInt("business_id", pic.businessId);
    extras.putBoolean("show_filter", pic.showFilter);
    extras.putBoolean("show_effects", pic.showEffects);
    EditTakePhotoSource source = new EditTakePhotoSource(result.filePath, result.cameraType, result.width, result.height);
    // The edit flag is the edit mode only when the photo is editable; otherwise 0 is passed, while
    // the extras still carry the raw mode.
    jump(activity, source, pic.editable ? pic.editMode : 0, extras, pic.entranceType, params, entranceSource, captureType);
  }

  public static void jumpToEditVideo(Activity activity, CameraCaptureView$VideoCaptureResult result, LocalMediaInfo info, CaptureEntranceParams params, int entranceSource, int captureType)
  {
    CaptureVideoParams video = params.videoParams;
    Bundle extras = new Bundle();
    extras.putInt("edit_mode", video.editMode);
    extras.putBoolean("editable", video.editable);
    extras.putBoolean("publish_enabled", video.publishEnabled);
    extras.putInt("business_id", video.businessId);
    extras.putBoolean("show_filter", video.showFilter);
    extras.putBoolean("show_effects", video.showEffects);
    // Only the video entry sets the music panel flag.
    extras.putBoolean("show_music", video.showMusic);
    // The video source takes the mp4 path and the separate audio path from the result, plus the
    // media info the caller supplies.
    EditTakeVideoSource source = new EditTakeVideoSource(result.videoMp4FilePath, result.audioDataFilePath, info);
    jump(activity, source, video.editable ? video.editMode : 0, extras, video.entranceType, params, entranceSource, captureType);
  }

  /** A story edit (source type 1) of the source; a source that cannot be edited is told by the editor itself. */
  private static void jump(Activity activity, EditVideoParams$EditSource source, long editFlag, Bundle extras, int entranceType, CaptureEntranceParams params, int entranceSource, int captureType)
  {
    // It is added here so both entries carry it without repeating the line.
    extras.putInt("capture_type", captureType);
    // The params object carries the extras bundle, so everything put into it above reaches the
    // editor.
    EditVideoParams editParams = new EditVideoParams(1, editFlag, source, extras);
    Intent intent = new Intent(activity, EditVideoActivity.class);
    // Stored under the params class's full name as key.
    intent.putExtra(EditVideoParams.class.getName(), editParams);
    // edit_video_type repeats the edit type. short_video_entrance_type is the per-media entrance
    // type from the params, and take_video_entrance_type is the caller's entranceSource.
    intent.putExtra("edit_video_type", params.getEditType());
    intent.putExtra("short_video_entrance_type", entranceType);
    intent.putExtra("take_video_entrance_type", entranceSource);
    // The same edit type serves as both an extra and the request code.
    activity.startActivityForResult(intent, params.getEditType());
  }
}
