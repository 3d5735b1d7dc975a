/*
 * Camera capture unit for setting a profile cover, built on QIMEffectCameraCaptureUnit. The
 * constructor sets capture mode 1, entrance parameters 10009, 19 and 2, capture type 4 and
 * defaultEnabled false. It also adds one action button, which becomes visible when the operation
 * views are shown while not capturing and hides with them. Whether operation views are shown or
 * hidden, the option and switch views stay hidden. Captured photos and videos go to the editor
 * through JumpUtil with editing disabled and entrance type 102.
 */
package com.qq.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qq.im.setting.CaptureEntranceParams;
import com.qq.im.setting.CapturePicParams;
import com.qq.im.setting.CapturePicParams$CapturePicParamsBuilder;
import com.qq.im.setting.CaptureVideoParams;
import com.qq.im.setting.CaptureVideoParams$CaptureVideoParamsBuilder;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.IQIMCameraContainer;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.richmedia.capture.util.JumpUtil;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$PhotoCaptureResult;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;

import java.util.ArrayList;
import java.util.List;

public class QIMProfileCoverEffectCameraCaptureUnit
  extends QIMEffectCameraCaptureUnit
{
  protected TextView actionButton;
  
  public QIMProfileCoverEffectCameraCaptureUnit(IQIMCameraContainer container, ICameraEntrance entrance)
  {
    super(container, entrance);
    // These values replace what the base constructor set, so they must come after super.
    this.captureMode = 1;
    this.entranceParams = new CaptureEntranceParams(10009, 19, 2);
    this.captureType = 4;
    this.defaultEnabled = false;
  }
  
  @Override
  protected int getLayoutId()
  {
    return 2130903909;
  }
  
  @Override
  public void onCreateUnit(Bundle bundle)
  {
    super.onCreateUnit(bundle);
  }
  
  @Override
  protected List getExtraViews()
  {
    // The action button is the only extra view this unit adds.
    List list = new ArrayList<>();
    list.add(this.actionButton);
    return list;
  }
  
  @Override
  protected void showOperationViews()
  {
    super.showOperationViews();
    if (!this.isCapturing) {
      this.actionButton.setVisibility(View.VISIBLE);
    }
    // The option and switch views are hidden even while operations are shown, so this unit never
    // displays them.
    this.optionView.setVisibility(View.GONE);
    this.switchView.setVisibility(View.GONE);
  }
  
  @Override
  protected void hideOperationViews()
  {
    super.hideOperationViews();
    this.actionButton.setVisibility(View.GONE);
    this.optionView.setVisibility(View.GONE);
    this.switchView.setVisibility(View.GONE);
  }
  
  @Override
  public View onCreateView()
  {
    View view = super.onCreateView();
    // The button is looked up in rootView, so this must run after super.onCreateView has built it.
    // Clicks go to this unit, which serves as the listener.
    this.actionButton = ((TextView)this.rootView.findViewById(2131297736));
    this.actionButton.setOnClickListener(this);
    return view;
  }
  
  @Override
  public void onPhotoCaptured(CameraCaptureView$PhotoCaptureResult result)
  {
    // The base handling runs first; only then is the picture editor opened with non-editable
    // settings in edit mode 8.
    super.onPhotoCaptured(result);
    CapturePicParams params = new CapturePicParams$CapturePicParamsBuilder(this.cameraView.getSelectedCamera()).setEditable(false).setEditMode(8).setEntranceType(102).build();
    this.entranceParams.setPicParams(params);
    JumpUtil.jumpToEditPic(this.container.getActivity(), result, this.entranceParams, this.entranceSource, this.captureType);
  }
  
  @Override
  protected void onVideoCaptured(CameraCaptureView$VideoCaptureResult result, LocalMediaInfo info)
  {
    // Unlike onPhotoCaptured, this does not call the base method. It stores the video parameters
    // (edit mode 5, not editable) and opens the video editor.
    CaptureVideoParams params = new CaptureVideoParams$CaptureVideoParamsBuilder().setEntranceType(102).setEditMode(5).setEditable(false).build();
    this.entranceParams.setVideoParams(params);
    JumpUtil.jumpToEditVideo(this.container.getActivity(), result, info, this.entranceParams, this.entranceSource, this.captureType);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
