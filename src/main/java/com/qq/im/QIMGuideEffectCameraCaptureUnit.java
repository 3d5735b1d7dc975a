/*
 * Runs the camera step of a beginner guide task. onCreateUnit reads the task id and task from the
 * activity intent. onCreateView and createCaptureParam then use that task to set up a mode helper
 * and to pick the camera and capture sizes. Captured photos and videos go to the edit screens with
 * shared entranceParams. Results that come back from editing, picking or publishing are packed
 * with the task id into an activity result of 10012, and the activity finishes. The container is
 * put into guide mode, and the tip, action and hint views are kept in a guide-specific state
 * across view updates.
 */
package com.qq.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qq.im.beginner.data.BeginnerTask;
import com.qq.im.beginner.data.BeginnerTaskSet;
import com.qq.im.beginner.util.ModeHelperBuilder;
import com.qq.im.beginner.util.QIMGuideCameraCaptureModeHelper;
import com.qq.im.setting.CaptureEntranceParams;
import com.qq.im.setting.CapturePicParams;
import com.qq.im.setting.CapturePicParams$CapturePicParamsBuilder;
import com.qq.im.setting.CaptureVideoParams;
import com.qq.im.setting.CaptureVideoParams$CaptureVideoParamsBuilder;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.IQIMCameraContainer;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.activity.richmedia.Size;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.richmedia.capture.util.JumpUtil;
import com.tencent.mobileqq.richmedia.capture.util.SVParamManager;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$CaptureParam;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$PhotoCaptureResult;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.qim.R;

import unnamed.GuideRunnable;

public class QIMGuideEffectCameraCaptureUnit extends QIMEffectCameraCaptureUnit
{
  private BeginnerTask task;
  private int taskId;
  private QIMGuideCameraCaptureModeHelper modeHelper;
  private View actionView;
  private TextView tipView;
  private boolean isReady;
  private BeginnerTaskSet taskSet;

  /**
   * Static accessors give code outside the class reach to the private task state. The setters
   * return the value they stored, so a caller can use them inside an expression.
   */
  public static BeginnerTask getTask(QIMGuideEffectCameraCaptureUnit paramUnit)
  {
    return paramUnit.task;
  }

  public static BeginnerTaskSet getTaskSet(QIMGuideEffectCameraCaptureUnit paramUnit)
  {
    return paramUnit.taskSet;
  }

  public static BeginnerTaskSet setTaskSet(QIMGuideEffectCameraCaptureUnit paramUnit, BeginnerTaskSet paramBeginnerTaskSet)
  {
    paramUnit.taskSet = paramBeginnerTaskSet;
    return paramBeginnerTaskSet;
  }

  public static QIMGuideCameraCaptureModeHelper getModeHelper(QIMGuideEffectCameraCaptureUnit paramUnit)
  {
    return paramUnit.modeHelper;
  }

  public static boolean isReady(QIMGuideEffectCameraCaptureUnit paramUnit)
  {
    return paramUnit.isReady;
  }

  public static boolean setReady(QIMGuideEffectCameraCaptureUnit paramUnit, boolean paramBoolean)
  {
    paramUnit.isReady = paramBoolean;
    return paramBoolean;
  }

  public QIMGuideEffectCameraCaptureUnit(IQIMCameraContainer paramIQIMCameraContainer, ICameraEntrance paramICameraEntrance)
  {
    super(paramIQIMCameraContainer, paramICameraEntrance);
    // Its first argument, 10012, is the same value this class passes to setResult and tests as a
    // request code in onActivityResult.
    this.entranceParams = new CaptureEntranceParams(10012, 103, 1);
    this.guideEnabled = true;
  }

  @Override
  public void onCreateUnit(Bundle paramBundle)
  {
    super.onCreateUnit(paramBundle);
    this.taskId = this.container.getActivity().getIntent().getIntExtra("beginnertaskid", 0);
    // The task is read here, before onCreateView and createCaptureParam use it.
    this.task = ((BeginnerTask)this.container.getActivity().getIntent().getParcelableExtra("key_task_item"));
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.guide_effect_camera_capture_unit;
  }

  @Override
  public void onCaptureShown()
  {
    super.onCaptureShown();
    // Defers the guide work by 200 ms on the shared handler, so it starts after the capture view
    // has been shown. The runnable holds a reference to this unit.
    ThreadManager.getHandler().postDelayed(new GuideRunnable(this), 200L);
  }

  @Override
  public View onCreateView()
  {
    // The superclass must build rootView, cameraView and textController first, because every
    // lookup and the helper below need them.
    View localView = super.onCreateView();
    this.tipView = ((TextView)this.rootView.findViewById(2131297890));
    this.tipView.setOnClickListener(this);
    this.actionView = this.rootView.findViewById(2131300435);
    Bundle localBundle = ModeHelperBuilder.build(this.task);
    this.modeHelper = new QIMGuideCameraCaptureModeHelper(this.container, this.cameraView, localBundle, "QIMGuideEffectCameraCaptureUnit");
    this.modeHelper.setTextController(this.textController);
    this.modeHelper.setEffectsView(this.cameraView);
    // init runs only after the text controller and effects view are set, so the helper starts with
    // both in place.
    this.modeHelper.init();
    this.container.setGuideMode(true);
    return localView;
  }

  @Override
  protected CameraCaptureView$CaptureParam createCaptureParam()
  {
    // The manager is initialised before it is asked for any size, quality or bitrate.
    SVParamManager.getInstance().init();
    // One camera type feeds the photo size, video quality, bitrate and the param itself, so all of
    // them match the task's camera.
    int i = getCameraType(this.task);
    Size previewSize = SVParamManager.getInstance().getPreviewSize(this.container.getActivity());
    Size photoSize = SVParamManager.getInstance().getPhotoSize(i);
    Size screenSize = SVParamManager.getInstance().getScreenSize(this.container.getActivity());
    CameraCaptureView$CaptureParam localCaptureParam = new CameraCaptureView$CaptureParam();
    localCaptureParam.setPreviewWidth(previewSize.getWidth());
    localCaptureParam.setPreviewHeight(previewSize.getHeight());
    localCaptureParam.setPhotoWidth(photoSize.getWidth());
    localCaptureParam.setPhotoHeight(photoSize.getHeight());
    localCaptureParam.setScreenWidth(screenSize.getWidth());
    localCaptureParam.setScreenHeight(screenSize.getHeight());
    localCaptureParam.setVideoQuality(SVParamManager.getInstance().getVideoQuality(i));
    // The manager's value is multiplied by 1000, e.g. 800 gives 800000. The same number is also
    // written to the static CodecParam.maxRate, so it affects codec settings beyond this param.
    int j = 1000 * SVParamManager.getInstance().getVideoBitrate(i);
    localCaptureParam.setVideoBitrate(j);
    CodecParam.maxRate = j;
    localCaptureParam.setCaptureMode(1);
    localCaptureParam.setCameraType(i);
    return localCaptureParam;
  }

  private int getCameraType(BeginnerTask paramBeginnerTask)
  {
    // The literal is the receiver of equals, so a null camera gives 2 without throwing. Only
    // exactly "front" gives 1.
    return "front".equals(paramBeginnerTask.camera) ? 1 : 2;
  }

  @Override
  public void updateCaptureViews()
  {
    super.updateCaptureViews();
    // Task id 6 hides the action view. Nothing here shows it again for other ids.
    if (this.taskId == 6)
      this.actionView.setVisibility(View.GONE);
    // The tip is only made visible here. While capturing it keeps whatever state it had, and
    // hideOperationViews is what hides it.
    if (!this.isCapturing)
      this.tipView.setVisibility(View.VISIBLE);
    // In guide mode the hint is always hidden after an update. onModeChanged repeats this, because
    // a mode change goes through the superclass first.
    if (this.hintView != null)
      this.hintView.setVisibility(View.GONE);
  }

  @Override
  protected void hideOperationViews()
  {
    super.hideOperationViews();
    this.tipView.setVisibility(View.GONE);
  }

  @Override
  protected void onModeChanged(int paramInt)
  {
    super.onModeChanged(paramInt);
    if (this.hintView != null)
      this.hintView.setVisibility(View.GONE);
  }

  @Override
  public void onPhotoCaptured(CameraCaptureView$PhotoCaptureResult paramPhotoCaptureResult)
  {
    super.onPhotoCaptured(paramPhotoCaptureResult);
    // The photo params are stored on the shared entranceParams before the jump, so the edit screen
    // receives business id 11 with filters and effects enabled.
    CapturePicParams localCapturePicParams = new CapturePicParams$CapturePicParamsBuilder(this.cameraView.getSelectedCamera()).setBusinessId(11).setShowFilter(true).setShowEffects(true).build();
    this.entranceParams.setPicParams(localCapturePicParams);
    JumpUtil.jumpToEditPic(this.container.getActivity(), paramPhotoCaptureResult, this.entranceParams, this.entranceSource, this.captureType);
  }

  @Override
  protected void onVideoCaptured(CameraCaptureView$VideoCaptureResult paramVideoCaptureResult, LocalMediaInfo paramLocalMediaInfo)
  {
    // Does not call the superclass method. Video uses business id 1 and also turns on music, and
    // it replaces the video params on the same entranceParams object.
    CaptureVideoParams localCaptureVideoParams = new CaptureVideoParams$CaptureVideoParamsBuilder().setShowFilter(true).setShowEffects(true).setBusinessId(1).setShowMusic(true).build();
    this.entranceParams.setVideoParams(localCaptureVideoParams);
    JumpUtil.jumpToEditVideo(this.container.getActivity(), paramVideoCaptureResult, paramLocalMediaInfo, this.entranceParams, this.entranceSource, this.captureType);
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // A request of 1012 or 10006 with result -1 (RESULT_OK) takes the last branch and returns the
    // picked photo path. For example, request 1012 with result 0 fails both inner tests and goes
    // to the superclass.
    if (((paramInt1 != 1012) && (paramInt1 != 10006)) || (paramInt2 != -1))
    {
      if ((paramInt1 == 10012) && (paramInt2 == -1))
      {
        // The forward code and task id are put on the incoming intent first, so the copy of all
        // its extras below carries them into the result too.
        paramIntent.putExtra("forward_to_someplace_from_shoot_quick", 1004);
        paramIntent.putExtra("beginnertaskid", this.taskId);
        PublishParam localPublishParam = (PublishParam)paramIntent.getParcelableExtra(PublishParam.EXTRA_KEY);
        Intent localIntent = new Intent();
        localIntent.putExtra("beginnertaskid", this.taskId);
        localIntent.putExtra(PublishParam.EXTRA_KEY, localPublishParam);
        localIntent.putExtras(paramIntent.getExtras());
        this.container.getActivity().setResult(10012, localIntent);
        this.container.getActivity().finish();
      }
      else if (paramInt1 == 10011)
      {
        if (paramInt2 == -1)
        {
          paramIntent.putExtra("forward_to_someplace_from_shoot_quick", 1004);
          paramIntent.putExtra("beginnertaskid", this.taskId);
          PublishParam localPublishParam = (PublishParam)paramIntent.getParcelableExtra(PublishParam.EXTRA_KEY);
          Intent localIntent = new Intent();
          localIntent.putExtra("beginnertaskid", this.taskId);
          localIntent.putExtra(PublishParam.EXTRA_KEY, localPublishParam);
          localIntent.putExtras(paramIntent.getExtras());
          this.container.getActivity().setResult(10012, localIntent);
          this.container.getActivity().finish();
        }
        else
        {
          this.container.getActivity().onBackPressed();
        }
      }
      else
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }
    else
    {
      // The path is set explicitly and then overwritten by the same key in the bulk copy of
      // extras. The result code is still 10012, as in the other branches.
      paramIntent.putExtra("forward_to_someplace_from_shoot_quick", 1004);
      paramIntent.putExtra("beginnertaskid", this.taskId);
      paramIntent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
      Intent localIntent = new Intent();
      localIntent.putExtra("beginnertaskid", this.taskId);
      localIntent.putExtra("PhotoConst.SINGLE_PHOTO_PATH", paramIntent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH"));
      localIntent.putExtras(paramIntent.getExtras());
      this.container.getActivity().setResult(10012, localIntent);
      this.container.getActivity().finish();
    }
  }

  @Override
  public void onPublished(PublishParam paramPublishParam)
  {
    // Publishing gives the same result shape as the edit branches (task id plus publish param),
    // but without the forward code or other extras.
    Intent localIntent = new Intent();
    localIntent.putExtra("beginnertaskid", this.taskId);
    localIntent.putExtra(PublishParam.EXTRA_KEY, paramPublishParam);
    this.container.getActivity().setResult(10012, localIntent);
    this.container.getActivity().finish();
  }

  @Override
  public void onClick(View paramView)
  {
    // The superclass sees every click first. The report is only added for the view with id
    // 2131297376.
    super.onClick(paramView);
    switch (paramView.getId())
    {
    case 2131297376:
      QIMReportController.report(DOVReportItem.create().setSlotL("new_task").setSlotM("task_done").setSlotN("upload"));
    }
  }

  @Override
  public void onTaskTitleChanged(String paramString)
  {
    // The incoming title is ignored and the task name is used instead. onTaskDescChanged below
    // does the same, so title and description both show the name.
    super.onTaskTitleChanged(this.task.getName());
  }

  @Override
  protected void onTaskDescChanged(String paramString)
  {
    super.onTaskDescChanged(this.task.getName());
  }

  /**
   * Uses the same keys, "key_task_item" and "beginnertaskid", that onCreateUnit reads from the
   * activity intent, plus an edit video type.
   */
  public static Bundle createArguments(int paramInt1, BeginnerTask paramBeginnerTask, int paramInt2)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt("edit_video_type", paramInt1);
    localBundle.putParcelable("key_task_item", paramBeginnerTask);
    localBundle.putInt("beginnertaskid", paramInt2);
    return localBundle;
  }
}
