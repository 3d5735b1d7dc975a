/*
 * Starts the camera in two stages: run opens it through the proxy on a worker thread, and the
 * result is carried to the main handler, where the preview is sized, set up and started.
 */
package unnamed;

import android.hardware.Camera;

import com.qq.im.QIMFlowCameraActivity;

/**
 * Opens the camera off the UI thread, then fits the view to the camera's preview size, sets up its
 * view, gives the shutter back and starts the preview on it (after the resume, which lets the
 * capture and its video-chat receiver go, so that the preview takes them again); a failure reaches
 * the camera's exception callback.
 */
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
    // Computed before posting and captured as final, so the main-thread part sees the worker's
    // answer; a null proxy counts as not opened.
    final boolean opened = (this.activity.cameraProxy != null) && this.activity.cameraProxy.prepare();
    this.activity.mainHandler.post(new Runnable()
    {
      public void run()
      {
        // When opening failed, all of the setup below is skipped.
        if (!opened) {
          return;
        }
        CameraInitTask.this.activity.onCameraStart(true);
        Camera.Size size = CameraInitTask.this.activity.cameraProxy.getParameters().getPreviewSize();
        CameraInitTask.this.activity.adjustPreviewSize(size.width, size.height);
        CameraInitTask.this.activity.setupCameraView();
        CameraInitTask.this.activity.onCameraResume();
        CameraInitTask.this.activity.startPreview();
      }
    });
  }
}
