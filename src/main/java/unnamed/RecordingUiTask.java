/*
 * Runnable that switches the camera screen between recording and idle by updating the ring and the
 * close button together.
 */
package unnamed;

import android.view.View;

import com.qq.im.QIMFlowCameraActivity;

/** While recording the record ring shows and the close button hides; useLight lights the ring's background. */
public class RecordingUiTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final boolean recording;
  private final boolean useLight;

  public RecordingUiTask(QIMFlowCameraActivity activity, boolean recording, boolean useLight)
  {
    this.activity = activity;
    this.recording = recording;
    this.useLight = useLight;
  }

  public void run()
  {
    // Each view is null-checked on its own, so a missing ring skips only the ring's updates and
    // the close button is still handled.
    if (this.activity.circleProgress != null)
    {
      this.activity.circleProgress.setVisibility(this.recording ? View.VISIBLE : View.GONE);
      // Alpha is 1.0 with useLight and 0.6 otherwise, and it is set even when the ring is being
      // hidden.
      this.activity.circleProgress.setAlpha(this.useLight ? 1.0F : 0.6F);
    }
    if (this.activity.closeButton != null) {
      // INVISIBLE rather than GONE keeps the close button's space in the layout while recording.
      this.activity.closeButton.setVisibility(this.recording ? View.INVISIBLE : View.VISIBLE);
    }
  }
}
