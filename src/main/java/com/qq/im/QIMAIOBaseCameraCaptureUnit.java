/*
 * A chat camera unit built on QIMEffectCameraCaptureUnit. setSessionInfo has to come before a
 * capture, because the session goes into the editor's extras under edit_send_session_info and, for
 * videos, is also handed to the video editor directly. A photo with a file path opens
 * AIOEditPicFragment and a processed video opens AIOEditVideoFragment, each by moving the host
 * activity's CameraPanel state registry to a state holding the editor, its state id and R.id.main.
 * onStop and onDestroy only pause the camera view, in place of the parent's handling.
 */
package com.qq.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.IQIMCameraContainer;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.capturecamera.AIOCaptureStateRegistry$State;
import com.tencent.mobileqq.activity.aio.capturecamera.AIOEditPicFragment;
import com.tencent.mobileqq.activity.aio.capturecamera.AIOEditVideoFragment;
import com.tencent.mobileqq.activity.aio.capturecamera.CameraPanel;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$PhotoCaptureResult;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;
import com.tencent.qim.R;

/**
 * The camera inside a chat (AIOCaptureCameraFragment): a photo taken opens the chat's picture
 * editor, a video the chat's video editor, in the camera panel in the camera's place; what the
 * editor publishes goes to the chat's friend. The camera is let go when the chat stops or closes.
 */
public class QIMAIOBaseCameraCaptureUnit
  extends QIMEffectCameraCaptureUnit
{
  /** The capture states of the panel: the editors that follow the camera (0). */
  public static final int STATE_EDIT_PIC = 1;
  public static final int STATE_EDIT_VIDEO = 2;
  /**
   * Null until setSessionInfo; a null session skips photo edits, while videos pass it on as it is.
   */
  private SessionInfo sessionInfo;

  public QIMAIOBaseCameraCaptureUnit(IQIMCameraContainer container, ICameraEntrance entrance)
  {
    super(container, entrance);
  }

  public void setSessionInfo(SessionInfo sessionInfo)
  {
    this.sessionInfo = sessionInfo;
  }

  @Override
  public void onPhotoCaptured(CameraCaptureView$PhotoCaptureResult result)
  {
    // super runs first so the parent leaves capturing mode even when the photo is skipped below.
    super.onPhotoCaptured(result);
    // With no result, no file or no session there is nothing to edit or send, so the camera stays
    // on screen.
    if ((result == null) || (result.filePath == null) || (this.sessionInfo == null)) {
      return;
    }
    showEditor(AIOEditPicFragment.newInstance(result.filePath, editExtras()), STATE_EDIT_PIC);
  }

  @Override
  protected void onVideoCaptured(CameraCaptureView$VideoCaptureResult result, LocalMediaInfo info)
  {
    // Called from the parent's onVideoProcessed after it has left capturing mode; it takes the
    // place of the parent's jump to the editor screen.
    showEditor(AIOEditVideoFragment.newInstance(result, info, editExtras(), this.sessionInfo), STATE_EDIT_VIDEO);
  }

  private Bundle editExtras()
  {
    Bundle extras = new Bundle();
    extras.putParcelable("edit_send_session_info", this.sessionInfo);
    return extras;
  }

  /** The editor takes the camera's place in the panel; the camera is hidden, and pauses. */
  private void showEditor(Fragment editor, int stateId)
  {
    FragmentActivity activity = (FragmentActivity)this.container.getActivity();
    // The container's activity must be a FragmentActivity or the cast throws; the false flag is
    // passed through to changeState as it is.
    CameraPanel.getStateRegistry(activity).changeState(new AIOCaptureStateRegistry$State(editor, stateId, R.id.main), false);
  }

  @Override
  public void onStop()
  {
    this.cameraView.onPause();
  }

  @Override
  public void onDestroy()
  {
    this.cameraView.onPause();
  }
}
