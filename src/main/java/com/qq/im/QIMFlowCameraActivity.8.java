package com.qq.im;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.capture.CaptureController;
import com.qq.im.capture.view.QIMCircleProgress;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.takevideo.CameraFocusView;
import com.tencent.biz.qqstory.takevideo.TakeVideoUtils;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.FlowCameraMqqAction;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraOperator;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraReporter;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController;
import com.tencent.mobileqq.activity.richmedia.VideoArtFilterManager;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar;
import com.tencent.mobileqq.activity.richmedia.view.CameraCover;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView;
import com.tencent.mobileqq.activity.richmedia.view.CameraTextureView;
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.app.BaseActivity2;
import com.tencent.mobileqq.ar.FramePerformanceMonitor;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.shortvideo.mediadevice.PreviewContext;
import com.tencent.mobileqq.shortvideo.mediadevice.TexturePreviewContext;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SweetSeekBar;
import cooperation.qzone.thread.QzoneHandlerThreadFactory;
import java.util.HashMap;
import unnamed.ReleaseEncoderTask;
import unnamed.TouchFocusCallback;
import unnamed.ZoomAnimatorListener;
import unnamed.ZoomUpdateListener;

public class QIMFlowCameraActivity implements View.OnClickListener,ICameraLifeCallback,MediaScanner.OnMediaInfoScannerListener,
    FlowComponentInterface,PtvTemplateAdapter.IPtvTemplateItemChangedCallback, PtvTemplateAdapter.IPtvTemplateItemSelectedCallback,
    ShortVideoCaptureController.CaptureProcessObserver,
    RMVideoSwitchCameraPicMgr.ViewBitmapSource,
    RMViewSTInterface,
    VideoFrameSelectBar.OnFramesClipChangeListener,
    CameraFilterGLView.CameraGlFilterListener,HWEncodeListener, SweetSeekBar.TextAnimation
{
  public QIMCircleProgress circleProgress;
  public ImageView albumButton;
  public Button closeButton;
  public ImageView mAlbumIcon;

  public boolean isCameraReady;

  public CaptureController captureController;
  public View rootView;

  public CameraProxy cameraProxy;
  public boolean hasFrontCamera;
  public boolean hasBackCamera;
  private volatile SVHwEncoder hwEncoder;
  private FramePerformanceMonitor performanceMonitor;
  public View cameraTopView;
  private int lastUpThreshold;
  private int lastDownThreshold;
  public static long lastFrameTime;
  public static long firstFrameShownTime;
  public static long lastRandomTabTime;
  private boolean mIsProcessing;
  CameraCover cameraCover;
  public FSurfaceViewLayout surfaceViewLayout;
  Button cancelButton;
  public boolean backToEditor;
  public ICameraContainer cameraContainer;
  private boolean hwEncodeSupported;
  public boolean isLoading;
  private boolean isFirstFrameShown;
  private boolean hasFilterSoLib;
  private VideoFilterViewPager filterViewPager;
  private CameraFocusView mFocusView;
  public boolean isArParticleTouch = false;
  public boolean glViewMode;
  public boolean blueAnimEnd;
  int cameraFacing;
  public VelocityTracker velocityTracker;
  boolean glTouchConsumed = false;
  private long elapsedTime;
  Button switchCameraButton;
  private boolean beautyEnabled = true;
  public int sourceType;
  private HashMap reportParams = new HashMap();
  private int mMaxDuration = 11;
  private int downThresholdBase = 25;
  private int downMarkLimit = 2;


  private boolean flashOn;
  boolean isEditMode = false;
  boolean isCameraSwitched = false;

  private boolean mIsRecordingMode;
  private long endTimeMillis;
  public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
  private NewFlowCameraOperator cameraOperator = new NewFlowCameraOperator();
  float screenWidth = 0,screenHeight = 0;
  int beautyLevel;
  TextView hintText;
  private boolean hasFaceFilter;
  private boolean frontCameraSupported = true;
  private boolean filterSupportedFlag = true;
  private boolean isInitDone = true;
  public boolean mIsHidden = false;
  private float lastSlideOffset;
  private int flingVelocityState;

  boolean firstSetup = true;
  ProgressDialog mProgressDialog;
  TextView mTipText;

  /**
   * Reuses one dialog for the life of this object. An existing dialog is cancelled, given the new
   * text and shown again. Any failure here is only logged, so callers go on as if the dialog were
   * up.
   */
  void showProgressDialog(Context paramContext, int paramInt)
  {
    if (QLog.isColorLevel()) {
      QLog.e("PTV.QIMFlowCameraActivity", 2, "showProgressDialog");
    }
    try
    {
      // mTipText is set only when the dialog is created, so it stays valid for every later reuse.
      if (this.mProgressDialog != null)
      {
        cancelProgressDialog();
      }
      else
      {
        this.mProgressDialog = new ProgressDialog(paramContext, 2131624539);
        this.mProgressDialog.setCancelable(true);
        this.mProgressDialog.show();
        this.mProgressDialog.setContentView(2130968950);
        this.mTipText = ((TextView)this.mProgressDialog.findViewById(2131364100));
      }
      this.mTipText.setText(paramInt);
      if (!this.mProgressDialog.isShowing()) {
        this.mProgressDialog.show();
      }
    }
    catch (Throwable localThrowable)
    {
      if (QLog.isColorLevel()) {
        QLog.e("PTV.QIMFlowCameraActivity", 2, "showProgressDialog", localThrowable);
      }
    }
  }

  void cancelProgressDialog()
  {
    if (QLog.isColorLevel()) {
      QLog.e("PTV.QIMFlowCameraActivity", 2, "cancleProgressDailog");
    }
    try
    {
      // cancel() keeps the field non-null, which is what lets showProgressDialog reuse the same
      // dialog. Exceptions are swallowed.
      if (this.mProgressDialog != null) {
        this.mProgressDialog.cancel();
      }
      return;
    }
    catch (Exception localException) {}
  }


  /**
   * Rebuilds the camera preview view. With needUseOld the state manager's preview context is kept
   * if it is a TexturePreviewContext; otherwise a new one is sized to the display.
   */
  void setupCameraUi(boolean needUseOld, boolean isShowBeauty) {
    if (QLog.isColorLevel())
      QLog.d("PTV.QIMFlowCameraActivity", 2, "setupCameraUI needUseOld = " + needUseOld);
    NewFlowCameraReporter.trace("start setupcameraui");
    DisplayMetrics localDisplayMetrics = this.cameraContainer.getContext().getResources().getDisplayMetrics();
    PreviewContext localPreviewContext = null;
    if (needUseOld) {
        localPreviewContext = this.stateMgr.previewContext;
    }
    // drop the camera view left from an earlier setup
    View localOldView = BaseActivity2.findChildViewById(this.cameraCover, 2131362053);
    if (localOldView != null) {
      if (QLog.isColorLevel()) {
        QLog.d("PTV.QIMFlowCameraActivity", 2, "setupCameraUI flow_camera = " + localOldView);
      }
      // This id matches the one given to the new texture view below, so each setup replaces the
      // view from the previous one instead of stacking them.
      this.cameraCover.removeView(localOldView);
    }

    CameraTextureView localTextureView = new CameraTextureView(this.rootView.getContext());
    if ((localPreviewContext != null) && ((localPreviewContext instanceof TexturePreviewContext)))
      localTextureView.previewContext = ((TexturePreviewContext)localPreviewContext);
    else
      localTextureView.previewContext = new TexturePreviewContext(this.cameraProxy, localDisplayMetrics.widthPixels, localDisplayMetrics.heightPixels);
    localTextureView.previewContext.setShowBeauty(isShowBeauty);
    // Later calls (frame logging, lockFrameSync, segment deletion) read the context back from
    // stateMgr, so it has to be registered here.
    this.stateMgr.setPreviewContext(localTextureView.previewContext);

    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, localDisplayMetrics.heightPixels);
    localLayoutParams.gravity = 83;

    this.firstSetup = false;

    this.surfaceViewLayout.setFilterConfig(this.hasFilterSoLib, this.isFirstFrameShown);

    boolean bool = this.surfaceViewLayout.initGlView(this.rootView.getContext(), this, this.stateMgr.previewContext);
    this.surfaceViewLayout.setEnableBeauty(this.beautyEnabled);
    if (this.surfaceViewLayout.isSupportFilter)
    {
      VideoArtFilterManager.getInstance().init();
      VideoArtFilterManager.getInstance().setFilterView(this.surfaceViewLayout.glView);
    }
    if (QLog.isColorLevel())
      QLog.d("PTV.QIMFlowCameraActivity", 2, "setupCameraUI needAddglview:" + bool + ", needChangeNewSurfaceView:" + this.surfaceViewLayout.needChangeNewSurfaceView + ", needOpenglView:" + this.surfaceViewLayout.needOpenglView + ", isSurpportFilter:" + this.surfaceViewLayout.isSupportFilter);
    if (!this.surfaceViewLayout.isSupportFilter)
      this.hintText.setText(this.cameraContainer.getContext().getResources().getString(2131438666));
    else
      initVideoFilter();
    // with an OpenGL view the texture view only needs to exist, not be seen
    if (this.surfaceViewLayout.needOpenglView)
    {
      this.glViewMode = true;
      localLayoutParams.height = 1;
      localLayoutParams.width = 1;
    }
    else
    {
      this.glViewMode = false;
      localLayoutParams.height = localDisplayMetrics.heightPixels;
      localLayoutParams.width = localDisplayMetrics.widthPixels;
    }
    localLayoutParams.gravity = 81;

    if (this.firstSetup) {
      localLayoutParams.gravity = 49;
    }
    localTextureView.setId(2131362053);
    // Index 0 puts the preview beneath every other child of the cover.
    this.cameraCover.addView(localTextureView, 0, localLayoutParams);
    this.cameraCover.setCameraView(localTextureView);
    if (bool) {
      this.surfaceViewLayout.addGlView();
    }
    // Set only once the preview view is attached.
    this.isCameraReady = true;

    // The cancel button stays as it is only while the state manager reports state 4.
    if (this.stateMgr.state.get() != 4) {
      this.cancelButton.clearAnimation();
      this.cancelButton.setVisibility(8);
    }

    // needChangeNewSurfaceView is taken from the state manager only after a camera switch; on any
    // other setup it is forced to false.
    if (this.isCameraSwitched){
      this.surfaceViewLayout.needChangeNewSurfaceView = this.stateMgr.shouldChangeSurfaceView();
    } else {
      this.surfaceViewLayout.needChangeNewSurfaceView = false;
    }

    if ((this.surfaceViewLayout.glView instanceof CameraFilterGLView)) {
      ((CameraFilterGLView)this.surfaceViewLayout.glView).performanceMonitor = this.performanceMonitor;
    }

    // Hint text precedence is recording mode with filter support, then source 10007 without
    // front-camera support, then the default string.
    if ((this.mIsRecordingMode) && (isFilterSupported())) {
        if ((!this.hasFrontCamera) && (this.hasBackCamera)) {
          this.hintText.setText(this.cameraContainer.getContext().getResources().getString(2131438667));
        } else {
          this.hintText.setText(this.cameraContainer.getContext().getResources().getString(2131438663));
        }
      }  else if ((this.sourceType == 10007) && (!frontCameraSupported) && (this.filterSupportedFlag)) {
        this.hintText.setText(this.cameraContainer.getContext().getResources().getString(2131438667));
      } else {
        this.hintText.setText(this.cameraContainer.getContext().getResources().getString(2131438666));
      }

    if (this.mIsRecordingMode)
    {
      this.albumButton.setImageDrawable(null);
    }

    NewFlowCameraReporter.trace("end setupcameraui");
  }


  public void ptvRevert()
  {
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity", 2, "ptvRevert():mIsVideoMode: " + this.backToEditor);
    }
    // backToEditor is cleared only after exitVideoMode(true), which deletes every recorded
    // segment.
    if (this.stateMgr != null)
    {
      this.stateMgr.onRevert();
      if (this.backToEditor)
      {
        this.stateMgr.videoState.resetState();
        exitVideoMode(true);
        this.backToEditor = false;
      }
    }
  }

  private void printFrameNumberLog(int paramInt)
  {
    // Both values stay -1 in the log when there is no preview context.
    int i = -1;
    int j = -1;
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity", 2, "printFrameNumberLog: totalFilerFrame=" + paramInt);
    }
    if (this.stateMgr.previewContext != null)
    {
      i = this.stateMgr.previewContext.getRemainedRecordFrames(0);
      j = this.stateMgr.previewContext.getFrameIndex();
    }
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity", 2, "printFrameNumberLog: frameNumOne=" + i + "  frameNumTwo=" + j);
    }
  }

  private boolean isFilterSupported()
  {
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity", 2, "filter=" + this.surfaceViewLayout.isSupportFilter);
    }
    return this.surfaceViewLayout.isSupportFilter;
  }

  private void resetShootViews()
  {
    this.mIsHidden = true;
    // mIsHidden is set even when there is no album icon, but the album button and top view are
    // restored only when it exists.
    if (this.mAlbumIcon != null)
    {
      Animation localAnimation = this.mAlbumIcon.getAnimation();
      if (localAnimation != null)
      {
        localAnimation.cancel();
        // The listener is detached so no later callback from this animation reaches it.
        localAnimation.setAnimationListener(null);
      }
      this.mAlbumIcon.clearAnimation();
      this.mAlbumIcon.setVisibility(4);
      this.albumButton.setVisibility(0);
      this.cameraTopView.setVisibility(0);
    }
  }


  private void finishShootShortVideo()
  {
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity.photo", 2, "finishShootShortVideo");
    }
    FlowCameraMqqAction.reportWithVideoType(this.cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", -1), "", "", this.reportParams);
    FlowCameraMqqAction.reportWithVideoType(this.cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", -1), "", "0X8007817", null);
    // Flash is switched off the same way it was switched on: camera 1 uses the screen-brightness
    // override and any other camera uses the torch.
    if (this.flashOn)
    {
      if (FlowCameraConstant.currentCamera == 1) {
        setScreenBrightnessOverride(false);
      } else {
        this.cameraProxy.setFlashLight(false);
      }
    }
    // The tracker is read before releaseVelocityTracker, because a released tracker can no longer
    // be used.
    this.velocityTracker.computeCurrentVelocity(1000, this.cameraFacing);
    releaseVelocityTracker();
    resetShootViews();
    if (this.isEditMode) {
      // In edit mode the encoder is released on a background handler thread, not on the calling
      // thread.
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread", false).post(new ReleaseEncoderTask(this,hwEncoder));
    } else {
      adjustButtonLayout();
    }
    this.isLoading = true;
    if (this.stateMgr != null)
    {
      this.stateMgr.stopRecord();
      // isEditMode is cleared only when a state manager exists.
      this.isEditMode = false;
    }

    this.endTimeMillis = SystemClock.uptimeMillis();
    this.flingVelocityState += 1;

    if (QLog.isColorLevel())
      QLog.d("PTV.QIMFlowCameraActivity", 2, "ACTION_UP isBlueAnimEnd=" + this.blueAnimEnd);
    // Unless blueAnimEnd is set, finishCapture is not called here at all.
    if (this.blueAnimEnd)
    {
      if (this.surfaceViewLayout.isBufferWriteOK())
      {
        if (QLog.isColorLevel()) {
          QLog.d("PTV.QIMFlowCameraActivity", 2, "gl_root.isBufferWriteOK()");
        }
        finishCapture();
      }
      else
      {
        if (QLog.isColorLevel()) {
          QLog.d("PTV.QIMFlowCameraActivity", 2, "gl_root.isBufferWriteOK nop");
        }
        // wait for pending frames while a progress dialog is shown
        showProgressDialog(this.cameraContainer.getActivity(), 2131436191);
        if (this.stateMgr.previewContext != null) {
          this.stateMgr.previewContext.lockFrameSync();
        }
        cancelProgressDialog();
        finishCapture();
      }
    }
  }

  /**
   * 71dp and 52dp are the end and start sizes used by startZoomAnimation. Rule 13 centres each
   * view in its parent.
   */
  private void adjustButtonLayout() {
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)circleProgress.getLayoutParams();
    localLayoutParams.width = AIOUtils.dp2px(71.0F, rootView.getContext().getResources());
    localLayoutParams.height = AIOUtils.dp2px(71.0F, rootView.getContext().getResources());
    localLayoutParams.addRule(13);
    circleProgress.setLayoutParams(localLayoutParams);
    // A 1-to-1 alpha animation with zero duration and fillAfter replaces any animation running on
    // the progress ring and leaves it fully opaque.
    AlphaAnimation localAnimation = new AlphaAnimation(1.0F, 1.0F);
    localAnimation.setDuration(0L);
    localAnimation.setFillAfter(true);
    circleProgress.startAnimation(localAnimation);

    localLayoutParams = (RelativeLayout.LayoutParams)this.albumButton.getLayoutParams();
    localLayoutParams.width = AIOUtils.dp2px(52.0F, rootView.getContext().getResources());
    localLayoutParams.height = AIOUtils.dp2px(52.0F, rootView.getContext().getResources());
    localLayoutParams.addRule(13);
    this.albumButton.setLayoutParams(localLayoutParams);
  }

  void changeCameraDuringRecord() {
    SLog.info("PTV.QIMFlowCameraActivity", "changeCameraDuringRecord");
    // Recording is stopped before the camera switch and restarted by enterVideoMode.
    this.stateMgr.stopRecord();
    switchCamera(-1);
    this.cameraProxy.switchCamera();
    this.stateMgr.videoState.onCameraSwitched();
    // The torch is turned back on only for camera 2 and only if flash was on. In every other case
    // it is turned off.
    if ((FlowCameraConstant.currentCamera == 2) && (this.flashOn))
      this.cameraProxy.setFlashLight(true);
    else {
      this.cameraProxy.setFlashLight(false);
    }
    enterVideoMode();
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity", 2, "start recording start time=" + this.stateMgr.recordStartTime);
    }
    this.isLoading = true;
    this.closeButton.setVisibility(4);
  }

  /**
   * Pointer coordinates are shifted by referX/referY. The copied event carries the shifted
   * position, so the caller's event is not changed.
   */
  public boolean handleRecordTouch(MotionEvent motionEvent, int pointIndex, float referX, float referY) {
    int recordX = (int)(motionEvent.getX(pointIndex) + referX);
    int recordY = (int)(motionEvent.getY(pointIndex) + referY);
    SLog.debug("PTV.QIMFlowCameraActivity", "referX = " + referX + ", referY = " + referY );
    SLog.debug("PTV.QIMFlowCameraActivity", "motionEvent.getX(pointIndex) = " + motionEvent.getX(pointIndex)
        + ", motionEvent.getY(pointIndex) = " + motionEvent.getY(pointIndex) );
    long cur = System.currentTimeMillis();
    // With a face filter active, neither the switch button nor a double tap changes camera; the
    // touch goes straight to the GL view and focus.
    if (!this.hasFaceFilter) {
      if (!TakeVideoUtils.isPointInView(this.switchCameraButton, recordX, recordY)) {
        if (this.sourceType == 10002) {
          // a second pointer within 300 ms counts as a double click
          if (motionEvent.getPointerCount() == 2 && cur - this.elapsedTime < 300) {
            SLog.debug("PTV.QIMFlowCameraActivity", "recordButtonPointerDown : double click , change camera.");
            changeCameraDuringRecord();
            // Resetting to 0 keeps a third pointer from counting as another double click.
            elapsedTime = 0;
          } else {
            elapsedTime = cur;
          }
        }
      } else {
        if (this.sourceType == 10002) {
          SLog.debug("PTV.QIMFlowCameraActivity", "recordButtonPointerDown : click switch camera button , change camera.");
          elapsedTime = 0;
          changeCameraDuringRecord();
        }
        // A tap on the switch button is consumed here and never reaches the GL view or touch
        // focus.
        return true;
      }
    }

    MotionEvent tmpEvent = MotionEvent.obtain(motionEvent);
    tmpEvent.setLocation(recordX, recordY);
    // Must run before handleTouchFocus, which reads glTouchConsumed set by this call.
    dispatchToGlView(tmpEvent);
    handleTouchFocus(tmpEvent);
    tmpEvent.recycle();
    return true;
  }

  private boolean handleTouchFocus(MotionEvent motionEvent) {
    if (filterViewPager != null) {
      filterViewPager.onCameraTouched();
    }
    // No touch focus in state 4, on camera 1, or when the AR particle view or the GL view took the
    // touch.
    if (stateMgr.state.get() != 4 && FlowCameraConstant.currentCamera != 1) {
      if (!isArParticleTouch && !glTouchConsumed) {
        float touchX = motionEvent.getX();
        float touchY = motionEvent.getY();
        mFocusView.showFocusAt(touchX, touchY);
        int i = cameraOperator.getDisplayRotation(cameraContainer.getActivity());
        Rect tmpFocusArea = cameraOperator.calculateTapArea(touchX, touchY, (int)screenWidth, (int)screenHeight, i, 1.0F);
        // The metering area uses a 1.5 scale against 1.0 for focus, so it covers a larger region
        // around the same tap point.
        Rect tmpMeteringArea = cameraOperator.calculateTapArea(touchX, touchY, (int)screenWidth, (int)screenHeight, i, 1.5F);
        if (QLog.isColorLevel())
          QLog.i("PTV.QIMFlowCameraActivity", 2, new StringBuilder().append("[handleMessage] touch focus:").append(touchX).append(" ").append(touchY).append(" ").append(tmpFocusArea).append(" ").append(tmpMeteringArea).toString());
        this.cameraProxy.requestFocus(tmpFocusArea, tmpMeteringArea, new TouchFocusCallback(this));
        SLog.e("PTV.QIMFlowCameraActivity", "cameraFocusView consume the touch event");
        FlowCameraMqqAction.report("", "0X80075BD", "", "", "", "");
      }
    }
    // Always reports the touch as handled, even when no focus was requested.
    return true;
  }

  private void dispatchToGlView(MotionEvent motionEvent) {
    // Reset for every event, so the flag only reflects the current touch.
    this.glTouchConsumed = false;
    if (this.surfaceViewLayout != null)
    {
      if ((this.surfaceViewLayout.isTouchEnabled())) {
        this.surfaceViewLayout.dispatchGlTouch(motionEvent);
        this.glTouchConsumed = true;
      }
    }
  }


  public void onVideoModeSlide(float f) {
      // Acts only on a change. A positive offset while not yet back to the editor sets
      // backToEditor; zero or a negative offset while it is set reverts. Repeated slides in the
      // same direction do nothing.
      if ((f > 0.0F) ? !backToEditor : backToEditor)
      {
        if (f > 0.0F)
        {
          backToEditor = true;
          int size = ScreenUtil.dip2px(52.0F);
          ViewGroup.LayoutParams layoutParams = albumButton.getLayoutParams();
          layoutParams.height = size;
          layoutParams.width = size;
          albumButton.setLayoutParams(layoutParams);
          if (mIsRecordingMode)
            albumButton.setContentDescription("点击拍照，长按录制");
          else
            albumButton.setContentDescription("录制短视频");
        }
        else
        {
          ptvRevert();
        }
      }
  }

  public void enterVideoMode() {
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity", 2, "enterVideoMode(), mPtvMode = false");
    }
    if (captureController != null) {
      captureController.onEnterVideoMode();
    }
    stateMgr.startRecord();
    isEditMode = true;
  }

  void exitVideoMode(boolean isRevertClicked) {
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity", 2, "exitVideoMode(), mPtvMode = false, clearCache = " + isRevertClicked);
    }

    if (stateMgr != null) {
      if (isRevertClicked) {
        // Progress is updated with 103 before the segments are deleted.
        onProgressChanged(103);
        if (stateMgr.previewContext != null) {
          int count = stateMgr.previewContext.getSegmentCount();
          // Deletes every segment, from index 0 to the current count.
          stateMgr.deleteSegments(0, count, true);
        }
      }

      stateMgr.clearRecordState();
      if (stateMgr.recordHelper != null)
        stateMgr.recordHelper.reset();
      if (stateMgr.encodeState != null && stateMgr.encodeState.started && stateMgr.encodeState.finished) {}
    }
  }

  @Override
  public boolean handleKeyEvent(int paramInt, KeyEvent paramKeyEvent, boolean paramBoolean)
  {
    // The passed flag is returned unchanged, so no key is handled here.
    return paramBoolean;
  }

  public void startZoomAnimation() {
    int startRadius = AIOUtils.dp2px(52.0F, rootView.getContext().getResources());
    int endRadius = AIOUtils.dp2px(71.0F, rootView.getContext().getResources());

    // Runs for 400 ms. The value goes from 1.0 to 1.25 while the listener is given a radius range
    // of 52dp to 71dp.
    ValueAnimator anim = ValueAnimator.ofFloat(1.0F, 1.25F);
    anim.setDuration(400);

    ValueAnimator.AnimatorUpdateListener animUpdateListener = new ZoomUpdateListener(this,startRadius,endRadius);
    anim.addUpdateListener(animUpdateListener);

    Animator.AnimatorListener animListenerAdapter = new ZoomAnimatorListener(this);
    anim.addListener(animListenerAdapter);
    anim.start();
  }

}
