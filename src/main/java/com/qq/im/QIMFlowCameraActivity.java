package com.qq.im;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.capture.CaptureController;
import com.qq.im.capture.adapter.QIMPtvTemplateAdapter;
import com.qq.im.capture.view.QIMCircleProgress;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.biz.qqstory.storyHome.QQStoryTakeVideoHelper;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.takevideo.CameraFocusView;
import com.tencent.biz.qqstory.takevideo.NewStoryCameraZoom;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.recent.cur.DragTextView;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraOperator;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter.IPtvTemplateItemChangedCallback;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter.IPtvTemplateItemSelectedCallback;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr.ViewBitmapSource;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar.OnFramesClipChangeListener;
import com.tencent.mobileqq.activity.richmedia.view.CameraCover;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView;
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.app.MsgTabUnreadListener;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.mobileqq.ar.FramePerformanceMonitor;
import com.tencent.mobileqq.ar.GapDataCollector;
import com.tencent.mobileqq.observer.GetRedPointExObserver;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.EncodeConfig;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.VideoEnvironment;
import com.tencent.mobileqq.shortvideo.common.GloableValue;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwAutoSegmentMgr;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraExceptionHandler;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.SweetSeekBar;
import com.tencent.widget.SweetSeekBar.TextAnimation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityRunnable;
import unnamed.QIMRedPointObserver;
import unnamed.QIMMsgTabUnreadListener;
import unnamed.CameraExceptionCallback;
import unnamed.ActivityReceiver;
import unnamed.PauseTimeoutTask;
import unnamed.CameraTouchListener;
import unnamed.ShowAnimationListener;
import unnamed.PreviewRunnable;
import unnamed.HideAnimationListener;
import unnamed.ThreadTask;
import unnamed.PostedRunnable;
import unnamed.BackgroundTask;
import unnamed.CameraAnimationUpdater;

public class QIMFlowCameraActivity
        implements android.view.View.OnClickListener,
        ICameraLifeCallback,
        MediaScanner.OnMediaInfoScannerListener,
        FlowComponentInterface,
        IPtvTemplateItemChangedCallback,
        IPtvTemplateItemSelectedCallback,
        ShortVideoCaptureController.CaptureProcessObserver,
        ViewBitmapSource,
        RMViewSTInterface,
        OnFramesClipChangeListener,
        CameraFilterGLView.CameraGlFilterListener,
        HWEncodeListener,
        TextAnimation {

    /**
     * These statics are shared by every instance and keep their values after an instance is gone.
     */
    public static long firstFrameShownTime;
    public static boolean isRecordingDone;
    public static long lastFrameTime;
    public static boolean isCaptureDone;
    private static int flowState = 7;
    public static float defaultAspectRatio = 0.6f;
    private static boolean firstRun = true;
    public static long lastRandomTabTime;
    private static boolean sFlowCameraOpened;

    private boolean mIsProcessing;
    private int lastUpThreshold;
    private boolean isCameraStarted;
    private int cameraType;
    private boolean cameraParamOk;
    private boolean isRecording;
    private boolean isPaused;
    private boolean isPlaying;
    private int lastDownThreshold;
    private boolean backfacePaused;
    private int skipVideoFrameCount;
    private boolean focusLocked;
    private boolean enableGlViewRecord;
    /**
     * Volatile because setFinishing can write it from a thread other than the one reading it.
     */
    private volatile boolean mIsClosing;
    private boolean flashOn;
    private boolean isCameraBusy;
    private boolean isPhotoMode;
    private boolean mIsRecordingMode;
    private boolean nightScenesSwitch;
    private boolean darkNightSwitch;
    private boolean isCameraReleased;
    private boolean hasFaceFilter;
    private CameraAnimationUpdater animationUpdater;
    private ValueAnimator hideAnimator;
    ProgressDialog mProgressDialog;
    Bitmap lastPreviewBitmap;
    GestureDetector gestureDetector;
    OrientationEventListener mOrientationListener;
    public VelocityTracker velocityTracker;
    public View rootView;
    ViewGroup mRootContainer;
    public Button closeButton;
    public ImageView albumButton;
    LinearLayout mBottomLayout;
    TextView hintView;
    public CaptureController captureController;
    public QIMCircleProgress circleProgress;
    public QQStoryTakeVideoHelper storyTakeVideoHelper;
    private CameraFocusView mFocusView;
    SessionInfo sessionInfo;
    private LocalMediaInfo mSelectedMedia;
    private DragTextView mDragText;
    private FlowComponentInterface componentCallback;
    private VideoFilterViewPager filterViewPager;
    CameraCover cameraCover;
    public FSurfaceViewLayout surfaceViewLayout;
    SosoInterface.OnLocationListener locationListener;
    private FramePerformanceMonitor performanceMonitor;
    RedTouch mRedTouch;
    /**
     * Volatile so a reader on another thread sees the encoder once it is created or cleared.
     */
    private volatile SVHwEncoder hwEncoder;
    public CameraProxy cameraProxy;
    public QQCustomDialog customDialog;
    ActionSheet actionSheet;
    SweetSeekBar seekBar;
    public String mTempPath;
    public ArrayList extraList;
    private List mMediaList;
    private boolean defaultOpenTemplate;
    private boolean defaultUseFirstTemplate;
    private boolean doOnceFinishShoot;
    private boolean hasFilterSoLib;
    private volatile boolean isBusy;
    int beautyLevel;
    long lastRecordTime;
    private Bitmap mFrameBitmap;
    public View bottomBar;
    Button cancelButton;
    public ImageView coverImage;
    private LinearLayout buttonBar;
    public TextView mFilterText;
    public String mVideoPath;
    public boolean hasPtvTemplate;
    public int cameraState;
    View animView;
    Button mBackButton;
    public ImageView mPreviewThumb;
    private LinearLayout cameraHintLayout;
    public TextView mDurationText;
    public String callbackName;
    int defaultDuration;
    public View cameraTopView;
    protected Button mDoneButton;
    ImageView backButton;
    private LinearLayout effectInfoLayout;
    TextView mTipText;
    public boolean backToEditor;
    private float dataTypeRatio;
    private long cancelTime;
    private View backgroundView;
    protected Button switchCameraButton;
    ImageView closeIcon;
    TextView mHintLabel;
    private String mPhotoPath;
    public boolean mFilterInited;
    private long duration;
    private View mBackgroundView;
    private Button frontCameraButton;
    ImageView mAlbumIcon;
    TextView durationText;
    private String hwVideoFilePath;
    private long recordStartTime;
    private View bottomBar2;
    private Button galleryButton;
    private ImageView effectThumb;
    TextView mCountdownText;
    private String hwAudioFilePath;
    public boolean glViewMode;
    private long activityStartTime;
    private View brightnessMaskView;
    private TextView countdownText;
    public boolean blueAnimEnd;
    private long sensorTime;
    private TextView hintText;
    private TextView effectNameText;
    public boolean isArParticleTouch;
    boolean isFilterApplied;
    public int captureMethod;
    public boolean isLoading;
    public int cameraIndex;
    public boolean isTemplateChanged;
    public int sourceType;
    public boolean isAudioRecording;
    int takeVideoEntranceType;
    int cameraFacing;
    public boolean hasFocus;
    private int mWidthCount;
    private int mHeightCount;
    public boolean isCameraAvailable;
    private int frameDropCount;
    private HashMap reportParams = new HashMap<>();
    boolean firstSetup = true;
    public int mCameraMode = 1;
    private String filterName = "";
    public boolean isEditMode = false;
    boolean isCameraSwitched = false;
    boolean hasGallery = false;
    boolean lastCharging = false;
    boolean isFirstLayout = true;
    public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
    float mPinchDistance = 0.0F;
    float mTouchStartX = 0.0F;
    float mTouchStartY = 0.0F;
    int mLastOrientation = -1;
    int mLastRotation = -1;
    int captureCount = 0;
    int errorCount = 0;
    int mMarkLimit = 0;
    int upThresholdBase = 0;
    int downThresholdBase = 0;
    public int cameraAngle = 90;
    double blessLatitude = 0.0D;
    double blessLongitude = 0.0D;
    private SVHwAutoSegmentMgr autoSegmentMgr = new SVHwAutoSegmentMgr();
    private boolean isFirstResume = true;
    public boolean ignoreDpcDuration = false;
    /**
     * Fade-out runs from fully opaque to fully transparent; the fade-in below runs the reverse.
     */
    private AlphaAnimation mFadeOutAnim = new AlphaAnimation(1.0F, 0.0F);
    private AlphaAnimation mFadeInAnim = new AlphaAnimation(0.0F, 1.0F);
    private boolean isReady = true;
    private final NewStoryCameraZoom mCameraZoom = new NewStoryCameraZoom();
    public AtomicBoolean mIsCaptureRunning = new AtomicBoolean(false);
    private boolean allowCamera = true;
    private boolean allowOpenCameraOnce = true;
    private int mRecordMode = 1;
    private NewFlowCameraOperator cameraOperator = new NewFlowCameraOperator();
    private int lowFpsThreshold = 11;
    private int highFpsThreshold = 25;
    private double downScaleRatio = 0.7;
    private double upScaleRatio = 1.3;
    private int downMarkLimit = 2;
    private int upMarkLimit = 2;
    private int lastDegrees = -999;
    int mPendingAction = 0;
    private boolean flashEnabled = true;
    private boolean waitFirstFrame = true;
    private boolean needTriggerAutoPause = true;
    private int filterType = 1;
    private int filterTypeNew = 1;
    private BusinessInfoCheckUpdate.RedTypeInfo mRedTypeInfo = new BusinessInfoCheckUpdate.RedTypeInfo();
    /**
     * A Handler built this way binds to the Looper of the constructing thread, so this object must
     * be created on a thread that has one, normally the main thread.
     */
    public Handler mainHandler = new Handler();
    Runnable mHideRunnable = new ActivityRunnable(this);
    CameraExceptionHandler.Callback cameraExceptionCallback = new CameraExceptionCallback(this);
    private boolean isFirstOpen = true;
    private Animation.AnimationListener mShowListener = new ShowAnimationListener(this);
    private Animation.AnimationListener mHideListener = new HideAnimationListener(this);
    private GetRedPointExObserver mRedPointObserver = new QIMRedPointObserver(this);
    private MsgTabUnreadListener mUnreadListener = new QIMMsgTabUnreadListener(this);
    private BroadcastReceiver mReceiver = new ActivityReceiver(this);
    Runnable mTimeoutRunnable = new PauseTimeoutTask(this);
    public boolean isSwitchingCamera = false;
    View.OnTouchListener mCameraTouchListener = new CameraTouchListener(this);
    boolean isLongPress = false;
    public boolean isRecordingVideo = false;
    boolean isTakingPhoto = false;
    Runnable mPreviewRunnable = new PreviewRunnable(this);
    boolean isShooting = false;
    public ICameraContainer cameraContainer;
    public ICameraEntrance cameraEntrance;

    // Loads the short-video native codec library before the camera is used.
    static {
        ThreadManager.post(new ThreadTask(), 8, null, false);
        // The random-tab timer starts from the moment the class is loaded, not from when an
        // instance is created.
        lastRandomTabTime = System.currentTimeMillis();

        // Loading a native library can fail with an Error such as UnsatisfiedLinkError rather than
        // an Exception, so Throwable is caught; letting it escape would fail class initialization
        // and leave the class unusable.
        try {
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "LoadExtractedShortVideoSo :soLoadStatus=" + VideoEnvironment.getShortVideoSoLoadStatus());
            }

            int code = VideoEnvironment.loadSo("AVCodec", null, true);
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "LoadExtractedShortVideoSo :code=" + code);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // This flag is set at class load whether or not the codec library loaded, so it only means
        // the class has been initialized.
        sFlowCameraOpened = true;
    }

    /**
     * These static bridges expose private state and methods to code outside the class, such as the
     * helper objects built with this; each one touches only the field or method in its body, and
     * the method name does not always match it, so getCameraId returns cameraType.
     */
    public static float getCurrentZoom(QIMFlowCameraActivity activity) {
        return activity.dataTypeRatio;
    }

    public static int getCameraId(QIMFlowCameraActivity activity) {
        return activity.cameraType;
    }

    public static long getLastFrameTime(QIMFlowCameraActivity activity) {
        return activity.cancelTime;
    }

    /**
     * Setter bridges return the value just assigned, since a Java assignment is an expression.
     */
    public static long setRecordDuration(QIMFlowCameraActivity activity, long duration) {
        return activity.duration = duration;
    }

    public static Bitmap getPreviewBitmap(QIMFlowCameraActivity activity) {
        return activity.mFrameBitmap;
    }

    public static Bitmap setPreviewBitmap(QIMFlowCameraActivity activity, Bitmap bitmap) {
        return activity.mFrameBitmap = bitmap;
    }

    public static AlphaAnimation getShowAnimation(QIMFlowCameraActivity activity) {
        return activity.mFadeInAnim;
    }

    public static Animation.AnimationListener getShowAnimationListener(QIMFlowCameraActivity activity) {
        return activity.mShowListener;
    }

    public static Button getRecordButton(QIMFlowCameraActivity activity) {
        return activity.galleryButton;
    }

    public static ImageView getFlashIcon(QIMFlowCameraActivity activity) {
        return activity.effectThumb;
    }

    public static LinearLayout getBottomBar(QIMFlowCameraActivity activity) {
        return activity.cameraHintLayout;
    }

    public static TextView getHintLabel(QIMFlowCameraActivity activity) {
        return activity.hintText;
    }

    public static NewStoryCameraZoom getCameraZoom(QIMFlowCameraActivity activity) {
        return activity.mCameraZoom;
    }

    public static NewFlowCameraOperator getCameraOperator(QIMFlowCameraActivity activity) {
        return activity.cameraOperator;
    }

    public static VideoFilterViewPager getFilterPager(QIMFlowCameraActivity activity) {
        return activity.filterViewPager;
    }

    public static VideoFilterViewPager setFilterPager(QIMFlowCameraActivity activity, VideoFilterViewPager viewPager) {
        return activity.filterViewPager = viewPager;
    }

    public static FramePerformanceMonitor getPerformanceMonitor(QIMFlowCameraActivity activity) {
        return activity.performanceMonitor;
    }

    public static BusinessInfoCheckUpdate.RedTypeInfo getRedTypeInfo(QIMFlowCameraActivity activity) {
        return activity.mRedTypeInfo;
    }

    public static HashMap getReportMap(QIMFlowCameraActivity activity) {
        return activity.reportParams;
    }

    public static void resetPreview(QIMFlowCameraActivity activity) {
        activity.stopCapture();
    }

    public static void forwardTouchEvent(QIMFlowCameraActivity activity, MotionEvent event) {
        activity.sendEvent(event);
    }

    public static void showTip(QIMFlowCameraActivity activity, String tip) {
        activity.resumeCapture(tip);
    }

    public static void setLoading(QIMFlowCameraActivity activity, boolean status) {
        activity.enableSleep(status);
    }

    public static void onRefreshData(QIMFlowCameraActivity activity, boolean frameDeficient, GapDataCollector.RefreshData refreshData) {
        activity.adjustResolution(frameDeficient, refreshData);
    }

    public static boolean isReady(QIMFlowCameraActivity activity) {
        return activity.isReady;
    }

    public static boolean isSupportedMode(QIMFlowCameraActivity activity, int cameraMode) {
        return activity.switchCamera(cameraMode);
    }

    public static boolean dispatchTouch(QIMFlowCameraActivity activity, MotionEvent touchEvent) {
        return activity.handleTouchFocus(touchEvent);
    }

    public static boolean setFinishing(QIMFlowCameraActivity activity, boolean finishing) {
        return activity.mIsClosing = finishing;
    }

    public static int getOrientation(QIMFlowCameraActivity activity) {
        return activity.lastUpThreshold;
    }

    public static long getPreviewStartTime(QIMFlowCameraActivity activity) {
        return activity.duration;
    }

    public static long setStartTime(QIMFlowCameraActivity activity, long time) {
        return activity.cancelTime = time;
    }

    public static AlphaAnimation getHideAnimation(QIMFlowCameraActivity activity) {
        return activity.mFadeOutAnim;
    }

    public static Animation.AnimationListener getHideAnimationListener(QIMFlowCameraActivity activity) {
        return activity.mHideListener;
    }

    public static LinearLayout getTopBar(QIMFlowCameraActivity activity) {
        return activity.effectInfoLayout;
    }

    public static TextView getTimerLabel(QIMFlowCameraActivity activity) {
        return activity.countdownText;
    }

    public static void refreshRecordState(QIMFlowCameraActivity activity) {
        activity.updateReadyToggle();
    }

    public static boolean isFocusLocked(QIMFlowCameraActivity activity) {
        return activity.cameraParamOk;
    }

    public static boolean setCanShoot(QIMFlowCameraActivity activity, boolean canShoot) {
        return activity.isPhotoMode = canShoot;
    }

    public static TextView getDurationLabel(QIMFlowCameraActivity activity) {
        return activity.effectNameText;
    }

    public static void onCameraReady(QIMFlowCameraActivity activity) {
        activity.handleCameraSetup();
    }

    public static boolean isPaused(QIMFlowCameraActivity activity) {
        return activity.mIsRecordingMode;
    }

    public static boolean setRecording(QIMFlowCameraActivity activity, boolean recording) {
        return activity.isCameraBusy = recording;
    }

    public static void releaseCamera(QIMFlowCameraActivity activity) {
        activity.stopRecord();
    }

    public static boolean checkCameraReady(QIMFlowCameraActivity activity) {
        return activity.ensureResources();
    }

    public static boolean setShowGuide(QIMFlowCameraActivity activity, boolean ready) {
        return activity.isReady = ready;
    }

    public static void stopTimer(QIMFlowCameraActivity activity) {
        activity.updatePauseTime();
    }

    public static boolean isFlashEnabled(QIMFlowCameraActivity activity) {
        return activity.flashEnabled;
    }

    public static boolean setCapturing(QIMFlowCameraActivity activity, boolean isPaused) {
        return activity.isCameraReleased = isPaused;
    }

    public static void startCountdown(QIMFlowCameraActivity activity) {
        activity.startHint();
    }

    public static boolean isProcessing(QIMFlowCameraActivity activity) {
        return activity.mIsProcessing;
    }

    public static boolean setProcessing(QIMFlowCameraActivity activity, boolean status) {
        return activity.mIsProcessing = status;
    }

    public static void hideControls(QIMFlowCameraActivity activity) {
        activity.doTransformAnimation();
    }

    public static boolean isDestroyed(QIMFlowCameraActivity activity) {
        return activity.flashOn;
    }

    public static void updateTimer(QIMFlowCameraActivity activity) {
        activity.cancelTrim();
    }

    public static void onRecordFinished(QIMFlowCameraActivity activity) {
        activity.finishRecord();
    }

    public static void hideMenu(QIMFlowCameraActivity activity) {
        activity.showHint();
    }

    public static void showMenu(QIMFlowCameraActivity activity) {
        activity.applyVideoSize();
    }

    /**
     * The container and entrance are only stored here; every other field keeps its declared
     * default until later setup.
     */
    public QIMFlowCameraActivity(ICameraContainer cameraContainer, ICameraEntrance cameraEntrance) {
        this.cameraContainer = cameraContainer;
        this.cameraEntrance = cameraEntrance;
    }

    /**
     * Clip range changes are ignored by this class.
     */
    @Override
    public void onFramesClipChanged(int start, int end) {
    }

    /**
     * Text animation progress is ignored by this class.
     */
    @Override
    public void onTextAnimation(float progress) {
    }

    /**
     * Starts a shot from the current camera, reports the click and records whether a template is
     * selected, then hands follow-up work to the main thread and to a background thread.
     */
    public void shootShortVideo() {
        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity.photo", 2, "onShootShortVideo");
        }

        // With a face filter the hardware encode config must be in place before onShoot below, and
        // the shot is abandoned if the video directory is unset or missing on disk.
        if (this.hasFaceFilter) {
            if (TextUtils.isEmpty(this.stateMgr.mVideoFileDir)) {
                QLog.d("PTV.QIMFlowCameraActivity.photo", 2, "onShootShortVideo error. rmStateMgr.mVideoFileDir is empty.");
                return;
            }

            if (!(new File(this.stateMgr.mVideoFileDir)).exists()) {
                QLog.d("PTV.QIMFlowCameraActivity.photo", 2, "onShootShortVideo error. rmStateMgr.mVideoFileDir is not exit. rmStateMgr.mVideoFileDir = " + this.stateMgr.mVideoFileDir);
                return;
            }

            // A millisecond timestamp keeps each clip's file name distinct within the directory,
            // unless two shots start in the same millisecond.
            this.hwVideoFilePath = this.stateMgr.mVideoFileDir + File.separatorChar  + "video" + '-' + System.currentTimeMillis() + ".mp4";
            int encodeWidth = this.stateMgr.mClipSpec.outputWidth;
            int encodeHeight = this.stateMgr.mClipSpec.outputHeight;
            // Scale the encode size down when it is taller than the supported maximum.
            if (this.stateMgr.mClipSpec.outputHeight > GloableValue.MAX_VIDEO_HEIGHT) {
                // Both sides are scaled by the same rate, so the aspect ratio holds apart from int
                // truncation; if the limit were 960 and the output 540x1280, rate is 0.75 and the
                // size becomes 405x960 before alignment.
                float rate = (float) GloableValue.MAX_VIDEO_HEIGHT * 1.0F / (float) this.stateMgr.mClipSpec.outputHeight;
                encodeWidth = (int) ((float) encodeWidth * rate);
                encodeHeight = (int) ((float) encodeHeight * rate);
                RMVideoClipSpec spec = new RMVideoClipSpec();
                spec.cropX = 0;
                spec.cropY = 0;
                spec.cropWidth = encodeWidth;
                spec.cropHeight = encodeHeight;
                spec.outputWidth = encodeWidth;
                spec.outputHeight = encodeHeight;
                // The final encode size is read back from cropWidth and cropHeight after
                // alignClipSpec, so any adjustment it makes to them wins over the scaled values.
                this.alignClipSpec(spec);
                encodeWidth = spec.cropWidth;
                encodeHeight = spec.cropHeight;
            }

            // The encode orientation is derived from cameraAngle, which starts at 90 until changed
            // elsewhere.
            int tmpAngle = CameraFilterGLView.SVRecordSessionParam.getEncodeOrientation(this.cameraAngle);

            // Source type 10002 encodes with an I-frame interval of 1 instead of
            // CodecParam.I_FRAME_INTERVAL; the bitrate is multiplied by 1000 in both branches, so
            // 2000 becomes 2000000.
            if (this.sourceType == 10002) {
                RMVideoStateMgr.getInstance().setEncodeConfig(new EncodeConfig(this.hwVideoFilePath, encodeWidth, encodeHeight, this.stateMgr.mVideoBitrate * 1000, 1, false, tmpAngle));
            } else {
                RMVideoStateMgr.getInstance().setEncodeConfig(new EncodeConfig(this.hwVideoFilePath, encodeWidth, encodeHeight, this.stateMgr.mVideoBitrate * 1000, CodecParam.I_FRAME_INTERVAL, false, tmpAngle));
            }

            // This object receives encoder callbacks only on the face-filter path, since the
            // listener is set just here.
            RMVideoStateMgr.getInstance().setHwEncodeListener(this);
        }

        this.surfaceViewLayout.onShoot();
        StoryReportor.report("aio_shoot", "clk_shoot", 0, 0, new String[0]);
        if (QIMPtvTemplateAdapter.sSelectedTemplate != null) {
            // Report values are stored as the strings "true" and "false", not as Boolean objects.
            this.reportParams.put("isTemplateSelected", String.valueOf(true));
        } else {
            // An encoder is created only once the camera has started with valid parameters, and
            // never while one already exists; a selected template skips this entirely.
            if (this.isCameraStarted && this.cameraParamOk && this.hwEncoder == null) {
                this.createHwEncoder();
            }

            this.reportParams.put("isTemplateSelected", String.valueOf(false));
        }

        // press_wording is reported only for source type 10002 when the trimmed hint differs from
        // the default tap-to-photo, hold-to-record text.
        if (this.sourceType == 10002 && !TextUtils.equals(this.hintView.getText().toString().trim(), "点击拍照，长按录像")) {
            StoryReportor.report("video_shoot", "press_wording", 0, 0, new String[0]);
        }

        // This runs about 100 ms later through the album button's message queue, on the main
        // thread.
        this.albumButton.postDelayed(new PostedRunnable(this), 100L);
        // The background task is queued at once and runs off the main thread, so it must not touch
        // views directly.
        ThreadManager.postImmediately(new BackgroundTask(this), null, true);
    }

}
