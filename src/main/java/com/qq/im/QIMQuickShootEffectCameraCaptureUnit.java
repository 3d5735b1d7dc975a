/*
 * Quick-shoot camera capture unit built on QIMEffectCameraCaptureUnit, with entrance parameters
 * 10004, 8 and 2 and capture type 6. It adds an action button that is visible from creation, hides
 * with the operation views and reappears with them only when not capturing. Photos and videos go
 * to the editor with edit mode 2, entrance type 101 and publishing enabled. When the editor
 * returns, onActivityResult may reset the editor manager and resume capture, depending on the
 * request code, result code and data.
 */
package com.qq.im;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qq.im.setting.CaptureEntranceParams;
import com.qq.im.setting.CapturePicParams;
import com.qq.im.setting.CapturePicParams$CapturePicParamsBuilder;
import com.qq.im.setting.CaptureVideoParams;
import com.qq.im.setting.CaptureVideoParams$CaptureVideoParamsBuilder;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.IQIMCameraContainer;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.richmedia.capture.util.JumpUtil;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$PhotoCaptureResult;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;

import java.util.ArrayList;
import java.util.List;

public class QIMQuickShootEffectCameraCaptureUnit
  extends QIMEffectCameraCaptureUnit
{
  protected TextView actionButton;
  
  public QIMQuickShootEffectCameraCaptureUnit(IQIMCameraContainer container, ICameraEntrance entrance)
  {
    super(container, entrance);
    // The first value, 10004, is also the request code that onActivityResult treats as an editor
    // result.
    this.entranceParams = new CaptureEntranceParams(10004, 8, 2);
    this.captureType = 6;
  }
  
  @Override
  public View onCreateView()
  {
    View view = super.onCreateView();
    this.actionButton = ((TextView)this.rootView.findViewById(2131297736));
    this.actionButton.setOnClickListener(this);
    // Unlike the profile-cover unit, the button is shown as soon as the view is created.
    this.actionButton.setVisibility(View.VISIBLE);
    return view;
  }
  
  @Override
  protected int getLayoutId()
  {
    return 2130903909;
  }
  
  @Override
  protected void hideOperationViews()
  {
    super.hideOperationViews();
    this.actionButton.setVisibility(View.GONE);
  }
  
  @Override
  protected void showOperationViews()
  {
    super.showOperationViews();
    if (!this.isCapturing) {
      this.actionButton.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  protected List getExtraViews()
  {
    List list = new ArrayList<>();
    list.add(this.actionButton);
    return list;
  }
  
  @Override
  public void onPhotoCaptured(CameraCaptureView$PhotoCaptureResult result)
  {
    super.onPhotoCaptured(result);
    // The base handling runs first; then the picture editor opens in edit mode 2 with publishing
    // enabled.
    CapturePicParams params = new CapturePicParams$CapturePicParamsBuilder(this.cameraView.getSelectedCamera()).setEditMode(2).setEntranceType(101).setPublishEnabled(true).build();
    this.entranceParams.setPicParams(params);
    JumpUtil.jumpToEditPic(this.container.getActivity(), result, this.entranceParams, this.entranceSource, this.captureType);
  }
  
  @Override
  protected void onVideoCaptured(CameraCaptureView$VideoCaptureResult result, LocalMediaInfo info)
  {
    CaptureVideoParams params = new CaptureVideoParams$CaptureVideoParamsBuilder().setEntranceType(101).setEditMode(2).setPublishEnabled(true).build();
    this.entranceParams.setVideoParams(params);
    JumpUtil.jumpToEditVideo(this.container.getActivity(), result, info, this.entranceParams, this.entranceSource, this.captureType);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    boolean markedFromBridge = false;
    super.onActivityResult(requestCode, resultCode, data);
    // A result of -1 (RESULT_OK) for request 10004 hands the returned data to
    // ShortVideoProcessUtil, then cancels and resets the editor manager if present, and resumes
    // capture.
    if ((requestCode == 10004) && (resultCode == -1))
    {
      ShortVideoProcessUtil.processResult(this.container.getActivity(), data, this.storyVideoHelper, this.entrance);
      if (this.editorManager != null)
      {
        this.editorManager.cancel();
        this.editorManager.reset();
      }
      resumeCapture(true);
    }
    else if (((requestCode == 10006) || (requestCode == 1012)) && (resultCode == 0)
        && (data != null ? !data.getBooleanExtra("mark_from_artfilter_bridge_activity", false) : !markedFromBridge)
        && (data == null) && (this.container.getActivity() instanceof SplashActivity))
    {
      if (this.editorManager != null)
      {
        this.editorManager.cancel();
        this.editorManager.reset();
      }
      resumeCapture(true);
    }
  }
  
  @Override
  public void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // After the base handling, the editor manager, if present, refreshes for the new intent.
    if (this.editorManager != null) {
      this.editorManager.refresh();
    }
  }
}
