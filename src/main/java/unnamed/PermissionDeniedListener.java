/*
 * Clears the fragment's permission-dialog-showing flag and then calls onCaptureExit(0), so the
 * flag is already false while the capture exits.
 */
package unnamed;

import com.qq.im.dialog.PhotoPermissionDialog$OnCancelListener;
import com.tencent.mobileqq.activity.aio.capturecamera.AIOCaptureCameraFragment;

/** The in-chat camera's permission prompt was refused: the capture ends and the panel closes. */
public class PermissionDeniedListener implements PhotoPermissionDialog$OnCancelListener
{
  private final AIOCaptureCameraFragment fragment;

  public PermissionDeniedListener(AIOCaptureCameraFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onCancel()
  {
    AIOCaptureCameraFragment.setPermissionDialogShowing(this.fragment, false);
    this.fragment.onCaptureExit(0);
  }
}
