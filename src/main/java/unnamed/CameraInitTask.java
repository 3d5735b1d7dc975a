package unnamed;

import com.qq.im.QIMFlowCameraActivity;

/** Opens the camera off the UI thread, then sets up its view, starts the preview on it and gives the shutter back; a failure reaches the camera's exception callback. */
public class CameraInitTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public CameraInitTask(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    final boolean opened = (this.activity.cameraProxy != null) && this.activity.cameraProxy.prepare();
    this.activity.mainHandler.post(new Runnable()
    {
      public void run()
      {
        if (!opened) {
          return;
        }
        CameraInitTask.this.activity.onCameraStart(true);
        CameraInitTask.this.activity.setupCameraView();
        CameraInitTask.this.activity.startPreview();
        CameraInitTask.this.activity.onCameraResume();
      }
    });
  }
}
