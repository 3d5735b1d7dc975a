/*
 * Dispatches four broadcast actions to the camera activity by exact action string; any other
 * action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.activity.richmedia.view.GLVideoClipUtil;

/**
 * The flow camera's broadcasts: a video chat starting takes the camera (it is let go) and gives it
 * back when it stops; an upload of the recording closes the camera; night mode is switched.
 */
public class ActivityReceiver
  extends BroadcastReceiver
{
  private final QIMFlowCameraActivity activity;

  public ActivityReceiver(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    if ("tencent.av.v2q.StartVideoChat".equals(action)) {
      this.activity.releaseCamera();
    } else if ("tencent.av.v2q.StopVideoChat".equals(action)) {
      // The camera view is set up again before the preview starts, because the start broadcast
      // released the camera.
      this.activity.setupCameraView();
      this.activity.startPreview();
    } else if ("tencent.video.q2v.startUploadPTV".equals(action)) {
      this.activity.exitFlow();
    } else if ("tencent.video.q2v.nightMode".equals(action)) {
      // A missing nightMode extra counts as false, which turns night mode off.
      GLVideoClipUtil.setNightMode(intent.getBooleanExtra("nightMode", false));
    }
  }
}
