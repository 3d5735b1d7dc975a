/*
 * On a broadcast whose action is the video-chat start string, pauses the unit's camera view if one
 * exists. Other actions are ignored, and nothing here resumes the camera.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qq.im.QIMBaseCameraCaptureUnit;

/** A video call starting takes the camera: the capture unit lets it go (a recording ends); it opens it again when resumed. */
public class VideoChatReceiver
  extends BroadcastReceiver
{
  private final QIMBaseCameraCaptureUnit unit;

  public VideoChatReceiver(QIMBaseCameraCaptureUnit unit)
  {
    this.unit = unit;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // A null cameraView skips the pause, so a broadcast that arrives before the view exists does
    // nothing.
    if (("tencent.av.v2q.StartVideoChat".equals(intent.getAction())) && (this.unit.cameraView != null)) {
      this.unit.cameraView.onPause();
    }
  }
}
