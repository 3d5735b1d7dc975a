/*
 * Routes the flow camera's click reports to ReportController under the "CliOper" tag. It also
 * turns a capture into a MediaCodecSendTask that runs off the UI thread. init sets the source type
 * every reportEvent carries; until it is called, reports carry 0.
 */
package com.tencent.mobileqq.activity.richmedia;

import android.app.Activity;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.statistics.ReportController;

import java.util.ArrayList;
import java.util.HashMap;

/** The flow camera's ties to the app: its click reports (under the entrance it was opened for) and the sending of a video. */
public class FlowCameraMqqAction
{
  private static int sourceType;

  public static void init(int type)
  {
    sourceType = type;
  }

  public static void reportEvent(String toUin, String action, String r2, String r3, String r4, String r5)
  {
    // The action is passed as both of the report's name arguments, and sourceType is the one set
    // by the last init.
    ReportController.reportClickEvent(BaseApplicationImpl.getApplication().getRuntime(), "CliOper", "", toUin, action, action, sourceType, 0, r2, r3, r4, r5);
  }

  public static void reportClick(String toUin, String action)
  {
    // The four trailing extras are sent as empty strings.
    reportEvent(toUin, action, "", "", "", "");
  }

  public static void reportEventValue(String toUin, String action, String value)
  {
    reportEvent(toUin, action, value, "", "", "");
  }

  /** A report under the edit_video_type the camera was opened with; values are joined into the first extra. */
  public static void reportWithVideoType(int videoType, String toUin, String action, HashMap values)
  {
    // videoType replaces sourceType here. values.toString() writes the map in the form {k=v,
    // k2=v2}, and a null map sends an empty string.
    ReportController.reportClickEvent(BaseApplicationImpl.getApplication().getRuntime(), "CliOper", "", toUin, action, action, videoType, 0,
      values == null ? "" : values.toString(), "", "", "");
  }

  /** Sends the recording the state manager holds, as it is after the capture. */
  public static void sendVideo(Activity activity, RMVideoStateMgr stateMgr, float zoom, boolean needCompress, double latitude, double longitude,
    FlowComponentInterface callback, boolean fromStory, int previewWidth, int frames, String filterName, int cameraMode, ArrayList extraList,
    boolean isEdited, String sourceFlag, boolean edited, String thumbPath, String coverPath, int mode, boolean isQim, boolean useFlag)
  {
    MediaCodecSendTask$VideoSendPublicParam param = new MediaCodecSendTask$VideoSendPublicParam();
    param.context = activity;
    param.savePath = stateMgr.saveDir;
    param.zoom = zoom;
    param.needCompress = needCompress;
    param.blessLatitude = latitude;
    param.blessLongitude = longitude;
    param.componentCallback = callback;
    param.fromStory = fromStory;
    param.previewWidth = previewWidth;
    param.frames = frames;
    param.filterName = filterName;
    param.dataType = cameraMode;
    param.extraList = extraList;
    param.isEdited = isEdited;
    param.sourceFlag = sourceFlag;
    param.thumbPath = thumbPath;
    param.coverPath = coverPath;
    // Modes above 3 are sent as 0: 5 becomes 0, and 2 stays 2.
    param.type = mode > 3 ? 0 : mode;
    param.isQim = isQim;
    param.useFlag = useFlag;
    // totalTime is truncated to int.
    param.duration = (int)stateMgr.totalTime;
    // edited goes to the task on its own and becomes its file_send_edited extra, while isEdited
    // stays in the param.
    startSendTask(param, edited);
  }

  public static void startSendTask(MediaCodecSendTask$VideoSendPublicParam param, boolean edited)
  {
    // The task scans the save folder on a ThreadManager thread, then posts its delivery back to
    // the UI thread.
    ThreadManager.post(new MediaCodecSendTask(param, edited), 5, null, true);
  }
}
