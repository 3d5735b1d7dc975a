/*
 * Clears the permission-dialog-showing flag, enables the preview on cameraLifeCallback and then
 * calls its onResume, so the preview is enabled by the time onResume runs.
 */
package unnamed;

import com.qq.im.dialog.PhotoPermissionDialog$OnAuthorizedListener;
import com.tencent.mobileqq.activity.aio.capturecamera.AIOCaptureCameraFragment;

/** The in-chat camera's permission prompt was accepted: the camera starts. */
public class PermissionGrantedListener implements PhotoPermissionDialog$OnAuthorizedListener
{
  private final AIOCaptureCameraFragment fragment;

  public PermissionGrantedListener(AIOCaptureCameraFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onAuthorized()
  {
    AIOCaptureCameraFragment.setPermissionDialogShowing(this.fragment, false);
    this.fragment.cameraLifeCallback.setPreviewEnabled(true);
    this.fragment.cameraLifeCallback.onResume();
  }
}
