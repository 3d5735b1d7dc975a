/*
 * Every capture callback ends in setCapturing, the one place that stores isCapturing, hides or
 * shows the operation views and passes onModeChanged 1 or 0: capture and recording starts set it,
 * while reset, error, photo, processed video and updateCaptureViews clear it. onCreateView must
 * run before any of these, because it looks up the switch, option, hint and task views they use.
 * Subclasses change the behaviour through getExtraViews, onVideoCaptured, onPublished and the two
 * task hooks, while cameraView, rootView, container and entranceParams come from the parent.
 */
package com.qq.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qq.im.capture.textmode.CaptureTextController;
import com.qq.im.capture.view.AdvancedProviderView;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.IQIMCameraContainer;
import com.tencent.biz.qqstory.takevideo.EditVideoPartManager;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.richmedia.capture.util.JumpUtil;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$PhotoCaptureResult;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraAbility;
import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A capture unit whose shots go on to the editor (JumpUtil) with the unit's entrance params. Its
 * operation views (camera switch, the beauty option and the subclass's extra views) hide while a
 * capture runs and come back when the capture ends, and so does the hint over the shutter (capture
 * mode 1 while a capture runs, 0 when ready); effects start on or off (defaultEnabled). A guided
 * capture (guideEnabled, a task's) shows its task: the title on the screen's title, the
 * description on the guided layout's task view.
 */
public class QIMEffectCameraCaptureUnit
  extends QIMBaseCameraCaptureUnit
{
  /** What the capture is for, told to the editor (capture_type). */
  protected int captureType;
  /** Where the capture screen was entered from (the launch extra take_video_entrance_type). */
  protected int entranceSource;
  /** Whether the filters are on when the camera opens. */
  protected boolean defaultEnabled = true;
  /**
   * Written only by setCapturing and reported by isCapturing().
   */
  protected boolean isCapturing;
  protected View optionView;
  protected View switchView;
  protected boolean guideEnabled;
  protected TextView hintView;
  /** The guided layout's view of the task (guide_capture_action); null in the other layouts. */
  protected TextView taskView;
  /** The text mode's controller; these units have no text mode, so it stays null. */
  protected CaptureTextController textController;
  /** The editor's parts when a shot is edited inside the unit; these units edit on the editor's own screen (JumpUtil), so none is made. */
  protected EditVideoPartManager editorManager;

  public QIMEffectCameraCaptureUnit(IQIMCameraContainer container, ICameraEntrance entrance)
  {
    super(container, entrance);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.effect_camera_capture_unit;
  }

  @Override
  public void onCreateUnit(Bundle extras)
  {
    super.onCreateUnit(extras);
    if (extras != null) {
      // A missing extra gives 0, and with no extras at all the field keeps its default of 0.
      this.entranceSource = extras.getInt("take_video_entrance_type", 0);
    }
  }

  @Override
  public View onCreateView()
  {
    View view = super.onCreateView();
    // The parent's switch button under this unit's name, so hide and show can toggle it.
    this.switchView = this.cameraSwitchButton;
    this.optionView = this.rootView.findViewById(R.id.effect_capture_option);
    this.optionView.setOnClickListener(this);
    this.hintView = (TextView)this.rootView.findViewById(R.id.effect_capture_hint);
    this.taskView = (TextView)this.rootView.findViewById(R.id.guide_capture_action);
    // Applied only here, so a subclass must set defaultEnabled before onCreateView runs, for
    // example in its constructor or onCreateUnit.
    this.cameraView.setFilterEnable(this.defaultEnabled);
    if (this.guideEnabled)
    {
      // the screen's and the layout's own wording, unless a subclass names its task
      onTaskTitleChanged(String.valueOf(this.container.getActivity().getTitle()));
      // A null taskView passes null, which onTaskDescChanged ignores.
      onTaskDescChanged(this.taskView == null ? null : String.valueOf(this.taskView.getText()));
    }
    return view;
  }

  public void onTaskTitleChanged(String title)
  {
    this.container.getActivity().setTitle(title);
  }

  protected void onTaskDescChanged(String desc)
  {
    if (this.taskView != null) {
      this.taskView.setText(desc);
    }
  }

  /** An editor's result that carries what it published goes on to onPublished. */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result with a PublishParam under PublishParam.EXTRA_KEY counts; a cancel or a
    // missing extra does nothing beyond the parent's handling.
    PublishParam published = (resultCode == Activity.RESULT_OK) && (data != null) ? (PublishParam)data.getParcelableExtra(PublishParam.EXTRA_KEY) : null;
    if (published != null) {
      onPublished(published);
    }
  }

  /** The editor published this unit's shot; a subclass that reports publishes tells whoever opened it. */
  public void onPublished(PublishParam param) {}

  /** Back from the editor: the capture views come back; with reset, a capture still running is dropped first. */
  protected void resumeCapture(boolean reset)
  {
    if (reset) {
      this.cameraView.resetCapture();
    }
    // updateCaptureViews ends in setCapturing(false), so the operation views and the hint come
    // back.
    updateCaptureViews();
  }

  /** Mode 0 (ready) shows the hint, mode 1 (capturing) hides it. */
  protected void onModeChanged(int mode)
  {
    if (this.hintView != null) {
      this.hintView.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onClick(View view)
  {
    if (view.getId() == R.id.effect_capture_option)
    {
      // beauty off, or back to the level the settings hold
      updateBeauty(this.cameraView.getBeauty() == 0 ? AdvancedProviderView.getBeautyLevel() : 0, AdvancedProviderView.getSharpFaceLevel());
      return;
    }
    super.onClick(view);
  }

  /** The views the subclass adds to the operation views: they take no clicks while a capture runs. */
  protected List getExtraViews()
  {
    // Called again by both hide and show, so whatever views an override returns are disabled and
    // then enabled in pairs; the default empty list adds nothing.
    return new ArrayList();
  }

  protected void hideOperationViews()
  {
    // The switch and option views are hidden, while the extra views stay visible and only stop
    // taking clicks.
    this.switchView.setVisibility(View.GONE);
    this.optionView.setVisibility(View.GONE);
    for (Object extra : getExtraViews()) {
      ((View)extra).setEnabled(false);
    }
  }

  protected void showOperationViews()
  {
    // Without switch support the button is INVISIBLE rather than GONE, so it keeps its space in
    // the layout.
    this.switchView.setVisibility(CameraAbility.isSwitchSupported() ? View.VISIBLE : View.INVISIBLE);
    this.optionView.setVisibility(View.VISIBLE);
    for (Object extra : getExtraViews()) {
      ((View)extra).setEnabled(true);
    }
  }

  @Override
  public boolean isCapturing()
  {
    return this.isCapturing;
  }

  private void setCapturing(boolean capturing)
  {
    this.isCapturing = capturing;
    if (capturing) {
      hideOperationViews();
    } else {
      showOperationViews();
    }
    // Example: onRecordingStart gives mode 1 and hides the hint; a later onCaptureError gives mode
    // 0 and shows it again.
    onModeChanged(capturing ? 1 : 0);
  }

  @Override
  public void updateCaptureViews()
  {
    // The parent updates first, then this unit's views return to their ready state.
    super.updateCaptureViews();
    setCapturing(false);
  }

  @Override
  public void onCaptureStarted()
  {
    super.onCaptureStarted();
    setCapturing(true);
  }

  @Override
  public void onRecordingStart()
  {
    super.onRecordingStart();
    setCapturing(true);
  }

  @Override
  public void onCaptureReset()
  {
    super.onCaptureReset();
    setCapturing(false);
  }

  @Override
  public void onCaptureError(int errorCode)
  {
    super.onCaptureError(errorCode);
    setCapturing(false);
  }

  @Override
  public void onPhotoCaptured(CameraCaptureView$PhotoCaptureResult result)
  {
    super.onPhotoCaptured(result);
    setCapturing(false);
  }

  @Override
  protected void onVideoProcessed(CameraCaptureView$VideoCaptureResult result, LocalMediaInfo info, int processType, String[] path, long[] time)
  {
    // Views come back before the jump so they are restored when the editor returns; processType,
    // path and time are not used here.
    setCapturing(false);
    onVideoCaptured(result, info);
  }

  /** A recorded video that passed the scan: to the editor with the unit's video params. */
  protected void onVideoCaptured(CameraCaptureView$VideoCaptureResult result, LocalMediaInfo info)
  {
    // entranceParams come from the parent; entranceSource comes from the launch extra and
    // captureType from a subclass, both 0 unless set.
    JumpUtil.jumpToEditVideo(this.container.getActivity(), result, info, this.entranceParams, this.entranceSource, this.captureType);
  }
}
