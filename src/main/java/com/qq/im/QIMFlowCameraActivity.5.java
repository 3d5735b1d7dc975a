package com.qq.im;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.capture.CaptureController;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.music.QIMMusicConfigManager;
import com.qq.im.capture.view.QIMCircleProgress;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.av.opengl.effects.EffectFilterTools;
import com.tencent.biz.qqstory.storyHome.QQStoryTakeVideoHelper;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.takevideo.rmw.RMWServiceProxy;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraReporter;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter;
import com.tencent.mobileqq.activity.richmedia.QQStoryFlowCallback;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController;
import com.tencent.mobileqq.activity.richmedia.ShortVideoMtaReport;
import com.tencent.mobileqq.activity.richmedia.VideoArtFilterManager;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar;
import com.tencent.mobileqq.activity.richmedia.view.CameraCover;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView;
import com.tencent.mobileqq.activity.richmedia.view.CameraTextureView;
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.app.BaseActivity2;
import com.tencent.mobileqq.app.MsgTabUnreadListener;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.mobileqq.ar.FramePerformanceMonitor;
import com.tencent.mobileqq.observer.GetRedPointExObserver;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.richmedia.CompoundProcessor;
import com.tencent.mobileqq.richmedia.RichmediaClient;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.PtvTemplateManager;
import com.tencent.mobileqq.shortvideo.QIMPtvTemplateManager;
import com.tencent.mobileqq.shortvideo.common.GloableValue;
import com.tencent.mobileqq.shortvideo.filter.QQFilterRenderManager;
import com.tencent.mobileqq.shortvideo.gesture.GLGestureProxy;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraCompatibleList;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.SweetSeekBar;
import java.util.List;

import mqq.app.Constants;
import unnamed.QIMRedPointObserver;
import unnamed.QIMMsgTabUnreadListener;
import unnamed.DelayedStartTask;
import unnamed.CameraInitTask;
import unnamed.CameraReleaseTask;
import unnamed.PauseTimeoutTask;
import unnamed.CameraAnimationUpdater;

/*
 * 视频录制界面逻辑
 */
public class QIMFlowCameraActivity implements View.OnClickListener , ICameraLifeCallback,
        MediaScanner.OnMediaInfoScannerListener,
        FlowComponentInterface, PtvTemplateAdapter.IPtvTemplateItemChangedCallback,
        PtvTemplateAdapter.IPtvTemplateItemSelectedCallback,
        ShortVideoCaptureController.CaptureProcessObserver, RMVideoSwitchCameraPicMgr.ViewBitmapSource,
        RMViewSTInterface, VideoFrameSelectBar.OnFramesClipChangeListener,
        CameraFilterGLView.CameraGlFilterListener, HWEncodeListener, SweetSeekBar.TextAnimation {

    public static long lastFrameTime;
    /**
     * This value is static, so it is shared across instances. onActivityDestroy resets it to 0
     * after the launch report.
     */
    public static long firstFrameShownTime;
    public static boolean isRecordingDone;
    private static int flowState = 7;
    /**
     * 是否首次运行
     */
    private static boolean firstRun = true;
    private boolean isRecording;
    private boolean isPaused;
    private int lastLayoutWidth;
    private boolean isPhotoMode;
    private CameraAnimationUpdater animationUpdater;
    private ValueAnimator hideAnimator;
    OrientationEventListener mOrientationListener;
    public View cameraTopView;
    public Button closeButton;
    public CaptureController captureController;
    public QIMCircleProgress circleProgress;
    public QQStoryTakeVideoHelper storyTakeVideoHelper;
    private VideoFilterViewPager filterViewPager;
    CameraCover cameraCover;
    public FSurfaceViewLayout surfaceViewLayout;
    SosoInterface.OnLocationListener locationListener;
    /**
     * 性能监控器
     */
    private FramePerformanceMonitor performanceMonitor;
    RedTouch mRedTouch;
    private volatile SVHwEncoder hwEncoder;
    public CameraProxy cameraProxy;
    public QQCustomDialog customDialog;
    ActionSheet actionSheet;
    SweetSeekBar seekBar;
    public String mVideoPath;
    private boolean cameraHidden;
    private boolean mHasPermission;
    private volatile boolean isBusy;
    int beautyLevel;
    private LinearLayout buttonBar;
    public TextView mDurationText;
    public View rootView;
    TextView hintView;
    private long cancelTime;
    private View leftControlView;
    private View bottomView;
    public boolean isAudioRecording;
    private long activityStartTime;
    public boolean backToEditor;
    private long elapsedTime;
    boolean isAutoSegmenting;
    public int cameraIndex;
    public int sourceType;
    int cameraFacing;
    int screenOrientation;
    private int lastOrientation;
    private int selfieCatDetectTime;
    private int flingVelocityState;
    public boolean isActivityPaused = false;
    boolean isCameraSwitchedFlag = false;
    /**
     * 短视频状态控制类
     */
    public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
    double blessLatitude = 0.0;
    double blessLongitude = 0.0;
    private int cameraMode = 1;
    private int cameraType = -999;
    public Handler mainHandler = new Handler();
    private boolean isInitDone = true;
    private GetRedPointExObserver mRedPointObserver = new QIMRedPointObserver(this);
    private MsgTabUnreadListener mUnreadListener = new QIMMsgTabUnreadListener(this);
    Runnable mTimeoutRunnable = new PauseTimeoutTask(this);
    public ICameraContainer cameraContainer;
    public ICameraEntrance cameraEntrance;

    @Override
    public void onActivityResume(boolean fromCreate) {
        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity", 2, "onActivityResume" + lastLayoutWidth);
        }

        registerVideoChatReceiver();
        NewFlowCameraReporter.logStep("start resume");
        if(cameraHidden && filterViewPager != null){
            filterViewPager.setVisibility(View.GONE);
        }
        isActivityPaused = false;
        if (sourceType == 10002) {
            if (storyTakeVideoHelper.publishState == 1) {
                // Returns before the camera prepare, the delayed work and the observer
                // registration. The receiver registration and the cleared isActivityPaused flag
                // above have already taken effect.
                SLog.info("PTV.QIMFlowCameraActivity", "onResume do nothing because we are going to publish");// 如果是直接点击发布，onResume什么都不做
                return;
            }
        }
        if (cameraProxy != null && !cameraHidden) {
            cameraProxy.prepare();
        }
        startDelayedWork();
        if (sourceType == 10009) {
            closeButton.setVisibility(View.INVISIBLE);
        }
        ShortVideoCaptureController.setObserver(this);

        // Cancels the 5 minute timeout that onActivityPause posts when it left the screen idle.
        // isPhotoMode marks that this timeout is pending.
        if (isPhotoMode && !isRecording && !isPaused) {
            mainHandler.removeCallbacks(mTimeoutRunnable);
            isPhotoMode = false;
        }

        cancelTime = System.currentTimeMillis();

        // The orientation listener is enabled only on the resume that follows creation, and never
        // for sourceType 10002. onActivityDestroy disables it and drops the reference.
        if (fromCreate && mOrientationListener != null
                && mOrientationListener.canDetectOrientation() &&
                sourceType != 10002) {
            mOrientationListener.enable();
        }
        NewFlowCameraReporter.logStep("end resume");

        surfaceViewLayout.onResume();
        stateMgr.onResume();

        View preview = BaseActivity2.findView(cameraCover, R.id.chooseFilterDraw);
        if (preview instanceof CameraTextureView) {
            ((CameraTextureView) preview).renderer.onResume(fromCreate);
        }

        // captureController.onResume runs only on the first resume after creation; later resumes
        // leave it as it is.
        if (fromCreate && captureController != null) {
            captureController.onResume();
        }

    }

    @Override
    public void onLayoutChanged() {
        adjustLeftControlMargin();
        adjustRightControlMargin();
    }

    /**
     * 根据控制部件的个数为左边的控制部件设置margin
     */
    private void adjustLeftControlMargin() {
        int paddingHorizontal;
        int rightShift;
        int cameraFlipOffset;

        // The child-count check also keeps the division below from dividing by zero when the bar
        // is empty.
        if (buttonBar != null && buttonBar.getChildCount() > 0) {
            final int controlsWidth = ViewUtils.getScreenWidth();
            final int controlsCount = buttonBar.getChildCount();
            // 根据控制部件的个数计算间距，以确保均匀分布
            paddingHorizontal = controlsWidth / (2 * controlsCount);
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            leftControlView.measure(w, h);
            cameraFlipOffset = leftControlView.getMeasuredWidth();
            rightShift = cameraFlipOffset / 2;
            FrameLayout.LayoutParams cameraSwitchLp = (FrameLayout.LayoutParams) leftControlView
                    .getLayoutParams();
            // Worked example: a 1080 px screen with 3 bar children gives paddingHorizontal = 1080
            // / 6 = 180. A 120 px wide view gives rightShift = 60, so leftMargin = |60 - 180| =
            // 120, which puts the view's centre at 180 px, the middle of the first of three equal
            // slots. Math.abs keeps the margin non-negative.
            cameraSwitchLp.leftMargin = Math.abs(rightShift - paddingHorizontal);
            leftControlView.setLayoutParams(cameraSwitchLp);
        }
    }


    /**
     * 根据控制部件的个数为右边的控制部件设置margin
     */
    private void adjustRightControlMargin() {
        int paddingHorizontal;
        int rightShift;
        int systemInfoWidth;

        if (buttonBar != null && buttonBar.getChildCount() > 0) {
            final int controlsWidth = ViewUtils.getScreenWidth();
            final int controlsCount = buttonBar.getChildCount();
            // 根据控制部件的个数计算间距，以确保均匀分布
            paddingHorizontal = controlsWidth / (2 * controlsCount);

            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            mRedTouch.measure(w, h);
            systemInfoWidth = mRedTouch.getMeasuredWidth();
            rightShift = systemInfoWidth / 2;
            FrameLayout.LayoutParams systemInfoLp = (FrameLayout.LayoutParams) mRedTouch
                    .getLayoutParams();
            // Same as the left side, measured from the right edge. The view's centre lands at the
            // middle of the last equal slot, e.g. 180 px from the right on a 1080 px screen with 3
            // children.
            systemInfoLp.rightMargin = Math.abs(rightShift
                    - paddingHorizontal);
            mRedTouch.setLayoutParams(systemInfoLp);
        }
    }

    private void layoutControls() {
        final int roomWidth = ViewUtils.getScreenWidth();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        leftControlView.measure(w, h);
        int cameraFlipOffset = leftControlView.getMeasuredWidth();
        int rightShift = cameraFlipOffset / 2;
        FrameLayout.LayoutParams cameraSwitchLp = (FrameLayout.LayoutParams) leftControlView.getLayoutParams();
        // Centres the view at a tenth of the screen width, e.g. 1080 / 10 - 120 / 2 = 48 px. The
        // result goes negative when the view is wider than a fifth of the screen.
        cameraSwitchLp.leftMargin = roomWidth / 10 - rightShift;
        leftControlView.setLayoutParams(cameraSwitchLp);

        mRedTouch.measure(w, h);
        int systemInfoWidth = mRedTouch.getMeasuredWidth();
        rightShift = systemInfoWidth / 2;
        FrameLayout.LayoutParams systemInfoLp = (FrameLayout.LayoutParams) mRedTouch.getLayoutParams();
        systemInfoLp.rightMargin = roomWidth / 10 - rightShift;
        mRedTouch.setLayoutParams(systemInfoLp);
    }

    @Override
    public void setControlsVisible(int visible, boolean startAnim) {

        // Visibility is only touched when it actually changes. Clearing the top view's animation
        // first stops a running animation from overriding the new visibility.
        if (leftControlView != null && leftControlView.getVisibility() != visible) {
            this.cameraTopView.clearAnimation();

            cameraTopView.setVisibility(visible);
            leftControlView.setVisibility(visible);
            mRedTouch.setVisibility(visible);
        }
        if (visible == View.VISIBLE && startAnim) {
            // A running animator is cancelled first, so only one animator drives animationUpdater
            // at a time.
            if (hideAnimator != null) {
                hideAnimator.cancel();
            }
            hideAnimator = ValueAnimator.ofInt(0, 102);
            hideAnimator.addUpdateListener(animationUpdater);
            hideAnimator.setDuration(100);
            hideAnimator.start();
        }
    }

    @Override
    public void onSlideProgress(float currentProgress) {
        // 上部分过度向下的offset，下边按钮向上的offset
        int upPartOffest = ViewUtils.dpToPx(12);
        int downPartOffest = ViewUtils.dpToPx(15);
        slideViewVertically(bottomView, currentProgress, downPartOffest);
        slideViewVertically(seekBar, currentProgress, upPartOffest);
        slideViewVertically(hintView, currentProgress, upPartOffest);
        slideViewVertically(buttonBar, currentProgress, upPartOffest);
        scaleView(circleProgress, currentProgress);

    }

    /**
     * @param downPartOffest 向下方向的偏移量
     */
    private void slideViewVertically(View view, float currentProgress, int downPartOffest) {
        // 随进度恢复透明度，并按进度平移
        if (view != null) {
            // At progress 0 the view sits a full offset away and is transparent. At 1 it is in
            // place and opaque. For example, a 15 dp offset at progress 0.6 gives 0.4 * 15 = 6 dp.
            view.setTranslationY((1.0f - currentProgress) * downPartOffest);
            view.setAlpha(currentProgress);
        }
    }

    // 按进度缩放并平移，进度超过阈值时显示背景
    private void scaleView(View view, float currentProgress) {
        if (view != null) {
            // The translation runs from 21 dp at progress 0 down to 10 dp at progress 1. The scale
            // follows progress directly, so the view has zero size at 0.
            view.setTranslationY(ViewUtils.dpToPx(10.0F + 11.0F * (1.0F - currentProgress)));
            view.setScaleX(currentProgress);
            view.setScaleY(currentProgress);
            view.setBackgroundResource(currentProgress > 0.43F ? 2130840450 : 0);
        }
    }

    // 延迟在子线程执行初始化任务
    private void startDelayedWork(){
        if(!cameraHidden){
            // The delayed start waits 2 s on the sub thread and is skipped entirely while the
            // camera is hidden.
            ThreadManager.getSubThreadHandler().postDelayed(new DelayedStartTask(this), 2000L);
        }

        // When sourceType is 10009 the camera init task is never posted; the same source also
        // hides the close button on resume.
        if (sourceType != 10009) {
            runCameraInitTask();
        }
    }

    private void runCameraInitTask(){
        ThreadManager.post(new CameraInitTask(this), 5, null, true);
    }

    private void resumeCamera(boolean onCreate) {
        if (QLog.isColorLevel()) {
            QLog.d("face", 2, "onResume needChangeNewSurfaceView=" + surfaceViewLayout.needChangeNewSurfaceView);
        }
        surfaceViewLayout.needChangeNewSurfaceView = true;
        if (!cameraHidden) {
            if (CameraCompatibleList.isInList(CameraCompatibleList.NEED_CHANGE_SURFACE_VIEW)) {
                surfaceViewLayout.needChangeNewSurfaceView = true;
                if (QLog.isColorLevel()) {
                    QLog.i("PEAK_CAMERA", 2, "hit in black list! needChangeNewSurfaceView ");
                }
            }
            setupCameraUi(false, onCreate);
            if (QLog.isColorLevel()) {
                QLog.i("PEAK_CAMERA", 2, "Added camera view.");
            }
        }
    }

    @Override
    public void onActivityPause() {
        isInitDone = true;
        NewFlowCameraReporter.logStep("pause");
        mDurationText.setBackgroundResource(2130843861);
        NewFlowCameraReporter.logStep("setBackgroundResource");

        if (captureController != null) {
            captureController.stopCapture();
        }

        RMVideoStateMgr manager = RMVideoStateMgr.getInstance();
        // Audio recording is closed before manager.onPause and before the camera release is posted
        // below.
        manager.closeAudioRecord();// 关闭音频录制
        NewFlowCameraReporter.logStep("closeAudioRecord");
        isAudioRecording = false;

        View preview = BaseActivity2.findView(cameraCover, R.id.chooseFilterDraw);
        if (preview instanceof CameraTextureView) {
            seekBar.reset();
            ((CameraTextureView) preview).onPause();
        }
        NewFlowCameraReporter.logStep("pause others2");
        // The timeout (300000 ms = 5 minutes) is armed only when nothing is being recorded or
        // paused. The isPhotoMode check keeps it from being posted twice.
        if (!isPhotoMode && !isRecording && !isPaused) {
            isPhotoMode = true;
            mainHandler.postDelayed(mTimeoutRunnable,
                    300000L);
        }
        manager.onPause();

        // The camera is released on a worker thread, so pause does not wait for the camera to
        // close.
        ThreadManager.post(new CameraReleaseTask(this), 8, null, true);

        NewFlowCameraReporter.logStep("pause cameraDestroyed");
        VideoFilterTools.getInstance().clear();
        QQFilterRenderManager.getInstance(1).reset();
        VideoArtFilterManager.getInstance().release();
        unregisterVideoChatReceiver();
    }

    public void releaseEncoder() {
        // The filters' encoder references are cleared with getAndSet(null) so they no longer hold
        // the released encoder.
        if (hwEncoder != null) {
            hwEncoder.release();
        }
        if (stateMgr.videoFilter != null) {
            stateMgr.videoFilter.mEncodeRef.getAndSet(null);
        }
        if (stateMgr.movieFilter != null) {
            stateMgr.movieFilter.encodeRef.getAndSet(null);
        }
    }

    @Override
    public void onActivityStart() {
        initStateManager();

        captureController.app = cameraContainer.getAppInterface();

        NewFlowCameraReporter.logStep("onstart");
    }

    private void initStateManager() {
        // Initialises only when another view owns the shared state manager. The previous owner's
        // state is released first. On failure the helper exits and the entrance is told through
        // onInitFailed.
        if (stateMgr.viewInterface != this) {
            stateMgr.release();
            if (!stateMgr.init(BaseApplicationImpl.getContext(), cameraContainer.getAppInterface().getAccount(), this, this)) {
                storyTakeVideoHelper.onExit();
                if (cameraEntrance != null) {
                    cameraEntrance.onInitFailed();
                }
            }
        }
    }

    private void updateEncoderParams() {
        float zoomRate = stateMgr.getZoomRate();
        if (hwEncoder != null) {
            // clipSpec must be non-null whenever an encoder exists, because its rotation is read
            // without a check.
            RMVideoClipSpec clipSpec = stateMgr.clipSpec;
            hwEncoder.setMetadata(blessLatitude, blessLongitude, zoomRate, clipSpec.rotation);
        }
    }

    @Override
    public void onActivityStop() {
        // Coordinates go back to 0 together with the listener removal, so later encoder metadata
        // does not carry a stale position.
        if (locationListener != null) {
            SosoInterface.removeListener(locationListener);
            locationListener = null;
            blessLatitude = 0;
            blessLongitude = 0;
        }

        if (captureController != null) {
            captureController.stopCapture();
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "onActivityStop " + lastLayoutWidth);
            }

        }
        unregisterVideoChatReceiver();
    }

    @Override
    public void onActivityDestroy() {
        NewFlowCameraReporter.logStep("onDestroy");
        // 将所有的Message全部清空
        mainHandler.removeCallbacksAndMessages(null);
        NewFlowCameraReporter.logStep("unrigister");
        if (actionSheet != null) {
            actionSheet.dismiss();
        }
        surfaceViewLayout.onDestroy();

        stateMgr.release();

        NewFlowCameraReporter.logStep("destroy");
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }

        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }

        if (sourceType == 10002) {
            QQStoryFlowCallback.onFlowDestroy(cameraContainer.getActivity());
        }
        NewFlowCameraReporter.logStep("clear");
        RMWServiceProxy.getInstance(cameraContainer.getActivity()).release();

        if (filterViewPager != null){
            QQFilterRenderManager.getInstance(1).setFilters((List) null);
        }
        VideoFilterTools.getInstance().setFilter((EffectFilterTools.FilterDesc) null);
        VideoFilterTools.getInstance().clear();
        VideoFilterTools.getInstance().release();
        VideoArtFilterManager.getInstance().release();
        VideoArtFilterManager.getInstance().setViewPager((VideoFilterViewPager) null);
        QQFilterRenderManager.getInstance(1).reset();

        NewFlowCameraReporter.logStep("release");

        if (performanceMonitor != null) {
            performanceMonitor.stop();
        }

        captureController.stopCapture();
        captureController.release();

        // 解除Template变化监听
        ((QIMPtvTemplateManager) QIMManager.getManager(3)).setTemplateUpdateListener((PtvTemplateManager.IPtvTemplateUpdateListener) null);


        // Launch time is firstFrameShownTime - activityStartTime. These values must be reported
        // before the static fields below are reset. firstRun turns false after the first destroy,
        // so only the first session is reported as a first run.
        NewFlowCameraReporter.reportLaunch(cameraType, firstFrameShownTime - activityStartTime, "" + sourceType, firstRun);

        NewFlowCameraReporter.reportCameraInfo(FlowCameraConstant.currentCamera == 2 ? "back" : "front", GloableValue.previewWidth + "*" + GloableValue.previewHeight, NewFlowCameraReporter.cameraParams);
        NewFlowCameraReporter.reportEnd();
        NewFlowCameraReporter.logStep("others");
        firstFrameShownTime = 0;
        firstRun = false;
        if (QLog.isColorLevel()) {
            QLog.d("DynamicAdjustment", 2, "clear firstFrameShownTime :  " + firstFrameShownTime);
        }
        // The unread listener and red point observer are removed only when the app interface is a
        // QQAppInterface.
        if (cameraContainer.getAppInterface() instanceof QQAppInterface) {
            ((QQAppInterface) cameraContainer.getAppInterface()).getMsgTabUnreadManager().removeListener(mUnreadListener);
            cameraContainer.getAppInterface().removeObserver(mRedPointObserver);
        }

        ((QIMMusicConfigManager) QIMManager.getManager(2)).onDestroy();
        isInitDone = true;
        GLGestureProxy.getInstance().reset();
    }

    @Override
    public void onBackPressed() {
        // The capture controller gets the back press first. Only if it does not consume it does
        // the flow go back to the editor check or exit.
        if (!captureController.onBackPressed()) {
            if (backToEditor) {
                checkRecordEmpty();
            } else {
                exitFlow();
            }
        }
    }

    @Override
    public void onLogout(Constants.QIMLogoutReason logoutReason) {
        isRecordingDone = true;
    }

    @Override
    public void onCameraResume() {
        View preview = BaseActivity2.findView(cameraCover, R.id.chooseFilterDraw);
        if (preview instanceof CameraTextureView) {
            mHasPermission = false;
            // The preview resumes only while camera permission is granted; otherwise it stays
            // paused.
            if (QIMCameraPermission.hasPermission(rootView.getContext())) {
                ((CameraTextureView) preview).onResume();
            } else {
                ((CameraTextureView) preview).onPause();
            }
        }
        if (captureController != null) {
            captureController.stopCapture();
        }
        unregisterVideoChatReceiver();
    }

    private void finishWithoutAnimation() {
        // Overriding the transition with 0, 0 removes the enter and exit animations.
        cameraContainer.getActivity().overridePendingTransition(0, 0);
    }

    public void exitFlow() {
        NewFlowCameraReporter.logStep("userBackPressed");
        // The shooting views and video state are reset only when something has been recorded.
        if (stateMgr.totalRecordTime > 0) {
            resetShootViews();
            adjustButtonLayout();
            stateMgr.resetState("PTV.QIMFlowCameraActivity");
            resetVideoState();
        }
        releaseVideoFilters();

        // The result code 1001 with flow_back = 0 is set before finish so the caller receives it.
        Intent intent = cameraContainer.getActivity().getIntent();
        intent.putExtra("flow_back", 0);
        cameraContainer.getActivity().setResult(1001, intent);

        storyTakeVideoHelper.onExit();
        NewFlowCameraReporter.logStep("back others");
        cameraContainer.finish();
        // Capture is stopped and exited after the container's finish call.
        if (captureController != null) {
            captureController.stopCapture();
            captureController.exit();
        }
    }

    private void releaseVideoFilters() {
        surfaceViewLayout.setVideoFilter(null);
        surfaceViewLayout.setMovieFilter(null);

        CompoundProcessor proc = RichmediaClient.getInstance().getProcessorManager().getProcessor(mVideoPath);
        // When a processor exists for mVideoPath, command 103 is handed to it and the encoder is
        // not released here. Otherwise the encoder is released directly.
        if (proc != null) {
            proc.sendCommand(103);
        } else {
            releaseEncoder();
        }

        ShortVideoMtaReport.report("shortvideo_close", null);
    }

}
