package com.qq.im;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewConfiguration;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.av.opengl.GraphicRenderMgr;
import com.tencent.biz.qqstory.model.AddressDataProvider;
import com.tencent.biz.qqstory.model.DataProviderManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.storyHome.QQStoryTakeVideoHelper;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.takevideo.rmw.RMWServiceProxy;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.FlowCameraMqqAction;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraOperator;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraReporter;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter;
import com.tencent.mobileqq.activity.richmedia.QQStoryFlowCallback;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController;
import com.tencent.mobileqq.activity.richmedia.ShortVideoMtaReport;
import com.tencent.mobileqq.activity.richmedia.Size;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView;
import com.tencent.mobileqq.activity.richmedia.view.GLVideoClipUtil;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.ar.FramePerformanceMonitor;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.VideoEnvironment;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;
import com.tencent.mobileqq.shortvideo.hwcodec.VideoSourceHelper;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraExceptionHandler;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.shortvideo.util.PtvFilterSoLoad;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qphone.base.util.QLog;
import com.tencent.ttpic.util.FaceOffUtil;
import com.tencent.widget.SweetSeekBar;
import cooperation.qzone.util.PerfTracer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import unnamed.CameraAnimationUpdater;
import unnamed.CameraExceptionCallback;
import unnamed.CameraOrientationListener;
import unnamed.PerformanceAdjustCallback;
import unnamed.SizeComparator;
import unnamed.SwipeGestureListener;

/**
 * Camera capture component. It is not an Activity subclass: every Activity, Context and
 * app-interface access goes through cameraContainer, which must be set before onCreate or
 * initData2 runs.
 */
public class QIMFlowCameraActivity implements View.OnClickListener, ICameraLifeCallback, MediaScanner.OnMediaInfoScannerListener, FlowComponentInterface, PtvTemplateAdapter.IPtvTemplateItemChangedCallback, PtvTemplateAdapter.IPtvTemplateItemSelectedCallback, ShortVideoCaptureController.CaptureProcessObserver, RMVideoSwitchCameraPicMgr.ViewBitmapSource, RMViewSTInterface, VideoFrameSelectBar.OnFramesClipChangeListener, CameraFilterGLView.CameraGlFilterListener, HWEncodeListener, SweetSeekBar.TextAnimation {
    private static final String QIM_TAG = "PTV.QIMFlowCameraActivity";
    public static long firstFrameShownTime;
    public static boolean flowCameraReady;
    public static long lastFrameTime;
    /**
     * Static, so it is shared by all instances. initData2 overwrites it with the session's maximum
     * duration.
     */
    private static int flowState = 7;
    public static float defaultRatio = 0.6F;
    private int lastUpThreshold;
    private boolean isCameraStarted;
    private int lastDownThreshold;
    private boolean cameraParamOk;
    private boolean isRecording;
    private boolean isPaused;
    private boolean isPhotoMode;
    private boolean hasFilterSoLib;
    private boolean isFirstFrameShown;
    private boolean mIsRecordingMode;
    private boolean modeSupported;
    private CameraAnimationUpdater animationUpdater;
    Bitmap lastPreviewBitmap;
    GestureDetector gestureDetector;
    OrientationEventListener mOrientationListener;
    public QQStoryTakeVideoHelper storyTakeVideoHelper;
    SessionInfo sessionInfo;
    private FlowComponentInterface componentCallback;
    private FramePerformanceMonitor performanceMonitor;
    private volatile SVHwEncoder hwEncoder;
    public CameraProxy cameraProxy;
    public QQCustomDialog customDialog;
    private List mMediaList;
    private boolean defaultOpenTemplate;
    private boolean defaultUseFirstTemplate;
    private boolean featureEnabled;
    int beautyLevel;
    long lastRecordTime;
    public String callbackName;
    int defaultDuration;
    private float dataTypeRatio;
    private String shortVideoRefer;
    private long endTimeMillis;
    public boolean isAudioRecording;
    private long activityStartTime;
    private long startTimeMillis;
    public int cameraState;
    public boolean hasFrontCamera;
    public boolean hasBackCamera;
    public int sourceType;
    int cameraIndex;
    int cameraFacing;
    private int flingVelocityState;
    private int lastOrientation;
    private HashMap reportParams = new HashMap();
    public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
    float screenWidth = 0f;
    float screenHeight = 0f;
    float mPinchDistance = 0f;
    int captureCount = 0;
    int mErrorCount = 0;
    int mWidthCount = 0;
    int frameDropCount = 0;
    int mPendingAction = 0;
    private boolean isInitDone = true;
    public boolean ignoreDpcDuration = false;
    private boolean beautyEnabled = true;
    private NewFlowCameraOperator cameraOperator = new NewFlowCameraOperator();
    private int mMaxDuration = 11;
    private int downThresholdBase = 25;
    private double mMinRatio = 0.7;
    private double downThresholdCoefficient = 1.3;
    private int downMarkLimit = 2;
    private int mMaxSegments = 2;
    private int cameraType = -999;
    int takeVideoEntranceType = 0;
    private boolean frontCameraSupported = true;
    private boolean filterSupportedFlag = true;
    private boolean isFlashEnabled = true;
    private int defaultCameraMode = 1;
    private int defaultDealType = 1;
    public Handler mainHandler = new Handler();
    CameraExceptionHandler.Callback cameraExceptionCallback = new CameraExceptionCallback(this);
    private boolean isInitDone2 = true;
    public ICameraContainer cameraContainer;
    public ICameraEntrance cameraEntrance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        VideoFilterTools.getInstance().setCurrentIndex(0);
        NewFlowCameraReporter.mark("oncreate");
        if(QLog.isColorLevel()){
            StringBuilder sb = new StringBuilder();
            sb.append("DeviceInfo:").append("PRODUCT=").append(Build.PRODUCT).append("|");
            sb.append("MODEL=").append(Build.MODEL).append("|");
            sb.append("BOARD=").append(Build.BOARD).append("|");
            sb.append("BOOTLOADER=").append(Build.BOOTLOADER).append("|");
            sb.append("CPU_ABI=").append(Build.CPU_ABI).append("|");
            sb.append("CPU_ABI2=").append(Build.CPU_ABI2).append("|");
            sb.append("DEVICE=").append(Build.DEVICE).append("|");
            sb.append("DISPLAY=").append(Build.DISPLAY).append("|");
            sb.append("FLNGERPRINT=").append(Build.FINGERPRINT).append("|");
            sb.append("HARDWARE=").append(Build.HARDWARE).append("|");
            sb.append("ID=").append(Build.ID).append("|");
            sb.append("SERIAL=").append(Build.SERIAL).append("|");
            sb.append("MANUFACTURER=").append(Build.MANUFACTURER).append("|");
            sb.append("SDK_INT=").append(Build.VERSION.SDK_INT).append("|");
            QLog.i(QIMFlowCameraActivity.QIM_TAG, 2, sb.toString());
        }

        prepareCameraView();

        PerfTracer.traceStart("Video_component_onCreate");
        // sourceType is assigned in initData2. Here it holds whatever that call left, or 0 if it
        // has not run yet.
        if (this.sourceType == 10002) {
            QQStoryFlowCallback.notifyFlowState(cameraContainer.getActivity(), 1);
        }
        if (this.sourceType == 10002) {
            StoryReportor.reportEvent("video_shoot", "exp_findview", 0, 0, new String[]{"", "", "", this.getTakeVideoEntranceType() + ""});
        }
        StoryReportor.reportEvent("aio_shoot", "exp_shoot", 0, 0, new String[0]);
        PerfTracer.traceEnd("Video_component_onCreate");
        this.endTimeMillis = 0;
        this.flingVelocityState = 0;
        ViewConfiguration vc = ViewConfiguration.get(cameraContainer.getContext());
        // These two fields receive the scaled minimum and maximum fling velocities from
        // ViewConfiguration, not camera values.
        this.cameraIndex = vc.getScaledMinimumFlingVelocity();
        this.cameraFacing = vc.getScaledMaximumFlingVelocity();
        // The native setter is only called when the loaded so version is at least 47. An
        // UnsatisfiedLinkError from a library without the method is only logged, so onCreate
        // carries on.
        if (VideoEnvironment.getSoVersion() >= 47) {
            try {
                VideoSourceHelper.nativeSetMaxPhotoFrameCount(0);
            } catch (UnsatisfiedLinkError e) {
                if (QLog.isColorLevel()) {
                    QLog.d(QIM_TAG, 2, "nativeSetMaxPhotoFrameCount:exp=", e);
                }
            }
        }
        RMVideoStateMgr.getInstance().created = true;
        RMWServiceProxy.getInstance(this.cameraContainer.getContext()).prepare();
        AddressDataProvider provider = (AddressDataProvider) ((DataProviderManager) SuperManager.getManager(21)).getProvider(1);
        // An address is only requested when the provider has none yet.
        if (provider.getAddress() == null) {
            provider.requestAddress();
        }
        // 加载Filter so库
        PtvFilterSoLoad.preloadSo();
        NewFlowCameraReporter.mark("oncreate end");
    }

    private void prepareCameraView() {
    }

    @Override
    public void initData2(Bundle intent) {
        NewFlowCameraReporter.mark("initData start");
        this.captureCount = 0;
        this.mErrorCount = 0;
        this.mWidthCount = 0;
        this.frameDropCount = 0;
        this.mPendingAction = 0;
        this.lastRecordTime = -1;
        this.lastPreviewBitmap = null;
        this.isAudioRecording = false;
        this.customDialog = null;
        this.isPhotoMode = false;
        this.isRecording = false;
        this.isPaused = false;
        this.hwEncoder = null;
        this.isCameraStarted = false;
        this.cameraParamOk = false;
        Intent fromIntent = cameraContainer.getActivity().getIntent();
        this.sourceType = fromIntent.getIntExtra("edit_video_type", 10000);
        this.mIsRecordingMode = fromIntent.getBooleanExtra("support_photo_merge", false);
        if (intent != null) {
            // The capture-mode flag is only read from the bundle. When it is true, it forces
            // mIsRecordingMode on, whatever support_photo_merge said.
            this.hasBackCamera = intent.getBoolean("flow_camera_capture_mode", false);
        }

        if (this.hasBackCamera) {
            this.mIsRecordingMode = true;
        }

        this.lastOrientation = fromIntent.getIntExtra("video_min_frame_count", 3);
        this.activityStartTime = fromIntent.getLongExtra("activity_start_time", 0L);
        // parseIntentParams reads edit_video_type again with a default of 0. When the extra is
        // absent, sourceType ends at 0, not the 10000 set above, and ShortVideoMtaReport sees that
        // value.
        this.parseIntentParams(fromIntent, intent);
        if (QLog.isColorLevel()) {
            QLog.d("DynamicAdjustment", 2, "Start QIMFlowCameraActivity time : " + this.activityStartTime);
        }
        ShortVideoMtaReport.report(this.sourceType);
        takeVideoEntranceType = fromIntent.getIntExtra("take_video_entrance_type", 99);
        sessionInfo = ((SessionInfo) fromIntent.getParcelableExtra("PhotoConst.SEND_SESSION_INFO"));
        {
            // Sets the shared static camera id and preview ratio before anything below reads them.
            // With no stored "camera" preference, cameraType falls back to this id.
            FlowCameraConstant.cameraId = 2;
            FlowCameraConstant.previewRatio = 0.75f;
        }

        // Everything below needs the bundle. With a null bundle, cameraProxy, gestureDetector,
        // mOrientationListener and the dynamic adjustment stay unset.
        if (intent != null) {
            this.isFirstFrameShown = false;

            ActivityManager manager = (ActivityManager) cameraContainer.getActivity().getSystemService(Activity.ACTIVITY_SERVICE);
            ConfigurationInfo info = manager.getDeviceConfigurationInfo();
            // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means OpenGL
            // ES 2.0 or later. A null ConfigurationInfo counts as unsupported.
            this.isFirstFrameShown = info != null && info.reqGlEsVersion >= 0x20000;

            this.hasFilterSoLib = true;
            this.isInitDone = true;
            this.stateMgr.configure(this.sourceType, this.hasFilterSoLib);
            this.modeSupported = this.stateMgr.isModeSupported(1);

            this.initShortVideoRefer(intent);
            this.applyVideoOptions(intent, false);

            this.hasFrontCamera = intent.getBoolean("flow_camera_video_mode", false);
            String config = intent.getString("sv_config");
            boolean white = intent.getBoolean("sv_whitelist");
            VideoFilterTools.getInstance().prepare();
            this.callbackName = intent.getString("callback");
            // MODE_MULTI_PROCESS makes the preference read see values written by other processes.
            this.cameraType = BaseApplicationImpl.getApplication().getSharedPreferences(QIM_TAG, Activity.MODE_MULTI_PROCESS).getInt("camera", FlowCameraConstant.cameraId);
            this.cameraOperator.setFrontCamera(FlowCameraConstant.cameraId == 1);

            if (QLog.isColorLevel()) {
                QLog.d("PTV.faceGuide", 2, "initdata mHasFilterSoLib =" + this.hasFilterSoLib);
            }

            int sessionType = 0;
            // This local shadows the sessionInfo field assigned above. Without session info,
            // sessionType is reported as 0.
            SessionInfo sessionInfo = (SessionInfo) fromIntent.getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
            if (sessionInfo != null) {
                sessionType = sessionInfo.sessionType;
            }
            this.reportParams.put("sessionType", String.valueOf(sessionType));

            this.storyTakeVideoHelper = new QQStoryTakeVideoHelper(cameraContainer.getActivity(), this.stateMgr, fromIntent);
            int networkType = NetworkUtil.getNetworkType(cameraContainer.getContext());
            this.ignoreDpcDuration = fromIntent.getBooleanExtra("ignore_dpc_duration", false);
            // With ignore_dpc_duration, the intent's video_duration (default 20) drives config
            // mode 3 and flowState. Otherwise mode 2 uses defaultDuration, and flowState takes the
            // state manager's maximum duration.
            if (this.ignoreDpcDuration) {
                int duration = fromIntent.getIntExtra("video_duration", 20);
                this.cameraState = duration;
                flowState = duration;
                this.stateMgr.initConfig(this.cameraContainer.getAppInterface(), 3, config, white, sessionType, networkType, duration);
            } else {
                this.stateMgr.initConfig(this.cameraContainer.getAppInterface(), 2, config, white, sessionType, networkType, this.defaultDuration);
                VideoEnvironment.applyDuration(10);
                flowState = stateMgr.getMaxDuration();
            }

            NewFlowCameraReporter.mark("initData_4");
            // If environment init fails, the helper and the optional entrance are told, and the
            // method returns. Gestures, orientation, camera proxy and dynamic adjustment are then
            // never set up.
            if (!this.stateMgr.initEnvironment(BaseApplicationImpl.getContext(), this.cameraContainer.getAppInterface().getAccount(), this, this)) {
                this.storyTakeVideoHelper.handleInitFailure();

                if (cameraEntrance != null) {
                    this.cameraEntrance.onInitFailed();
                }

                return;
            }

            NewFlowCameraReporter.mark("initData_5");
            this.gestureDetector = new GestureDetector(cameraContainer.getActivity(), new SwipeGestureListener(this, this.cameraContainer.getContext()));

            DisplayMetrics dm = cameraContainer.getContext().getResources().getDisplayMetrics();
            this.screenWidth = (float) dm.widthPixels;
            this.screenHeight = (float) dm.heightPixels;
            // Screen aspect as height over width, e.g. 1920 / 1080 ≈ 1.78.
            this.mPinchDistance = this.screenHeight / this.screenWidth;
            this.mOrientationListener = new CameraOrientationListener(this, this.cameraContainer.getActivity().getApplicationContext());

            this.cameraProxy = new CameraProxy(cameraContainer.getContext(), mainHandler);
            this.cameraProxy.videoConfig = this.stateMgr.getVideoConfig();
            this.stateMgr.setCameraProxy(this.cameraProxy);
            // Camera exceptions are posted through mainHandler to cameraExceptionCallback, which
            // holds this instance.
            this.cameraProxy.setExceptionHandler(new CameraExceptionHandler(mainHandler, cameraExceptionCallback));

            if (QLog.isColorLevel()) {
                QLog.d(QIM_TAG, 2, "initData(), mPtvMode:" + false + ",mCaptureMode:" + false + ", config=" + config + ", white=" + white);
            }
            this.initDynamicAdjustment();

            GLVideoClipUtil.reset();
            // Default 4 when the intent has no tab direction extra.
            beautyLevel = fromIntent.getIntExtra("flow_camera_qim_tab_direction", 4);
            isInitDone2 = true;
            NewFlowCameraReporter.mark("initData end");
        }
    }

    /**
     * The filter so and the face-off gray images are only loaded when the intent asks for the
     * filter function. The returned path array is read at indices 0 and 1. GraphicRenderMgr.loadSo
     * runs either way.
     */
    private void initFilterSo() {
        Intent fromIntent = this.cameraContainer.getActivity().getIntent();
        boolean useFilter = fromIntent.getBooleanExtra("flow_camera_use_filter_function", false);
        if(useFilter) {
            hasFilterSoLib = PtvFilterSoLoad.loadFilterSo(VideoEnvironment.getContext(), false);
            isInitDone = true;
            String[] funnyNoEyeNoMouthImgPaths = PtvFilterSoLoad.getFaceOffGrayImagePaths(VideoEnvironment.getContext());
            if (funnyNoEyeNoMouthImgPaths != null){
                FaceOffUtil.setNoEyeGrayImagePath(funnyNoEyeNoMouthImgPaths[0]);
                FaceOffUtil.setNoMouthGrayImagePath(funnyNoEyeNoMouthImgPaths[1]);
            }
        }
        if (QLog.isColorLevel()) {
            QLog.d(QIM_TAG, 2, "<FilterInit_> useFilter=" + useFilter + " mHasFilterSoLib=" + hasFilterSoLib + "  mIsLibVersionErr=" + isInitDone);
        }
        GraphicRenderMgr.loadSo();

        // The so download check needs a QQAppInterface. Other app interfaces skip it.
        if (cameraContainer.getAppInterface() instanceof QQAppInterface) {
            PtvFilterSoLoad.checkSoDownload((QQAppInterface) cameraContainer.getAppInterface(), BaseApplicationImpl.getContext());
        }
    }

    /**
     * Builds the list of candidate sizes by pairing widths[i] with heights[i]. For example, widths
     * {640, 960} and heights {480, 540} give 640x480 and 960x540 before sorting. If the array
     * lengths differ, only an error is logged. performanceMonitor then stays null, and every
     * threshold keeps its field default.
     */
    private void initDynamicAdjustment() {
        mMediaList = new ArrayList<Size>();
        int[] heightArrays = VideoEnvironment.sizeConfig.heights;
        int[] widthArrays = VideoEnvironment.sizeConfig.widths;
        if (heightArrays.length != widthArrays.length) {
            QLog.e("DynamicAdjustment", 2, "config data : heights length not match the widths length");
        } else {
            for (int i = 0; i < widthArrays.length; i++) {
                mMediaList.add(new Size(widthArrays[i], heightArrays[i]));
            }
            //We need sort the camera resolution
            Collections.sort(mMediaList, new SizeComparator(this));
            performanceMonitor = new FramePerformanceMonitor();
            performanceMonitor.setInterval(500);
            SharedPreferences sp = BaseApplicationImpl.getApplication().getSharedPreferences("DynamicAdjustment", Activity.MODE_MULTI_PROCESS);
            //预先读取缓存值
            downMarkLimit = sp.getInt("SVDNAdjustment_max_downmark", 2);
            mMaxSegments = sp.getInt("SVDNAdjustment_max_upmark", 2);
            mMaxDuration = sp.getInt("SVDNAdjustment_up_threshold_base", 11);
            downThresholdBase = sp.getInt("SVDNAdjustment_down_threshold_base", 25);
            mMinRatio = sp.getFloat("SVDNAdjustment_up_threshold_coefficient", 0.7f);
            downThresholdCoefficient = sp.getFloat("SVDNAdjustment_down_threshold_coefficient", 1.3f);
            // The stored thresholds fall back to the base values just read, so a fresh install
            // starts at 11 up and 25 down.
            lastUpThreshold = sp.getInt("SVDNAdjustment_quality_up_threshold", mMaxDuration);
            lastDownThreshold = sp.getInt("SVDNAdjustment_quality_down_threshold", downThresholdBase);
            dataTypeRatio = sp.getFloat("SVDNAdjustment_data_type",0.5f);
            // Only values in [0, 1) are kept. A stored 1.0 or a negative value resets to 0.5.
            if (dataTypeRatio < 0.0f || dataTypeRatio >= 1.0f) {
                dataTypeRatio = 0.5f;
            }
            if (QLog.isColorLevel()) {
                QLog.d("DynamicAdjustment", 2, "Init dynamic adjustment params. maxDownMark : " + downMarkLimit
                        + "  maxUpMark : " + mMaxSegments + "  upThresholdBase : " + mMaxDuration + "  downThresholdBase : "
                        + downThresholdBase + "  upThresholdcoefficient : " + mMinRatio
                        + "  downThresholdcoefficient : " + downThresholdCoefficient + "  upThreshold : "
                        + lastUpThreshold + "  downThreshold : " + lastDownThreshold);
            }
            // The callback gets the same preferences instance these values came from. start()
            // comes last so the first callback sees all of them loaded.
            performanceMonitor.setCallback(new PerformanceAdjustCallback(this, sp));
            performanceMonitor.start();
        }
    }

    /**
     * Copies bundle options into fields as read, with no inversion. For example,
     * flow_camera_disable_beauty_filter lands in beautyEnabled with default true. Without a
     * bundle, the fields keep their defaults and only an empty summary is logged.
     */
    private void parseIntentParams(Intent intent2, Bundle intent) {
        StringBuilder encodeUrl = new StringBuilder();
        this.sourceType = intent2.getIntExtra("edit_video_type", 0);

        if (intent != null) {
            this.beautyEnabled = intent.getBoolean("flow_camera_disable_beauty_filter", true);
            this.frontCameraSupported = intent.getBoolean("support_video_shot", true);
            this.filterSupportedFlag = intent.getBoolean("support_photo_shot", true);
            this.defaultCameraMode = intent.getInt("default_camera_mode", 1);
            this.defaultOpenTemplate = intent.getBoolean("default_open_template", false);
            this.defaultUseFirstTemplate = intent.getBoolean("default_use_first_template", false);
            this.isFlashEnabled = intent.getBoolean("default_show_template_btn", true);
            this.defaultDealType = intent.getInt("default_deal_type", 1);
            encodeUrl.append("supportVideo:").append(this.frontCameraSupported);
            encodeUrl.append(", supportPhoto:").append(this.filterSupportedFlag);
            encodeUrl.append(", cameramode:").append(this.defaultCameraMode);
            encodeUrl.append(", beauty:").append(this.beautyEnabled);
            encodeUrl.append(", unfoldTemplate:").append(this.defaultOpenTemplate);
            encodeUrl.append(", usefirstTemplate:").append(this.defaultUseFirstTemplate);
            encodeUrl.append(", showPtvBtn:").append(this.isFlashEnabled);
            encodeUrl.append(", dealType:").append(this.defaultDealType);
        }

        if (QLog.isColorLevel()) {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "init data info:" + encodeUrl.toString());
        }
    }

    @Override
    public int getTakeVideoEntranceType() {
        int curType = 0;
        Intent intent = this.cameraContainer.getActivity().getIntent();
        int result = intent.getIntExtra("take_video_entrance_type", 99);
        if (result == 100) {
            SessionInfo sessionInfo = (SessionInfo) intent.getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
            if (sessionInfo != null) {
                curType = sessionInfo.sessionType;
            }
            switch (curType) {
                case 0:
                    result = 11;
                    break;
                case 1:
                    result = 9;
                    break;
                default:
                    if (curType == 3000) {
                        result = 10;
                        break;
                    }
                    result = 11;
                    break;
            }
        }
        return result;
    }

    @Override
    public boolean isFilterDisabled() {
        return false;
    }

    @Override
    public void onComponentReady() {
        // Readiness of the component closes the screen at once without a transition.
        finishWithoutAnimation();
    }


    private void initShortVideoRefer(Bundle intent) {
        FlowCameraMqqAction.init(this.sourceType);
        this.shortVideoRefer = intent.getString("short_video_refer");
        initComponentCallback(intent, this.shortVideoRefer);
    }

    /**
     * The class name comes from the bundle. It is loaded without running static initializers, must
     * be assignable to FlowComponentInterface, and needs a public no-arg constructor. Any
     * Throwable clears componentCallback and is only logged. A null name leaves any earlier
     * callback in place.
     */
    public void initComponentCallback(Bundle intent, String referId) {
        String setUserCallBack = intent.getString("set_user_callback");
        if (setUserCallBack != null) {
            try {
                Class<?> callbackClass = Class.forName(setUserCallBack, false, QIMFlowCameraActivity.class.getClassLoader());
                if (FlowComponentInterface.class.isAssignableFrom(callbackClass)) {
                    Object instance = callbackClass.newInstance();
                    if (instance instanceof FlowComponentInterface) {
                        this.componentCallback = (FlowComponentInterface) instance;
                        componentCallback.setRefer(referId);
                    }
                }
            } catch (Throwable exp) {
                componentCallback = null;
                if (QLog.isColorLevel()) {
                    QLog.d(QIM_TAG, 2, "initComponentParamData:exp =" + exp);
                }
            }
        }
    }

}
