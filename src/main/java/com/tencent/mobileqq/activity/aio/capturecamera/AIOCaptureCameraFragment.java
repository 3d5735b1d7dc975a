/*
 * Hosts a camera capture unit in a support fragment and forwards the fragment lifecycle to it
 * through cameraLifeCallback. onCreate builds the unit with preview off and gives it the session
 * info from the arguments. Each onResume, or each reshow after hiding, runs checkPermission, which
 * either enables preview and resumes the unit or shows the permission dialog. While that dialog is
 * up, pause, stop and destroy are not forwarded. Exit paths report false to the state registry's
 * observer.
 */
package com.tencent.mobileqq.activity.aio.capturecamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.im.QIMAIOBaseCameraCaptureUnit;
import com.qq.im.dialog.PhotoPermissionDialog;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.IQIMCameraContainer;
import com.qq.im.setting.IQIMCameraLifeCallback;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.BaseActivity;

import mqq.app.AppRuntime;

import unnamed.PermissionDeniedListener;
import unnamed.PermissionGrantedListener;

public class AIOCaptureCameraFragment
  extends Fragment
  implements ICameraEntrance, IQIMCameraContainer
{
  /**
   * Set in onCreate to the capture unit, which gets this fragment as both container and entrance;
   * it is null before onCreate.
   */
  public IQIMCameraLifeCallback cameraLifeCallback;
  private AppInterface appInterface;
  private PhotoPermissionDialog permissionDialog;
  private View cameraView;
  private ViewGroup parentView;
  // True while the permission dialog holds back the camera lifecycle.
  private boolean permissionDialogShowing;
  
  public static boolean setPermissionDialogShowing(AIOCaptureCameraFragment paramFragment, boolean paramBoolean)
  {
    paramFragment.permissionDialogShowing = paramBoolean;
    return paramBoolean;
  }
  
  public Activity getHostActivity()
  {
    return super.getActivity();
  }
  
  public AppInterface getAppInterface()
  {
    return this.appInterface;
  }
  
  public AppRuntime getAppRuntime()
  {
    return this.appInterface;
  }

  public void onUnitReady()
  {
    this.cameraLifeCallback.onCaptureShown();
  }

  public void onInitFailed()
  {
    onCaptureExit(0);
  }

  /** The photo went to the chat: the capture ends. */
  public void onCompleted()
  {
    onCaptureExit(0);
  }

  public void notifyEntrance() {}

  public View getTabWidget()
  {
    return null;
  }
  
  public void onCameraReady() {}
  
  /**
   * The exit code is ignored. Each exit, including a failed init and completion, reports false to
   * the observer of the registry that CameraPanel keeps for the host activity.
   */
  public void onCaptureExit(int paramInt)
  {
    CameraPanel.getStateRegistry(getActivity()).notifyStateChanged(false);
  }
  
  /**
   * Stores the session under the key sission_info in the existing or a new arguments bundle;
   * onCreate reads it back, so this must be called before onCreate.
   */
  public void setSessionInfo(SessionInfo paramSessionInfo)
  {
    Bundle localBundle = getArguments();
    if (localBundle == null) {
      localBundle = new Bundle();
    }
    localBundle.putParcelable("sission_info", paramSessionInfo);
    setArguments(localBundle);
  }
  
  public boolean hasTabWidget()
  {
    return false;
  }
  
  /**
   * The unit supplies the view and is then told its container is ready; the view is kept for
   * onHiddenChanged.
   */
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.cameraView = this.cameraLifeCallback.onCreateView();
    this.cameraLifeCallback.onContainerReady();
    return this.cameraView;
  }
  
  public void onCreate(Bundle paramBundle)
  {
    // The unit is created before super.onCreate, and preview starts disabled until checkPermission
    // enables it. getArguments must be non-null here, which setSessionInfo ensures.
    QIMAIOBaseCameraCaptureUnit localQIMAIOBaseCameraCaptureUnit = new QIMAIOBaseCameraCaptureUnit(this, this);
    this.cameraLifeCallback = localQIMAIOBaseCameraCaptureUnit;
    super.onCreate(paramBundle);
    this.cameraLifeCallback.onCreateUnit(paramBundle);
    this.cameraLifeCallback.setPreviewEnabled(false);
    localQIMAIOBaseCameraCaptureUnit.setSessionInfo((SessionInfo)getArguments().getParcelable("sission_info"));
  }
  
  public void onResume()
  {
    super.onResume();
    checkPermission();
  }
  
  private void checkPermission()
  {
    if (this.permissionDialog == null)
    {
      this.permissionDialog = new PhotoPermissionDialog(getActivity());
      this.permissionDialog.setOnAuthorizedListener(new PermissionGrantedListener(this));
      this.permissionDialog.setOnCancelListener(new PermissionDeniedListener(this));
    }
    // If no dialog is needed, the flag is cleared, preview is enabled and the unit resumed.
    // Otherwise the dialog is shown and the flag set, and the unit is not resumed.
    if (!this.permissionDialog.isNeedShow())
    {
      this.cameraLifeCallback.setPreviewEnabled(true);
      this.cameraLifeCallback.onResume();
      this.permissionDialogShowing = false;
      return;
    }
    this.permissionDialog.show();
    this.permissionDialogShowing = true;
  }
  
  public void onHiddenChanged(boolean paramBoolean)
  {
    super.onHiddenChanged(paramBoolean);
    if (this.cameraView == null) {
      return;
    }
    // Hiding detaches the camera view, remembers its parent, disables preview and pauses the unit
    // unless the dialog is up. Showing again needs a remembered parent: the view is re-added and
    // permission checked afresh.
    if ((paramBoolean) && (this.cameraView.getParent() != null))
    {
      ViewGroup localViewGroup = (ViewGroup)this.cameraView.getParent();
      localViewGroup.removeView(this.cameraView);
      this.parentView = localViewGroup;
      this.cameraLifeCallback.setPreviewEnabled(false);
      if (!this.permissionDialogShowing) {
        this.cameraLifeCallback.onPause();
      }
    }
    else if ((!paramBoolean) && (this.parentView != null))
    {
      this.parentView.addView(this.cameraView);
      checkPermission();
    }
  }
  
  public void onPause()
  {
    super.onPause();
    // Pause, stop and destroy are skipped while the permission dialog is showing.
    if (!this.permissionDialogShowing) {
      this.cameraLifeCallback.onPause();
    }
  }
  
  public void onStart()
  {
    super.onStart();
    this.cameraLifeCallback.onStart();
  }
  
  public void onStop()
  {
    super.onStop();
    if (!this.permissionDialogShowing) {
      this.cameraLifeCallback.onStop();
    }
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    if (!this.permissionDialogShowing) {
      this.cameraLifeCallback.onDestroy();
    }
  }
  
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    // Only a BaseActivity host supplies the app interface; with any other host it stays null,
    // since it starts null and onDetach clears it.
    if ((paramActivity instanceof BaseActivity)) {
      this.appInterface = ((BaseActivity)paramActivity).getAppInterface();
    }
  }
  
  public void onDetach()
  {
    super.onDetach();
    this.appInterface = null;
  }
  
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    this.cameraLifeCallback.onActivityResult(paramInt1, paramInt2, paramIntent);
  }
}
