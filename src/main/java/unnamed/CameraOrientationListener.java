/*
 * Turns the sensor's degree reading into the activity's cameraAngle by rounding it to the nearest
 * multiple of 90 and then adding 90.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import com.qq.im.QIMFlowCameraActivity;

/** Follows how the phone is held: the recording's angle is the nearest quarter turn (portrait records at 90). */
public class CameraOrientationListener
  extends OrientationEventListener
{
  private final QIMFlowCameraActivity activity;

  public CameraOrientationListener(QIMFlowCameraActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onOrientationChanged(int orientation)
  {
    if (orientation == ORIENTATION_UNKNOWN) {
      return;
    }
    // Example: a reading of 100 rounds to 90, giving an angle of 180; a reading of 350 rounds to
    // 360, wraps to 0 and gives 90.
    int quarter = ((orientation + 45) / 90 * 90) % 360;
    this.activity.cameraAngle = (quarter + 90) % 360;
  }
}
