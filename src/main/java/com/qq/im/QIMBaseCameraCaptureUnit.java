/*
 * Drives a camera capture screen inside a host container: it builds the view tree and capture
 * settings, wires touch gestures and the capture buttons to the effects camera view, and reacts to
 * the camera's callbacks. A recorded video goes from onVideoCaptured to the media scanner, then to
 * onMediaInfoChanged, which passes the result to the overridable onVideoProcessed hook. Clips that
 * are too short and capture errors are handed to small task objects posted on the UI handler.
 * onCreateView must run before onResume, onPause, onClick and the capture callbacks, because those
 * use the views it assigns. onResume and onPause attach and detach the gesture listeners and the
 * video-chat broadcast receiver as a pair, and several static fields keep state across instances
 * in the same process.
 */
package com.qq.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.qq.im.capture.view.AdvancedProviderView;
import com.qq.im.capture.view.CaptureRootView;
import com.qq.im.capture.view.CaptureRootView$OnCaptureButtonTouchListener;
import com.qq.im.capture.view.PressScaleAnimDelegate;
import com.qq.im.icebreak.FriendIceBreakGuideCtr;
import com.qq.im.setting.CaptureEntranceParams;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.IQIMCameraContainer;
import com.qq.im.setting.IQIMCameraLifeCallback;
import com.tencent.biz.qqstory.storyHome.QQStoryTakeVideoHelper;
import com.tencent.biz.qqstory.takevideo.CameraFocusView;
import com.tencent.biz.qqstory.takevideo.EditVideoUi;
import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.biz.qqstory.view.widget.DovStoryLoadingView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.photo.MediaScanner$OnMediaInfoScannerListener;
import com.tencent.mobileqq.activity.richmedia.FlowPanel;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraReporter;
import com.tencent.mobileqq.activity.richmedia.Size;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools$OnResourceDownloadListener;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager$ScrollCallBack;
import com.tencent.mobileqq.activity.richmedia.view.GLVideoClipUtil;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.richmedia.capture.gesture.CameraFocusGesture;
import com.tencent.mobileqq.richmedia.capture.gesture.CameraSwitchGesture;
import com.tencent.mobileqq.richmedia.capture.gesture.CameraSwitchGesture$DoubleClickCallback;
import com.tencent.mobileqq.richmedia.capture.gesture.CameraZoomGesture;
import com.tencent.mobileqq.richmedia.capture.gesture.GLGestureProxy;
import com.tencent.mobileqq.richmedia.capture.util.CaptureReportUtil;
import com.tencent.mobileqq.richmedia.capture.util.CaptureUtil;
import com.tencent.mobileqq.richmedia.capture.util.EffectsListenerController;
import com.tencent.mobileqq.richmedia.capture.util.ReportUtil;
import com.tencent.mobileqq.richmedia.capture.util.SVParamManager;
import com.tencent.mobileqq.richmedia.capture.view.BeautyBar$BeautyBarListener;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$CaptureListener;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$CaptureParam;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$PhotoCaptureResult;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;
import com.tencent.mobileqq.richmedia.capture.view.CaptureVideoFilterViewPager$OnViewPagerItemVisiableChangeListener;
import com.tencent.mobileqq.richmedia.capture.view.EffectsCameraCaptureView;
import com.tencent.mobileqq.richmedia.capture.view.EffectsCameraCaptureView$EffectListener;
import com.tencent.mobileqq.richmedia.capture.view.QIMCameraCaptureButtonLayout;
import com.tencent.mobileqq.richmedia.capture.view.QIMCameraCaptureButtonLayout$CaptureButtonListener;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraAbility;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.mobileqq.shortvideo.ptvfilter.QQSharpFaceFilter;
import com.tencent.mobileqq.shortvideo.ptvfilter.gesture.GestureRecognitionUtils;
import com.tencent.mobileqq.shortvideo.ptvfilter.material.QQVideoMaterial;
import com.tencent.mobileqq.shortvideo.util.PtvFilterSoLoad;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.ttpic.cache.ImageMemoryManager;
import com.tribe.async.dispatch.IEventReceiver;

import mqq.app.AppRuntime;
import mqq.app.Constants$QIMLogoutReason;

import unnamed.VideoChatReceiver;
import unnamed.PreviewWarmupTask;
import unnamed.ZoomChangedTask;
import unnamed.DownloadFailedTask;
import unnamed.VideoTooShortTask;
import unnamed.VideoProcessingTask;
import unnamed.CaptureErrorTask;
import unnamed.InitTask;
import unnamed.DelayedSwitchTask;
import unnamed.ResourceReadyTask;
import unnamed.FirstFrameTask;

/**
 * Implements many listener interfaces in one object, so the camera view, button layout, gestures,
 * media scanner and host container can all call back into it; many of those callbacks are empty
 * here and only have behaviour if a subclass overrides them.
 */
public class QIMBaseCameraCaptureUnit
        implements View.OnClickListener,
        View.OnTouchListener,
        CaptureRootView$OnCaptureButtonTouchListener,
        IQIMCameraLifeCallback,
        EditVideoUi,
        MediaScanner$OnMediaInfoScannerListener,
        VideoFilterTools$OnResourceDownloadListener,
        VideoFilterViewPager$ScrollCallBack,
        CameraSwitchGesture$DoubleClickCallback,
        BeautyBar$BeautyBarListener,
        CameraCaptureView$CaptureListener,
        CaptureVideoFilterViewPager$OnViewPagerItemVisiableChangeListener,
        EffectsCameraCaptureView$EffectListener,
        QIMCameraCaptureButtonLayout$CaptureButtonListener,
        IEventReceiver{

    /**
     * Process-wide flag set by the first onResourceDownloaded call, so the ready task is posted
     * only once; nothing here resets it.
     */
    public static boolean resourceDownloaded = false;
    protected ImageView iceBreakGuideView;
    /**
     * Static and starting true, so only the first launch report in the process passes true;
     * onFirstFrameShown clears it after reporting.
     */
    private static boolean firstFrameReported = true;
    /**
     * Set when the class loads and overwritten on each checkTabShuffle call.
     */
    public static long lastShuffleTime = System.currentTimeMillis();
    /**
     * Launch timestamp read from the activity intent in onCreateUnit; it is -1 when the extra is
     * absent, which turns off the launch-cost logging and report.
     */
    protected long activityStartTime;

    private static final String TAG = "QIMBaseCameraCaptureUnit";

    public IQIMCameraContainer container;

    int captureMode = 0;
    private int cameraMode;
    /**
     * Holds the same object as captureButtons, because onCreateView assigns both from one lookup.
     */
    public QIMCameraCaptureButtonLayout captureButtonLayout;

    // 最小录制时长: 3帧
    private long minVideoFrames = 3;
    /**
     * Passed on to result processing in onActivityResult.
     */
    public ICameraEntrance entrance;
    protected QIMCameraCaptureButtonLayout captureButtons;
    protected View rootView;
    public EffectsCameraCaptureView cameraView;

    protected ImageView cameraSwitchButton;

    protected CameraZoomGesture zoomGesture;
    protected CameraFocusGesture focusGesture;
    protected CameraSwitchGesture switchGesture;

    protected CameraFocusView focusView;

    // 是否允许拍视频
    protected boolean videoCaptureEnabled = true;

    protected int filterIndex = 0;

    /**
     * Its entrance type is copied into capture reporting in onCreateUnit and sent with the launch
     * report in onFirstFrameShown.
     */
    protected CaptureEntranceParams entranceParams = new CaptureEntranceParams(
            10000, 100, 2);


    protected Bundle launchBundle;
    /**
     * Read and written only through the static accessors below.
     */
    private int captureState;

    /**
     * Reset to false on every resume and set to true after a successful media scan.
     */
    private boolean videoPublished;

    AppRuntime appRuntime;


    boolean blockCamera = false;

    /**
     * Hidden on each resume; the static getter exposes it to the posted tasks.
     */
    private DovStoryLoadingView loadingView;

    // 供 unnamed 包中的回调类访问私有字段
    public static int getCaptureState(QIMBaseCameraCaptureUnit unit) {
        return unit.captureState;
    }

    /**
     * Returns the value it just stored, so a caller can assign and use it in one expression.
     */
    public static int setCaptureState(QIMBaseCameraCaptureUnit unit, int captureState) {
        unit.captureState = captureState;
        return captureState;
    }

    public static View getLoadingView(QIMBaseCameraCaptureUnit unit) {
        return unit.loadingView;
    }

    public static long getMinVideoFrames(QIMBaseCameraCaptureUnit unit) {
        return unit.minVideoFrames;
    }

    public static boolean isVideoPublished(QIMBaseCameraCaptureUnit unit) {
        return unit.videoPublished;
    }

    public static int getCameraMode(QIMBaseCameraCaptureUnit unit) {
        return unit.cameraMode;
    }

    public static int setCameraMode(QIMBaseCameraCaptureUnit unit, int cameraMode) {
        unit.cameraMode = cameraMode;
        return cameraMode;
    }

    /**
     * Only stores the container and entrance; the views are created later in onCreateView.
     */
    public QIMBaseCameraCaptureUnit(IQIMCameraContainer container, ICameraEntrance entrance) {
        this.container = container;
        this.entrance = entrance;
    }

    /**
     * Subclasses may return their own view tree; returning null makes onCreateView inflate
     * getLayoutId() instead.
     */
    protected View inflateCustomView() {
        return null;
    }

    @Override
    public void onCreateUnit(Bundle extras) {
        // 开始记时
        activityStartTime = this.container.getActivity().getIntent().getLongExtra("ACTIVITY_START_TIME", -1);
        ReportUtil.reset();

        IntentFilter filter = new IntentFilter();
        filter.addAction("tencent.av.v2q.StartVideoChat");
        // Initialisation is handed to the thread manager as InitTask, so it does not run inline in
        // onCreateUnit.
        ThreadManager.execute(new InitTask(this), null, true);

        // Reporting state is reset and enabled before the enter event is sent, so that event
        // carries this unit's entrance type.
        CaptureReportUtil.reset();
        CaptureReportUtil.enabled = true;
        CaptureReportUtil.entranceType = entranceParams.getEntranceType();
        CaptureReportUtil.reportEnter();

        // Clears the shared ready flag for the new capture session.
        CaptureUtil.captureReady = false;

        // Built from the launching activity and its intent, and later passed to result processing
        // in onActivityResult.
        storyVideoHelper = new QQStoryTakeVideoHelper(container.getActivity(), container.getActivity().getIntent());
    }

    public QQStoryTakeVideoHelper storyVideoHelper;

    /**
     * Created with this unit so it can act on it when a video-chat start broadcast arrives;
     * onResume registers it and onPause unregisters it.
     */
    private BroadcastReceiver videoChatReceiver = new VideoChatReceiver(this);
    /**
     * Prevents registering the receiver twice and unregistering one that was never registered.
     */
    private boolean receiverRegistered;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onActivityResult:requestCode=" + requestCode + "  resultCode=" + resultCode);
        }

        // Only a successful result with data sets the block flag, and it takes the PUBLISH_STORY
        // extra, which is false when absent.
        if (data != null && resultCode == Activity.RESULT_OK) {
            boolean flag = data.getBooleanExtra("PUBLISH_STORY", false);
            if (cameraView != null) {
                cameraView.setBlockCameraFlag(flag);
            }
            if (QLog.isColorLevel()) {
                QLog.i(TAG, 2, "cameraCaptureView setBlockCameraFlag");
            }
        }

        Activity activity = container.getActivity();

        // 上报短视频结果返回操作
        ReportUtil.reportActivityResult(activity, requestCode, resultCode);

        // The result report above is sent even when the activity is missing or finishing; the
        // processing below is skipped in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Request 10006 processes the recorded video stored in videoResult, so onVideoCaptured
        // must have set it; REQ_VIDEO_PREVIEW processes a preview result.
        if (requestCode == 10006 && resultCode == Activity.RESULT_OK) {
            ShortVideoProcessUtil.processVideoResult(activity, data, videoResult, storyVideoHelper, entrance);
        } else if (requestCode == REQ_VIDEO_PREVIEW && resultCode == Activity.RESULT_OK) {
            ShortVideoProcessUtil.processResult(activity, data, storyVideoHelper, entrance);
        }

        // A cancelled result clears the filter render holder whatever the request code was.
        if (resultCode == Activity.RESULT_CANCELED) {
            QQFilterRenderManagerHolder.setHolder(null);
        }
    }

    /**
     * Request code that onActivityResult matches to route preview results.
     */
    public static final int REQ_VIDEO_PREVIEW = 1012;

    @Override
    public void onFilterChanged(boolean beautyFilter, boolean faceFilter, boolean noneFilter, boolean whiteFilter) {
    }

    @Override
    public void onFaceEffect(boolean enableSuccess) {

    }

    @Override
    public void onMaterialChanged(QQVideoMaterial material) {

    }

    @Override
    public void clearGestureCache() {
        // Empties the shared gesture-recognition cache.
        GestureRecognitionUtils.gestureCache.clear();
    }

    /**
     * Last captured video, kept so onMediaInfoChanged and onActivityResult can use it after the
     * scan returns.
     */
    protected CameraCaptureView$VideoCaptureResult videoResult;

    @Override
    public void onVideoCaptured(CameraCaptureView$VideoCaptureResult result) {
        // Stored before the length check, so a too-short result is also kept.
        videoResult = result;
        // For example, a 2-frame clip is below minVideoFrames (3) and posts VideoTooShortTask,
        // while a 3-frame clip goes on to processing.
        if (result.videoFrameCount < minVideoFrames) {
            // 拍摄帧数过少
            ThreadManager.getUIHandler().post(new VideoTooShortTask(this, result));
        } else {
            ThreadManager.getUIHandler().post(new VideoProcessingTask(this));
            // Describes the MP4 file as video media so the scanner can fill in its details; the
            // scanner then calls onMediaInfoChanged on this unit.
            capturedMediaInfo = new LocalMediaInfo();
            capturedMediaInfo.path = result.videoMp4FilePath;
            capturedMediaInfo.mMimeType = "video";
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "onVideoCaptured. result = " + result.toString());
            }

            MediaScanner.getInstance(BaseApplicationImpl.getContext()).scanMediaInfo(this, capturedMediaInfo);

        }
    }

    @Override
    public void onCaptureError(int errorCode) {
        QLog.e(TAG, 2, "onCaptureError. errorCode = " + errorCode);
        // The error task runs later on the UI thread, while the capture is reset straight away on
        // the calling thread.
        ThreadManager.getUIHandler().post(new CaptureErrorTask(this, errorCode));
        cameraView.resetCapture();
    }

    @Override
    public void onMediaInfoChanged(LocalMediaInfo info, boolean success) {
        if (!success) { // 录制失败
            // A failed scan is reported as error 101, which posts the error task and resets the
            // capture.
            onCaptureError(101);
        } else {
            // Passes processing type 1 with no paths or times; videoPublished is set only after
            // the hook returns.
            onVideoProcessed(videoResult, info, 1, null, null);
            videoPublished = true;
        }
    }

    /**
     * Receives the scanned media info; it is empty here, so a finished video is not handled unless
     * a subclass overrides it.
     */
    protected void onVideoProcessed(CameraCaptureView$VideoCaptureResult result, LocalMediaInfo info, int processType, String[] path, long[] time) {
        // 供子类重写
    }

    @Override
    public boolean isValidate() {
        return true;
    }

    @Override
    public View onCreateView() {
        NewFlowCameraReporter.recordStep("onCreateView");
        View view = inflateCustomView();
        if (view == null) {
            view = container.getActivity().getLayoutInflater().inflate(getLayoutId(), null);
        }

        // The root must be a CaptureRootView, since it is cast below to register this unit for
        // capture-button touches.
        rootView = view.findViewById(2131300371);
        rootView.setOnTouchListener(this);
        ((CaptureRootView) rootView).setCaptureButtonTouchListener(this);
        NewFlowCameraReporter.recordStep("onCreateView1");

        appRuntime = container.getAppRuntime();


        /** 预览界面 */
        cameraView = (EffectsCameraCaptureView) rootView.findViewById(2131300372);
        // The capture settings come from createCaptureParam, and this unit becomes both the
        // capture listener and the effect listener.
        cameraView.setCaptureParam(createCaptureParam());
        cameraView.setCaptureListener(this);
        cameraView.setFaceEffectListener(this);

        // Beauty depends on device support and face effects on whether the filter library loaded;
        // sharp face and filters are switched on in every case.
        boolean mIsBeautyEnable = CaptureUtil.isBeautySupported();
        boolean mFaceEffectEnable = PtvFilterSoLoad.isSoLoaded();
        cameraView.setBeautyEnable(mIsBeautyEnable);
        cameraView.setSharpFaceEnable(true);
        cameraView.setFilterEnable(true);
        cameraView.setFaceEffectEnable(mFaceEffectEnable);


        /** 前后摄像头切换 */
        cameraSwitchButton = (ImageView) rootView.findViewById(2131300368);
        cameraSwitchButton.setOnClickListener(this);
        // On devices that cannot switch cameras the button keeps its space but is hidden and
        // disabled.
        if (!CameraAbility.isSwitchSupported()) {
            cameraSwitchButton.setVisibility(View.INVISIBLE);
            cameraSwitchButton.setEnabled(false);
        }

        iceBreakGuideView = (ImageView) rootView.findViewById(2131300375);
        // The ice-break guide is shown only when its controller asks for it; pressing photo or
        // record hides it.
        if (FriendIceBreakGuideCtr.needShowCaptureGuide()) {
            iceBreakGuideView.setVisibility(View.VISIBLE);
        }

        captureButtons = (QIMCameraCaptureButtonLayout) rootView.findViewById(2131300367);
        // The button layout gets the camera view directly, so cameraView must be assigned before
        // this call.
        captureButtons.setup(this, cameraView);
        captureButtonLayout = captureButtons;

        focusView = (CameraFocusView) rootView.findViewById(2131300373);

        /** 手势检测 */
        zoomGesture = new CameraZoomGesture(cameraView);
        focusGesture = new CameraFocusGesture(focusView);
        switchGesture = new CameraSwitchGesture(container.getActivity());
        switchGesture.setDoubleClickCallback(this);

        loadingView = (DovStoryLoadingView) rootView.findViewById(2131298884);

        return rootView;
    }

    /**
     * Initialises the shared parameter manager first, then reads sizes and limits from it into a
     * new capture parameter object.
     */
    protected CameraCaptureView$CaptureParam createCaptureParam() {
        // 从SV配置参数中读取
        SVParamManager.getInstance().init();

        // Video size, photo size, quality and duration all use index 2, while the preview size
        // depends on the activity.
        Size videoSize = SVParamManager.getInstance().getVideoSize(2);
        Size photoSize = SVParamManager.getInstance().getPhotoSize(2);
        Size previewSize = SVParamManager.getInstance().getPreviewSize(container.getActivity());

        CameraCaptureView$CaptureParam param = new CameraCaptureView$CaptureParam();
        param.setVideoWidth(videoSize.getWidth());
        param.setVideoHeight(videoSize.getHeight());

        param.setPhotoWidth(photoSize.getWidth());
        param.setPhotoHeight(photoSize.getHeight());

        param.setPreviewWidth(previewSize.getWidth());
        param.setPreviewHeight(previewSize.getHeight());
        param.setVideoQuality(SVParamManager.getInstance().getVideoQuality(2));
        int videoMaxSeconds = SVParamManager.getInstance().getMaxDuration(2);
        // Seconds become milliseconds: for example, 10 s gives 10000 ms. The same value is written
        // to CodecParam.recordMaxTimeMs so the codec shares the limit.
        int mzVideoDuration = videoMaxSeconds * 1000;
        param.setMaxDuration(mzVideoDuration);
        CodecParam.recordMaxTimeMs = mzVideoDuration;
        param.setEncodeMode(1);

        param.setCaptureMode(2);
        return param;
    }

    @Override
    public void onResume() {
        // Attaches the three gestures to the shared proxy; onPause removes the same three.
        GLGestureProxy.getInstance().setListener(zoomGesture);
        GLGestureProxy.getInstance().setListener(focusGesture);
        GLGestureProxy.getInstance().setListener(switchGesture);
        cameraView.onResume();
        captureButtonLayout.resume();
        // Each resume starts a new capture round, so the published flag and the capture views are
        // reset.
        videoPublished = false;
        updateCaptureViews();
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("tencent.av.v2q.StartVideoChat");

            // With no activity the flag stays false, so registration is tried again on the next
            // resume.
            if (container.getActivity() != null) {

                // The video chat's broadcast comes from the app itself; from Android 14 a receiver
                // that does not say so is refused (SecurityException), and the camera never starts.
                if (Build.VERSION.SDK_INT >= 33) {
                    container.getActivity().registerReceiver(videoChatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    container.getActivity().registerReceiver(videoChatReceiver, filter);
                }
                receiverRegistered = true;
            }
        }

        loadingView.setVisibility(View.GONE);
        checkTabShuffle();
    }


    /**
     * Logs when more than 300000 ms (five minutes) have passed since the last call, for example
     * 400000 ms later. The time is updated in every case, so the gap is measured between calls.
     */
    public static void checkTabShuffle() {
        long now = System.currentTimeMillis();
        if (now - lastShuffleTime > 300000L) {
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "random tab shuffled");
            }
        }
        lastShuffleTime = now;
    }

    @Override
    public void onPause() {
        GLGestureProxy.getInstance().removeListener(zoomGesture);
        GLGestureProxy.getInstance().removeListener(focusGesture);
        GLGestureProxy.getInstance().removeListener(switchGesture);
        // The camera view and button layout are paused after the gestures are detached, matching
        // the steps in onResume.
        cameraView.onPause();
        captureButtonLayout.pause();
        // Unregisters only what onResume registered, keeping the two balanced across pause and
        // resume.
        if (receiverRegistered) {
            container.getActivity().unregisterReceiver(videoChatReceiver);
            receiverRegistered = false;
        }
    }


    @Override
    public void setPreviewEnabled(boolean enabled) {
        // The null check allows this call before onCreateView has assigned the camera view.
        if (cameraView != null) {
            cameraView.setPreviewEnable(enabled);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This id is the same one used to find cameraSwitchButton in onCreateView.
            case 2131300368:
                PressScaleAnimDelegate.playPressAnim(cameraSwitchButton, 200L, null);
                cameraView.switchCamera();
                // Beauty is reapplied after the switch because updateBeauty turns it on only for
                // camera 1.
                updateBeauty(AdvancedProviderView.getBeautyLevel(), AdvancedProviderView.getSharpFaceLevel());
                ReportUtil.reportSwitchCamera();
                break;

            // Any other view with this id acts as a back button: it triggers the activity's back
            // handling and two back reports.
            case 2131297890:
                container.getActivity().onBackPressed();
                ReportUtil.reportBack();
                CaptureReportUtil.reportBack();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 拍摄按钮未处理的触摸事件交给手势代理
        if (!captureButtonLayout.consumeTouch(event)) {
            GLGestureProxy.getInstance().onTouchEvent(event,
                    captureButtonLayout.getTouchMode(),
                    captureButtonLayout.touchEnabled,
                    cameraView);
        }
        // Returns true for every event, so the root view keeps receiving the whole gesture.
        return true;
    }

    @Override
    public void onDownloadResult(boolean success, String filterId) {
        if (!success) {
            // Only failures post a task, carrying the filter id.
            ThreadManager.getUIHandler().post(new DownloadFailedTask(this, filterId));
        }

        // Updated on every download result, success or failure.
        ReportUtil.cameraType = cameraView.getSelectedCamera();
    }

    @Override
    public boolean onTouchGesture(MotionEvent event) {
        return captureButtonLayout.handleGesture(event);
    }

    @Override
    public boolean isCapturing() {
        return false;
    }

    /**
     * Sharp face and beauty apply only on camera 1 of a device that is not low-end; otherwise
     * sharp face is forced to -1 and beauty to 0.
     */
    public void updateBeauty(int beautyLevel, int sharpFaceLevel) {
        // Cleared first, so the flag stays false unless the check below turns it on.
        QQSharpFaceFilter.sSharpFaceOpen = false;
        if (cameraView.getSelectedCamera() == 1 && !GLVideoClipUtil.isLowEndDevice()) {
            if (QLog.isColorLevel()) {
                QLog.d(EffectsListenerController.TAG, 2, "beauty level : " + beautyLevel);
            }
            // For example, a sharpFaceLevel of 0 turns the flag on and -1 leaves it off.
            QQSharpFaceFilter.sSharpFaceOpen = sharpFaceLevel >= 0;
        } else {
            // For example, camera 0 with levels 60 and 3 is applied as beauty 0 and sharp face -1.
            sharpFaceLevel = -1;
            beautyLevel = 0;
        }
        cameraView.setSharpFace(sharpFaceLevel, false);
        // Beauty is set only when it differs from the current level.
        if (cameraView.getBeauty() != beautyLevel) {
            cameraView.setBeauty(beautyLevel);
        }
    }


    @Override
    public void onPhotoCaptured(CameraCaptureView$PhotoCaptureResult result) {

    }


    /**
     * Filled in onVideoCaptured and handed to the media scanner.
     */
    private LocalMediaInfo capturedMediaInfo;

    @Override
    public void onCameraReady() {
    }

    @Override
    public void onRecordingStart() {
    }

    @Override
    public void onProgress(long i) {

    }

    @Override
    public void onRecordingStop() {
    }

    @Override
    public void onCameraStopped() {
    }

    // 清理操作
    @Override
    public void onCameraDestroy() {
        // When the camera is destroyed, clears every gesture listener, the image memory cache and
        // the capture report state.
        GLGestureProxy.getInstance().removeAllListener();
        ImageMemoryManager.getInstance().clear();
        CaptureReportUtil.reset();
    }

    // 相机和录制的缩放回调
    @Override
    public void onZoomChanged(int zoomType, int zoom) {
        // The zoom type and value are handed to a task posted on the UI handler.
        ThreadManager.getUIHandler().post(new ZoomChangedTask(this, zoomType, zoom));
    }

    @Override
    public void onCameraError() {
    }

    @Override
    public void onCaptureStarted() {
    }

    /**
     * Hides only the camera switch button, using GONE; updateCaptureViews shows it again.
     */
    protected void hideShutterButton() {
        cameraSwitchButton.setVisibility(View.GONE);
    }

    /**
     * Restores the switch button according to device support, then shows and resets the capture
     * buttons; onResume calls it on every resume.
     */
    public void updateCaptureViews() {
        if (CameraAbility.isSwitchSupported()) {
            cameraSwitchButton.setVisibility(View.VISIBLE);
        } else {
            cameraSwitchButton.setVisibility(View.INVISIBLE);
        }
        captureButtonLayout.setVisibility(View.VISIBLE);
        captureButtonLayout.reset();
    }

    @Override
    public void onCaptureReset() {
    }

    /**
     * 拍照
     */
    @Override
    public void onPhotoButtonClicked() {
        if (QLog.isColorLevel()) {
            QLog.i(TAG, 2, "onCaptureButtonPhoto!");
        }
        // Takes the picture, then hides the ice-break guide.
        cameraView.takePicture();
        FriendIceBreakGuideCtr.hideCaptureGuide(iceBreakGuideView);
    }

    /**
     * 录制开始
     */
    @Override
    public void onVideoStartClicked() {
        if (QLog.isColorLevel()) {
            QLog.i(TAG, 2, "onCaptureButtonVideoStart!");
        }
        // When video capture is disabled the record call is skipped, but the switch button and
        // guide are still hidden.
        if (videoCaptureEnabled) {
            cameraView.startRecord();
        }
        hideShutterButton();
        FriendIceBreakGuideCtr.hideCaptureGuide(iceBreakGuideView);
    }

    /**
     * 录制结束
     */
    @Override
    public void onVideoStopClicked() {
        if (QLog.isColorLevel()) {
            QLog.i(TAG, 2, "onCaptureButtonVideoStop!");
        }
        if (videoCaptureEnabled) {
            cameraView.stopRecord();
        }
        // Turns video capture back on after each stop, so a disabled state lasts for one recording
        // press at most.
        videoCaptureEnabled = true;
    }

    @Override
    public void onCaptureIdle() {
    }

    @Override
    public boolean isRecordingSupported() {
        return true;
    }

    @Override
    public boolean isEffectsEnabled() {
        return true;
    }

    @Override
    public void onSettingChanged(boolean mirror, String sharpness) {
        // Shows a toast only when "hdr" is chosen without mirror.
        if (sharpness.equals("hdr") && !mirror) {
            QQToast.makeText(BaseApplicationImpl.getContext(), "系统不支持设置HDR拍照", 0).show();
        }
    }

    /**
     * Default layout, inflated when inflateCustomView returns null.
     */
    protected int getLayoutId() {
        return 2130903943;
    }

    public FlowPanel getFlowPanel() {
        return null;
    }

    @Override
    public Context getContext() {
        // Both context getters return the container's activity.
        return container.getActivity();
    }

    @Override
    public View getEditRootView() {
        return rootView;
    }

    @Override
    public Activity getActivity() {
        return container.getActivity();
    }

    public Bundle getExtras() {
        return null;
    }

    @Override
    public void onEditActivityResult(int requestCode, Intent data, int resultCode, int destinationCode) {

    }

    public void onFinish() {

    }

    @Override
    public Intent getPublishIntent(GenerateContext generateContext) {
        return null;
    }

    @Override
    public void showMessage(CharSequence charSequence) {
    }

    @Override
    public void showProgress(CharSequence charSequence, boolean autoCancel, long timeMs) {

    }

    @Override
    public void showProgressWithListener(CharSequence charSequence, boolean autoCancel, long timeMs,
                                        DialogInterface.OnDismissListener listener) {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public Context getActivityContext() {
        return container.getActivity();
    }

    @Override
    public void onCaptureShown() {
    }

    @Override
    public void onContainerReady() {
        // Tells the container that this unit is ready once the container itself is ready.
        container.onUnitReady();
    }

    public void onUnitReset() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event, boolean handled) {
        // Returns the incoming handled flag unchanged, so key events are left to the container.
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, boolean handled) {
        // Touch dispatch also returns the caller's flag unchanged.
        return handled;
    }

    @Override
    public void onLogout(Constants$QIMLogoutReason qimLogoutReason) {

    }


    @Override
    public void onSettingsClosed() {
        // Hides the switch button and the capture buttons; updateCaptureViews on the next resume
        // shows them again.
        hideShutterButton();
        captureButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void setBeauty(int level) {
        cameraView.setBeauty(level);
    }

    @Override
    public void onCameraSwitched(boolean isFront) {
        // DelayedSwitchTask runs on the UI handler 200 ms after the switch callback.
        ThreadManager.getUIHandler().postDelayed(new DelayedSwitchTask(this), 200L);
    }

    @Override
    public void onResourceDownloaded(boolean forceDownload) {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onResourceDownload isOnlineRes: " + forceDownload);
        }
        // Because the flag is static, only the first call in the process posts ResourceReadyTask
        // to the UI thread; later calls only log.
        if (!resourceDownloaded) {
            resourceDownloaded = true;
            container.getActivity()
                    .runOnUiThread(new ResourceReadyTask(this));
        }
    }

    @Override
    public void onFirstFrameShown() {
        // A start time of -1 skips the cost log; otherwise, for example, a start at 1000 ms and a
        // first frame at 1800 ms logs 800 ms.
        if (activityStartTime != -1) {
            QLog.d(TAG, 1, "(NEW)LaunchActivity to FirstFrameShown cost : " + (System.currentTimeMillis() - activityStartTime) + "ms");
        }
        NewFlowCameraReporter.reportFirstFrameShown();
        // The first-frame task runs on the UI handler, while the preview warm-up is handed to the
        // thread manager.
        ThreadManager.getUIHandler().post(new FirstFrameTask(this));
        ThreadManager.execute(new PreviewWarmupTask(this), null, false);

        if (activityStartTime != -1) {
            long cost = System.currentTimeMillis() - activityStartTime;
            // Sends the selected camera, the cost, the entrance type as a string, and whether this
            // is the first launch report in the process.
            NewFlowCameraReporter.reportLaunch(cameraView.getSelectedCamera(), cost, entranceParams.getEntranceType() + "", firstFrameReported);
            firstFrameReported = false;
        }
    }

}
