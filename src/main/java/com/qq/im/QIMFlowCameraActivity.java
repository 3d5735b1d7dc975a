/*
 * Runs the camera screen that takes photos and short videos and hands the results to the editors
 * and senders. A container supplies the host activity and forwards its lifecycle, view, key and
 * result callbacks here. initData2 builds the state manager setup and camera proxy, setupCameraUi
 * puts the preview in place, and adjustPreviewSize then fits the clip size and any hardware
 * encoder to the reported preview size. A take is recorded through the shared RMVideoStateMgr and
 * an optional SVHwEncoder; the file then goes to an editor, and handleActivityResult routes each
 * editor's answer to publishing, sending or a reset. Many instance flags, plus static fields on
 * FlowCameraConstant and QIMPtvTemplateAdapter, carry state between these callbacks, so their
 * order matters.
 */
package com.qq.im;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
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
import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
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
import com.tencent.mobileqq.shortvideo.mediadevice.CameraExceptionHandler$Callback;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.SweetSeekBar;
import com.qq.im.capture.EditState;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboManager;
import com.qq.im.capture.music.QIMMusicConfigManager;
import com.qq.im.capture.view.AdvancedProviderView;
import com.qq.im.capture.view.PressScaleAnimDelegate;
import com.tencent.av.camera.QavCameraUsage;
import com.tencent.av.opengl.GraphicRenderMgr;
import com.tencent.av.opengl.effects.EffectFilterTools$FilterDesc;
import com.tencent.av.opengl.effects.EffectFilterTools;
import com.tencent.biz.TroopRedpoint.TroopRedTouchManager;
import com.tencent.biz.qqstory.model.AddressDataProvider;
import com.tencent.biz.qqstory.model.DataProviderManager;
import com.tencent.biz.qqstory.model.StoryConfigManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.support.report.VideoEditReport;
import com.tencent.biz.qqstory.takevideo.EditPicActivity;
import com.tencent.biz.qqstory.takevideo.EditRecordVideoSource;
import com.tencent.biz.qqstory.takevideo.EditTakeVideoSource;
import com.tencent.biz.qqstory.takevideo.EditVideoActivity;
import com.tencent.biz.qqstory.takevideo.EditVideoParams;
import com.tencent.biz.qqstory.takevideo.EditVideoSyncStorySwitchEntry;
import com.tencent.biz.qqstory.takevideo.LocalVideoSelectActivity;
import com.tencent.biz.qqstory.takevideo.TakeVideoUtils;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.biz.qqstory.takevideo.rmw.RMWServiceProxy;
import com.tencent.biz.qqstory.utils.StoryIntentUtils;
import com.tencent.biz.qrcode.activity.ScannerActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.ChatActivity;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.photo.MediaScanner$OnMediaInfoScannerListener;
import com.tencent.mobileqq.activity.photo.PhotoListActivity;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.FlowCameraMqqAction;
import com.tencent.mobileqq.activity.richmedia.FlowPanel;
import com.tencent.mobileqq.activity.richmedia.MediaCodecSendTask;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraReporter;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter$IPtvTemplateItemChangedCallback;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter$IPtvTemplateItemSelectedCallback;
import com.tencent.mobileqq.activity.richmedia.QQStoryFlowCallback;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController$CaptureProcessObserver;
import com.tencent.mobileqq.activity.richmedia.ShortVideoMtaReport;
import com.tencent.mobileqq.activity.richmedia.Size;
import com.tencent.mobileqq.activity.richmedia.VideoArtFilterManager;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr$ViewBitmapSource;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoThumbGenMgr;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar$OnFramesClipChangeListener;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView$CameraGlFilterListener;
import com.tencent.mobileqq.activity.richmedia.view.CameraTextureView;
import com.tencent.mobileqq.activity.richmedia.view.GLVideoClipUtil;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.BaseActivity2;
import com.tencent.mobileqq.app.FontSettingManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.camera.utils.CameraUtils;
import com.tencent.mobileqq.richmedia.CompoundProcessor;
import com.tencent.mobileqq.richmedia.RichmediaClient;
import com.tencent.mobileqq.richmedia.VideoCompoundController;
import com.tencent.mobileqq.richmedia.mediacodec.utils.ShortVideoExceptionReporter;
import com.tencent.mobileqq.shortvideo.PtvTemplateManager$IPtvTemplateUpdateListener;
import com.tencent.mobileqq.shortvideo.QIMPtvTemplateManager;
import com.tencent.mobileqq.shortvideo.filter.QQFilterRenderManager;
import com.tencent.mobileqq.richmedia.capture.gesture.GLGestureProxy;
import com.tencent.mobileqq.shortvideo.hwcodec.HwEnvData;
import com.tencent.mobileqq.shortvideo.hwcodec.VideoSourceHelper;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraAbility;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraCompatibleList;
import com.tencent.mobileqq.shortvideo.mediadevice.PreviewContext;
import com.tencent.mobileqq.shortvideo.mediadevice.TexturePreviewContext;
import com.tencent.mobileqq.shortvideo.util.PtvFilterSoLoad;
import com.tencent.mobileqq.shortvideo.util.PtvFilterUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.shortvideo.util.VideoAnimation;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.util.Utils;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.utils.LogTag;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.ttpic.util.FaceOffUtil;
import com.tencent.ttpic.util.VideoMaterialUtil;
import com.tencent.util.VersionUtils;
import com.tencent.widget.CustomWidgetUtil;
import com.tencent.widget.SweetSeekBar$TextAnimation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.Collections;
import java.util.Properties;

import cooperation.qzone.QZoneClickReport;
import cooperation.qzone.thread.QzoneHandlerThreadFactory;
import cooperation.qzone.util.PerfTracer;
import mqq.app.Constants$QIMLogoutReason;
import tencent.im.oidb.cmd0x791.oidb_0x791;
import com.tencent.biz.qqstory.takevideo.EditVideoSyncStorySwitchEntry$SwitchEntryData;
import com.tencent.mobileqq.ar.GapDataCollector$RefreshData;
import com.tencent.mobileqq.activity.richmedia.MediaCodecSendTask$VideoSendPublicParam;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView$SVRecordSessionParam;
import cooperation.qzone.QZoneClickReport$ReportInfo;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoThumbGenMgr$ThumbGenItem;
import com.tencent.mobileqq.app.soso.SosoInterface$OnLocationListener;
import tencent.im.oidb.cmd0x791.oidb_0x791$RedDotInfo;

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
import unnamed.ActionAnimListener;
import unnamed.CameraInitTask;
import unnamed.CameraOrientationListener;
import unnamed.CameraReleaseTask;
import unnamed.CaptureStatsReportRunnable;
import unnamed.CountdownTask;
import unnamed.CoverPictureCallback;
import unnamed.DelayedShotRunnable;
import unnamed.FlowCameraDelayedStartTask;
import unnamed.DoneHintTask;
import unnamed.EffectInfoTask;
import unnamed.EncodeFailedRunnable;
import unnamed.FadeAnimationListener;
import unnamed.FirstFrameRunnable;
import unnamed.FlowCameraFirstFrameTask;
import unnamed.GenerateManifestCallback;
import unnamed.MediaScanFailedRunnable;
import unnamed.PerformanceAdjustCallback;
import unnamed.PhotoFallbackRunnable;
import unnamed.RecordProgressTask;
import unnamed.RecordResultTask;
import unnamed.RecordingUiTask;
import unnamed.RefreshTask;
import unnamed.ReleaseEncoderTask;
import unnamed.ShowTipTask;
import unnamed.SizeComparator;
import unnamed.SwipeGestureListener;
import unnamed.TakePictureCallback;
import unnamed.TouchFocusCallback;
import unnamed.UiTask;
import unnamed.VideoFilterInitTask;
import unnamed.ViewVisibilityTask;
import unnamed.ZoomAnimatorListener;
import unnamed.ZoomUpdateListener;

public class QIMFlowCameraActivity
        implements android.view.View.OnClickListener,
        ICameraLifeCallback,
        MediaScanner$OnMediaInfoScannerListener,
        FlowComponentInterface,
        PtvTemplateAdapter$IPtvTemplateItemChangedCallback,
        PtvTemplateAdapter$IPtvTemplateItemSelectedCallback,
        ShortVideoCaptureController$CaptureProcessObserver,
        RMVideoSwitchCameraPicMgr$ViewBitmapSource,
        RMViewSTInterface,
        VideoFrameSelectBar$OnFramesClipChangeListener,
        CameraFilterGLView$CameraGlFilterListener,
        HWEncodeListener,
        SweetSeekBar$TextAnimation {

    /**
     * Time of the first shown frame. onActivityDestroy reports it minus activityStartTime as the
     * launch time and then resets it to 0, so each value is reported once.
     */
    public static long firstFrameShownTime;
    /**
     * Only written here by onLogout, which sets it true.
     */
    public static boolean isRecordingDone;
    public static long lastFrameTime;
    public static boolean isCaptureDone;
    /**
     * Cap in whole seconds for the duration text that adjustRecordTime shows. initData2 sets it
     * from the video_duration extra (default 20) or from the state manager's maximum; being
     * static, it keeps its value until the next screen's initData2.
     */
    private static int flowState = 7;
    public static float defaultAspectRatio = 0.6f;
    /**
     * True until the first onActivityDestroy in this process; the launch report receives it so a
     * first opening can be told from later ones.
     */
    private static boolean firstRun = true;
    public static long lastRandomTabTime;
    /**
     * Set true by the static initializer when the class loads; switchCamera tests it to choose
     * between a black cover and a snapshot bitmap.
     */
    private static boolean sFlowCameraOpened;

    /**
     * Set by replayVideo when a take is too short to keep; helper classes read and write it
     * through the static isProcessing and setProcessing.
     */
    private boolean mIsProcessing;
    /**
     * Threshold read from SVDNAdjustment_quality_up_threshold (default mMaxDuration).
     * adjustResolution stores it scaled by mMinRatio when it steps the size down, and the static
     * getOrientation(activity) returns it.
     */
    private int lastUpThreshold;
    /**
     * Set in onCameraResume; shootShortVideo creates the hardware encoder only when this and
     * cameraParamOk are both true.
     */
    private boolean isCameraStarted;
    /**
     * Camera id read from the shared preference key camera in initData2; -999 until that read. The
     * static getCameraId returns it.
     */
    private int cameraType = -999;
    /**
     * Set by adjustPreviewSize once the preview size is known and cleared by every switch.
     * switchCamera refuses to run while it is false, so a second switch must wait for the new
     * preview's size callback.
     */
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
     * Reached through the static setFinishing and isDestroyed. onRecordProgress also flips it on
     * every unfinished progress tick after passing its old value to runOnUi.
     */
    private volatile boolean mIsClosing;
    private boolean flashOn;
    /**
     * Night-mode switch: the switch_gallery_button click toggles it, updateNightIcon and
     * applyBeautyLevel read it, reportCaptureStats sends it as nightOn, and the static
     * setRecording writes it.
     */
    private boolean isCameraBusy;
    /**
     * Marks that onActivityPause has posted the five-minute mTimeoutRunnable; onActivityResume
     * removes that callback and clears it. The static setCanShoot also writes it.
     */
    private boolean isPhotoMode;
    private boolean mIsRecordingMode;
    private boolean nightScenesSwitch;
    private boolean darkNightSwitch;
    /**
     * While false, shootPhoto with the flash on takes the picture through cameraProxy;
     * reportCaptureStats sends it as manualFocused, switchCamera clears it and the static
     * setCapturing sets it.
     */
    private boolean isCameraReleased;
    /**
     * When set, shootShortVideo prepares an encode config, handleRecordTouch skips its
     * switch-button hit test, and replayVideo and initPreviewStateUI skip resizing and the editor
     * launch.
     */
    private boolean hasFaceFilter;
    /**
     * Update listener built on cameraTopView in onCreateView; setControlsVisible feeds it the
     * values of a 0 to 102 animator.
     */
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
    SosoInterface$OnLocationListener locationListener;
    private FramePerformanceMonitor performanceMonitor;
    RedTouch mRedTouch;
    /**
     * Hardware encoder for the current take. Only createHwEncoder makes one; releaseEncoder and
     * ReleaseEncoderTask release it, and checkEncoderState drops the reference once it reports
     * released.
     */
    private volatile SVHwEncoder hwEncoder;
    public CameraProxy cameraProxy;
    public QQCustomDialog customDialog;
    ActionSheet actionSheet;
    SweetSeekBar seekBar;
    public String mTempPath;
    /**
     * Extra data passed unchanged into every send parameter set.
     */
    public ArrayList extraList;
    /**
     * Candidate video sizes built from VideoEnvironment.sizeConfig and sorted with SizeComparator;
     * adjustResolution finds the current GloableValue video size here and moves one index down or
     * up.
     */
    private List mMediaList;
    private boolean defaultOpenTemplate;
    private boolean defaultUseFirstTemplate;
    private boolean doOnceFinishShoot;
    private boolean hasFilterSoLib;
    private volatile boolean isBusy;
    /**
     * Holds the flow_camera_qim_tab_direction extra (default 4). At 4, onCreateView hides the
     * second bottom bar and the red touch and shows the countdown icon.
     */
    int beautyLevel;
    /**
     * -1 while no record time is kept; onPreviewResult stores the current time for request 1002.
     */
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
    /**
     * Duration handed to initConfig when ignore_dpc_duration does not override it.
     */
    int defaultDuration;
    public View cameraTopView;
    protected Button mDoneButton;
    ImageView backButton;
    private LinearLayout effectInfoLayout;
    TextView mTipText;
    /**
     * Video mode flag: onVideoModeSlide sets it and ptvRevert clears it. onRecordProgress,
     * initRecordStateUI and initIdleStateUI act only while it is set, and onBackPressed then exits
     * only when nothing was recorded.
     */
    public boolean backToEditor;
    /**
     * Value of the SVDNAdjustment_data_type preference, forced to 0.5 unless it lies in [0, 1).
     * The static getCurrentZoom returns it.
     */
    private float dataTypeRatio;
    /**
     * Wall-clock milliseconds of the last resume or editor cancel; the static getLastFrameTime and
     * setStartTime read and write it.
     */
    private long cancelTime;
    private View backgroundView;
    protected Button switchCameraButton;
    ImageView closeIcon;
    TextView mHintLabel;
    private String mPhotoPath;
    public boolean mFilterInited;
    /**
     * Written by the static setRecordDuration and read by the static getPreviewStartTime.
     */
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
    /**
     * True when the GL view draws the preview; the texture view is then 1x1 and
     * adjustPreviewLayout leaves the preview layout's size alone.
     */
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
    /**
     * 1 when the photo came from the cover view capture. finishShotPhoto turns the torch off only
     * when it is 0 and passes the value on to the editor.
     */
    public int captureMethod;
    public boolean isLoading;
    /**
     * Scaled minimum fling velocity from ViewConfiguration, stored in onCreate.
     */
    public int cameraIndex;
    public boolean isTemplateChanged;
    /**
     * The edit_video_type extra (default 10000); it chooses report events, which editor receives a
     * take and which buttons show.
     */
    public int sourceType;
    public boolean isAudioRecording;
    int takeVideoEntranceType;
    /**
     * Scaled maximum fling velocity from ViewConfiguration, stored in onCreate;
     * finishShootShortVideo uses it as the cap when computing velocity.
     */
    int cameraFacing;
    public boolean hasFocus;
    private int mWidthCount;
    private int mHeightCount;
    public boolean isCameraAvailable;
    private int frameDropCount;
    /**
     * Report values collected during a take. reportCaptureStats and finishShootShortVideo send the
     * whole map, and keys stay from one take to the next unless overwritten.
     */
    private HashMap reportParams = new HashMap<>();
    /**
     * True until setupCameraUi first runs; alignClipSpec, adjustPreviewLayout, getViewBitmap and
     * switchCamera branch on it.
     */
    boolean firstSetup = true;
    public int mCameraMode = 1;
    private String filterName = "";
    public boolean isEditMode = false;
    boolean isCameraSwitched = false;
    boolean hasGallery = false;
    boolean lastCharging = false;
    boolean isFirstLayout = true;
    /**
     * Shared state manager singleton; initStateManager re-inits it whenever its stateView is a
     * different instance.
     */
    public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
    /**
     * Screen height divided by width, set in initData2, e.g. about 1.78 for 1080x1920. It is
     * compared with the preview's width/height ratio to decide whether the preview fills the
     * screen's width or its height.
     */
    float mPinchDistance = 0.0F;
    float mTouchStartX = 0.0F;
    float mTouchStartY = 0.0F;
    /**
     * Last preview width from adjustPreviewSize; -1 until then, which makes
     * changeVideoPreviewMapSize return without work.
     */
    int mLastOrientation = -1;
    /**
     * Last preview height from adjustPreviewSize, -1 until then; adjustPreviewLayout scales
     * black-edge heights by it.
     */
    int mLastRotation = -1;
    /**
     * Black-edge height in screen pixels from the last adjustPreviewLayout; 0 when the preview
     * fills the screen.
     */
    int captureCount = 0;
    int errorCount = 0;
    int mMarkLimit = 0;
    int upThresholdBase = 0;
    private int downThresholdBase = 25;
    public int cameraAngle = 90;
    /**
     * Location attached to encoder metadata and to every send; onActivityStop clears both to 0
     * when it drops the location listener.
     */
    double blessLatitude = 0.0D;
    double blessLongitude = 0.0D;
    /**
     * Shares the hardware encoder through hwEncoderRef and gets progress from onRecordProgress.
     */
    private SVHwAutoSegmentMgr autoSegmentMgr = new SVHwAutoSegmentMgr();
    private boolean isFirstResume = true;
    public boolean ignoreDpcDuration = false;
    /**
     * One-second fade-out that does not keep its end state; the fade-in below is set up in
     * onCreateView to last 200 ms and keep it.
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
    /**
     * Number of down triggers adjustResolution needs before it steps the size down, read from
     * SVDNAdjustment_max_downmark (default 2).
     */
    private int downMarkLimit = 2;
    private int upMarkLimit = 2;
    private int lastDegrees = -999;
    /**
     * Black-edge offset, negative or 0, scaled by preview height over preview width in
     * adjustPreviewLayout; alignClipSpec passes it to the fitClip methods after the first setup.
     */
    int mPendingAction = 0;
    private boolean flashEnabled = true;
    private boolean waitFirstFrame = true;
    private boolean needTriggerAutoPause = true;
    private int filterType = 1;
    private int filterTypeNew = 1;
    private BusinessInfoCheckUpdate$RedTypeInfo mRedTypeInfo = new BusinessInfoCheckUpdate$RedTypeInfo();
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates this object.
     */
    public Handler mainHandler = new Handler();
    public Runnable mHideRunnable = new ActivityRunnable(this);
    CameraExceptionHandler$Callback cameraExceptionCallback = new CameraExceptionCallback(this);
    private boolean isFirstOpen = true;
    private Animation.AnimationListener mShowListener = new ShowAnimationListener(this);
    private Animation.AnimationListener mHideListener = new HideAnimationListener(this);
    private GetRedPointExObserver mRedPointObserver = new QIMRedPointObserver(this);
    private MsgTabUnreadListener mUnreadListener = new QIMMsgTabUnreadListener(this);
    private BroadcastReceiver mReceiver = new ActivityReceiver(this);
    /**
     * Posted 300000 ms (five minutes) after an idle onActivityPause and removed by
     * onActivityResume.
     */
    Runnable mTimeoutRunnable = new PauseTimeoutTask(this);
    public boolean isSwitchingCamera = false;
    View.OnTouchListener mCameraTouchListener = new CameraTouchListener(this);
    boolean isLongPress = false;
    public boolean isRecordingVideo = false;
    boolean isTakingPhoto = false;
    /**
     * Posted 2 s after onCameraResume on listed devices and removed by onFirstFrame.
     */
    Runnable mPreviewRunnable = new PreviewRunnable(this);
    boolean isShooting = false;
    public ICameraContainer cameraContainer;
    public ICameraEntrance cameraEntrance;

    public static long lastClickTime;
    int currentMode;
    private float mScale;
    private long startTime;
    private long lastTime;
    public int mediaSourceType;
    private int lastOrientation;
    /**
     * Screen brightness saved by setScreenBrightnessOverride before it forces 255, and written
     * back when the override ends.
     */
    private int index;
    public boolean isActivityPaused = false;
    /**
     * Reused by setScreenBrightnessOverride to hold the brightness mode that is restored
     * afterwards.
     */
    private int cameraMode = 1;
    private boolean isFlashEnabled = true;
    private boolean isFilterEnabled = true;
    private boolean isTemplateEnabled = true;

    private static final String QIM_TAG = "PTV.QIMFlowCameraActivity";
    public static boolean flowCameraReady;
    public static float defaultRatio = 0.6F;
    private boolean isFirstFrameShown;
    private boolean modeSupported;
    private boolean featureEnabled;
    private String shortVideoRefer;
    private long endTimeMillis;
    private long startTimeMillis;
    public boolean hasFrontCamera;
    public boolean hasBackCamera;
    /**
     * Reset to 0 in onCreate and increased by one on each finishShootShortVideo call.
     */
    private int flingVelocityState;
    /**
     * Display size in pixels, set in initData2 and used for preview mapping, focus areas and the
     * close icon size.
     */
    float screenWidth = 0f;
    float screenHeight = 0f;
    int mErrorCount = 0;
    private boolean isInitDone = true;
    private boolean beautyEnabled = true;
    /**
     * Base up threshold from SVDNAdjustment_up_threshold_base (default 11) and the fallback for
     * lastUpThreshold.
     */
    private int mMaxDuration = 11;
    /**
     * Factor from SVDNAdjustment_up_threshold_coefficient (default 0.7) that adjustResolution
     * multiplies into lastUpThreshold when it steps down.
     */
    private double mMinRatio = 0.7;
    /**
     * Factor from SVDNAdjustment_down_threshold_coefficient (default 1.3) that adjustResolution
     * multiplies into lastDownThreshold when it steps up.
     */
    private double downThresholdCoefficient = 1.3;
    /**
     * Number of up triggers adjustResolution needs before it steps up, read from
     * SVDNAdjustment_max_upmark (default 2).
     */
    private int mMaxSegments = 2;
    private boolean frontCameraSupported = true;
    private boolean filterSupportedFlag = true;
    private int defaultCameraMode = 1;
    private int defaultDealType = 1;
    /**
     * Set at the end of initData2 and cleared by onCameraStart; while set, needResetCamera answers
     * true.
     */
    private boolean isInitDone2 = true;

	public static long sStartTimestamp;
	public static long sEndTimestamp;
	private static boolean sInitialized;
	private View bottomView;
	private long mLastEventTime;
	private boolean mHwEncodeModeSet;
	boolean mIsCameraAvailable = true;
	ViewGroup mContainer;
	boolean isReopen;
	/**
	 * Set when an editor result leads to a publish or forward; startPreview, setupCameraView,
	 * resumeCamera and startDelayedWork then leave the camera alone until releaseCamera clears it.
	 */
	private boolean cameraHidden;
	boolean mIsFilterReady = false;
	private volatile boolean mIsCapturing;
	ImageView mFilterIcon;
	/**
	 * Marks that startPreview already ran, so a second call does nothing; releaseCamera and
	 * onCameraResume clear it.
	 */
	private boolean mHasPermission;
	public boolean isVideoFilterInited;
	// 1 表示广播已注册
	private int lastLayoutWidth;
	ImageView mDeleteIcon;

    private View leftControlView;
    /**
     * Time of the last single pointer-down on the record button for source 10002, compared with
     * the next one for the 300 ms double click; 0 after each camera change.
     */
    private long elapsedTime;
    int screenOrientation;
    private int selfieCatDetectTime;
    boolean isCameraSwitchedFlag = false;

	public static final String PACKAGE = "PTV.QIMFlowCameraActivity";
	/**
	 * Last positive record frame count, used by the send path when the layout and preview context
	 * report none.
	 */
	private int defaultFrames;
	/**
	 * Set when a take is cancelled or the photo editor returns, cleared when a video editor opens;
	 * initRecordStateUI then asks for a new thumbnail.
	 */
	private boolean cancelPressed;
	private int recordType;
	private int videoState;
	Button captureButton;
	private boolean needResetPreview = true;

    /**
     * Set by setupCameraUi; onClick and onTouchEvent ignore input until then.
     */
    public boolean isCameraReady;

  /**
   * createHwEncoder builds an encoder only when this is true.
   */
  private boolean hwEncodeSupported;
  /**
   * Set by dispatchToGlView when the GL layout accepted the touch; handleTouchFocus then skips tap
   * focus.
   */
  boolean glTouchConsumed = false;
  public boolean mIsHidden = false;
  private float lastSlideOffset;

    protected static final String TAG = "PTV.QIMFlowCameraActivity";
    private static final String STRING_SECOND = "秒";
    private static final int FIRST_FRAME_TIMEDELAY = 500;
    /**
     * Record time in milliseconds from the last onRecordProgress; it drives the duration text, the
     * manifest check and the edit parameters.
     */
    public int mCurrentIndex;
    private boolean needIntent = true;
    boolean isTouchMoved = false;
    boolean isBusy2;
    private float zoomRatio;
    /**
     * Keeps onCameraResume from posting mPreviewRunnable more than once.
     */
    private volatile boolean isAutoSegmenting;
    public boolean isPreviewing;
    int captureMode;

    private boolean isPreviewStarted;
    public boolean isRecordingStarted;
    private boolean isFirstRun = true;
    private boolean isRecordEnabled = true;

    float scaleValue = 0.0F;
    private boolean canShoot = true;

    float lastProgress = 0.0F;
    private boolean resetRequested = true;

    // Loads the short-video native codec library before the camera is used.
    static {
        // Runs once when the class loads, before any instance exists: a ThreadTask is posted, then
        // the codec library is loaded. Any Throwable from loading is only printed, so the class
        // still loads.
        ThreadManager.post(new ThreadTask(), 8, null, false);
        lastRandomTabTime = System.currentTimeMillis();

        try {
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "LoadExtractedShortVideoSo :soLoadStatus=" + VideoEnvironment.getShortVideoSoLoadStatus());
            }

            // The load result is only logged; nothing here depends on it.
            int code = VideoEnvironment.loadSo("AVCodec", null, true);
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "LoadExtractedShortVideoSo :code=" + code);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Set last, so it is true even when loading failed.
        sFlowCameraOpened = true;
    }

    /**
     * Static accessors such as this one let the helper listeners and tasks built with this
     * instance reach its private fields; this one returns dataTypeRatio.
     */
    public static float getCurrentZoom(QIMFlowCameraActivity activity) {
        return activity.dataTypeRatio;
    }

    /**
     * Returns cameraType, the camera id read from preferences.
     */
    public static int getCameraId(QIMFlowCameraActivity activity) {
        return activity.cameraType;
    }

    /**
     * Returns cancelTime, the time of the last resume or cancel.
     */
    public static long getLastFrameTime(QIMFlowCameraActivity activity) {
        return activity.cancelTime;
    }

    /**
     * Writes duration and returns the new value, as every setter in this group returns what it
     * wrote.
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

    /**
     * Returns captureButton.
     */
    public static Button getRecordButton(QIMFlowCameraActivity activity) {
        return activity.captureButton;
    }

    /**
     * Returns effectThumb, the thumbnail in the effect info row.
     */
    public static ImageView getFlashIcon(QIMFlowCameraActivity activity) {
        return activity.effectThumb;
    }

    /**
     * Returns cameraHintLayout; showDoneHint does nothing while it is visible.
     */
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

    public static BusinessInfoCheckUpdate$RedTypeInfo getRedTypeInfo(QIMFlowCameraActivity activity) {
        return activity.mRedTypeInfo;
    }

    public static HashMap getReportMap(QIMFlowCameraActivity activity) {
        return activity.reportParams;
    }





    /**
     * Forwards a performance report to adjustResolution: frameDeficient true steps the size down,
     * false steps it up.
     */
    public static void onRefreshData(QIMFlowCameraActivity activity, boolean frameDeficient, GapDataCollector$RefreshData refreshData) {
        activity.adjustResolution(frameDeficient, refreshData);
    }

    public static boolean isReady(QIMFlowCameraActivity activity) {
        return activity.isReady;
    }

    /**
     * Runs switchCamera, so an id other than the current one really switches cameras; the result
     * says whether it switched.
     */
    public static boolean isSupportedMode(QIMFlowCameraActivity activity, int cameraMode) {
        return activity.switchCamera(cameraMode);
    }

    /**
     * Runs tap focus for the event and always returns true.
     */
    public static boolean dispatchTouch(QIMFlowCameraActivity activity, MotionEvent touchEvent) {
        return activity.handleTouchFocus(touchEvent);
    }

    public static boolean setFinishing(QIMFlowCameraActivity activity, boolean finishing) {
        return activity.mIsClosing = finishing;
    }

    /**
     * Returns lastUpThreshold.
     */
    public static int getOrientation(QIMFlowCameraActivity activity) {
        return activity.lastUpThreshold;
    }

    /**
     * Returns duration.
     */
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

    /**
     * Returns effectInfoLayout.
     */
    public static LinearLayout getTopBar(QIMFlowCameraActivity activity) {
        return activity.effectInfoLayout;
    }

    /**
     * Returns countdownText.
     */
    public static TextView getTimerLabel(QIMFlowCameraActivity activity) {
        return activity.countdownText;
    }


    /**
     * Returns cameraParamOk, true once the preview size is known.
     */
    public static boolean isFocusLocked(QIMFlowCameraActivity activity) {
        return activity.cameraParamOk;
    }

    /**
     * Writes isPhotoMode, the pause-timeout flag.
     */
    public static boolean setCanShoot(QIMFlowCameraActivity activity, boolean canShoot) {
        return activity.isPhotoMode = canShoot;
    }

    /**
     * Returns effectNameText.
     */
    public static TextView getDurationLabel(QIMFlowCameraActivity activity) {
        return activity.effectNameText;
    }


    public static boolean isPaused(QIMFlowCameraActivity activity) {
        return activity.isPaused;
    }

    /**
     * Writes isCameraBusy, the night-mode flag.
     */
    public static boolean setRecording(QIMFlowCameraActivity activity, boolean recording) {
        return activity.isCameraBusy = recording;
    }



    /**
     * Writes isReady.
     */
    public static boolean setShowGuide(QIMFlowCameraActivity activity, boolean ready) {
        return activity.isReady = ready;
    }


    public static boolean isFlashEnabled(QIMFlowCameraActivity activity) {
        return activity.flashEnabled;
    }

    /**
     * Writes isCameraReleased.
     */
    public static boolean setCapturing(QIMFlowCameraActivity activity, boolean isPaused) {
        return activity.isCameraReleased = isPaused;
    }


    public static boolean isProcessing(QIMFlowCameraActivity activity) {
        return activity.mIsProcessing;
    }

    public static boolean setProcessing(QIMFlowCameraActivity activity, boolean status) {
        return activity.mIsProcessing = status;
    }


    /**
     * Returns mIsClosing.
     */
    public static boolean isDestroyed(QIMFlowCameraActivity activity) {
        return activity.mIsClosing;
    }





    /**
     * Stores only the container and the entrance callback; views, camera and state manager are
     * built later by onCreate, initData2 and onCreateView.
     */
    public QIMFlowCameraActivity(ICameraContainer cameraContainer, ICameraEntrance cameraEntrance) {
        this.cameraContainer = cameraContainer;
        this.cameraEntrance = cameraEntrance;
    }

    @Override
    public void onFramesClipChanged(int start, int end) {
    }

    public void onTextAnimation(float progress) {
    }

    /**
     * Starts a short-video shot. With a face filter it builds an encode config for a new mp4;
     * without a selected template it may create the hardware encoder. It then reports the shot,
     * posts a PostedRunnable on the album button after 100 ms and starts a BackgroundTask on a
     * worker thread.
     */
    public void shootShortVideo() {
        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity.photo", 2, "onShootShortVideo");
        }

        // Only the face-filter path needs a file here: it stops early when mVideoFileDir is empty
        // or missing, and otherwise names the output video-<millis>.mp4 inside it.
        if (this.hasFaceFilter) {
            if (TextUtils.isEmpty(this.stateMgr.mVideoFileDir)) {
                QLog.d("PTV.QIMFlowCameraActivity.photo", 2, "onShootShortVideo error. rmStateMgr.mVideoFileDir is empty.");
                return;
            }

            if (!(new File(this.stateMgr.mVideoFileDir)).exists()) {
                QLog.d("PTV.QIMFlowCameraActivity.photo", 2, "onShootShortVideo error. rmStateMgr.mVideoFileDir is not exit. rmStateMgr.mVideoFileDir = " + this.stateMgr.mVideoFileDir);
                return;
            }

            this.hwVideoFilePath = this.stateMgr.mVideoFileDir + File.separatorChar  + "video" + '-' + System.currentTimeMillis() + ".mp4";
            int encodeWidth = this.stateMgr.clipSpec.outputWidth;
            int encodeHeight = this.stateMgr.clipSpec.outputHeight;
            // Scale the encode size down when it is taller than the supported maximum.
            if (this.stateMgr.clipSpec.outputHeight > GloableValue.MAX_VIDEO_HEIGHT) {
                // The rate keeps the aspect ratio: for a 720x1280 output and a maximum height M,
                // rate is M/1280, so an M of 640 would give 360x640 before alignment.
                float rate = (float) GloableValue.MAX_VIDEO_HEIGHT * 1.0F / (float) this.stateMgr.clipSpec.outputHeight;
                encodeWidth = (int) ((float) encodeWidth * rate);
                encodeHeight = (int) ((float) encodeHeight * rate);
                // A crop-free spec goes through alignClipSpec so the encode size is rounded down
                // to the encoder's alignment; its crop size is then used.
                RMVideoClipSpec spec = new RMVideoClipSpec();
                spec.cropX = 0;
                spec.cropY = 0;
                spec.cropWidth = encodeWidth;
                spec.cropHeight = encodeHeight;
                spec.outputWidth = encodeWidth;
                spec.outputHeight = encodeHeight;
                this.alignClipSpec(spec);
                encodeWidth = spec.cropWidth;
                encodeHeight = spec.cropHeight;
            }

            // The camera angle is turned into the orientation stored in the encode config.
            int tmpAngle = CameraFilterGLView$SVRecordSessionParam.getEncodeOrientation(this.cameraAngle);

            // Source 10002 asks for an I-frame interval of 1, other sources use
            // CodecParam.I_FRAME_INTERVAL; videoBitrate is multiplied by 1000, so 4000 becomes
            // 4000000.
            if (this.sourceType == 10002) {
                RMVideoStateMgr.getInstance().setEncodeConfig(new EncodeConfig(this.hwVideoFilePath, encodeWidth, encodeHeight, this.stateMgr.videoBitrate * 1000, 1, false, tmpAngle));
            } else {
                RMVideoStateMgr.getInstance().setEncodeConfig(new EncodeConfig(this.hwVideoFilePath, encodeWidth, encodeHeight, this.stateMgr.videoBitrate * 1000, CodecParam.I_FRAME_INTERVAL, false, tmpAngle));
            }

            // This instance receives the encode callbacks, which end in onEncodeFinish or
            // onEncodeError.
            RMVideoStateMgr.getInstance().setHwEncodeListener(this);
        }

        this.surfaceViewLayout.onShoot();
        StoryReportor.report("aio_shoot", "clk_shoot", 0, 0, new String[0]);
        // With a template selected no encoder is created here; without one, an encoder is made
        // once the camera has started and its preview size is set, and only if none exists yet.
        if (QIMPtvTemplateAdapter.sSelectedTemplate != null) {
            this.reportParams.put("isTemplateSelected", String.valueOf(true));
        } else {
            if (this.isCameraStarted && this.cameraParamOk && this.hwEncoder == null) {
                this.createHwEncoder();
            }

            this.reportParams.put("isTemplateSelected", String.valueOf(false));
        }

        // For source 10002 a press is reported when the hint shows anything other than its default
        // prompt.
        if (this.sourceType == 10002 && !TextUtils.equals(this.hintView.getText().toString().trim(), "点击拍照，长按录像")) {
            StoryReportor.report("video_shoot", "press_wording", 0, 0, new String[0]);
        }

        // The album-button task runs 100 ms later on the UI thread, while BackgroundTask starts at
        // once on a worker thread.
        this.albumButton.postDelayed(new PostedRunnable(this), 100L);
        ThreadManager.postImmediately(new BackgroundTask(this), null, true);
    }

    /**
     * Takes a still photo into the qcamera_photo_filepath path from the launching intent and does
     * nothing when that path is empty. Either the custom camera path or a delayed native shot
     * runs, and the result arrives later through the capture observer or the posted tasks.
     */
    public void shootPhoto()
    {
        NewFlowCameraReporter.recordStep("shootPhoto");
        captureController.setViewVisibility(8);
        resetShootViews();
        isLoading = true;
        NewFlowCameraReporter.reportTemplateMode(hasPtvTemplate);
        mTempPath = cameraContainer.getActivity().getIntent().getExtras().getString("qcamera_photo_filepath");
        if (QLog.isColorLevel())
        {
            QLog.d(".photo", 2, new StringBuilder().append("shot photo path=").append(mTempPath).toString());
        }
        if (!TextUtils.isEmpty(mTempPath))
        {
            // Native capture is the default; for camera type 2 it is kept only when a template is
            // selected, and an invalid current filter forces it back on.
            boolean useNativeCamera = true;
            if (FlowCameraConstant.cameraType == 2)
            {
                useNativeCamera = !StringUtil.isNullOrEmpty(QIMPtvTemplateAdapter.selectedTemplateId);
            }
            // 滤镜无效时使用原生相机
            if (filterViewPager != null && filterViewPager.getCurrentFilter() != null
                    && !filterViewPager.getCurrentFilter().isValid())
            {
                useNativeCamera = true;
            }
            // 自定义相机拍摄
            if (!useNativeCamera && CameraUtils.isCustomCameraSupported() && !isCameraBusy)
            {
                if (QLog.isColorLevel())
                {
                    QLog.d(".photo", 2, "shot photo with custom camera");
                }
                // With the flash on and isCameraReleased false the camera takes its own picture;
                // otherwise the cover view's frame is saved as the photo and the fallback UI is
                // shown.
                if (flashOn && !isCameraReleased)
                {
                    cameraProxy.takePicture(null, null, new TakePictureCallback(this));
                } else
                {
                    processPhotoWithCover();
                    showPhotoFallback();
                }
            } else // 使用原生相机拍摄
            {
                // With the flash on, the light goes on first and the shot runs 1500 ms later;
                // camera type 1 lights the scene with a white screen overlay, other types with the
                // torch. Without flash the shot is posted with no delay.
                int delay = 0;
                if (flashOn)
                {
                    delay = 1500;
                    if (FlowCameraConstant.cameraType == 1)
                    {
                        setScreenBrightnessOverride(true);
                    } else
                    {
                        cameraProxy.setFlashLight(true);
                    }
                }
                new android.os.Handler().postDelayed(new DelayedShotRunnable(this), delay);
                // Stays set until finishShotPhoto clears it.
                isActivityPaused = true;
            }
            // Reported for either path, with camera type, template mode and selected template id.
            HashMap hashMap = new HashMap();
            hashMap.put("cameraType", String.valueOf(FlowCameraConstant.cameraType));
            hashMap.put("isTemplateMode", String.valueOf(hasPtvTemplate));
            hashMap.put("templateId", QIMPtvTemplateAdapter.selectedTemplateId);
            FlowCameraMqqAction.reportWithVideoType(cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", -1), "", "", hashMap);
        }
    }

    /**
     * Saves the cover view's current frame to mTempPath; captureMethod 1 tells finishShotPhoto and
     * the editor which path produced the file.
     */
    private void processPhotoWithCover()
    {
        isActivityPaused = true;
        File imgFile = new File(mTempPath);
        captureMethod = 1;
        cameraCover.capturePhoto(imgFile, new CoverPictureCallback(this), cameraOperator.previewWidth, cameraOperator.previewHeight,
                1, stateMgr.previewSize.width, stateMgr.previewSize.height);
        FlowCameraMqqAction.reportEvent("", "0X80075BE", "", "", "", "");
    }

    /**
     * Runs PhotoFallbackRunnable on the UI thread.
     */
    private void showPhotoFallback()
    {
        cameraContainer.getActivity().runOnUiThread(new PhotoFallbackRunnable(this));
    }

    /**
     * Turns the red dot info into a RedTypeInfo by app id: 8 gives a plain dot, 11 a red text
     * badge from the custom buffer, 20 a number badge. Any other id returns without touching the
     * badge, so whatever it showed stays.
     */
    public void updateRedDot()
    {
        oidb_0x791$RedDotInfo info = ((TroopRedTouchManager) cameraContainer.getAppRuntime().getManager(69)).getRedDotInfo();
        // No info clears the badge through applyRedTouch's null branch.
        if (info == null)
        {
            this.updateRedTouch((BusinessInfoCheckUpdate$RedTypeInfo) null);
        }
        else
        {
            BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo = new BusinessInfoCheckUpdate$RedTypeInfo();
            String redDotText = "";
            switch (info.uint32_appid.get())
            {
                case 8://无数字小红点
                    redTypeInfo.red_type.set(0);
                    redTypeInfo.red_content.set("");
                    redTypeInfo.red_desc.set("");
                    break;
                case 11://文字小红点
                    redDotText = info.str_custom_buffer.get().toStringUtf8();
                    redTypeInfo.red_type.set(4);
                    redTypeInfo.red_content.set(redDotText);
                    redTypeInfo.red_desc.set("{'cn':'#FF0000', 'av':1}");
                    break;
                case 20://数字小红点
                    // Numbers above 99 show as 99+, so 120 becomes "99+" while 7 stays "7".
                    redDotText = info.uint32_number.get() > 99 ? "99+" : String.valueOf(info.uint32_number.get());
                    redTypeInfo.red_type.set(4);
                    redTypeInfo.red_content.set(redDotText);
                    redTypeInfo.red_desc.set("{'cn':'#FF0000'}");
                    break;
                default:
                    return;
            }
            if (QLog.isColorLevel())
            {
                QLog.i("storyRedDotDebug", 2, "更新tab红点:" + TroopRedTouchManager.toDebugString(info));
            }
            this.updateRedTouch(redTypeInfo);
            if (QLog.isColorLevel())
            {
                QLog.d("PTV.QIMFlowCameraActivityQ.qqstory.redPoint", 2, "redDotInfo==>style:" + 0 + ", num:" + 0 + ", text:" + redDotText);
            }
        }
    }

    /**
     * Applies the type to mRedTouch; a null type hides the badge.
     */
    public void updateRedTouch(BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo)
    {
        applyRedTouch(mRedTouch, redTypeInfo);
    }

    /**
     * Type 0 gets a left margin of 15, types 4 and 5 a text margin of 5, others default spacing;
     * build runs before showRedType in every branch.
     */
    private void applyRedTouch(RedTouch redTouch, BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo)
    {
        if (redTouch != null && redTypeInfo != null)
        {
            switch (redTypeInfo.red_type.get())
            {
                case 0:
                    redTouch.setLeftMargin(15).build();
                    break;
                case 4:
                    redTouch.setTextMargin(5).build();
                    break;
                case 5:
                    redTouch.setTextMargin(5).build();
                    break;
                default:
                    redTouch.build();
            }
            redTouch.showRedType(redTypeInfo);
        }
        else if (redTouch != null)
        {
            redTouch.build();
            redTouch.showRedType((BusinessInfoCheckUpdate$RedTypeInfo) null);
        }
    }

    // 更新tab提示
    public void updateConversationRedTab(BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo)
    {
        int topMargin;
        int left;
        int badgeStyle;
        String s = null;
        int conversationLastRedTabContent;
        // A null or "0" content gives a count of 0, which hides the badge. "120" gives a 15 dp
        // left margin and style 4, while "5" gives 3 dp and style 3.
        String content = redTypeInfo != null ? redTypeInfo.red_content.get() : null;
        if (content != null && !content.equals("0"))
        {
            conversationLastRedTabContent = Integer.valueOf(content).intValue();
            s = content;
        }
        else
        {
            conversationLastRedTabContent = 0;
        }
        if (conversationLastRedTabContent > 99)
        {
            left = ViewUtils.dpToPx(15.0f);
            topMargin = getContentView().getResources().getDimensionPixelSize(2131558912);
            badgeStyle = 4;
        }
        else
        {
            left = ViewUtils.dpToPx(3.0f);
            topMargin = getContentView().getResources().getDimensionPixelSize(2131558912);
            badgeStyle = 3;
        }
        // The margins are set only when the badge already has layout params.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mDragText.getLayoutParams();
        if (relativeParams != null)
        {
            relativeParams.setMargins(left, topMargin, 0, 0);
            mDragText.setLayoutParams(relativeParams);
        }
        // updateBadge gets 0 to 99 as its range and s as the text, null when the count is 0.
        CustomWidgetUtil.updateBadge(mDragText, badgeStyle, conversationLastRedTabContent, 0, 99, s);
        mDragText.setVisibility(conversationLastRedTabContent > 0 ? 0 : 8);
        // The left control is spaced again after the badge visibility changes.
        adjustLeftControlMargin();
        if (QLog.isColorLevel())
        {
            QLog.d("PTV.QIMFlowCameraActivity", 2, "conversationRedTabParsed, content=" + content);
        }
    }

    /**
     * Ends a photo shot: undoes the flash, builds the picture editor intent from the launching
     * intent and starts it with request 1012, whose answer comes back to handleActivityResult. A
     * null file still opens the editor; only the reported result becomes -3.
     */
    private void finishShotPhoto(String file)
    {
        isActivityPaused = false;
        // Camera type 1 restores the screen brightness; otherwise the torch is turned off only
        // when captureMethod is 0.
        if (flashOn)
        {
            if (FlowCameraConstant.cameraType == 1)
            {
                setScreenBrightnessOverride(false);
            } else if (captureMethod == 0)
            {
                cameraProxy.setFlashLight(false);
            }
        }
        int resultCode = (file == null) ? -3 : -1;
        if (QLog.isColorLevel())
        {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "finishShotPhoto " + file);
        }
        Intent intentIn = cameraContainer.getActivity().getIntent();
        // Video stays allowed in the editor unless the type is 10009.
        int videoType = intentIn.getIntExtra("edit_video_type", 10000);
        boolean allowVideo = videoType != 10009;
        // Business type from extra.busi_type, default 2, but 1 for type 10002.
        int sourceType = cameraContainer.getActivity().getIntent().getIntExtra("extra.busi_type", 2);
        if (videoType == 10002)
        {
            sourceType = 1;
        }
        // Sub business: 10004 gives 2, 10000 gives 1, 10009 gives 8, any other type 0.
        int subBusiness = 0;
        if (videoType == 10004)
        {
            subBusiness = 2;
        } else if (videoType == 10000)
        {
            subBusiness = 1;
        } else if (videoType == 10009)
        {
            subBusiness = 8;
        }
        Intent intent = EditPicActivity.createIntent(cameraContainer.getActivity(), file, true, true, true, allowVideo, true, sourceType,
                getTakeVideoEntranceType(), subBusiness);
        intent.putExtra("mCurrentTemplatePath", QIMPtvTemplateAdapter.currentTemplatePath);
        intent.putExtra("qcamera_photo_filepath", file);
        intent.putExtra("qcamera_rotate", cameraAngle);
        // camera_front_back gets 0 when FlowCameraConstant.cameraType is 2 and 1 for any other
        // type.
        int isUseBackCamera = (FlowCameraConstant.cameraType == 2) ? 0 : 1;
        intent.putExtra("camera_type", 103);
        intent.putExtra("camera_front_back", isUseBackCamera);
        intent.putExtra("camera_capture_method", captureMethod);
        long bqAbility = cameraContainer.getActivity().getIntent().getLongExtra("babyq_ability", 0);
        intent.putExtra("babyq_ability", bqAbility);
        FlowCameraMqqAction.reportWithVideoType(videoType, "", "0X8007818", null);
        int templateIdNumber = -1;
        // The template id is sent as a number; a missing or non-numeric id such as "abc" leaves
        // -1.
        try
        {
            if (QIMPtvTemplateAdapter.selectedTemplateId != null)
            {
                templateIdNumber = Integer.valueOf(QIMPtvTemplateAdapter.selectedTemplateId);
            }
        } catch (Exception e)
        {
            if (QLog.isColorLevel())
            {
                QLog.i("PTV.QIMFlowCameraActivity", 2, "id not integer ");
            }
        }
        intent.putExtra("camera_filter_id", templateIdNumber);
        NewFlowCameraReporter.reportPhotoResult(resultCode == -1, isUseBackCamera, templateIdNumber, captureMethod);
        // The chat to send to comes from the launching intent.
        SessionInfo session = (SessionInfo) intentIn.getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
        if (session != null)
        {
            intent.putExtra("uin", session.friendUin);
            intent.putExtra("uintype", session.sessionType);
            intent.putExtra("troop_uin", session.troopUin);
            intent.putExtra("uinname", session.friendNick);
            // prepareIntent runs only with a session, after the session extras are set.
            intent = AIOUtils.prepareIntent(intent, null);
            intent.putExtra("edit_send_session_info", session);
        }
        // 10009 gets sub_business_id 102 and 10004 gets 101; other types add none.
        if (videoType == 10009)
        {
            intent.putExtra("sub_business_id", 102);
        } else if (videoType == 10004)
        {
            intent.putExtra("sub_business_id", 101);
        }
        // The photo-select class is SplashActivity unless f_a_a_n names ChatActivity exactly.
        String activityName = SplashActivity.class.getName();
        String fromQzone = cameraContainer.getActivity().getIntent()
                .getStringExtra("f_a_a_n");
        if (fromQzone != null
                && fromQzone.equals(ChatActivity.class.getName()))
        {
            activityName = fromQzone;
        }

        NewFlowCameraReporter.recordStep("finish");
        NewFlowCameraReporter.fillReportData(intent);
        // The capture controller's state travels in the intent so the editor can restore it.
        EditState.saveToIntent(captureController, intent);

        // The caller's confirm text becomes the editor's publish text.
        String cfirm = intentIn.getStringExtra("pic_confirm_text");
        if (cfirm != null)
        {
            intent.putExtra("extra_publish_text", cfirm);
        }
        intent.putExtra("PhotoConst.PHOTO_SELECT_ACTIVITY_CLASS_NAME", activityName);
        intent.putExtra("key_activity_code", cameraContainer.getActivity().getIntent().getStringExtra("key_activity_code"));
        // Request 1012: handleActivityResult treats result 0 as a restart from the photo editor.
        cameraContainer.getActivity().startActivityForResult(intent, 1012);
        FlowCameraMqqAction.reportEvent("", "0X80075C1", "", "", "", "");
    }

    /**
     * Switches the screen-flash override. Enabling covers the content with a 70 % white overlay
     * and forces manual brightness 255, saving the old mode and level first; disabling turns off
     * the torch for camera type 2, or restores the saved settings and removes the overlay for type
     * 1.
     */
    private void setScreenBrightnessOverride(boolean enable)
    {
        if (enable)
        {
            // The overlay view is created once and reused.
            if (brightnessMaskView == null)
            {
                brightnessMaskView = new View(cameraContainer.getActivity());
            }
            brightnessMaskView.setBackgroundColor(0xffffffff);
            brightnessMaskView.setAlpha(0.7f);
            // Detaching first lets the same view be added again; adding a view that still has a
            // parent throws IllegalStateException.
            if (brightnessMaskView.getParent() != null)
            {
                ((ViewGroup) brightnessMaskView.getParent()).removeView(brightnessMaskView);
            }
            cameraContainer.getActivity().addContentView(brightnessMaskView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Mode and level are saved into cameraMode and index before being overwritten, so the
            // disable branch can write them back.
            try
            {
                cameraMode = Settings.System.getInt(cameraContainer.getActivity().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE);
                Settings.System.putInt(cameraContainer.getActivity().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                index = Settings.System.getInt(cameraContainer.getActivity().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
                Settings.System.putInt(cameraContainer.getActivity().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, 0xFF);
            } catch (Settings.SettingNotFoundException e)
            {
                // A missing setting leaves automatic mode and level 100 (100 * 255 / 255) for
                // disable to restore.
                cameraMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
                index = (int) (100f * (255f / 255));
                QLog.d(".photo", 2, "setting not found ", e.getMessage());
            }
        } else
        {
            // Camera types other than 1 and 2 do nothing on disable.
            if (FlowCameraConstant.cameraType == 2)
            {
                cameraProxy.setFlashLight(false);
            } else if (FlowCameraConstant.cameraType == 1)
            {
                Settings.System.putInt(cameraContainer.getActivity().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, index);
                Settings.System.putInt(cameraContainer.getActivity().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE, cameraMode);
                if (brightnessMaskView != null && brightnessMaskView.getParent() != null)
                {
                    ((ViewGroup) brightnessMaskView.getParent()).removeView(brightnessMaskView);
                }
            }
        }
    }

    /**
     * Resumes the preview once the captured frame data is ready, when a camera proxy exists.
     */
    @Override
    public void onDataReady()
    {
        if (QLog.isColorLevel())
        {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "CaptureProcessObserver.onDataReady");
        }
        if (cameraProxy != null)
        {
            cameraProxy.resumePreview();
        }
    }

    /**
     * A finished capture goes on to the photo editor with its file.
     */
    @Override
    public void onCompleted(String filePath)
    {
        if (QLog.isColorLevel())
        {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "CaptureProcessObserver.onCompleted, file path = " + filePath);
        }
        finishShotPhoto(filePath);
    }

    @Override
    public void onCaptureStart()
    {
    }

    @Override
    public void onCaptureStop()
    {
    }

    /**
     * A failed capture still opens the editor, with a null file and result -3.
     */
    @Override
    public void onFailed(int reason)
    {
        QLog.e("PTV.QIMFlowCameraActivity", 2, "CaptureProcessObserver.onFailed , failCode = " + reason);
        finishShotPhoto((String) null);
    }

    /**
     * Checks the finished file using lastOrientation as the min frame count. On success the video
     * is scanned and onMediaInfoChanged opens the editor; a bad result does nothing here.
     */
    @Override
    public void onEncodeFinish(String videoFile)
    {
        stateMgr.surfaceSize = surfaceViewLayout.getSurfaceSize();
        boolean success = stateMgr.checkEncodeResult(lastOrientation);
        if (success)
        {
            hwVideoFilePath = videoFile;
            hwAudioFilePath = stateMgr.audioFilePath;
            mSelectedMedia = new LocalMediaInfo();
            mSelectedMedia.path = hwVideoFilePath;
            mSelectedMedia.mMimeType = "video";
            if (QLog.isColorLevel())
            {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "onEncodeFinish. hwVideoFilePath = " + hwVideoFilePath + " ; hwAudioFilePath = " + hwAudioFilePath);
            }
            MediaScanner.getInstance(BaseApplicationImpl.getContext()).scanMediaInfo(this, mSelectedMedia);
            // Mode 4 is Context.MODE_MULTI_PROCESS; a good encode resets the crash counter to 0.
            SharedPreferences sp = BaseApplicationImpl.getApplication().getSharedPreferences("PTV.QIMFlowCameraActivity", 4);
            SharedPreferences.Editor sharedPreferencesEdit = sp.edit();
            sharedPreferencesEdit.putInt("sp_mc_crash_times", 0);
            SharedPreUtils.applyEditor(sharedPreferencesEdit);
        }
    }

    @Override
    public void onEncodeStart()
    {
    }

    @Override
    public void onEncodeFrame()
    {
    }

    /**
     * Counts one more encoder failure in the same preference, e.g. 2 becomes 3, reports the
     * throwable and posts the failure UI to the main handler.
     */
    @Override
    public void onEncodeError(int code, Throwable t)
    {
        SLog.d("PTV.QIMFlowCameraActivity", "encode video failed");
        SharedPreferences sp = BaseApplicationImpl.getApplication().getSharedPreferences("PTV.QIMFlowCameraActivity", 4);
        int mcCrashTimes = sp.getInt("sp_mc_crash_times", 0);

        SharedPreferences.Editor sharedPreferencesEdit = BaseApplicationImpl.getApplication().getSharedPreferences("PTV.QIMFlowCameraActivity", 4).edit();
        sharedPreferencesEdit.putInt("sp_mc_crash_times", mcCrashTimes + 1);
        SharedPreUtils.applyEditor(sharedPreferencesEdit);
        ShortVideoExceptionReporter.report(t);
        mainHandler.post(new EncodeFailedRunnable(this));
    }

    /**
     * A failed scan posts the failure UI and reports it; a good one opens the video editor with
     * mediaSourceType as request code and the video path, passing hwAudioFilePath as the second
     * path.
     */
    @Override
    public void onMediaInfoChanged(LocalMediaInfo info, boolean result)
    {
        if (!result)
        {
            mainHandler.post(new MediaScanFailedRunnable(this));
            ShortVideoExceptionReporter.report(new RuntimeException("onMediaInfoChanged failed"));
        } else
        {
            launchEditVideo(mediaSourceType, hwVideoFilePath, hwAudioFilePath, info, 0, 0);
        }
    }

    /**
     * First lifecycle step: logs device info, reports the entry, reads fling velocities, sets the
     * native max photo frame count, prepares the service proxy and address, and preloads filter
     * libraries. The filter index starts at 0 for each screen.
     */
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
        // Source 10002 tells the flow callback that the camera flow started, with state 1.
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
        // Minimum and maximum fling velocities land in cameraIndex and cameraFacing.
        ViewConfiguration vc = ViewConfiguration.get(cameraContainer.getContext());
        this.cameraIndex = vc.getScaledMinimumFlingVelocity();
        this.cameraFacing = vc.getScaledMaximumFlingVelocity();
        // Only native versions 47 and above get this call; a missing native symbol is logged and
        // ignored.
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
        // An address request starts only when no address is cached.
        AddressDataProvider provider = (AddressDataProvider) ((DataProviderManager) SuperManager.getInstance().getManager(20)).getProvider(1);
        if (provider.getAddress() == null) {
            provider.requestAddress();
        }
        // 加载Filter so库
        PtvFilterSoLoad.preloadSo();
        NewFlowCameraReporter.mark("oncreate end");
    }

    private void prepareCameraView() {
    }

    /**
     * Reads the launching intent and the bundle, prepares the state manager and camera proxy, and
     * starts the resolution monitor. Without a bundle only per-take flags and intent values are
     * set. If initEnvironment fails the entrance is told and the rest is skipped, leaving the
     * gesture detector, orientation listener and camera proxy null.
     */
    @Override
    public void initData2(Bundle intent) {
        NewFlowCameraReporter.mark("initData start");
        // Per-take counters and flags start from zero for the new session.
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
        // Recording mode comes from support_photo_merge and is forced on when the bundle sets
        // flow_camera_capture_mode.
        this.mIsRecordingMode = fromIntent.getBooleanExtra("support_photo_merge", false);
        if (intent != null) {
            this.hasBackCamera = intent.getBoolean("flow_camera_capture_mode", false);
        }

        if (this.hasBackCamera) {
            this.mIsRecordingMode = true;
        }

        // Min frame count extra (default 3), later passed to checkEncodeResult and
        // prepareVideoFiles.
        this.lastOrientation = fromIntent.getIntExtra("video_min_frame_count", 3);
        this.activityStartTime = fromIntent.getLongExtra("activity_start_time", 0L);
        this.parseIntentParams(fromIntent, intent);
        if (QLog.isColorLevel()) {
            QLog.d("DynamicAdjustment", 2, "Start QIMFlowCameraActivity time : " + this.activityStartTime);
        }
        ShortVideoMtaReport.report(this.sourceType);
        takeVideoEntranceType = fromIntent.getIntExtra("take_video_entrance_type", 99);
        sessionInfo = ((SessionInfo) fromIntent.getParcelableExtra("PhotoConst.SEND_SESSION_INFO"));
        {
            // Runs on every call: the camera id resets to 2 and the preview ratio to 0.75.
            FlowCameraConstant.cameraId = 2;
            FlowCameraConstant.previewRatio = 0.75f;
        }

        if (intent != null) {
            this.isFirstFrameShown = false;

            ActivityManager manager = (ActivityManager) cameraContainer.getActivity().getSystemService(Activity.ACTIVITY_SERVICE);
            ConfigurationInfo info = manager.getDeviceConfigurationInfo();
            // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means OpenGL
            // ES 2.0 or newer.
            this.isFirstFrameShown = info != null && info.reqGlEsVersion >= 0x20000;

            this.hasFilterSoLib = true;
            this.isInitDone = true;
            // The filter library is taken as present here; initFilterSo sets the loaded result
            // when it runs.
            this.stateMgr.configure(this.sourceType, this.hasFilterSoLib);
            this.modeSupported = this.stateMgr.isModeSupported(1);

            this.initShortVideoRefer(intent);
            this.initVideoConfig(intent, false);

            this.hasFrontCamera = intent.getBoolean("flow_camera_video_mode", false);
            String config = intent.getString("sv_config");
            boolean white = intent.getBoolean("sv_whitelist");
            VideoFilterTools.getInstance().prepare();
            this.callbackName = intent.getString("callback");
            // The saved camera defaults to cameraId, which is 2 after the block above.
            this.cameraType = BaseApplicationImpl.getApplication().getSharedPreferences(QIM_TAG, Activity.MODE_MULTI_PROCESS).getInt("camera", FlowCameraConstant.cameraId);
            // Because cameraId is 2 here, the operator starts with the front-camera setting off.
            this.cameraOperator.setFrontCamera(FlowCameraConstant.cameraId == 1);

            if (QLog.isColorLevel()) {
                QLog.d("PTV.faceGuide", 2, "initdata mHasFilterSoLib =" + this.hasFilterSoLib);
            }

            int sessionType = 0;
            SessionInfo sessionInfo = (SessionInfo) fromIntent.getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
            if (sessionInfo != null) {
                sessionType = sessionInfo.sessionType;
            }
            this.reportParams.put("sessionType", String.valueOf(sessionType));

            this.storyTakeVideoHelper = new QQStoryTakeVideoHelper(cameraContainer.getActivity(), this.stateMgr, fromIntent);
            int networkType = NetworkUtil.getNetworkType(cameraContainer.getContext());
            this.ignoreDpcDuration = fromIntent.getBooleanExtra("ignore_dpc_duration", false);
            // With ignore_dpc_duration the intent's video_duration (default 20) caps the take and
            // config mode 3 is used; otherwise mode 2 with defaultDuration, the environment
            // duration becomes 10 and the cap comes from the manager.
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
            // Failure hands control to the helper and the entrance; nothing below runs.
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
            // E.g. 1920 / 1080 gives about 1.78.
            this.mPinchDistance = this.screenHeight / this.screenWidth;
            this.mOrientationListener = new CameraOrientationListener(this, this.cameraContainer.getActivity().getApplicationContext());

            // The proxy posts to the main handler and reports camera exceptions through
            // cameraExceptionCallback.
            this.cameraProxy = new CameraProxy(cameraContainer.getContext(), mainHandler);
            this.cameraProxy.videoConfig = this.stateMgr.getVideoConfig();
            this.stateMgr.setCameraProxy(this.cameraProxy);
            this.cameraProxy.setExceptionHandler(new CameraExceptionHandler(mainHandler, cameraExceptionCallback));

            if (QLog.isColorLevel()) {
                QLog.d(QIM_TAG, 2, "initData(), mPtvMode:" + false + ",mCaptureMode:" + false + ", config=" + config + ", white=" + white);
            }
            this.initDynamicAdjustment();

            GLVideoClipUtil.reset();
            beautyLevel = fromIntent.getIntExtra("flow_camera_qim_tab_direction", 4);
            // Marks that the camera needs a reset until onCameraStart clears it.
            isInitDone2 = true;
            NewFlowCameraReporter.mark("initData end");
        }
    }

    /**
     * Loads the filter library only when flow_camera_use_filter_function is set, then points the
     * face-off effect at its two gray images. The render library load and the download check run
     * in every case.
     */
    public void initFilterSo() {
        Intent fromIntent = this.cameraContainer.getActivity().getIntent();
        boolean useFilter = fromIntent.getBooleanExtra("flow_camera_use_filter_function", false);
        if(useFilter) {
            hasFilterSoLib = PtvFilterSoLoad.loadFilterSo(VideoEnvironment.getContext(), false);
            isInitDone = true;
            String[] funnyNoEyeNoMouthImgPaths = PtvFilterSoLoad.getFaceOffGrayImagePaths(VideoEnvironment.getContext());
            // Element 0 goes to the no-eye setter and element 1 to the no-mouth setter.
            if (funnyNoEyeNoMouthImgPaths != null){
                FaceOffUtil.setNoEyeGrayImagePath(funnyNoEyeNoMouthImgPaths[0]);
                FaceOffUtil.setNoMouthGrayImagePath(funnyNoEyeNoMouthImgPaths[1]);
            }
        }
        if (QLog.isColorLevel()) {
            QLog.d(QIM_TAG, 2, "<FilterInit_> useFilter=" + useFilter + " mHasFilterSoLib=" + hasFilterSoLib + "  mIsLibVersionErr=" + isInitDone);
        }
        GraphicRenderMgr.loadSo();

        // The download check needs the full application interface type, so other types skip it.
        if (cameraContainer.getAppInterface() instanceof QQAppInterface) {
            PtvFilterSoLoad.checkSoDownload((QQAppInterface) cameraContainer.getAppInterface(), BaseApplicationImpl.getContext());
        }
    }

    /**
     * Builds the sorted size list and starts the frame performance monitor, whose callback leads
     * to adjustResolution. Limits and thresholds come from the DynamicAdjustment preferences, so
     * they carry over between launches.
     */
    private void initDynamicAdjustment() {
        mMediaList = new ArrayList<Size>();
        int[] heightArrays = VideoEnvironment.sizeConfig.heights;
        int[] widthArrays = VideoEnvironment.sizeConfig.widths;
        // Mismatched arrays leave the list empty and start no monitor, so no adjustment ever
        // happens.
        if (heightArrays.length != widthArrays.length) {
            QLog.e("DynamicAdjustment", 2, "config data : heights length not match the widths length");
        } else {
            for (int i = 0; i < widthArrays.length; i++) {
                // Sizes pair by index, e.g. widths {640, 960} and heights {480, 720} give 640x480
                // and 960x720.
                mMediaList.add(new Size(widthArrays[i], heightArrays[i]));
            }
            //We need sort the camera resolution
            Collections.sort(mMediaList, new SizeComparator(this));
            performanceMonitor = new FramePerformanceMonitor();
            // The monitor is given an interval of 500.
            performanceMonitor.setInterval(500);
            SharedPreferences sp = BaseApplicationImpl.getApplication().getSharedPreferences("DynamicAdjustment", Activity.MODE_MULTI_PROCESS);
            //预先读取缓存值
            downMarkLimit = sp.getInt("SVDNAdjustment_max_downmark", 2);
            mMaxSegments = sp.getInt("SVDNAdjustment_max_upmark", 2);
            mMaxDuration = sp.getInt("SVDNAdjustment_up_threshold_base", 11);
            downThresholdBase = sp.getInt("SVDNAdjustment_down_threshold_base", 25);
            mMinRatio = sp.getFloat("SVDNAdjustment_up_threshold_coefficient", 0.7f);
            downThresholdCoefficient = sp.getFloat("SVDNAdjustment_down_threshold_coefficient", 1.3f);
            // The saved thresholds fall back to the base values, so a first launch uses 11 up and
            // 25 down.
            lastUpThreshold = sp.getInt("SVDNAdjustment_quality_up_threshold", mMaxDuration);
            lastDownThreshold = sp.getInt("SVDNAdjustment_quality_down_threshold", downThresholdBase);
            dataTypeRatio = sp.getFloat("SVDNAdjustment_data_type",0.5f);
            // Values outside [0, 1), such as 1.2 or -0.1, become 0.5.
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
            performanceMonitor.setCallback(new PerformanceAdjustCallback(this, sp));
            performanceMonitor.start();
        }
    }

    /**
     * Reads display options from the bundle into fields, keeping their defaults when it is null,
     * and logs a summary; intent2 supplies only sourceType.
     */
    private void parseIntentParams(Intent intent2, Bundle intent) {
        StringBuilder encodeUrl = new StringBuilder();
        this.sourceType = intent2.getIntExtra("edit_video_type", 10000);

        if (intent != null) {
            this.beautyEnabled = intent.getBoolean("flow_camera_disable_beauty_filter", true);
            this.frontCameraSupported = intent.getBoolean("support_video_shot", true);
            this.filterSupportedFlag = intent.getBoolean("support_photo_shot", true);
            this.defaultCameraMode = intent.getInt("default_camera_mode", 1);
            this.defaultOpenTemplate = intent.getBoolean("default_open_template", false);
            this.defaultUseFirstTemplate = intent.getBoolean("default_use_first_template", false);
            // default_show_template_btn is stored in isFlashEnabled.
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

    /**
     * Returns take_video_entrance_type (default 99), except that 100 is replaced by a value from
     * the session type: 0 gives 11, 1 gives 9, 3000 gives 10, anything else 11. With no session
     * the type stays 0, so 11.
     */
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
        // Readiness of the component closes the camera at once without a transition.
        finishWithoutAnimation();
    }

    /**
     * Starts report setup for this source, keeps the refer id and builds the optional component
     * callback.
     */
    private void initShortVideoRefer(Bundle intent) {
        FlowCameraMqqAction.init(this.sourceType);
        this.shortVideoRefer = intent.getString("short_video_refer");
        initComponentCallback(intent, this.shortVideoRefer);
    }

    /**
     * Instantiates the class named by set_user_callback through its no-argument constructor when
     * it implements FlowComponentInterface, and hands it the refer id. Any failure, such as a
     * missing class, leaves componentCallback null.
     */
    public void initComponentCallback(Bundle intent, String referId) {
        String setUserCallBack = intent.getString("set_user_callback");
        if (setUserCallBack != null) {
            try {
                // With initialize false the class is only loaded here; its static initializers run
                // at newInstance.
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

	/**
	 * Copies pre-send and hard-encode switches from the bundle into HwEnvData and picks the encode
	 * mode: 16 when hardware encoding is available for hwRequested, else 4.
	 */
	private void initVideoConfig(Bundle bundle, boolean hwRequested) {
		if (bundle != null) {
			HwEnvData.presendEnabled = bundle.getBoolean("key_video_presend_enable", false);
			HwEnvData.hardEncodeEnabled = bundle.getBoolean("key_video_hard_encode_enable", false);
			float sliceDuration = bundle.getFloat("key_video_presend_slice_duration", 1.5F);
			// Seconds become milliseconds, e.g. 1.5 gives 1500; zero or negative values keep the
			// old setting.
			if (sliceDuration > 0.0F) {
				HwEnvData.presendSliceDurationMs = (int) (sliceDuration * 1000.0F);
			}
			if (RMVideoStateMgr.isHwEncodeAvailable(hwRequested)) {
				mHwEncodeModeSet = stateMgr.setEncodeMode(16);
			} else {
				stateMgr.setEncodeMode(4);
			}
		}
	}

	/**
	 * Sizes the close icon to width by height; the clip ratio is computed only for the log.
	 */
	private void updateVideoDrawableSize(int width, int height) {
		RMVideoClipSpec clipSpec = stateMgr.clipSpec;
		float heightRatio = clipSpec.dstHeight * 1.0F / clipSpec.dstWidth;
		if (QLog.isColorLevel()) {
			QLog.i("PTV.QIMFlowCameraActivity", 2, "updateVideoDrawablePlayerUI width" + width + "heightRatio=" + heightRatio
					+ "dst_height" + clipSpec.dstHeight + "dst_width=" + clipSpec.dstWidth);
		}
		ViewGroup.LayoutParams layoutParams = closeIcon.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		closeIcon.setLayoutParams(layoutParams);
	}

	/**
	 * Builds the view tree, binds views and click listeners, and registers the unread and red
	 * point listeners that onDestroyView and onActivityDestroy remove. It must run before any
	 * method that touches these views.
	 */
	@Override
	public void onCreateView(ViewGroup container) {
		NewFlowCameraReporter.reportStep("onCreateView");
		View view = null;
		Activity activity = cameraContainer.getActivity();
		// Takes the view the splash screen may already hold, which it then no longer holds.
		// Inflation happens only when no such view exists.
		if (activity != null && activity instanceof SplashActivity) {
			SplashActivity splashActivity = (SplashActivity) activity;
			view = splashActivity.splashView;
			splashActivity.splashView = null;
		}
		if (view != null) {
			// The splash view is reused as it is.
			container.addView(view);
		} else {
			LayoutInflater lif = cameraContainer.getActivity().getLayoutInflater();
			// inflate with a root attaches the layout and returns the root, so the lookups below
			// search the container.
			view = lif.inflate(R.layout.qim_camera_main, container);
		}

		NewFlowCameraReporter.reportStep("onCreateView1");


		rootView = BaseActivity2.findView(view, R.id.root_view);
		cameraCover = (CameraCover) BaseActivity2.findView(view, R.id.camera_preview);
		mContainer = (ViewGroup) BaseActivity2.findView(view, R.id.preview_container);
		albumButton = (ImageView) BaseActivity2.findView(view, R.id.album_button);
		cameraTopView = BaseActivity2.findView(view, R.id.camera_top_bar);
		mAlbumIcon = (ImageView) BaseActivity2.findView(view, R.id.album_icon);
		hintText = (TextView) BaseActivity2.findView(view, R.id.hint_text);

		animationUpdater = new CameraAnimationUpdater(cameraTopView);
		bottomBar = BaseActivity2.findView(view, R.id.bottom_bar);
		mDurationText = (TextView) BaseActivity2.findView(view, R.id.duration);
		mFilterText = (TextView) BaseActivity2.findView(view, R.id.rm_tv_effect_name);
		switchCameraButton = (Button) BaseActivity2.findView(view, R.id.switch_camera_button);
		// the switch button is the left control that layoutControls places
		leftControlView = switchCameraButton;
		countdownText = (TextView) BaseActivity2.findView(view, R.id.ticker_counter_text);
		mCountdownText = (TextView) BaseActivity2.findView(view, R.id.counter_icon);
		mCountdownText.setOnClickListener(this);

		bottomBar2 = BaseActivity2.findView(view, R.id.bottom_bar2);
		mBackgroundView = BaseActivity2.findView(view, R.id.filter_area);
		mFilterIcon = (ImageView) BaseActivity2.findView(view, R.id.filter_icon);
		mDragText = (DragTextView) BaseActivity2.findView(view, R.id.rm_tv_change_effect_name);
		mDeleteIcon = (ImageView) BaseActivity2.findView(view, R.id.delete_icon);

		// The badge wraps the filter area with right margin 8 and top margin 5.
		mRedTouch = new RedTouch(cameraContainer.getActivity(), mBackgroundView)
				.setRightMargin(8)
				.setTopMargin(5).build();
		mFilterIcon.setOnClickListener(this);
		mDeleteIcon.setOnClickListener(this);

		mDoneButton = (Button) BaseActivity2.findView(view, R.id.share_done);
		mDoneButton.setOnClickListener(this);
		// Source 10009 never shows the done button.
		if (sourceType == 10009) {
			mDoneButton.setVisibility(View.GONE);
		}
		mBackButton = (Button) BaseActivity2.findView(view, R.id.share_back);
		mBackButton.setOnClickListener(this);
		mBackButton.setVisibility(View.GONE);
		captureController = new CaptureController(cameraContainer.getAppInterface(), rootView);
		// Tab direction 4 hides the second bottom bar and its badge.
		if (beautyLevel == 4) {
			bottomBar2.setVisibility(View.GONE);
			mRedTouch.setVisibility(View.GONE);
		}
		bottomView = BaseActivity2.findView(view, R.id.bottom_layout);
		buttonBar = (LinearLayout) BaseActivity2.findView(rootView, R.id.button_bar_2);
		durationText = (TextView) BaseActivity2.findView(view, R.id.durationText);
		mBottomLayout = (LinearLayout) BaseActivity2.findView(view, R.id.bottom_layout_2);
		animView = BaseActivity2.findView(view, R.id.bottom_layout_2_anim);
		cancelButton = (Button) BaseActivity2.findView(view, R.id.cancel_button);
		coverImage = (ImageView) BaseActivity2.findView(view, R.id.coverImage);
		closeButton = (Button) BaseActivity2.findView(view, R.id.close_button);
		closeButton.setOnClickListener(this);
		closeIcon = (ImageView) BaseActivity2.findView(view, R.id.close_icon);
		seekBar = (SweetSeekBar) BaseActivity2.findView(view, R.id.circle_progress_2);
		seekBar.setTextAnimation(this);
		hintView = (TextView) BaseActivity2.findView(view, R.id.recoder_notice2);
		circleProgress = (QIMCircleProgress) BaseActivity2.findView(view, R.id.circle_progress_1);
		circleProgress.setVisibility(View.VISIBLE);
		frontCameraButton = (Button) BaseActivity2.findView(view, R.id.rear_front_change);
		galleryButton = (Button) BaseActivity2.findView(view, R.id.switch_gallery_button);
		cameraHintLayout = (LinearLayout) BaseActivity2.findView(view, R.id.hint_layout);
		mHintLabel = (TextView) BaseActivity2.findView(view, R.id.recoder_notice);
		effectNameText = (TextView) BaseActivity2.findView(view, R.id.effect_name);
		effectThumb = (ImageView) BaseActivity2.findView(view, R.id.effect_thumb);
		effectInfoLayout = (LinearLayout) BaseActivity2.findView(view, R.id.effect_info_layout);
		// Fade-out lasts 1 s and snaps back after; fade-in lasts 200 ms and keeps its end state.
		mFadeOutAnim.setDuration(1000);
		mFadeOutAnim.setFillAfter(false);
		mFadeInAnim.setDuration(200);
		mFadeInAnim.setFillAfter(true);
		mFadeInAnim.setAnimationListener(new FadeAnimationListener(this));
		mFocusView = (CameraFocusView) BaseActivity2.findView(view, R.id.focus_img);

		// screenWidth and screenHeight are set only when initData2 had a bundle; otherwise they
		// are 0 here.
		updateVideoDrawableSize((int)screenWidth,(int)screenHeight);

		switchCameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		// Shooting stays disabled until showReadyUI, exitViewVideoMode or onCameraResume enables
		// it.
		albumButton.setEnabled(false);
		frontCameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);

		surfaceViewLayout = (FSurfaceViewLayout) BaseActivity2.findView(view, R.id.camera_glsurfaceview_layout);
		mFocusView.setDrawableRes(R.drawable.xmas);

		// Without camera switching ability the switch button is hidden, and mIsCameraAvailable
		// keeps later screens from showing it.
		if(!CameraAbility.isSupported()) {
			switchCameraButton.setVisibility(View.INVISIBLE);
			switchCameraButton.setEnabled(false);
			mIsCameraAvailable = false;
		}

		// Presses on the album button go to the camera touch listener.
		albumButton.setOnTouchListener(mCameraTouchListener);
		// Source 10003 renames and hides the cancel button.
		if(sourceType==10003){
			cancelButton.setText("下一步");
			cancelButton.setVisibility(View.GONE);
		}

		// The hint depends on recording mode and camera support; setupCameraUi sets it again once
		// filter support is known.
		if(mIsRecordingMode) {
			if (!hasFrontCamera && hasBackCamera) {
				hintText.setText(cameraContainer.getApplicationContext().getResources().getString(R.string.tip_camera_back));
			} else {
				hintText.setText(cameraContainer.getApplicationContext().getResources().getString(R.string.tip_camera));
			}
		}else {
			if(sourceType == 10007
					&&!frontCameraSupported&&filterSupportedFlag){
				hintText.setText(cameraContainer.getApplicationContext().getResources().getString(R.string.tip_camera_back));
			}else{
				hintText.setText(cameraContainer.getApplicationContext().getResources().getString(R.string.tip));
			}
		}
		if(mIsRecordingMode) {
			albumButton.setImageDrawable(null);
		}
		NewFlowCameraReporter.reportStep("onCreateView 4");
		ViewCompat.setImportantForAccessibility(hintText,ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

		mCountdownText.setVisibility(beautyLevel == 4 ? View.VISIBLE : View.INVISIBLE);

		updateFrontCameraButton();
		updateGalleryButton();
		Rect rect = new Rect();
		circleProgress.getGlobalVisibleRect(rect);
		mCameraZoom.topEdge = rect.top;

		circleProgress.setProgressView(R.drawable.video_progressbar_fg);
		circleProgress.setBackgroundResource(R.drawable.video_progressbar_bg);

		updateCameraDescription();

		// At font scale 18 or more the duration text shrinks to 80 %, e.g. 100 px becomes 80 px.
		if (FontSettingManager.getFontScale() >= 18.0F) {
			ViewGroup.LayoutParams layoutParams = mDurationText.getLayoutParams();
			if (QLog.isColorLevel()) {
				QLog.d("PTV.QIMFlowCameraActivity", 2, "FONT_SIZE_XXLARGE font adapter" + ", height="
						+ layoutParams.height + " width=" + layoutParams.width);
			}
			layoutParams.height *= 0.8f;
			layoutParams.width *= 0.8f;
			mDurationText.setLayoutParams(layoutParams);
		}

		// Controls are placed only now that the switch button and badge exist.
		layoutControls();
		if(cameraContainer.getAppInterface() instanceof QQAppInterface) {
			QQAppInterface qqai = (QQAppInterface) cameraContainer.getAppInterface();
			qqai.getMsgTabUnreadHelper().addListener(mUnreadListener);
		}
		cameraContainer.getAppInterface().addObserver(mRedPointObserver);
		updateRedDot();
		NewFlowCameraReporter.reportStep("onCreateView end");
	}

	/**
	 * Removes the unread listener and the red point observer and hides the badge, only for the
	 * full application interface type.
	 */
	@Override
	public void onDestroyView() {
		if(cameraContainer.getAppInterface() instanceof QQAppInterface) {
			QQAppInterface qqai = (QQAppInterface) cameraContainer.getAppInterface();
			qqai.getMsgTabUnreadHelper().removeListener(mUnreadListener);
			qqai.removeObserver(mRedPointObserver);
			mDragText.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds back the listeners that onDestroyView removed and refreshes the badge.
	 */
	@Override
	public void onResumeView() {
		if(cameraContainer.getAppInterface() instanceof QQAppInterface) {
			QQAppInterface qqai = (QQAppInterface) cameraContainer.getAppInterface();
			qqai.getMsgTabUnreadHelper().addListener(mUnreadListener);
		}
		cameraContainer.getAppInterface().addObserver(mRedPointObserver);
		updateRedDot();
	}

	/**
	 * Loads filter resources on a worker thread once; isVideoFilterInited stops repeats.
	 */
	private void initVideoFilter() {
		if (QLog.isColorLevel()) {
			QLog.d("PTV.QIMFlowCameraActivity", 2, "initVideoFilter : " + isVideoFilterInited);
		}
		if (!isVideoFilterInited) {
			//加载滤镜资源
			ThreadManager.post(new VideoFilterInitTask(this), 5, null, true);
		}
	}

	@Override
	public FlowPanel getFlowPanel() {
		return null;
	}

	/**
	 * Registers mReceiver once on the application context for the video chat and night mode
	 * actions. A failed registration is printed and leaves lastLayoutWidth at 0, so the next call
	 * tries again.
	 */
	private void registerVideoChatReceiver() {
		if (lastLayoutWidth != 1) {
			// 注册广播
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("tencent.av.v2q.StartVideoChat");
			intentFilter.addAction("tencent.av.v2q.StopVideoChat");
			intentFilter.addAction("tencent.video.q2v.startUploadPTV");
			intentFilter.addAction("tencent.video.q2v.nightMode");
			try {
				// The video chat's broadcasts come from the app itself; from Android 14 a receiver
				// that does not say so is refused (SecurityException) and never hears them.
				if (Build.VERSION.SDK_INT >= 33) {
					cameraContainer.getApplicationContext().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					cameraContainer.getApplicationContext().registerReceiver(mReceiver, intentFilter);
				}
				lastLayoutWidth = 1;
				if (QLog.isColorLevel()) {
					QLog.d("PTV.QIMFlowCameraActivity", 2, "registerBoradcast");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unregisters only while registered and resets the flag; an IllegalArgumentException for a
	 * receiver already gone is logged.
	 */
	private void unregisterVideoChatReceiver() {
		try {
			if (lastLayoutWidth == 1) {
				cameraContainer.getApplicationContext().unregisterReceiver(mReceiver);
				lastLayoutWidth = 0;
				if (QLog.isColorLevel()) {
					QLog.d("PTV.QIMFlowCameraActivity", 2, "unregisterReceiver");
				}
			}
		} catch (IllegalArgumentException e) {
			if (QLog.isColorLevel()) {
				QLog.d("PTV.QIMFlowCameraActivity", 2, " already unregisterReceiver" + e);
			}
		}
	}

	/**
	 * True right after initData2, or when the state manager's view is a different instance.
	 */
	@Override
	public boolean needResetCamera() {
		if (QLog.isColorLevel()) {
			QLog.d("PTV.QIMFlowCameraActivity", 2, "needResetCamera" + (isInitDone2) + " rmStateMgr.viewST=" + stateMgr.stateView + " " + this);
		}
		return isInitDone2|| stateMgr.stateView != this;
	}

	/**
	 * Starts the texture view, capture controller and orientation listener, resumes the manager's
	 * preview, registers the receiver and applies a requested camera type. It runs once until
	 * releaseCamera clears mHasPermission, and never while cameraHidden is set.
	 */
	@Override
	public void startPreview() {
		if (!cameraHidden && !mHasPermission) {
			mHasPermission = true;
			View cameraTexture = BaseActivity2.findView(cameraCover, R.id.flow_camera);
			if (cameraTexture instanceof CameraTextureView) {
				((CameraTextureView) cameraTexture).resume();
			}
			if (captureController != null) {
				captureController.start();
			}
			// Orientation is not tracked for source 10002.
			if (mOrientationListener != null && mOrientationListener.canDetectOrientation() && sourceType != 10002) {
				mOrientationListener.enable();
			}

			if (QLog.isColorLevel()) {
				QLog.d("PTV.QIMFlowCameraActivity", 2, "startPreview" + lastLayoutWidth);
			}

			isActivityPaused = false;

			stateMgr.resumePreview();
			registerVideoChatReceiver();
			startPreviewForCameraType();
		}
	}

	/**
	 * Applies the CameraType extra once and writes -1 back, so later resumes do not switch again;
	 * switchCamera still refuses while the preview size is unknown.
	 */
	private void startPreviewForCameraType() {
		Intent intent = cameraContainer.getActivity().getIntent();
		int type = intent.getIntExtra("CameraType",-1);
		if ( type!= -1) {
			switchCamera(type);
			cameraContainer.getActivity().getIntent().putExtra("CameraType", -1);
		}
		if(QLog.isColorLevel()){
			QLog.d("PTV.QIMFlowCameraActivity",2,"start preview "+type+" "+FlowCameraConstant.currentCameraType);
		}
	}

	/**
	 * Called with the camera start result: the reset flag clears, the camera UI is built, and
	 * filter state resets for the new preview.
	 */
	@Override
	public void onCameraStart(boolean success) {
		isInitDone2 =  false;
		resumeCamera(success);
		mIsFilterReady = false;
		isFilterApplied = false;
	}

	/**
	 * Removes the camera texture view from the cover.
	 */
	@Override
	public void removeTextureView() {
		View cameraTexture = BaseActivity2.findView(cameraCover, R.id.flow_camera);
		if (QLog.isColorLevel()) {
			QLog.d("PTV.QIMFlowCameraActivity", 2, "releaseTextureAndGLSurface flow_camera = " + cameraTexture);
		}
		cameraCover.removeView(cameraTexture);
	}

	/**
	 * Undoes startPreview: releases the texture view, stops capture and orientation, releases the
	 * manager, resets the seek bar and unregisters the receiver. Clearing cameraHidden and
	 * mHasPermission lets the next startPreview run.
	 */
	@Override
	public void releaseCamera() {
		if (cameraCover != null) {
			View cameraTexture = BaseActivity2.findView(cameraCover, R.id.flow_camera);
			if (cameraTexture instanceof CameraTextureView) {
				((CameraTextureView) cameraTexture).release();
			}
		}
		mHasPermission = false;
		if (QLog.isColorLevel()) {
			QLog.d("PTV.QIMFlowCameraActivity", 2, "releaseCamera" + lastLayoutWidth);
		}

		if (captureController != null) {
			captureController.stop();
		}
		if (mOrientationListener != null) {
			mOrientationListener.disable();
		}
		RMVideoStateMgr.getInstance().release();
		cameraHidden = false;
		if (seekBar != null) {
			seekBar.reset();
			seekBar.postInvalidate();
		}
		unregisterVideoChatReceiver();
	}

	/**
	 * Sets up the camera on the texture view unless the camera is hidden.
	 */
	@Override
	public void setupCameraView() {
		if (!cameraHidden) {
			View cameraTexture = BaseActivity2.findView(cameraCover, R.id.flow_camera);
			if (cameraTexture instanceof CameraTextureView) {
				((CameraTextureView) cameraTexture).setupCamera();
			}
			isActivityPaused = false;
		}
	}

    /**
     * Resume path: registers the receiver, prepares the camera, starts delayed work and cancels a
     * pending pause timeout. Source 10002 stops early while a publish is pending.
     */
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
                SLog.info("PTV.QIMFlowCameraActivity", "onResume do nothing because we are going to publish");// 如果是直接点击发布，onResume什么都不做
                return;
            }
        }
        // The camera proxy is prepared only while the camera is shown.
        if (cameraProxy != null && !cameraHidden) {
            cameraProxy.prepare();
        }
        startDelayedWork();
        if (sourceType == 10009) {
            closeButton.setVisibility(View.INVISIBLE);
        }
        // This instance becomes the capture observer, so photo callbacks reach onDataReady,
        // onCompleted and onFailed.
        ShortVideoCaptureController.setObserver(this);

        // A timeout armed by onActivityPause is cancelled when nothing is recording or paused.
        if (isPhotoMode && !isRecording && !isPaused) {
            mainHandler.removeCallbacks(mTimeoutRunnable);
            isPhotoMode = false;
        }

        cancelTime = System.currentTimeMillis();

        // On a resume right after creation the orientation listener starts here too.
        if (fromCreate && mOrientationListener != null
                && mOrientationListener.canDetectOrientation() &&
                sourceType != 10002) {
            mOrientationListener.enable();
        }
        NewFlowCameraReporter.logStep("end resume");

        surfaceViewLayout.onResume();
        stateMgr.onResume();

        // The texture view's context is told whether this resume follows creation.
        View preview = BaseActivity2.findView(cameraCover, R.id.chooseFilterDraw);
        if (preview instanceof CameraTextureView) {
            ((CameraTextureView) preview).previewContext.onResume(fromCreate);
        }

        if (fromCreate && captureController != null) {
            captureController.onResume();
        }

    }

    /**
     * Spaces both side controls again after a layout change.
     */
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

        if (buttonBar != null && buttonBar.getChildCount() > 0) {
            final int controlsWidth = ViewUtils.getScreenWidth();
            final int controlsCount = buttonBar.getChildCount();
            // 根据控制部件的个数计算间距，以确保均匀分布
            paddingHorizontal = controlsWidth / (2 * controlsCount);
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // The switch button is measured without constraints to get its natural width.
            leftControlView.measure(w, h);
            cameraFlipOffset = leftControlView.getMeasuredWidth();
            rightShift = cameraFlipOffset / 2;
            FrameLayout.LayoutParams cameraSwitchLp = (FrameLayout.LayoutParams) leftControlView
                    .getLayoutParams();
            // With a 1080 px screen and 3 controls the padding is 180; a 96 px button shifts by
            // 48, so the left margin is |48 - 180| = 132.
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
            // Same rule as the left side, applied to the badge's right margin.
            systemInfoLp.rightMargin = Math.abs(rightShift
                    - paddingHorizontal);
            mRedTouch.setLayoutParams(systemInfoLp);
        }
    }

    /**
     * Places the switch button and the badge a tenth of the screen in from each edge, centred on
     * that point: a 1080 px screen and a 96 px button give a left margin of 108 - 48 = 60.
     */
    private void layoutControls() {
        final int roomWidth = ViewUtils.getScreenWidth();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        leftControlView.measure(w, h);
        int cameraFlipOffset = leftControlView.getMeasuredWidth();
        int rightShift = cameraFlipOffset / 2;
        FrameLayout.LayoutParams cameraSwitchLp = (FrameLayout.LayoutParams) leftControlView.getLayoutParams();
        cameraSwitchLp.leftMargin = roomWidth / 10 - rightShift;
        leftControlView.setLayoutParams(cameraSwitchLp);

        mRedTouch.measure(w, h);
        int systemInfoWidth = mRedTouch.getMeasuredWidth();
        rightShift = systemInfoWidth / 2;
        FrameLayout.LayoutParams systemInfoLp = (FrameLayout.LayoutParams) mRedTouch.getLayoutParams();
        systemInfoLp.rightMargin = roomWidth / 10 - rightShift;
        mRedTouch.setLayoutParams(systemInfoLp);
    }

    /**
     * Shows or hides the top bar, switch button and badge together when visibility changes;
     * showing with animation restarts a 100 ms animator from 0 to 102 that drives cameraTopView.
     */
    @Override
    public void setControlsVisible(int visible, boolean startAnim) {

        if (leftControlView != null && leftControlView.getVisibility() != visible) {
            this.cameraTopView.clearAnimation();

            cameraTopView.setVisibility(visible);
            leftControlView.setVisibility(visible);
            mRedTouch.setVisibility(visible);
        }
        if (visible == View.VISIBLE && startAnim) {
            if (hideAnimator != null) {
                // A running animator is cancelled first so two never run at once.
                hideAnimator.cancel();
            }
            hideAnimator = ValueAnimator.ofInt(0, 102);
            hideAnimator.addUpdateListener(animationUpdater);
            hideAnimator.setDuration(100);
            hideAnimator.start();
        }
    }

    /**
     * Moves the lower controls with the slide: each fades in with progress and rises into place,
     * and the progress ring scales. At progress 0.5 a 15 dp offset leaves 7.5 dp to go.
     */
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
            // At progress 0 the view sits a full offset down and transparent; at 1 it is in place
            // and opaque.
            view.setTranslationY((1.0f - currentProgress) * downPartOffest);
            view.setAlpha(currentProgress);
        }
    }

    // 按进度缩放并平移，进度超过阈值时显示背景
    private void scaleView(View view, float currentProgress) {
        if (view != null) {
            // At progress 1 the view sits 10 dp down at full size with its background; at 0.4 it
            // sits 16.6 dp down at 40 % size with none, since the background needs more than 0.43.
            view.setTranslationY(ViewUtils.dpToPx(10.0F + 11.0F * (1.0F - currentProgress)));
            view.setScaleX(currentProgress);
            view.setScaleY(currentProgress);
            view.setBackgroundResource(currentProgress > 0.43F ? 2130840450 : 0);
        }
    }

    // 延迟在子线程执行初始化任务
    private void startDelayedWork(){
        if(!cameraHidden){
            // The delayed start task runs 2 s later on the sub thread, and only while the camera
            // is shown.
            ThreadManager.getSubThreadHandler().postDelayed(new FlowCameraDelayedStartTask(this), 2000L);
        }

        // Source 10009 skips the camera init task.
        if (sourceType != 10009) {
            runCameraInitTask();
        }
    }

    private void runCameraInitTask(){
        ThreadManager.post(new CameraInitTask(this), 5, null, true);
    }

    /**
     * Builds the camera view unless the camera is hidden; the flag passed in becomes
     * setupCameraUi's beauty flag.
     */
    private void resumeCamera(boolean onCreate) {
        if (QLog.isColorLevel()) {
            QLog.d("face", 2, "onResume needChangeNewSurfaceView=" + surfaceViewLayout.needChangeNewSurfaceView);
        }
        // The GL layout is asked for a new surface view on this start.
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

    /**
     * Pause path: stops capture and audio, pauses the texture view, arms a five-minute timeout
     * when idle, pauses the manager and releases the camera on a worker thread, then clears
     * filters and the receiver.
     */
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
        manager.closeAudioRecord();// 关闭音频录制
        NewFlowCameraReporter.logStep("closeAudioRecord");
        isAudioRecording = false;

        View preview = BaseActivity2.findView(cameraCover, R.id.chooseFilterDraw);
        if (preview instanceof CameraTextureView) {
            seekBar.reset();
            ((CameraTextureView) preview).onPause();
        }
        NewFlowCameraReporter.logStep("pause others2");
        // Only an idle screen arms the timeout; isPhotoMode marks it armed so resume can cancel
        // it.
        if (!isPhotoMode && !isRecording && !isPaused) {
            isPhotoMode = true;
            mainHandler.postDelayed(mTimeoutRunnable,
                    300000L);
        }
        manager.onPause();

        ThreadManager.post(new CameraReleaseTask(this), 8, null, true);

        NewFlowCameraReporter.logStep("pause cameraDestroyed");
        VideoFilterTools.getInstance().clear();
        QQFilterRenderManager.getInstance(1).reset();
        VideoArtFilterManager.getInstance().destroy();
        unregisterVideoChatReceiver();
    }

    /**
     * Releases any hardware encoder and drops the filters' references to it so they send it no
     * more frames.
     */
    public void releaseEncoder() {
        if (hwEncoder != null) {
            hwEncoder.release();
        }
        if (stateMgr.videoFilter != null) {
            stateMgr.videoFilter.mEncodeRef.getAndSet(null);
        }
        if (stateMgr.movieFilter != null) {
            stateMgr.movieFilter.mEncodeRef.getAndSet(null);
        }
    }

    /**
     * Makes sure the state manager belongs to this screen before capture starts.
     */
    @Override
    public void onActivityStart() {
        initStateManager();

        captureController.app = cameraContainer.getAppInterface();

        NewFlowCameraReporter.logStep("onstart");
    }

    /**
     * Re-inits the manager only when another view owns it; a failed init exits the helper and
     * tells the entrance.
     */
    private void initStateManager() {
        if (stateMgr.stateView != this) {
            stateMgr.release();
            if (!stateMgr.init(BaseApplicationImpl.getContext(), cameraContainer.getAppInterface().getAccount(), this, this)) {
                storyTakeVideoHelper.onExit();
                if (cameraEntrance != null) {
                    cameraEntrance.onInitFailed();
                }
            }
        }
    }

    /**
     * Pushes location, zoom and rotation into the encoder's metadata when an encoder exists.
     */
    private void updateEncoderParams() {
        float zoomRate = stateMgr.getZoomRate();
        if (hwEncoder != null) {
            RMVideoClipSpec clipSpec = stateMgr.clipSpec;
            hwEncoder.setMetadata(blessLatitude, blessLongitude, zoomRate, clipSpec.rotation);
        }
    }

    /**
     * Drops the location listener and its coordinates, stops capture and unregisters the receiver.
     */
    @Override
    public void onActivityStop() {
        if (locationListener != null) {
            SosoInterface.removeOnLocationListener(locationListener);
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

    /**
     * Final teardown: clears everything queued on mainHandler first so none of it runs on a
     * torn-down screen, then releases views, dialogs, filters, the monitor and capture, detaches
     * listeners and sends the launch and camera reports.
     */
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
        VideoFilterTools.getInstance().setFilter((EffectFilterTools$FilterDesc) null);
        VideoFilterTools.getInstance().clear();
        VideoFilterTools.getInstance().release();
        VideoArtFilterManager.getInstance().destroy();
        QQFilterRenderManager.getInstance(1).reset();

        NewFlowCameraReporter.logStep("release");

        if (performanceMonitor != null) {
            performanceMonitor.stop();
        }

        captureController.stopCapture();
        captureController.release();

        // 解除Template变化监听
        ((QIMPtvTemplateManager) QIMManager.getInstance().getManager(3)).setTemplateUpdateListener((PtvTemplateManager$IPtvTemplateUpdateListener) null);


        // Launch time is first frame time minus activity start; firstRun marks the first screen in
        // the process.
        NewFlowCameraReporter.reportLaunch(cameraType, firstFrameShownTime - activityStartTime, "" + sourceType, firstRun);

        NewFlowCameraReporter.reportCameraInfo(FlowCameraConstant.currentCamera == 2 ? "back" : "front", GloableValue.previewWidth + "*" + GloableValue.previewHeight, NewFlowCameraReporter.cameraParams);
        NewFlowCameraReporter.reportEnd();
        NewFlowCameraReporter.logStep("others");
        // Cleared so the next screen reports its own first frame.
        firstFrameShownTime = 0;
        firstRun = false;
        if (QLog.isColorLevel()) {
            QLog.d("DynamicAdjustment", 2, "clear firstFrameShownTime :  " + firstFrameShownTime);
        }
        if (cameraContainer.getAppInterface() instanceof QQAppInterface) {
            ((QQAppInterface) cameraContainer.getAppInterface()).getMsgTabUnreadHelper().removeListener(mUnreadListener);
            cameraContainer.getAppInterface().removeObserver(mRedPointObserver);
        }

        ((QIMMusicConfigManager) QIMManager.getInstance().getManager(2)).onDestroy();
        isInitDone = true;
        GLGestureProxy.getInstance().removeAllListener();
    }

    /**
     * The capture controller gets the key first; if it does not take it, video mode exits only
     * when nothing was recorded and other modes exit at once.
     */
    @Override
    public void onBackPressed() {
        if (!captureController.onBackPressed()) {
            if (backToEditor) {
                exitIfNothingRecorded();
            } else {
                exitFlow();
            }
        }
    }

    @Override
    public void onLogout(Constants$QIMLogoutReason logoutReason) {
        isRecordingDone = true;
    }

    /**
     * Closes without an exit transition.
     */
    private void finishWithoutAnimation() {
        cameraContainer.finish();
        cameraContainer.getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Resets a take in progress, releases filters and the encoder, returns result 1001 with
     * flow_back 0 and finishes; the capture controller is stopped after finish is requested.
     */
    public void exitFlow() {
        NewFlowCameraReporter.logStep("userBackPressed");
        // Only a take with recorded time needs its views and state reset.
        if (stateMgr.totalRecordTime > 0) {
            resetShootViews();
            adjustButtonLayout();
            stateMgr.resetState("PTV.QIMFlowCameraActivity");
            resetVideoState();
        }
        releaseVideoFilters();

        Intent intent = cameraContainer.getActivity().getIntent();
        intent.putExtra("flow_back", 0);
        cameraContainer.getActivity().setResult(1001, intent);

        storyTakeVideoHelper.onExit();
        NewFlowCameraReporter.logStep("back others");
        cameraContainer.finish();
        if (captureController != null) {
            captureController.stopCapture();
            captureController.exit();
        }
    }

    /**
     * Removes filters from the GL layout; a compound processor for mVideoPath gets command 103,
     * otherwise the encoder is released directly.
     */
    private void releaseVideoFilters() {
        surfaceViewLayout.setVideoFilter(null);
        surfaceViewLayout.setMovieFilter(null);

        CompoundProcessor proc = RichmediaClient.getInstance().getProcessorManager().getProcessor(mVideoPath);
        if (proc != null) {
            proc.handleCommand(103);
        } else {
            releaseEncoder();
        }

        ShortVideoMtaReport.report("shortvideo_close", null);
    }

	/**
	 * Exits only when the state manager's total time is 0.
	 */
	void exitIfNothingRecorded() {
		if (stateMgr.totalTime == 0) {
			exitFlow();
		}
	}

	/**
	 * Routes answers by request code: 10000 is the video editor, 1012 the photo editor, 10004 and
	 * 10002 the quick-shoot editors, 10006 the album and 10009 handles cancel only. Every result
	 * also goes to componentCallback when one is set.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10000) {
			if (QLog.isColorLevel()) {
				QLog.d(PACKAGE, 2, "aio onActivityResult:requestCode=" + requestCode + "  resultCode=" + resultCode);
			}

			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					PublishParam publishParam = data.getParcelableExtra(PublishParam.EXTRA);
					if (publishParam != null) {
						// A returned publish hides the camera so a later resume does not restart
						// it.
						cameraHidden = true;
						int aioFlag = data.getIntExtra("forward_to_someplace_from_shoot_quick", 0);
						//如果Param.type等于1
						if (publishParam.type == 1) {
							String videoMergeThumbPath = publishParam.thumbPath;
							if (QLog.isColorLevel()) {
								QLog.d(PACKAGE, 2, "hwEncodeVideo videoMergeThumbPath =" + videoMergeThumbPath);
								QLog.d(PACKAGE, 2, "publishParam =" + publishParam.toString());

							}
							cameraContainer.getActivity().getIntent().putExtra("ab_test_send_btn_click_time", SystemClock.uptimeMillis());
							if (aioFlag == 1003) {
								storyTakeVideoHelper.setEnabled(false);
								storyTakeVideoHelper.handleResult(data, coverImage);
							} else {
								publishVideo(publishParam);
							}
						} else {
							// Other types write the publish content to configure.txt in the save
							// dir before sending.
							String configureTXTFile = stateMgr.saveDir + File.separator + "configure.txt";
							StringBuilder configureTXTContent = new StringBuilder();
							configureTXTContent.append(publishParam.content);
							if (QLog.isColorLevel()) {
								QLog.d(PACKAGE, 2, "configure file content:" + configureTXTContent.toString());
							}
							FileUtils.writeFile(configureTXTFile, configureTXTContent.toString());
							cameraContainer.getActivity().getIntent().putExtra("ab_test_send_btn_click_time", SystemClock.uptimeMillis());
							float zoom = stateMgr.getZoom();
							int previewWidth = surfaceViewLayout.getPreviewWidth();
							// Remaining frames come from the GL layout, else from the preview
							// context, else defaultFrames.
							int frame = surfaceViewLayout.getRemainedFrames();
							if (frame <= 0 && stateMgr.previewContext != null) {
								frame = stateMgr.previewContext.getRemainedRecordFrames(0);
							}

							printFrameNumberLog(frame);

							frame = frame <= 0 ? defaultFrames : frame;
							resetRecording();

							if (hasPtvTemplate()) {
								FlowCameraMqqAction.reportEvent(
										"",
										"0X80076DF", // reportKey
										"",
										"",
										"",
										"");
							}

							// Status 0 reports success as event 0; any other status reports event
							// 3.
							if (publishParam.status == 0) {
								reportParams.put("result_Event", String.valueOf(0));
								reportCaptureStats(true);
							} else {
								reportParams.put("result_Event", String.valueOf(3));
								reportCaptureStats(false);
							}

							if (aioFlag == 1003) {
								storyTakeVideoHelper.setEnabled(false);
								storyTakeVideoHelper.handleResult(data, coverImage);
							} else {

								RichmediaClient client = RichmediaClient.getInstance();
								CompoundProcessor compoundProcessor = client.getProcessorManager().getProcessor(this.mVideoPath);
								// With a compound processor, status 0 starts compounding with the
								// recorded time and frame count and finishes with result 1001;
								// other statuses mark it 111 and send through the regular path.
								if (compoundProcessor != null) {
									if (publishParam.status == 0) {
										LogTag.log(this.mVideoPath, "SendBtn Click ", ",(int)rmStateMgr.mTotalTime = "
												+ (int) stateMgr.totalTime
												+ ",frames = "
												+ stateMgr.previewContext.getFrameIndex() + " VideoABTest:" + SystemClock.uptimeMillis());
										compoundProcessor.start(stateMgr.saveDir, (int) stateMgr.totalTime, stateMgr.previewContext.getFrameIndex(), endTimeMillis, recordType, publishParam.flag == 1);
										cameraContainer.getActivity().setResult(1001);
										if (cameraEntrance != null) {
											cameraEntrance.onCompleted();
										}
									} else {

										compoundProcessor.setState(111);
										FlowCameraMqqAction.sendVideo(
												cameraContainer.getActivity(),
												stateMgr,
												zoom,
												false,
												blessLatitude,
												blessLongitude,
												componentCallback,
												false,
												previewWidth,
												frame,
												filterName,
												mCameraMode,
												extraList,
												false, "0",
												false,
												publishParam.thumbPath,
												publishParam.coverPath,
												publishParam.mode,
												true,
												publishParam.flag == 1);
									}

								} else {

									FlowCameraMqqAction.sendVideo(
											cameraContainer.getActivity(),
											stateMgr,
											zoom,
											false,
											blessLatitude,
											blessLongitude,
											componentCallback,
											false,
											previewWidth,
											frame,
											filterName,
											mCameraMode,
											extraList,
											false, "0", false,
											publishParam.thumbPath,
											publishParam.coverPath,
											publishParam.mode,
											true,
											publishParam.flag == 1);

								}

							}
						}
						//发送完成后返回到聊天界面
						if (takeVideoEntranceType == 14
								&& sessionInfo != null) {
							// The chat opens with the session's troop uin and uintype 1.
							Intent intentToAIO = new Intent(cameraContainer.getActivity(), SplashActivity.class);
							intentToAIO = AIOUtils.prepareAIOIntent(intentToAIO, new int[]{2});
							intentToAIO.putExtra("uin", sessionInfo.troopUin);
							intentToAIO.putExtra("uintype", 1);
							cameraContainer.getActivity().startActivity(intentToAIO);
						}
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A cancel drops any preview, reports event 2 and stamps cancelTime.
				onCancelPressed();

				//store cancel information to statistic
				reportParams.put("result_Event", String.valueOf(2));
				reportCaptureStats(false);

				cancelTime = System.currentTimeMillis();
			}
		} else if (requestCode == 1012) {
			// Result 0 from the photo editor returns to shooting; with no data and a splash host
			// the capture is also released.
			if (resultCode == 0) {
				if (QLog.isColorLevel()) {
					QLog.i(PACKAGE, 2, "restart from edit pic");
				}
				cancelPressed = true;
				showReadyUI(true);
				needResetPreview = true;
				// notFromArtFilter is true without data or when the art-filter marker is absent.
				boolean notFromArtFilter = false;
				if (data != null) {
					notFromArtFilter = !data.getBooleanExtra("mark_from_artfilter_bridge_activity", false);
				} else {
					notFromArtFilter = true;
				}

				if (notFromArtFilter && data == null && cameraContainer.getActivity() instanceof SplashActivity) {

					captureController.stopCapture();
					captureController.releaseCapture();

				}
			} else if (resultCode == Activity.RESULT_OK) {
				// A confirmed photo with forward flag 1003 goes to the story helper.
				if (data != null) {
					int aioFlag = data.getIntExtra("forward_to_someplace_from_shoot_quick", 0);
					if (aioFlag == 1003) {
						storyTakeVideoHelper.handleResult(data, coverImage);
					}
				}
			}
		} else if (requestCode == 10004 || requestCode == 10002) {
			if (QLog.isColorLevel()) {
				QLog.d(PACKAGE, 2, "quick shoot onActivityResult:requestCode=" + requestCode + "  resultCode=" + resultCode);
			}
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// Quick shoot keeps the returned session and marks the forward on the
					// launching intent.
					cameraHidden = true;
					SessionInfo sendSessionInfo = data.getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
					if (sendSessionInfo != null) {
						cameraContainer.getActivity().getIntent().putExtra("PhotoConst.SEND_SESSION_INFO", sendSessionInfo);
					}
					cameraContainer.getActivity().getIntent().putExtra("forward_source_from_shoot_quick", true);
					PublishParam param = data.getParcelableExtra(PublishParam.EXTRA);
					int aioFlag = data.getIntExtra("forward_to_someplace_from_shoot_quick", 0);
					if (param != null && param.type == 1) {
						String videoMergeThumbPath = param.thumbPath;
						if (QLog.isColorLevel()) {
							QLog.d(PACKAGE, 2, "hwEncodeVideo videoMergeThumbPath =" + videoMergeThumbPath);
							QLog.d(PACKAGE, 2, "publishParam =" + param.toString());

						}
						if (aioFlag == 1003) {
							storyTakeVideoHelper.handleResult(data, coverImage);
						} else {
							cameraContainer.getActivity().getIntent().putExtra("ab_test_send_btn_click_time", SystemClock.uptimeMillis());
							publishVideo(param);
							// With a returned session its chat opens; otherwise a multi-share may
							// open the main tab.
							if (sendSessionInfo != null) {
								Intent intentToAIO = new Intent(cameraContainer.getActivity(), SplashActivity.class);
								intentToAIO = AIOUtils.prepareAIOIntent(intentToAIO, new int[]{2});
								intentToAIO.putExtra("uin", sendSessionInfo.friendUin);
								intentToAIO.putExtra("uintype", sendSessionInfo.sessionType);
								intentToAIO.putExtra("troop_uin", sendSessionInfo.troopUin);
								cameraContainer.getActivity().startActivity(intentToAIO);
							} else {
								if (data.getBooleanExtra("short_video_multi_share", false)) {
									boolean quickShootJumpStory = data.getBooleanExtra("quick_shoot_jump_story", true);
									openMainTab(quickShootJumpStory);
								}
							}
						}

					} else {
						if (param != null) {
							String configureTXTFile = stateMgr.saveDir + File.separator + "configure.txt";
							StringBuilder configureTXTContent = new StringBuilder();
							configureTXTContent.append(param.content);
							if (QLog.isColorLevel()) {
								QLog.d(PACKAGE, 2, "configure file content:" + configureTXTContent.toString());
							}
							FileUtils.writeFile(configureTXTFile, configureTXTContent.toString());
							cameraContainer.getActivity().getIntent().putExtra("ab_test_send_btn_click_time", SystemClock.uptimeMillis());
							float zoom = stateMgr.getZoom();
							int previewWidth = surfaceViewLayout.getPreviewWidth();
							int frame = surfaceViewLayout.getRemainedFrames();
							if (frame <= 0 && stateMgr.previewContext != null) {
								frame = stateMgr.previewContext.getRemainedRecordFrames(0);
							}
							printFrameNumberLog(frame);
							frame = frame <= 0 ? defaultFrames : frame;

							if (hasPtvTemplate()) {
								FlowCameraMqqAction.reportEvent(
										"",
										"0X80076DF", // reportKey
										"",
										"",
										"",
										"");
							}

							if (param.status == 0) {
								reportParams.put("result_Event", String.valueOf(0));
								reportCaptureStats(true);
							} else {
								reportParams.put("result_Event", String.valueOf(3));
								reportCaptureStats(false);
							}

							if (aioFlag == 1003) {
								storyTakeVideoHelper.handleResult(data, coverImage);
							} else {

								// The data is passed back as this activity's result before
								// sending.
								cameraContainer.getActivity().setResult(Activity.RESULT_OK, data);
								if (data.getBooleanExtra("short_video_multi_share", false)) {
									boolean quickShootJumpStory = data.getBooleanExtra("quick_shoot_jump_story", true);
									openMainTab(quickShootJumpStory);
								}
								FlowCameraMqqAction.sendVideo(
										cameraContainer.getActivity(),
										stateMgr,
										zoom,
										false,
										blessLatitude,
										blessLongitude,
										componentCallback,
										false,
										previewWidth,
										frame,
										filterName,
										mCameraMode,
										extraList,
										false, "0", false,
										param.thumbPath,
										param.coverPath,
										param.mode,
										true,
										false);

							}

						}
					}
				}
				// Any RESULT_OK from quick shoot ends by resetting the UI and releasing capture,
				// even when data is null.
				cancelPressed = true;
				showReadyUI(false);
				needResetPreview = true;
				captureController.stopCapture();
				captureController.releaseCapture();
			} else if (resultCode == Activity.RESULT_CANCELED) {

				onCancelPressed();
				//store cancel information to statistic
				reportParams.put("result_Event", String.valueOf(2));
				reportCaptureStats(false);
				cancelTime = System.currentTimeMillis();
			}
		} else if (requestCode == 10006) {

			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					SessionInfo sendSessionInfo = data.getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
					if (sendSessionInfo != null) {
						cameraContainer.getActivity().getIntent().putExtra("PhotoConst.SEND_SESSION_INFO", sendSessionInfo);
					}
					cameraContainer.getActivity().getIntent().putExtra("forward_source_from_shoot_quick", true);
					int aioFlag = data.getIntExtra("forward_to_someplace_from_shoot_quick", 0);

					// Album results with forward flag 1003 go to the story helper; otherwise the
					// edited local video is sent.
					if (aioFlag == 1003) {
						storyTakeVideoHelper.handleResult(data, coverImage);
					} else {
						PublishParam param = data.getParcelableExtra(PublishParam.EXTRA);
						if (param != null) {
							String videoMergeThumbPath = param.thumbPath;
							if (QLog.isColorLevel()) {
								QLog.d(PACKAGE, 2, "hwEncodeVideo videoMergeThumbPath =" + videoMergeThumbPath);
								QLog.d(PACKAGE, 2, "publishParam =" + param.toString());
							}
							cameraContainer.getActivity().getIntent().putExtra("ab_test_send_btn_click_time", SystemClock.uptimeMillis());
							sendEditLocalVideo(param);

							if (sendSessionInfo != null) {
								Intent intentToAIO = new Intent(cameraContainer.getActivity(), SplashActivity.class);
								intentToAIO = AIOUtils.prepareAIOIntent(intentToAIO, new int[]{2});
								intentToAIO.putExtra("uin", sendSessionInfo.friendUin);
								intentToAIO.putExtra("uintype", sendSessionInfo.sessionType);
								intentToAIO.putExtra("troop_uin", sendSessionInfo.troopUin);
								cameraContainer.getActivity().startActivity(intentToAIO);
							} else {
								if (data.getBooleanExtra("short_video_multi_share", false)) {
									boolean quickShootJumpStory = data.getBooleanExtra("quick_shoot_jump_story", true);
									openMainTab(quickShootJumpStory);
								}
							}

							// The entrance hears completion only after a send.
							if (cameraEntrance != null) {
								cameraEntrance.onCompleted();
							}

						}
					}
				}

			}

			// Checked apart from the OK branch; cancel is handled as in the other branches.
			if (resultCode == Activity.RESULT_CANCELED) {

				onCancelPressed();
				//store cancel information to statistic
				reportParams.put("result_Event", String.valueOf(2));
				reportCaptureStats(false);
				cancelTime = System.currentTimeMillis();
			}
		} else if (requestCode == 10009) {
			if ((resultCode == Activity.RESULT_CANCELED)) {
				onCancelPressed();
				//store cancel information to statistic
				reportParams.put("result_Event", String.valueOf(2));
				reportCaptureStats(false);
				cancelTime = System.currentTimeMillis();
			}
		}
		if (componentCallback != null) {
			componentCallback.onActivityResult(cameraContainer.getActivity(), requestCode, resultCode, data);
		}
	}

	/**
	 * Writes the publish content next to the recording, clears recording flags, reports the status
	 * and sends directly.
	 */
	private void publishVideo(PublishParam param) {
		//保存文件
		PtvFilterUtils.writeConfigure(stateMgr.saveDir, param.content);
		resetRecording();

		if (param.status == 0) {
			reportParams.put("result_Event", String.valueOf(0));
			reportCaptureStats(true);
		} else {
			reportParams.put("result_Event", String.valueOf(3));
			reportCaptureStats(false);
		}

		sharedSendFunction(param);

	}

	/**
	 * 直接发送结果
	 */
	private void sharedSendFunction(PublishParam param) {

		// Fills the send parameters from the publish result and the screen's state, then starts
		// the send task.
		MediaCodecSendTask$VideoSendPublicParam sendParam = new MediaCodecSendTask$VideoSendPublicParam();
		sendParam.context = cameraContainer.getActivity();
		sendParam.savePath = stateMgr.saveDir;
		sendParam.componentCallback = componentCallback;
		sendParam.thumbnail = param.thumbnail;
		// Modes above 3 are sent as 0, so 5 becomes 0 while 2 stays 2.
		sendParam.type = param.mode > 3 ? 0 : param.mode;
		sendParam.remark = param.remark;
		sendParam.thumbPath = param.thumbPath;
		sendParam.offsetX = 0;
		sendParam.offsetY = 0;
		sendParam.blessLatitude = blessLatitude;
		sendParam.blessLongitude = blessLongitude;
		sendParam.filterName = filterName;
		sendParam.dataType = mCameraMode;
		sendParam.extraList = extraList;
		sendParam.needCompress = false;
		sendParam.sourceFlag = "0";
		sendParam.isEdited = false;
		sendParam.useFlag = param.flag == 1;
		// Source 10007 marks the send as coming from the story.
		if (sourceType == 10007) {
			sendParam.fromStory = true;
		}
		sendParam.content = param.content;
		// Frames fall back to the preview context when the GL layout reports none.
		int frame = surfaceViewLayout.getRemainedFrames();
		if (frame <= 0 && stateMgr.previewContext != null) {
			frame = stateMgr.previewContext.getRemainedRecordFrames(0);
		}
		sendParam.frames = frame;
		sendParam.duration = (int) param.duration;
		sendParam.isQim = "com.tencent.qim".equals(cameraContainer.getContext().getPackageName());
		if (QLog.isColorLevel()) {
			QLog.d(PACKAGE, 2, "ISQIM QIMFlowCameraActivity#sharedSendFunction, isQIM = " + sendParam.isQim);
		}
		FlowCameraMqqAction.startSendTask(
				sendParam,
				false);
	}

	/**
	 * 发送从编辑界面编辑好的小视频
	 */
	private void sendEditLocalVideo(PublishParam param) {
		// Sends a video edited from the album: the save path is EDIT_VIDEO_ROOT joined to the
		// content, and frames come from the result's extraInfo.
		String videoPath = AppConstants.EDIT_VIDEO_ROOT + param.content;
		PtvFilterUtils.writeConfigure(videoPath, param.content);

		MediaCodecSendTask$VideoSendPublicParam sendParam = new MediaCodecSendTask$VideoSendPublicParam();
		sendParam.context = cameraContainer.getActivity();
		sendParam.savePath = videoPath;
		sendParam.componentCallback = componentCallback;
		sendParam.thumbnail = "";
		sendParam.type = param.mode > 3 ? 0 : param.mode;
		sendParam.remark = param.remark;
		sendParam.thumbPath = param.thumbPath;
		sendParam.offsetX = 0;
		sendParam.offsetY = 0;
		sendParam.blessLatitude = blessLatitude;
		sendParam.blessLongitude = blessLongitude;
		sendParam.filterName = filterName;
		sendParam.dataType = mCameraMode;
		sendParam.extraList = extraList;
		sendParam.needCompress = false;
		sendParam.content = param.content;
		sendParam.frames = param.extraInfo;
		sendParam.duration = (int) param.duration;
		sendParam.isQim = cameraContainer.getContext().getPackageName().equals("com.tencent.qim");
		if (QLog.isColorLevel()) {
			QLog.d(PACKAGE, 2, "ISQIM QIMFlowCameraActivity#sendEditLocalVideoFunction, isQIM = " + sendParam.isQim);
		}
		FlowCameraMqqAction.startSendTask(
				sendParam,
				true);
	}

	/**
	 * 预览回调流程
	 */
	protected void onPreviewResult(final int requestCode, final int resultCode, final Intent i) {

		// Request 1002 stamps lastRecordTime and clears isPaused; in every case a running encoder
		// is stopped.
		if (QLog.isColorLevel()) {
			QLog.d(PACKAGE, 2, "onPreviewResult:requestCode=" + requestCode + "  resultCode=" + resultCode);
		}

		if (requestCode == 1002) {
			lastRecordTime = System.currentTimeMillis();
			isPaused = false;
		}
		if (hwEncoder != null) {
			hwEncoder.stop();
		}

	}

	/**
	 * 取消当前视频并上报
	 */
	void cancelVideo(boolean success) {
		// Resets the preview state, rebuilds the camera view with the existing preview context
		// when success is set, and reports the cancel by template use.
		resetVideoState();
		if (success) {
			setupCameraUi(true, true);
		}
		if (hasPtvTemplate()) {
			ShortVideoMtaReport.report("shortvideo_cancel_effects", null);
		}else{
			ShortVideoMtaReport.report("shortvideo_cancel_noeffects", null);
		}
	}

    /**
     * Moves a finished take into preview: checks that its files have frames, hides the record
     * views, resizes the preview and switches the manager to state 4, then reports the take. A
     * take without frames is abandoned with a toast instead.
     */
    public void replayVideo() {
        if (stateMgr == null) {
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "replayVideo rmStateMgr=null");
            }
        } else {
            if (mCountdownText!=null) {
                mCountdownText.setVisibility(View.GONE);
            }
            blueAnimEnd = false;

            updateFlashIcon();


            stateMgr.previewMode = surfaceViewLayout.getPreviewMode();


            // prepareVideoFiles returns false for a take that is too short; lastOrientation
            // supplies the min frame count.
            boolean hasFrame = stateMgr.prepareVideoFiles(lastOrientation);
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, (new StringBuilder())
                        .append("replayVideo getVFileAndAFile=").append(stateMgr.videoFileState)
                        .append("errcode=").append(0)
                        .append("hasFrame=").append(hasFrame).toString());
            }
            if (!hasFrame) {
                QQToast.makeText(cameraContainer.getContext(), "拍摄时间过短，请重新拍摄。", 0).show();
                if (sourceType == 10002){
                    StoryReportor.report("video_shoot", "exp_time_float", 0, 0, new String[0]);
                }
                mIsProcessing = true;
                abandonRecording();
                FlowCameraMqqAction.reportEvent("", "0X80075C0", "", "", "", "");
                return;
            }
            // Already in preview, nothing more is done.
            if (stateMgr.isPreviewState()) {
                if (QLog.isColorLevel()) {
                    QLog.d("PTV.QIMFlowCameraActivity", 2, "replayVideo isCurrentPreviewState= true......");
                }
                return;
            }
            hideRecordViews();
            isPaused = true;

            if (BaseActivity2.findChildView(cameraCover, R.id.flow_camera)!= null) {
                isAudioRecording = false;
            }


            if (!hasFaceFilter) {
                RMVideoClipSpec clipSpec = stateMgr.clipSpec;
                float heightRatio = clipSpec.dstHeight * 1.0F /clipSpec.dstWidth;
                if (QLog.isColorLevel()) {
                    QLog.i("PTV.QIMFlowCameraActivity", 2, (new StringBuilder())
                            .append("heightRatio=").append(heightRatio)
                            .append("clipspec.dst_height=").append(clipSpec.dstHeight)
                            .append("clipspec.dst_width=").append(clipSpec.dstWidth).toString());
                }
                updateVideoDrawableSize((int) screenWidth, (int) screenHeight);
            }

            // State 4 is the preview state that handleTouchFocus and onTouchEvent treat as
            // no-shoot.
            stateMgr.changeState(4);
            surfaceViewLayout.setVideoFilter(null, false, false);



            Properties properties = new Properties();
            properties.setProperty("shortvideo_duration",
                    (new StringBuilder()).append((int) stateMgr.totalTime).toString());
            if (!hasPtvTemplate()) {
                FlowCameraMqqAction.reportEventValue("", "0X8006A13", (new StringBuilder())
                        .append((int) stateMgr.totalTime).toString());
                ShortVideoMtaReport.report("shortvideo_record_noeffcts", properties);
            } else {
                FlowCameraMqqAction.reportEventValue("", "0X8006A18", String.valueOf((int) stateMgr.totalTime));
                ShortVideoMtaReport.report("shortvideo_record_effects", properties);
            }
            if (FlowCameraConstant.currentCameraFacing == 1) {
                ShortVideoMtaReport.report("shortvideo_front_camera", null);
            } else {
                ShortVideoMtaReport.report("shortvideo_back_camera", null);
            }
            FlowCameraMqqAction.reportEvent("", "0X80075BF", "", "", "", "");


            String templateId = QIMPtvTemplateAdapter.selectedTemplateId;
            if (templateId != null) {
                Properties tmpProperties = new Properties();
                tmpProperties.setProperty("shortvideo_template_id", templateId);
                tmpProperties.setProperty("shortvideo_template_name", (new StringBuilder())
                        .append(QIMPtvTemplateAdapter.selectedTemplateName).toString());
                ShortVideoMtaReport.report("shortvideo_record_id1", tmpProperties);
            }

            if (sourceType == 10002){
                StoryReportor.report("video_shoot", "press_shoot", 0, 0, new String[]{"1"});
            }


            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, (new StringBuilder())
                        .append("replay totaltime = ").append((int) stateMgr.totalTime).toString());
            }
        }
    }

    /**
     * Drops the take: stops the processor or encoder, resets the GL preview, deletes every segment
     * and shows the ready UI.
     */
    private void abandonRecording(){
        CompoundProcessor processor = RichmediaClient.getInstance()
                .getProcessorManager().getProcessor(mVideoPath);
        if (processor != null) {
            processor.handleCommand(103);
        } else {
            releaseEncoder();
        }
        surfaceViewLayout.resetPreview();
        if (stateMgr.previewContext != null) {
            int segmentCount = stateMgr.previewContext.getSegmentCount();
            stateMgr.deleteSegments(0, segmentCount, true);
        }
        showReadyUI(true);

    }

    /**
     * Shows the flash state on the front button and turns the torch on or off to match.
     */
    private void updateFlashIcon() {
        if (flashOn) {
            frontCameraButton.setBackgroundResource(2130840259);
            frontCameraButton.setContentDescription("关闭闪光灯");
            cameraProxy.setFlashLight(true);
        } else {
            frontCameraButton.setBackgroundResource(2130840255);
            frontCameraButton.setContentDescription("打开闪光灯");
            cameraProxy.setFlashLight(false);
        }
    }

    /**
     * Shows the night-mode state on the gallery button.
     */
    private void updateNightIcon(){
        if (QLog.isColorLevel()){
            QLog.d("PTV.QIMFlowCameraActivity", 2, "setNightStatus " + isCameraBusy);
        }
        if (isCameraBusy){
            galleryButton.setBackgroundResource(2130840267);
            galleryButton.setContentDescription("关闭暗光模式");
        } else {
            galleryButton.setBackgroundResource(2130840263);
            galleryButton.setContentDescription("打开暗光模式");
        }
    }

    /**
     * 隐藏拍摄界面周围的控件
     */
    private void hideRecordViews() {
        // Hides the shooting controls for preview; the cancel button stays visible only for edit
        // types other than 10000, 10002, 10003, 10004, 10007 and 10009.
        if (circleProgress.getVisibility() == View.VISIBLE){
            circleProgress.setVisibility(View.GONE);
        }
        int type = cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", 0);
        if (type == 10000 || type == 10004
                || type == 10002 || type == 10003
                || type == 10007 || type == 10009) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        bottomBar.setVisibility(View.GONE);
        clearEffectInfo();
        albumButton.clearAnimation();
        albumButton.setVisibility(View.INVISIBLE);
        cameraTopView.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);

        mAlbumIcon.clearAnimation();
        mAlbumIcon.setVisibility(View.INVISIBLE);

        switchCameraButton.setVisibility(View.INVISIBLE);  //切换前后置

        frontCameraButton.setVisibility(View.INVISIBLE);
        galleryButton.setVisibility(View.INVISIBLE);
        mBottomLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Ignored until setupCameraUi marks the camera ready; each id maps to one control.
     */
    @Override
    public void onClick(View v) {
        if (!isCameraReady) {
            return;
        }
        int id = v.getId();
        //闪光灯
        if (id == R.id.rear_front_change){
            PressScaleAnimDelegate.playPressAnim(frontCameraButton, 200L, null);
            NewFlowCameraReporter.reportFlashClick();


            // The flash flag flips and the icon and torch follow.
            flashOn = !flashOn;
            updateFlashIcon();

            if (sourceType == 10002){
                if (flashOn){
                    StoryReportor.report("video_shoot", "open_flash", 0, 0, new String[0]);
                } else {
                    StoryReportor.report("video_shoot", "close_flash", 0, 0, new String[0]);
                }
            }

        } else if (id == R.id.switch_gallery_button){//暗光模式
            PressScaleAnimDelegate.playPressAnim(galleryButton, 200L, null);
            // Night mode flips; the GL clip utility and the beauty level follow, beauty going to 0
            // while night mode is on.
            isCameraBusy = !isCameraBusy;
            updateNightIcon();
            GLVideoClipUtil.setNightMode(isCameraBusy);
            applyBeautyLevel();
            ReportController.reportClickEvent(null, "dc00898", "", "", "0X8007BB7", "0X8007BB7", 0, 0
                    , (isCameraBusy ? "1" : "0"), "", "", "");

        } else if (id == R.id.album_button){
            if (Utils.isDebugVersion() && backToEditor == false && QLog.isColorLevel()) {
                QLog.i("PTV.QIMFlowCameraActivity", 2, "Press the capture button.");
            }

        } else if (id == R.id.cancel_button){
            FlowCameraMqqAction.reportClick("", "0X8006A12");
            onConfirmClick();

        } else if (id == R.id.switch_camera_button){//切换前后摄像头
            PressScaleAnimDelegate.playPressAnim(switchCameraButton, 200L, null);
            // -1 never equals a camera id, so switchCamera toggles between 1 and 2 whenever the
            // preview size is known.
            switchCamera(-1);

            // After a switch to facing 1 with the filter library present, templates are enabled.
            if (FlowCameraConstant.currentCameraFacing == 1 && hasFilterSoLib) {
                setPtvTemplateEnabled();
            }
            applyTemplateBeauty();

            FlowCameraMqqAction.reportClick("", "0X8006A15");
            ShortVideoMtaReport.report("shortvideo_rotate_camera", null);
            
            if (sourceType == 10002){
                if(FlowCameraConstant.currentCameraFacing == 1){
                    StoryReportor.report("video_shoot", "camera_front", 0, 0, new String[0]);
                } else {
                    StoryReportor.report("video_shoot", "camera_back", 0, 0, new String[0]);
                }
            }

        } else if (id == R.id.close_button){//相册
            PressScaleAnimDelegate.playPressAnim(closeButton, 200L, null);
            QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
            reportItem.opName = "0X800822E";
            QIMReportController.report(null, reportItem);
            // Opens the recent-photos list for a single pick that returns as request 10006; any
            // failure is logged and the screen stays.
            try {
                int entranceType = this.getTakeVideoEntranceType();
                String ptvEditClass = QIMFlowCameraActivity.class.getName();
                String photoListEditClass = LocalVideoSelectActivity.class.getName();

                Activity activity = cameraContainer.getActivity();
                Intent storyIntent = new Intent(activity, PhotoListActivity.class);
                StoryIntentUtils.copyExtras(storyIntent, activity.getIntent().getExtras());
                storyIntent.putExtra("PhotoConst.PHOTOLIST_KEY_SHOW_MEDIA", 0);
                storyIntent.putExtra("from_qqstory", true);
                storyIntent.putExtra("edit_video_type", sourceType);
                storyIntent.putExtra("ALBUM_NAME", "最近照片");
                storyIntent.putExtra("ALBUM_ID", "$RecentAlbumId");
                storyIntent.putExtra("video_refer", getSessionId());
                storyIntent.putExtra("PhotoConst.IS_PREVIEW_VIDEO", false);
                storyIntent.putExtra("PhotoConst.IS_SINGLE_DERECTBACK_MODE", true);
                storyIntent.putExtra("PhotoConst.HANDLE_DEST_RESULT", true);
                storyIntent.putExtra("PhotoConst.ENABLE_MULTI_FRAGMENT_VIDEO", false);
                storyIntent.putExtra("entrance_type", entranceType);
                storyIntent.putExtra("extra_default_label",
                        activity.getIntent().getStringExtra("extra_default_label"));
                storyIntent.putExtra("troop_uin", activity.getIntent().getLongExtra("troop_uin", 0L));

                if (ptvEditClass != null) {
                    storyIntent.putExtra("PhotoConst.INIT_ACTIVITY_CLASS_NAME",
                            ptvEditClass);
                    storyIntent.putExtra("PhotoConst.INIT_ACTIVITY_PACKAGE_NAME", "com.tencent.qim");
                }


                if (photoListEditClass != null) {
                    storyIntent.putExtra("PhotoConst.DEST_ACTIVITY_CLASS_NAME",
                            photoListEditClass);
                    storyIntent.putExtra("PhotoConst.DEST_ACTIVITY_PACKAGE_NAME", "com.tencent.qim");
                }

                SessionInfo sessionInfo = cameraContainer.getActivity().getIntent().getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
                if (sessionInfo != null) {
                    storyIntent.putExtra("uin", sessionInfo.friendUin);
                    storyIntent.putExtra("uintype", sessionInfo.sessionType);
                    storyIntent.putExtra("troop_uin", sessionInfo.troopUin);
                    storyIntent.putExtra("uinname", sessionInfo.friendNick);
                    storyIntent = AIOUtils.wrapIntent(storyIntent, null);
                }


                String result = SplashActivity.class.getName();

                String cls = cameraContainer.getActivity().getIntent().getStringExtra("f_a_a_n");
                if (cls != null && cls.equals(ChatActivity.class.getName())) result = cls;

                storyIntent.putExtra("PhotoConst.PHOTO_SELECT_ACTIVITY_CLASS_NAME", result);
                storyIntent.putExtra("key_activity_code", cameraContainer.getActivity().getIntent().getStringExtra("key_activity_code"));

                activity.startActivityForResult(storyIntent, 10006);
            } catch (Exception e) {
                SLog.e("PTV.QIMFlowCameraActivity", "QQStoryFlowCallback ", e);
            }
        } else if (id == R.id.share_done){ //扫码
            PressScaleAnimDelegate.playPressAnim(mDoneButton, 200L, null);
            // The scanner opens only when the camera is not in use by a call.
            if (!QavCameraUsage.isCameraInUse(BaseApplicationImpl.getContext())){
                QIMReadWriteReportItem reportItem2 = new QIMReadWriteReportItem();
                reportItem2.opName = "0X800822F";
                QIMReportController.report(null, reportItem2);
                Intent intent = new Intent(cameraContainer.getContext(), ScannerActivity.class);
                intent.putExtra("from", "QIMFlowCameraActivity");
                intent.putExtra("leftViewText", cameraContainer.getActivity().getString(R.string.camera_back));
                intent.putExtra("selfSet_leftViewText", cameraContainer.getActivity().getString(R.string.camera_back));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                cameraContainer.getActivity().startActivity(intent);
            }
        } else if (id == R.id.filter_icon){
            // Filter and delete icons play a 100 ms press animation whose listener does the
            // action, with codes 1 and 6.
            PressScaleAnimDelegate.playPressAnim(mFilterIcon, 100L, new ActionAnimListener(QIMFlowCameraActivity.this, 1));
        } else if (id == R.id.delete_icon){
            PressScaleAnimDelegate.playPressAnim(mDeleteIcon, 100L, new ActionAnimListener(QIMFlowCameraActivity.this,6));
        }
    }

    /**
     * Sends the send reports: orientation is 1 for camera angles 90 and 270, else 0; camera is 1
     * for facing 1, else 0. Event names differ by template use.
     */
    private void reportSendVideo(){

        int orientation = cameraAngle == 90 || cameraAngle == 270 ? 1 : 0;
        int camera = FlowCameraConstant.currentCameraFacing == 1 ? 1 : 0;
        boolean hasTemplate = hasPtvTemplate();
        Properties reportPrs = new Properties();
        reportPrs.setProperty("shortvideo_duration",
                (new StringBuilder()).append((int) stateMgr.totalTime).toString());
        reportPrs.setProperty("shortvideo_rotation",
                (new StringBuilder()).append(orientation).toString());
        reportPrs.setProperty("shortvideo_camera",
                (new StringBuilder()).append(camera).toString());
        String reportTmpName = "";
        if (!hasTemplate) {
            // 不带模板的发送上报
            FlowCameraMqqAction.reportEvent("", "0X8006A16",
                    String.valueOf((int) stateMgr.totalTime), (new StringBuilder()).append(orientation).toString(), (new StringBuilder()).append(camera).toString(), "");
            ShortVideoMtaReport.report("shortvideo_send_noeffects", reportPrs);
        } else {
            // 带模板的发送上报
            FlowCameraMqqAction.reportEvent("", "0X8006A19",
                    String.valueOf((int) stateMgr.totalTime), (new StringBuilder()).append(orientation).toString(), (new StringBuilder()).append(camera).toString(), "");
            ShortVideoMtaReport.report("shortvideo_send_effects", reportPrs);
            reportTmpName = QIMPtvTemplateAdapter.selectedTemplateName;
        }
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("param_duration", String.valueOf(stateMgr.totalTime));
        map.put("param_orientation", String.valueOf(orientation));
        // The template name is added only when non-empty.
        if (!TextUtils.isEmpty(reportTmpName)) {
            map.put("param_template", reportTmpName);
        }
        if (cameraContainer.getAppInterface()!= null) {
            String uin = cameraContainer.getAppInterface().getCurrentAccountUin();
            StatisticCollector.getInstance(BaseApplicationImpl.getContext())
                    .collectEvent(uin, (hasTemplate ? "actPtvUseTemplate" : "actPtvNotUseTemplate"), true, 0L, 0L, map, "");
        }

        String templateId = QIMPtvTemplateAdapter.selectedTemplateId;
        if (templateId != null) {
            Properties reportPrs2 = new Properties();
            reportPrs2.setProperty("shortvideo_template_id", "" + templateId);
            reportPrs2.setProperty("shortvideo_template_name", "" + reportTmpName);
            ShortVideoMtaReport.report("shortvideo_send_id1", reportPrs2);

            FlowCameraMqqAction.reportEventValue("", "0X80083BB",  QIMPtvTemplateAdapter.selectedTemplateId);

        }
        FlowCameraMqqAction.reportEvent("", "0X800795F",
                String.valueOf((int) stateMgr.totalTime),
                (new StringBuilder()).append(orientation).toString(),
                (new StringBuilder()).append(camera).toString(), "");

        ShortVideoMtaReport.report("shortvideo_send", reportPrs);
    }

    /**
     * Left-button cancel: reports by template use, stops the processor or encoder, resets the take
     * without deleting segments and returns to shooting.
     */
    private void onLeftClick(){

        if (hasPtvTemplate()) {
            FlowCameraMqqAction.reportClick("", "0X8006A17");
        } else {
            FlowCameraMqqAction.reportClick("", "0X8006A1B");
        }
        CompoundProcessor processor = RichmediaClient.getInstance()
                .getProcessorManager().getProcessor(mVideoPath);
        if (processor != null) {
            processor.handleCommand(103);
        } else {
            releaseEncoder();
        }
        cancelCapture(false);
        if (isCameraSwitched){
            mIsFilterReady = true;
        }
        if (QLog.isColorLevel()) {
            QLog.d("face", 2, (new StringBuilder()).append("click left hasChangeCamera")
                    .append(isCameraSwitched).toString());
        }
        showReadyUI(true);
    }

    public void setPtvTemplateEnabled() {
        this.hasPtvTemplate = true;
    }

  /**
   * An existing dialog is cancelled and then shown again with the new text; only the first call
   * creates the dialog and finds mTipText. Any failure is only logged.
   */
  void showProgressDialog(Context paramContext, int paramInt)
  {
    if (QLog.isColorLevel()) {
      QLog.e("PTV.QIMFlowCameraActivity", 2, "showProgressDialog");
    }
    try
    {
      if (this.mProgressDialog != null)
      {
        cancelProgressDialog();
      }
      else
      {
        this.mProgressDialog = new ProgressDialog(paramContext, R.style.flowcam_progress_dialog);
        this.mProgressDialog.setCancelable(true);
        this.mProgressDialog.show();
        this.mProgressDialog.setContentView(R.layout.flowcam_progress_dialog);
        this.mTipText = ((TextView)this.mProgressDialog.findViewById(R.id.flowcam_progress_text));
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

  /**
   * Cancels the dialog if present, ignoring any exception.
   */
  void cancelProgressDialog()
  {
    if (QLog.isColorLevel()) {
      QLog.e("PTV.QIMFlowCameraActivity", 2, "cancleProgressDailog");
    }
    try
    {
      if (this.mProgressDialog != null) {
        this.mProgressDialog.cancel();
      }
      return;
    }
    catch (Exception localException) {}
  }

  /**
   * Replaces the camera view: removes the old texture view, makes a new one with a reused or new
   * preview context, configures the GL layout and adds both. It marks the camera ready, so clicks
   * and touches work from here on.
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
    View localOldView = BaseActivity2.findChildViewById(this.cameraCover, R.id.flow_camera);
    if (localOldView != null) {
      if (QLog.isColorLevel()) {
        QLog.d("PTV.QIMFlowCameraActivity", 2, "setupCameraUI flow_camera = " + localOldView);
      }
      this.cameraCover.removeView(localOldView);
    }

    CameraTextureView localTextureView = new CameraTextureView(this.rootView.getContext());
    // The old context is reused only when asked and only if it is a texture context.
    if ((localPreviewContext != null) && ((localPreviewContext instanceof TexturePreviewContext)))
      localTextureView.previewContext = ((TexturePreviewContext)localPreviewContext);
    else
      localTextureView.previewContext = new TexturePreviewContext(this.cameraProxy, localDisplayMetrics.widthPixels, localDisplayMetrics.heightPixels);
    localTextureView.previewContext.setShowBeauty(isShowBeauty);
    // The manager switches to the new view's context.
    this.stateMgr.setPreviewContext(localTextureView.previewContext);

    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, localDisplayMetrics.heightPixels);
    localLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

    // Cleared here; adjustPreviewLayout, alignClipSpec and switchCamera read the new value.
    this.firstSetup = false;

    this.surfaceViewLayout.setFilterConfig(this.hasFilterSoLib, this.isFirstFrameShown);

    boolean bool = this.surfaceViewLayout.initGlView(this.rootView.getContext(), this, this.stateMgr.previewContext);
    this.surfaceViewLayout.setEnableBeauty(this.beautyEnabled);
    if (this.surfaceViewLayout.isSupportFilter)
    {
      VideoArtFilterManager.getInstance().SVAF_hasEntrance();
    }
    if (QLog.isColorLevel())
      QLog.d("PTV.QIMFlowCameraActivity", 2, "setupCameraUI needAddglview:" + bool + ", needChangeNewSurfaceView:" + this.surfaceViewLayout.needChangeNewSurfaceView + ", needOpenglView:" + this.surfaceViewLayout.needOpenglView + ", isSurpportFilter:" + this.surfaceViewLayout.isSupportFilter);
    // Without filter support the default hint is set; otherwise filter resources load.
    if (!this.surfaceViewLayout.isSupportFilter)
      this.hintText.setText(this.cameraContainer.getContext().getResources().getString(R.string.tip));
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
    localLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    if (this.firstSetup) {
      localLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }
    localTextureView.setId(R.id.flow_camera);
    // Added at index 0, so switchCamera's removeViewAt(0) removes it again.
    this.cameraCover.addView(localTextureView, 0, localLayoutParams);
    this.cameraCover.setCameraView(localTextureView);
    if (bool) {
      this.surfaceViewLayout.addGlView();
    }
    this.isCameraReady = true;

    // Outside the preview state the cancel button is hidden.
    if (this.stateMgr.state.get() != 4) {
      this.cancelButton.clearAnimation();
      this.cancelButton.setVisibility(View.GONE);
    }

    // After a switch the manager decides whether the next start needs a new surface view.
    if (this.isCameraSwitched){
      this.surfaceViewLayout.needChangeNewSurfaceView = this.stateMgr.shouldChangeSurfaceView();
    } else {
      this.surfaceViewLayout.needChangeNewSurfaceView = false;
    }

    if ((this.surfaceViewLayout.glView instanceof CameraFilterGLView)) {
      ((CameraFilterGLView)this.surfaceViewLayout.glView).performanceMonitor = this.performanceMonitor;
    }

    // Same hint rule as in onCreateView, now also requiring filter support.
    if ((this.mIsRecordingMode) && (isFilterSupported())) {
        if ((!this.hasFrontCamera) && (this.hasBackCamera)) {
          this.hintText.setText(this.cameraContainer.getContext().getResources().getString(R.string.tip_camera_back));
        } else {
          this.hintText.setText(this.cameraContainer.getContext().getResources().getString(R.string.tip_camera));
        }
      }  else if ((this.sourceType == 10007) && (!frontCameraSupported) && (this.filterSupportedFlag)) {
        this.hintText.setText(this.cameraContainer.getContext().getResources().getString(R.string.tip_camera_back));
      } else {
        this.hintText.setText(this.cameraContainer.getContext().getResources().getString(R.string.tip));
      }

    if (this.mIsRecordingMode)
    {
      this.albumButton.setImageDrawable(null);
    }

    NewFlowCameraReporter.trace("end setupcameraui");
  }

  /**
   * Reverts the manager; in video mode it also clears the recording, deletes its segments and
   * leaves video mode.
   */
  public void ptvRevert()
  {
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity", 2, "ptvRevert():mIsVideoMode: " + this.backToEditor);
    }
    if (this.stateMgr != null)
    {
      this.stateMgr.onRevert();
      if (this.backToEditor)
      {
        this.stateMgr.resetRecord();
        exitVideoMode(true);
        this.backToEditor = false;
      }
    }
  }

  /**
   * Logs the given frame count and the preview context's remaining and current frame values, -1
   * without a context.
   */
  private void printFrameNumberLog(int paramInt)
  {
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

  /**
   * Cancels the album icon animation and detaches its listener so a late end callback does
   * nothing, then shows the album button and top bar. mIsHidden is set even when the icon is
   * missing.
   */
  private void resetShootViews()
  {
    this.mIsHidden = true;
    if (this.mAlbumIcon != null)
    {
      Animation localAnimation = this.mAlbumIcon.getAnimation();
      if (localAnimation != null)
      {
        localAnimation.cancel();
        localAnimation.setAnimationListener(null);
      }
      this.mAlbumIcon.clearAnimation();
      this.mAlbumIcon.setVisibility(View.INVISIBLE);
      this.albumButton.setVisibility(View.VISIBLE);
      this.cameraTopView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Ends a press: reports, turns off the flash, finishes the velocity tracker and stops recording.
   * Once the start animation has ended it waits for buffered frames before finishCapture moves to
   * preview.
   */
  public void finishShootShortVideo()
  {
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity.photo", 2, "finishShootShortVideo");
    }
    FlowCameraMqqAction.reportWithVideoType(this.cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", -1), "", "", this.reportParams);
    FlowCameraMqqAction.reportWithVideoType(this.cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", -1), "", "0X8007817", null);
    if (this.flashOn)
    {
      if (FlowCameraConstant.currentCamera == 1) {
        setScreenBrightnessOverride(false);
      } else {
        this.cameraProxy.setFlashLight(false);
      }
    }
    // Velocity is computed per 1000 ms, so in pixels per second, capped at the maximum fling
    // velocity.
    this.velocityTracker.computeCurrentVelocity(1000, this.cameraFacing);
    releaseVelocityTracker();
    resetShootViews();
    // In edit mode the encoder is released on a handler thread; otherwise the buttons return to
    // normal size.
    if (this.isEditMode) {
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread", false).post(new ReleaseEncoderTask(this,hwEncoder));
    } else {
      adjustButtonLayout();
    }
    this.isLoading = true;
    if (this.stateMgr != null)
    {
      this.stateMgr.stopRecord();
      this.isEditMode = false;
    }

    this.endTimeMillis = SystemClock.uptimeMillis();
    this.flingVelocityState += 1;

    if (QLog.isColorLevel())
      QLog.d("PTV.QIMFlowCameraActivity", 2, "ACTION_UP isBlueAnimEnd=" + this.blueAnimEnd);
    // Without the finished blue animation nothing moves to preview here.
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
        showProgressDialog(this.cameraContainer.getActivity(), R.string.flowcam_processing);
        // lockFrameSync runs on this thread between showing and cancelling the dialog.
        if (this.stateMgr.previewContext != null) {
          this.stateMgr.previewContext.lockFrameSync();
        }
        cancelProgressDialog();
        finishCapture();
      }
    }
  }

  /**
   * Resets the progress ring to 71 dp and the album button to 52 dp, both centred (rule 13 is
   * CENTER_IN_PARENT), and replaces any running animation with a zero-length one that keeps full
   * opacity.
   */
  private void adjustButtonLayout() {
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)circleProgress.getLayoutParams();
    localLayoutParams.width = AIOUtils.dp2px(71.0F, rootView.getContext().getResources());
    localLayoutParams.height = AIOUtils.dp2px(71.0F, rootView.getContext().getResources());
    localLayoutParams.addRule(13);
    circleProgress.setLayoutParams(localLayoutParams);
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

  /**
   * Changes camera during a 10002 recording: the segment stops, the camera toggles, the flash is
   * applied again only for camera 2, and recording starts again.
   */
  void changeCameraDuringRecord() {
    SLog.info("PTV.QIMFlowCameraActivity", "changeCameraDuringRecord");
    this.stateMgr.stopRecord();
    switchCamera(-1);
    this.cameraProxy.switchCamera();
    this.stateMgr.onCameraSwitched();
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
    this.closeButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Maps the pointer into screen coordinates by adding the given offset. Without a face filter, a
   * touch on the switch button, or for source 10002 a second pointer within 300 ms, changes
   * camera; other touches go to the GL view and to tap focus.
   */
  public boolean handleRecordTouch(MotionEvent motionEvent, int pointIndex, float referX, float referY) {
    int recordX = (int)(motionEvent.getX(pointIndex) + referX);
    int recordY = (int)(motionEvent.getY(pointIndex) + referY);
    SLog.debug("PTV.QIMFlowCameraActivity", "referX = " + referX + ", referY = " + referY );
    SLog.debug("PTV.QIMFlowCameraActivity", "motionEvent.getX(pointIndex) = " + motionEvent.getX(pointIndex)
        + ", motionEvent.getY(pointIndex) = " + motionEvent.getY(pointIndex) );
    long cur = System.currentTimeMillis();
    if (!this.hasFaceFilter) {
      if (!TakeVideoUtils.isPointInView(this.switchCameraButton, recordX, recordY)) {
        if (this.sourceType == 10002) {
          // a second pointer within 300 ms counts as a double click
          if (motionEvent.getPointerCount() == 2 && cur - this.elapsedTime < 300) {
            SLog.debug("PTV.QIMFlowCameraActivity", "recordButtonPointerDown : double click , change camera.");
            changeCameraDuringRecord();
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
        return true;
      }
    }

    // A moved copy keeps the original event untouched and is recycled afterwards.
    MotionEvent tmpEvent = MotionEvent.obtain(motionEvent);
    tmpEvent.setLocation(recordX, recordY);
    dispatchToGlView(tmpEvent);
    handleTouchFocus(tmpEvent);
    tmpEvent.recycle();
    return true;
  }

  /**
   * Tap focus runs only outside preview state and not for camera 1, and only when neither an AR
   * particle effect nor the GL view took the touch. The metering area is 1.5 times the focus area.
   * Always returns true.
   */
  private boolean handleTouchFocus(MotionEvent motionEvent) {
    if (filterViewPager != null) {
      filterViewPager.onCameraTouched();
    }
    if (stateMgr.state.get() != 4 && FlowCameraConstant.currentCamera != 1) {
      if (!isArParticleTouch && !glTouchConsumed) {
        float touchX = motionEvent.getX();
        float touchY = motionEvent.getY();
        mFocusView.showFocusAt(touchX, touchY);
        int i = cameraOperator.getDisplayRotation(cameraContainer.getActivity());
        Rect tmpFocusArea = cameraOperator.calculateTapArea(touchX, touchY, (int)screenWidth, (int)screenHeight, i, 1.0F);
        Rect tmpMeteringArea = cameraOperator.calculateTapArea(touchX, touchY, (int)screenWidth, (int)screenHeight, i, 1.5F);
        if (QLog.isColorLevel())
          QLog.i("PTV.QIMFlowCameraActivity", 2, new StringBuilder().append("[handleMessage] touch focus:").append(touchX).append(" ").append(touchY).append(" ").append(tmpFocusArea).append(" ").append(tmpMeteringArea).toString());
        this.cameraProxy.requestFocus(tmpFocusArea, tmpMeteringArea, new TouchFocusCallback(this));
        SLog.e("PTV.QIMFlowCameraActivity", "cameraFocusView consume the touch event");
        FlowCameraMqqAction.reportEvent("", "0X80075BD", "", "", "", "");
      }
    }
    return true;
  }

  /**
   * glTouchConsumed resets for every event and is set when the GL layout accepts touches.
   */
  private void dispatchToGlView(MotionEvent motionEvent) {
    this.glTouchConsumed = false;
    if (this.surfaceViewLayout != null)
    {
      if ((this.surfaceViewLayout.isTouchEnabled())) {
        this.surfaceViewLayout.dispatchGlTouch(motionEvent);
        this.glTouchConsumed = true;
      }
    }
  }

  /**
   * A positive value enters video mode once, sizing the album button to 52 dp and setting its
   * description; zero or negative reverts once. Repeated values in the same direction do nothing.
   */
  public void onVideoModeSlide(float f) {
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

  /**
   * Tells the capture controller, starts recording and sets isEditMode, which
   * finishShootShortVideo checks.
   */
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

  /**
   * With a revert, progress 103 is sent and all segments deleted; in every case the record state
   * and preview context reset.
   */
  void exitVideoMode(boolean isRevertClicked) {
    if (QLog.isColorLevel()) {
      QLog.d("PTV.QIMFlowCameraActivity", 2, "exitVideoMode(), mPtvMode = false, clearCache = " + isRevertClicked);
    }

    if (stateMgr != null) {
      if (isRevertClicked) {
        onProgressChanged(103);
        if (stateMgr.previewContext != null) {
          int count = stateMgr.previewContext.getSegmentCount();
          stateMgr.deleteSegments(0, count, true);
        }
      }

      stateMgr.clearRecordState();
      if (stateMgr.previewContext != null)
        stateMgr.previewContext.reset();
    }
  }

  /**
   * Returns the incoming handled flag unchanged.
   */
  @Override
  public boolean handleKeyEvent(int paramInt, KeyEvent paramKeyEvent, boolean paramBoolean)
  {
    return paramBoolean;
  }

  /**
   * Animates from 1.0 to 1.25 over 400 ms; the listener gets the 52 dp and 71 dp radii.
   */
  public void startZoomAnimation() {
    int startRadius = AIOUtils.dp2px(52.0F, rootView.getContext().getResources());
    int endRadius = AIOUtils.dp2px(71.0F, rootView.getContext().getResources());

    ValueAnimator anim = ValueAnimator.ofFloat(1.0F, 1.25F);
    anim.setDuration(400);

    ValueAnimator.AnimatorUpdateListener animUpdateListener = new ZoomUpdateListener(this,startRadius,endRadius);
    anim.addUpdateListener(animUpdateListener);

    Animator.AnimatorListener animListenerAdapter = new ZoomAnimatorListener(this);
    anim.addListener(animListenerAdapter);
    anim.start();
  }

    /**
     * Handles touches only when the camera is ready, not busy and the album button is clickable,
     * and then reports them handled. Gestures go to the GL proxy, AR particles, the swipe detector
     * and the filter pager, in that order.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, boolean isSpInfoTouch) {
        boolean result = isSpInfoTouch;
        QLog.d(TAG,2,"activity.onTouchEvent="+MotionEvent.actionToString(event.getAction()));

        //当前状态不对时，不接受触屏事件
        if ( isCameraReady && !isBusy2 && albumButton.isClickable()) {
            result = true;
            if (event.getAction() != MotionEvent.ACTION_MOVE){
                isTouchMoved = false;
            }

            boolean hasShownSticker = GLGestureProxy.getInstance().onTouchEvent(event, 0, true, null);
            if (QLog.isColorLevel()) {
                QLog.e(TAG, 2, "onTouchEvent handledGesture ", hasShownSticker);
            }
            isArParticleTouch = false;
            if (surfaceViewLayout != null && (VideoMaterialUtil.SHADER_TYPE.AR_PARTICLE.value == surfaceViewLayout.getShaderType())) {
                surfaceViewLayout.onArParticleTouch(event);
                isArParticleTouch = true;
            }

            // 状态4时不处理手势
            if (!hasShownSticker && stateMgr.state.get() != 4) {
                gestureDetector.onTouchEvent(event);
                if (filterViewPager != null && filterViewPager.isShown()) {
                    try{
                        filterViewPager.onTouchEvent(event);
                    }catch(Exception e){
                        e.printStackTrace();
                        if (QLog.isColorLevel()) {
                            QLog.e(TAG, 2, "onTouchEvent", e);
                        }
                        // A pager that throws gets a cancel event so its gesture state resets.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        filterViewPager.onTouchEvent(event);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Same computation as getVideoClipPreviewMapSize.
     */
    void calcPreviewMapSize(int preview_width, int preview_height, boolean constScreenWidth, int[] output) {
        getVideoClipPreviewMapSize(preview_width, preview_height, constScreenWidth, output);
    }

    /**
     * Fills output with clip width, clip height and on-screen preview width and height. With
     * constScreenWidth, a 1280x720 preview on a 1080x1800 screen gives a 1080x1920 preview and a
     * 720x1200 clip; otherwise a 1280x720 preview on 1080x1920 gives 1080x1920 and 720x1280.
     */
    void getVideoClipPreviewMapSize(int preview_width, int preview_height, boolean constScreenWidth, int[] output)
    {
        int height = (int) screenHeight;
        if(QLog.isColorLevel()){
            QLog.d(TAG,2,"getVideoClipPreviewMapSize constScreenWidth"+constScreenWidth);
        }
        int real_preview_width;
        int real_preview_height;
        if (constScreenWidth) {
            real_preview_width = (int) screenWidth;
            real_preview_height = (int) (preview_width * screenWidth / preview_height);

            output[0] = preview_height; //clip_witdh
            output[1] = (int) (height * preview_height / screenWidth); //clip_height
        } else {
            real_preview_width = (int) (preview_height * screenHeight / preview_width);
            real_preview_height = (int) screenHeight;

            output[0] = (int) (screenWidth * preview_height / real_preview_width);
            output[1] = (int) (height * preview_width / screenHeight);
        }
        // The clip height is then aligned up to 16 when needed.
        output[1] = alignPreviewSize(output[1]);

        output[2] = real_preview_width;
        output[3] = real_preview_height;
    }

    /**
     * 需要时按16对齐取到的值*/
    int alignPreviewSize(int size) {
        // Rounds up to a multiple of 16 when the encode mode needs it, so 1000 becomes 1008 and
        // 1008 stays.
        if (RMVideoStateMgr.needAlign16(surfaceViewLayout.encodeMode)) {
            int x = size % 16;
            if (x > 0) {
                size = size + (16 - x);
            }
        }
        return size;
    }

    /**
     * Sizes the preview layout unless in GL mode and works out the black edge when the preview is
     * shorter than the screen. heightDiff is always 0, so yRatio is 0 or minus the edge: a 1600 px
     * preview on 1920 px after the first setup, with width 1080 and height 720, gives an edge of
     * 320 and offsets 213 and -213.
     */
    void adjustPreviewLayout(int real_width, int real_height, int[] output)
    {
        int captureCount = 0;
        // 适配camera预览图
        View preview = BaseActivity2.findView(cameraContainer.getActivity(), R.id.preview_layout);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) BaseActivity2.getLayoutParams(preview);
        if (!glViewMode) { // glView模式下不设置宽高
            params.width = real_width;
            params.height = real_height;
            preview.setLayoutParams(params);
        }
        int capturing_height = (int) screenHeight;
        int heightDiff = (int) screenHeight - capturing_height;
        int yRatio;
        if (real_height >= screenHeight) {
            yRatio = heightDiff - 0;
        } else {
            // 预览高度小于屏幕高度时留出的黑边
            int blackEdge = (int) screenHeight - real_height;
            if (firstSetup) {
                yRatio = heightDiff - 0;
            } else if (blackEdge <= 0) {
                yRatio = heightDiff - 0;
            } else {
                yRatio = heightDiff - blackEdge;
                captureCount = blackEdge;
            }
        }
        this.captureCount = captureCount;
        mWidthCount = yRatio;
        frameDropCount = captureCount * mLastRotation / real_width;
        mPendingAction = yRatio * mLastRotation / real_width;
        // With the flow_camera_video_mode bundle flag, each layout pass also enters video mode.
        if (hasFrontCamera) {
            onVideoModeSlide(5.0f);
        }

    }

    /**
     * Recomputes the clip spec from the last preview size and pushes it into the manager; it waits
     * until both sizes are known.
     */
    void changeVideoPreviewMapSize(boolean doAdjustLayout)
    {
        int[] ratio = new int[6];
        if (mLastOrientation == -1 || mLastRotation == -1) {
            return;
        }

        if (stateMgr == null) {
            if (QLog.isColorLevel()) {
                QLog.i(TAG, 2, "[changeVideoPreviewMapSize]rmStateMgr " + stateMgr);
            }
            return ;
        }
        RMVideoClipSpec spec = stateMgr.clipSpec;
        float ratioce = mLastOrientation * 1.0f / mLastRotation;
        boolean constScreenWidth;
        // The preview fills the width when the screen is less elongated than the preview, e.g. a
        // 1.67 screen with a 1280/720 = 1.78 preview.
        if (mPinchDistance >= ratioce) {
            constScreenWidth = false;
        } else {
            constScreenWidth = true;
        }
        if (doAdjustLayout) {
            calcPreviewMapSize(mLastOrientation, mLastRotation, constScreenWidth, ratio);
            try{
                adjustPreviewLayout(ratio[2], ratio[3], ratio);
            }
            catch (NullPointerException e){

            }
        }

        if (!doAdjustLayout) {
            calcPreviewMapSize(mLastOrientation, mLastRotation, constScreenWidth, ratio);
        }
        spec.clipWidth = ratio[0];
        spec.clipHeight = ratio[1];
        spec.dstWidth = mLastOrientation;
        spec.dstHeight = mLastRotation;

        // The destination starts as the preview size and alignClipSpec replaces it.
        alignClipSpec(spec);
        stateMgr.updateClipSpec(spec, surfaceViewLayout.encodeMode);
    }

    /**
     * Rounds clip width and height down to a multiple of 4, or 16 when the encode mode needs it,
     * lets the manager fit one side, then sets the destination to the clip, scaled by
     * scaleWidth/captureWidth when that is below 1. E.g. 722x1283 at 16 becomes 720x1280.
     */
    private void alignClipSpec(RMVideoClipSpec spec)
    {
        float ratio = mLastOrientation * 1.0f / mLastRotation;
        boolean constScreenWidth;
        if (mPinchDistance >= ratio) {
            constScreenWidth = false;
        } else {
            constScreenWidth = true;
        }
        int aligned_byte = 4;
        if (RMVideoStateMgr.needAlign16(surfaceViewLayout.encodeMode)) {
            aligned_byte = 16;
        }

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "changeVideoPreviewMapSize"
                    + "clip_width=" + spec.clipWidth
                    + "clip_height=" + spec.clipHeight
                    + "m_dst_width=" + spec.dstWidth
                    + "dst_width=" + spec.dstHeight
                    + "aligned_byte=" + aligned_byte
                    + "constScreenWidth=" + constScreenWidth);
        }
        int m_clip_width;
        int m_clip_height;
        if (constScreenWidth) {
            m_clip_width = spec.clipWidth % aligned_byte;
            m_clip_height = spec.clipHeight % aligned_byte;
            spec.clipWidth -= m_clip_width; //取得对齐后的值
            spec.clipHeight -= m_clip_height;
            // The first setup passes frameDropCount with mode 2, later setups mPendingAction with
            // mode 5.
            if (firstSetup) {
                stateMgr.fitClipWidth(2, spec, frameDropCount);
            } else {
                stateMgr.fitClipWidth(5, spec, mPendingAction);
            }

            spec.dstWidth = spec.clipWidth;
            spec.dstHeight = spec.clipHeight;

            if (CodecParam.scaleWidth > 0 && CodecParam.scaleWidth < CodecParam.captureWidth) {
                // E.g. scaleWidth 540 and captureWidth 720 give 0.75, so a 720x1280 clip records
                // at 540x960.
                ratio = (float) CodecParam.scaleWidth / (float) CodecParam.captureWidth;
                // 录制真实使用尺寸
                spec.dstWidth = (int) (ratio * spec.clipWidth);
                spec.dstHeight = (int) (ratio * spec.clipHeight);
            }
        } else {
            m_clip_width = spec.clipWidth % aligned_byte;
            m_clip_height = spec.clipHeight % aligned_byte;
            spec.clipWidth -= m_clip_width;
            spec.clipHeight -= m_clip_height;

            if (firstSetup) {
                stateMgr.fitClipHeight(2, spec, frameDropCount);
            } else {
                stateMgr.fitClipHeight(5, spec, mPendingAction);
            }

            spec.dstWidth = spec.clipWidth;
            spec.dstHeight = spec.clipHeight;

            if (CodecParam.scaleWidth > 0 && CodecParam.scaleWidth < CodecParam.captureWidth) {
                ratio = (float) CodecParam.scaleWidth / (float) CodecParam.captureWidth;
                // 录制真实使用尺寸
                spec.dstWidth = (int) (ratio * spec.clipWidth);
                spec.dstHeight = (int) (ratio * spec.clipHeight);
            }
        }
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "changeVideoPreviewMapSize"
                    + "m_clip_width=" + m_clip_width + "m_clip_height=" + m_clip_height + "aligned_byte=" + aligned_byte
                    + "spec.clip_width=" + spec.clipWidth
                    + "spec.clip_height=" + spec.clipHeight);
        }
    }

    /**
     * Resets the duration text to zero seconds and re-enables the camera and flash buttons; the
     * countdown icon shows only in capture mode 4.
     */
    @Override
    public void resetTimerUI()
    {
        StringBuilder sb = new StringBuilder().append(0).append(STRING_SECOND);
        durationText.setText(sb);
        switchCameraButton.setEnabled(true);
        frontCameraButton.setEnabled(true);
        mCountdownText.setVisibility(captureMode != 4 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Enters the recording look in video mode: hides the other controls, asks for a thumbnail when
     * no record time exists yet or after a cancel, and starts the bottom layout animation.
     */
    @Override
    public void initRecordStateUI()
    {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "initUI_RecordState mIsVideoMode=" + backToEditor);
        }
        if (backToEditor) {
            mCountdownText.setVisibility(View.GONE);
            blueAnimEnd = true;
            stateMgr.recordedCount = 0;
            if (stateMgr.recordTime <= 0.0 && stateMgr.canGenThumb) {
                stateMgr.needGenThumbPic = true;
            }
            if (cancelPressed) {
                stateMgr.needGenThumbPic = true;
            }

            if (frontCameraButton.isEnabled()) {
                frontCameraButton.setEnabled(false);
            }
            frontCameraButton.setVisibility(View.INVISIBLE);
            galleryButton.setVisibility(View.INVISIBLE);
            mDoneButton.setVisibility(View.INVISIBLE);
            switchCameraButton.setVisibility(View.INVISIBLE);
            captureController.setVisibility(View.INVISIBLE);
            seekBar.setVisibility(View.INVISIBLE);
            hintView.setVisibility(View.INVISIBLE);
            bottomBar2.setVisibility(View.GONE);
            mRedTouch.setVisibility(View.GONE);

            // The auto segmenter gets the manager's record time as its duration.
            autoSegmentMgr.setDuration((long) stateMgr.recordTime);
            hintText.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(cameraContainer.getActivity(), R.anim.bottom_layout_anim);
            animView.startAnimation(animation);
            closeButton.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Leaves recording in video mode: stops GL writes, generates a thumbnail once when asked, and
     * sets the encoder frame rate from frames over time, e.g. 150 frames in 5000 ms give 30 fps.
     */
    @Override
    public void initIdleStateUI()
    {
        if (QLog.isColorLevel()) {
            QLog.i(TAG, 2, "initUI_IdleState mIsVideoMode=" + backToEditor + ", needGenThumbPic:" + stateMgr.needGenThumbPic);
        }
        if (backToEditor) {
            surfaceViewLayout.setNeedWrite(false);
            isEditMode = false;
            cancelButton.clearAnimation();
            cancelButton.setVisibility(View.GONE);
            float timeNow;
            if (stateMgr.needGenThumbPic) {
                timeNow = stateMgr.getCoverTime();
                if (!RMVideoStateMgr.needRotate) {
                }
                int wi = stateMgr.clipSpec.dstWidth;
                int he = surfaceViewLayout.getVideoHeight();
                stateMgr.thumbGenMgr.generateThumb(stateMgr.recordPath, timeNow, wi, he);
                stateMgr.needGenThumbPic = false;
            }

            boolean inverseEnable = stateMgr.isReverseEnabled();
            if (hwEncoder != null && !inverseEnable) {
                float duration = (float) ((surfaceViewLayout.getFrameCount() * 1000.0f) / stateMgr.recordTime);
                hwEncoder.setFrameRate(duration, -1);
            }

        }
    }

    /**
     * In preview, sources 10000, 10003, 10004 and 10009 open the recorded-video editor, and 10002
     * builds a manifest when under 11000 ms; the face-filter path opens nothing here.
     */
    @Override
    public void initPreviewStateUI()
    {
        if (albumButton.isEnabled()) {
            albumButton.setEnabled(false);
        }

        if (QLog.isColorLevel()) {
            QLog.i(TAG, 2, "initUI_previewState, needIntent:" + needIntent);
        }
        if(filterViewPager != null){
            EffectFilterTools$FilterDesc filterDesc = filterViewPager.getCurrentFilter();
            if(filterDesc != null && !TextUtils.isEmpty(filterDesc.filterId) && !TextUtils.equals(filterDesc.filterId, "EMPTY")){
                StoryReportor.report("video_shoot", "clk_swipe", getEditVideoTypeCode(), 0, new String[] {
                        filterDesc.filterId
                });
            }
        }

        if (!hasFaceFilter) {

            sourceType = cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", 10000);

            if ((sourceType == 10000 || sourceType == 10003 || sourceType == 10004 || sourceType == 10009) && needIntent) {
                startEditRecordedVideo(sourceType);
            } else if (sourceType == 10002 && needIntent) {
                int currentIndex = mCurrentIndex;
                if(currentIndex < 11000L){
                    generateManifest(currentIndex);
                }
            }
        }
    }

    /**
     * Maps the edit type to a report code: 10002 gives 1, 10000 gives 2, 10001 gives 3, 10003
     * gives 5, anything else 0.
     */
    public int getEditVideoTypeCode(){
        int out = 0;
        switch(cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type",0)){
            case 10002:{
                out = 1;
                break;
            }
            case 10000:{
                out = 2;
                break;
            }
            case 10001:{
                out = 3;
                break;
            }
            case 10003:{
                out = 5;
                break;
            }
            default:{
                break;
            }
        }
        return out;
    }

    /**
     * Fades the close icon out over 250 ms, runs the 1002 preview result and releases the
     * switch-camera pictures.
     */
    private void resetVideoState()
    {
        VideoAnimation.animateAlpha(closeIcon, false, 250);
        onPreviewResult(1002, 0, null);
        stateMgr.getCameraPicMgr().release();
    }

    /**
     * Restores the shooting controls: buttons and bars, progress at 0, album button at 52 dp, and
     * a cleared recording in the manager and thumbnail generator.
     */
    public void showReadyUI(boolean cameraBottom)
    {
        if (stateMgr != null) {
            if (!(cancelButton == null)) {
                cancelButton.clearAnimation();
                cancelButton.setVisibility(View.GONE);
            }
            cameraTopView.setVisibility(View.VISIBLE);
            albumButton.setEnabled(true);
            switchCameraButton.setEnabled(true);
            if(mIsCameraAvailable){
                switchCameraButton.setVisibility(View.VISIBLE);
            }
            updateFrontCameraButton();
            updateGalleryButton();
            if (this.sourceType != 10009) {
                mDoneButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }

            if (captureMode != 4) {
                bottomBar2.setVisibility(View.VISIBLE);
                mRedTouch.setVisibility(View.VISIBLE);
            }
            captureController.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            seekBar.reset();
            RelativeLayout.LayoutParams bu = (RelativeLayout.LayoutParams) circleProgress.getLayoutParams();
            bu.width = (AIOUtils.dp2px((float) 71, rootView.getContext().getResources()));
            bu.height = (AIOUtils.dp2px((float) 71, rootView.getContext().getResources()));
            circleProgress.setLayoutParams(bu);
            Animation pressAnimation = new AlphaAnimation(1, 1);
            pressAnimation.setDuration(0);
            pressAnimation.setFillAfter(true);//使动画停留在在最后一帧
            circleProgress.startAnimation(pressAnimation);
            bu = (RelativeLayout.LayoutParams) mAlbumIcon.getLayoutParams();
            bu.width = (AIOUtils.dp2px((float) 30, rootView.getContext().getResources()));
            bu.height = (AIOUtils.dp2px((float) 30, rootView.getContext().getResources()));
            mAlbumIcon.setLayoutParams(bu);
            bu = (RelativeLayout.LayoutParams) albumButton.getLayoutParams();
            bu.width = (AIOUtils.dp2px((float) 52, rootView.getContext().getResources()));
            bu.height = (AIOUtils.dp2px((float) 52, rootView.getContext().getResources()));
            albumButton.setLayoutParams(bu);
            circleProgress.setVisibility(View.VISIBLE);
            circleProgress.setProgress(0.0F);
            albumButton.setVisibility(View.VISIBLE);

            if(hasPtvTemplate){
                albumButton.setImageDrawable(null);
            }
            stateMgr.setRecording(false);
            stateMgr.resetRecord();

            StringBuilder sb = new StringBuilder().append(0).append(STRING_SECOND);
            durationText.setText(sb);
            mBottomLayout.setVisibility(View.INVISIBLE);

            if (stateMgr.thumbGenMgr != null) {
                stateMgr.thumbGenMgr.reset();
            }

        }
    }

    @Override
    public void onCameraStop() {

    }

    /**
     * On camera resume the texture view resumes only with camera permission, capture stops,
     * shooting is enabled and the camera counts as started. Listed devices get a 2 s delayed
     * preview task if no frame has come yet; flash, night and front icons then refresh.
     */
    @Override
    public void onCameraResume() {
        View preview = BaseActivity2.findView(cameraCover, R.id.chooseFilterDraw);
        if (preview instanceof CameraTextureView) {
            mHasPermission = false;
            if (QIMCameraPermission.hasPermission(rootView.getContext())) {
                ((CameraTextureView) preview).resume();
            } else {
                ((CameraTextureView) preview).onPause();
            }
        }
        if (captureController != null) {
            captureController.stopCapture();
        }
        unregisterVideoChatReceiver();
        if(albumButton != null){
            albumButton.setEnabled(true);
        }
        isCameraStarted = true;
        boolean qddyPrj = CameraCompatibleList.matchModel(CameraCompatibleList.modelListForDelay);
        boolean aioPrj = CameraCompatibleList.matchDevice(CameraCompatibleList.deviceListForDelay);
        // 特定机型首帧未到时延迟处理预览
        if (!isAudioRecording && (qddyPrj || aioPrj) && !isAutoSegmenting) {
            isAutoSegmenting = true;
            mainHandler.postDelayed(mPreviewRunnable, 2000);
        }
        updateCameraState();
    }

    /**
     * Must run on the main thread and throws otherwise. Hides the cover and close images, shows
     * the GL layout, sets isAudioRecording, cancels the delayed preview task and runs
     * FirstFrameRunnable 500 ms later.
     */
    @Override
    public void onFirstFrame() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getFirstFrame not on main thread");
        }
        if (coverImage.getVisibility() == View.VISIBLE) {
            coverImage.setVisibility(View.INVISIBLE);
            coverImage.setAlpha(255);
        }

        if (closeIcon.getVisibility() == View.VISIBLE) {
            closeIcon.setVisibility(View.GONE);
            closeIcon.setAlpha(255);
        }
        if (QLog.isColorLevel()) {
            QLog.d("face", 4, "getFirstFrame gl_root.getVisibility()=" + surfaceViewLayout.getVisibility());
        }
        surfaceViewLayout.setVisibility(View.VISIBLE);
        captureController.onPreviewStart();
        isAudioRecording = true;

        mainHandler.removeCallbacks(mPreviewRunnable);
        ThreadManager.getSubHandler().postDelayed(new FirstFrameRunnable(this), FIRST_FRAME_TIMEDELAY);

    }

    /**
     * Builds the hardware encoder only with a send session, device support, hwEncodeSupported,
     * support level 2 and hardware mode in the GL layout. It shares the encoder with the GL
     * layout, record controller and auto segmenter, registers a compound processor whose key
     * becomes mVideoPath, and starts encoding.
     */
    private void createHwEncoder()
    {
        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity", 2, "createHwEncode: Build.MANUFACTURER = " + Build.MANUFACTURER + " Build.MODEL = " + Build.MODEL + " HwEnvData.supportRecordAndEncode() = " + HwEnvData.supportRecordAndEncode());
        }
        SessionInfo externalSessionInfo = (SessionInfo)this.cameraContainer.getActivity().getIntent().getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
        if ((externalSessionInfo != null) && (HwEnvData.supportRecordAndEncode()) && (this.hwEncodeSupported) && (VideoEnvironment.isSupported(2)) && (this.surfaceViewLayout.hwEncodeMode))
        {
            RMVideoClipSpec spec = this.stateMgr.clipSpec;
            this.hwEncoder = new SVHwEncoder();
            this.hwEncoder.setVideoOutput(this.stateMgr.outputDir, spec.videoWidth, spec.videoHeight);
            this.hwEncoder.setVideoParams(-1, this.stateMgr.videoBitrate * 1000);
            // channel mask to channel count
            int audioSampleRate = 0;
            // A mask of 12 gives 2, while 16 or any other value gives 1; audioSampleRate holds
            // this count.
            if (CodecParam.channelConfig == 16) {
                audioSampleRate = 1;
            } else {
                if (CodecParam.channelConfig == 12) {
                    audioSampleRate = 2;
                } else {
                    audioSampleRate = 1;
                }
            }
            // PCM encoding to bytes per sample
            int audioChannelConfig = 0;
            // Encoding 3 gives 1, while 2 or any other value gives 2; audioChannelConfig holds
            // this size.
            if (CodecParam.audioEncoding == 2) {
                audioChannelConfig = 2;
            } else {
                if (CodecParam.audioEncoding == 3) {
                    audioChannelConfig = 1;
                } else {
                    audioChannelConfig = 2;
                }
            }
            this.hwEncoder.setAudioParams(CodecParam.sampleRate, audioSampleRate, 128000, audioChannelConfig);
            this.surfaceViewLayout.setHwEncoder(this.hwEncoder);
            if (this.stateMgr.recordController != null) {
                this.stateMgr.recordController.hwEncoderRef.getAndSet(this.hwEncoder);
            }
            this.autoSegmentMgr.hwEncoderRef.getAndSet(this.hwEncoder);
            VideoCompoundController controller = RichmediaClient.getInstance().getCompoundController();
            updateEncoderParams();
            CompoundProcessor imageProcessor = controller.createProcessor(this.hwEncoder, externalSessionInfo, 2);
            this.mVideoPath = imageProcessor.getKey();
            LogTag.log(this.mVideoPath, "start", "[peak]");
            this.hwEncoder.startEncode(imageProcessor, null, this.stateMgr.encodeConfig);
        }
    }

    /**
     * A released encoder is dropped and gives false; a live one gives true only while the switch
     * button is disabled.
     */
    private boolean checkEncoderState()
    {
        boolean ret = false;
        if ((this.hwEncoder != null) && (this.hwEncoder.isReleased())) {
            this.hwEncoder = null;
        } else if (this.hwEncoder != null) {
            if (!(this.switchCameraButton.isEnabled())) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Receives the preview width and height: stores them, recomputes clip and layout, fits the
     * camera operator, reconfigures a live encoder and passes the size to the GL layout. The hide
     * task is posted again 1 s out while the recorded time is under the maximum.
     */
    @Override
    public void adjustPreviewSize(int orientation, int rotation) {
        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity", 2, new StringBuilder().append("[@] previewSizeAdjustUI:width=").append(orientation).append(" height=").append(rotation).toString());
        }
        if (this.stateMgr == null) {
	        if (QLog.isColorLevel()) {
	            QLog.i("PTV.QIMFlowCameraActivity", 2, new StringBuilder().append("[previewSizeAdjustUI]rmStateMgr ").append((Object) null).toString());
	        }
        } else {
	        this.mLastOrientation = orientation;
	        this.mLastRotation = rotation;
	        this.cameraParamOk = true;
	        changeVideoPreviewMapSize(true);
	        this.cameraOperator.adjustPreview(orientation, rotation, (int)this.screenWidth, (int)this.screenHeight);
	        // Because cameraParamOk was just set, the encoder is reconfigured only when one exists
	        // and checkEncoderState agrees.
	        if (((!this.cameraParamOk) || (!this.isCameraStarted) || (this.hwEncoder != null)) && (checkEncoderState())) {
	            RMVideoClipSpec spec = this.stateMgr.clipSpec;
	            if (this.hwEncoder != null) {
	                this.hwEncoder.setVideoOutput(this.stateMgr.outputDir, spec.videoWidth, spec.videoHeight);
	                updateEncoderParams();
	                this.hwEncoder.setVideoParams(-1, this.stateMgr.videoBitrate * 1000);
	                this.surfaceViewLayout.setHwEncoder(this.hwEncoder);
	            }
	        }
	        RMVideoClipSpec spec = this.stateMgr.clipSpec;
	        this.surfaceViewLayout.setPreviewSize(orientation, rotation, spec);
	
	        if ((VersionUtils.isNewApi()) && (!this.switchCameraButton.isEnabled())) {
	            this.switchCameraButton.setEnabled(true);
	        }
	        this.frontCameraButton.setEnabled(true);
	        
	        this.mainHandler.removeCallbacks(this.mHideRunnable);
	        if (this.mCurrentIndex < CodecParam.maxRecordTime) {
	            this.mainHandler.postDelayed(this.mHideRunnable, 1000L);
	        }
	        if (QLog.isColorLevel()) {
	            QLog.i("PTV.QIMFlowCameraActivity", 2, new StringBuilder().append("previewSizeAdjustUI spec: ").append(spec.toString()).toString());
	        }
        }
    }

    @Override
    public void onProgressChanged(int index) {
    }

    @Override
    public void onRecordStateChanged(boolean isPause) {
    
    }

    @Override
    public int getRecordStatus() {
        return 0;
    }

    /**
     * Video mode only: stores the progress, feeds the auto segmenter and posts UI updates; a
     * finished record asks for the hint change.
     */
    @Override
    public void onRecordProgress(int progress, boolean finish)
    {
        if (this.backToEditor) {
                this.mCurrentIndex = progress;
                this.stateMgr.progressUpdateCount += 1;
                if (finish) {
                    runOnUi(true);
                } else {

                    // The frame index comes from the encoder in hardware mode, otherwise from the
                    // preview context.
                    int frameIndex = this.surfaceViewLayout.hwEncodeMode ? this.surfaceViewLayout.getEncodeFrameIndex() : this.stateMgr.previewContext.getFrameIndex();
                    this.autoSegmentMgr.updateSegment(progress, frameIndex);
                    runOnUi(this.mIsClosing);
                    if (this.mIsClosing)
                    {
                        this.mIsClosing = false;
                    }
                    else
                    {
                        this.mIsClosing = true;
                    }
                }
                this.circleProgress.post(new RecordProgressTask(this, finish));
        }
    }

    /**
     * UiTask runs on the UI thread with the hint flag.
     */
    void runOnUi(boolean changeHint) {
        this.cameraContainer.getActivity().runOnUiThread(new UiTask(this, changeHint));
    }

    /**
     * Rounds milliseconds to whole seconds, half up, and caps at flowState: 2600 ms gives 3, 2400
     * gives 2, and 25000 with a cap of 20 gives 20.
     */
    public void adjustRecordTime() {
        int dt = this.mCurrentIndex;
        int ti = dt / 1000;
        int ms = dt % 1000;
        if (ms >= 500) {
            ti += 1;
        }
        if (ti > flowState) {
            ti = flowState;
        }
        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity", 2, new StringBuilder().append("[@] adjustRecordTime: time= ").append(dt).append(",seconds = ").append(ti).append(", ms=").append(ms).toString());
        }
        StringBuilder sb = new StringBuilder().append(ti).append("\u79d2");
        this.durationText.setText(sb);
    }

    /**
     * Shows the bottom layout and the camera buttons for viewing a video.
     */
    @Override
    public void enterViewVideoMode() {
        if (QLog.isColorLevel()) {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "enterViewVideoMode");
        }
        this.mBottomLayout.setVisibility(View.VISIBLE);
        if (!(this.switchCameraButton.isEnabled())) {
            this.switchCameraButton.setEnabled(true);
        }
        if (this.mIsCameraAvailable) {
            this.switchCameraButton.setVisibility(View.VISIBLE);
        }
        updateFrontCameraButton();
        updateGalleryButton();
    }

    /**
     * Re-enables shooting and the camera buttons after viewing.
     */
    @Override
    public void exitViewVideoMode() {
        if (QLog.isColorLevel()) {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "exitViewVideoMode");
        }
        this.albumButton.setEnabled(true);
        if (!(this.switchCameraButton.isEnabled())) {
            this.switchCameraButton.setEnabled(true);
        }
        if (this.mIsCameraAvailable) {
            this.switchCameraButton.setVisibility(View.VISIBLE);
        }
        updateFrontCameraButton();
        updateGalleryButton();
    }

    /**
     * Finishes at the end of a recording: releases the encoder on a handler thread, hides the
     * shooting controls, waits for frame sync if needed, moves to preview, turns off the flash and
     * tells the proxy.
     */
    @Override
    public void recordVideoFinish() {
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread", false).post(new ReleaseEncoderTask(this, hwEncoder));
        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity", 2, "recordVideoFinish");
        }
        this.circleProgress.setVisibility(View.GONE);
        this.albumButton.setVisibility(View.INVISIBLE);
        this.mAlbumIcon.clearAnimation();
        this.mAlbumIcon.setVisibility(View.GONE);
        hintText.setVisibility(View.INVISIBLE);
        
        if (this.surfaceViewLayout.isFrameSynced())
        {
            finishRecording();
        }
        else {
            showProgressDialog(this.cameraContainer.getActivity(), R.string.flowcam_processing);
            this.stateMgr.previewContext.lockFrameSync();
            cancelProgressDialog();
            finishRecording();
        }
        if (this.flashOn) {
            if (FlowCameraConstant.cameraId == 1) {
                setScreenBrightnessOverride(false);
            } else {
                this.cameraProxy.setFlashOn(false);
            }
        }
        this.cameraProxy.finishRecord();
    }

    /**
     * Snapshots the texture view at the given size once setup has run; an OutOfMemoryError gives
     * null.
     */
    @Override
    public Bitmap getViewBitmap(int width, int height) {
        Bitmap ret = null;
        try {
            if (!this.firstSetup) {
                Class<TextureView> cls = TextureView.class;
                View chileView = this.cameraCover.getChildAt(0);
                if (cls.isInstance(chileView)) {
                    return ((TextureView)chileView).getBitmap(width, height);
                }
            }
            ret = null;
        } catch (OutOfMemoryError e) {
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "getViewBitmap oom" + e);
            }
        }
        return ret;
    }

    @Override
    public void notifyCameraEntrance() {
        if (this.cameraEntrance != null) {
            this.cameraEntrance.notifyEntrance();
        }
    }

    /**
     * Shows the tip on the UI thread.
     */
    @Override
    public void showTip(int type, String text, boolean forceShow) {
        this.cameraContainer.getActivity().runOnUiThread(new ShowTipTask(this, type, text));
    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent)
    {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setRefer(String refer) {
        this.shortVideoRefer = refer;
    }

    /**
     * The session id lives in mPhotoPath and is sent as video_refer when the album opens.
     */
    @Override
    public void setSessionId(String sessionId) {
        this.mPhotoPath = sessionId;
    }

    @Override
    public String getSessionId() {
        return this.mPhotoPath;
    }

    /**
     * Applies the template's filter path, or an empty path when no template filter is set.
     */
    public void applyFilterFromTemplate() {
        String filterPath = null;
        if (QIMPtvTemplateAdapter.currentFilterPath == null) {
            filterPath = "";
        } else {
            filterPath = QIMPtvTemplateAdapter.currentFilterPath;
        }
        if (QLog.isColorLevel()) {
            QLog.d("face", 2, "filterFirstFrameOK path=" + filterPath);
        }
        this.surfaceViewLayout.setVideoFilter(filterPath);
    }

    @Override
    public void onFirstFrameReady() {
        this.cameraContainer.getActivity().runOnUiThread(new FlowCameraFirstFrameTask(this));
    }

    @Override
    public void runInBackground()
    {
        ThreadManager.post(new BackgroundTask(this), 8, null, true);
    }

    @Override
    public int getOrientation() {
        return this.cameraAngle;
    }

    /**
     * A request to show is dropped while the bottom bar is hidden; otherwise ViewVisibilityTask
     * runs on the UI thread.
     */
    @Override
    public void updateViewVisibility(boolean visible) {
        if ((visible) && (this.bottomBar != null) && (((this.bottomBar.getVisibility() == View.GONE) || (this.bottomBar.getVisibility() == View.INVISIBLE)))) {
            return;
        }
        this.cameraContainer.getActivity().runOnUiThread(new ViewVisibilityTask(this, visible));
    }

    @Override
    public void updateRecordingUi(boolean isRecording, boolean useLight) {
        this.cameraContainer.getActivity().runOnUiThread(new RecordingUiTask(this, isRecording, useLight));
    }

    @Override
    public int getCaptureState() {
        int state;
        if (this.captureController != null) {
            state = this.captureController.getState();
        } else {
            state = -1;
        }
        return state;
    }

    /**
     * Since the first check returns when busy, the hint shows only when enterRecord is set and the
     * hint layout is not already visible.
     */
    @Override
    public void showDoneHint(boolean active, boolean enterRecord) {
        if (this.isBusy) {
            return;
        }
        if ((this.cameraHintLayout != null) && (this.cameraHintLayout.getVisibility() == View.VISIBLE)) {
            return;
        }
        if ((!this.isBusy) && (!(enterRecord))) {
            return;
        }
        if (this.cameraContainer == null) {
            return;
        }
        this.cameraContainer.getActivity().runOnUiThread(new DoneHintTask(this, enterRecord, active));
    }

    @Override
    public void updateCountdown(boolean countdown) {
        if (this.countdownText != null) {
            this.cameraContainer.getActivity().runOnUiThread(new CountdownTask(this, countdown));
        }
    }

    @Override
    public void showEffectInfo(String text, String thumb) {
        if (this.effectInfoLayout != null) {
            this.cameraContainer.getActivity().runOnUiThread(new EffectInfoTask(this, text, thumb));
        }
    }

    private void clearEffectInfo() {
        effectNameText.setText("");
        effectThumb.setImageBitmap(null);
        effectInfoLayout.setVisibility(View.GONE);
    }

    private void scheduleRefresh() {
        if (this.mainHandler != null) {
            this.mainHandler.postDelayed(new RefreshTask(this), 1500L);
        }
    }

    @Override
    public void onRecordResult(boolean success, String path, int flag) {
        this.cameraContainer.getActivity().runOnUiThread(new RecordResultTask(this, success, path));
    }

    /**
     * True only with the template flag and a non-empty template path.
     */
    public boolean hasPtvTemplate() {
        return (this.hasPtvTemplate) && (!(TextUtils.isEmpty(QIMPtvTemplateAdapter.currentTemplatePath)));
    }

    /**
     * Created on demand and released by finishShootShortVideo.
     */
    public void obtainVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    private void releaseVelocityTracker() {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    private void updateGalleryButton() {
        if (this.hasGallery) {
            this.galleryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides and disables the flash button on listed devices and shows it otherwise.
     */
    private void updateFrontCameraButton() {
        if (CameraCompatibleList.contains(CameraCompatibleList.FRONT_BUTTON_BLACKLIST)) {
            this.frontCameraButton.setEnabled(false);
            this.frontCameraButton.setVisibility(View.GONE);
        } else {
            this.frontCameraButton.setEnabled(true);
            this.frontCameraButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles between camera ids 1 and 2 whenever dstCameraId differs from the current id, so -1
     * always toggles. It refuses while the preview size is unknown; otherwise it shows a cover,
     * rebuilds the camera view, resets filters and returns true.
     */
    private boolean switchCamera(int dstCameraId) {
        boolean result = false;
        int lastCameraId = FlowCameraConstant.cameraId;
        if (lastCameraId != dstCameraId) {
	        if (!this.cameraParamOk) {
	            if (QLog.isColorLevel()) {
	                QLog.d("PTV.QIMFlowCameraActivity", 2, "change camera abandon cause mCameraParamOK = false");
	            }
	        } else {
		        if (this.effectInfoLayout.getVisibility() == View.VISIBLE) {
		            clearEffectInfo();
		        }
		        this.switchCameraButton.setEnabled(false);
		        this.stateMgr.beforeSwitchCamera();
		        // A cover hides the switch when a new surface view is needed.
		        if (this.stateMgr.needChangeNewSurfaceView()) {
		            if (!(this.firstSetup)) {
		                if (!(sFlowCameraOpened)) {
		                    Bitmap bmp = this.stateMgr.switchCameraPicMgr.getSwitchBitmap(this.mLastOrientation, this.mLastRotation, this.firstSetup, false, null);
		                    if (bmp != null) {
		                        this.coverImage.setImageBitmap(bmp);
		                    } else {
		                        this.coverImage.setImageResource(2130838365);
		                    }
		                } else {
		                    this.coverImage.setImageDrawable(new ColorDrawable(-16777216));
		                }
		            } else {
		                this.coverImage.setImageResource(2130838365);
		            }
		            this.coverImage.setVisibility(View.VISIBLE);
		        }
		        onProgressChanged(104);
		        // Removes the texture view that setupCameraUi added at index 0.
		        this.cameraCover.removeViewAt(0);
		        this.surfaceViewLayout.needChangeNewSurfaceView = this.stateMgr.needChangeNewSurfaceView();
		        if (QLog.isColorLevel()) {
		            QLog.d("PTV.QIMFlowCameraActivity", 2, "click front needChangeNewSurfaceView = " + this.stateMgr.needChangeNewSurfaceView());
		        }
		        if (lastCameraId == 1) {
		        	FlowCameraConstant.cameraId = 2;
		        } else {
		        	FlowCameraConstant.cameraId = 1;
		        }
		        this.isCameraSwitched = true;
		        setupCameraUi(false, true);
		        VideoFilterTools tools = VideoFilterTools.getInstance();
		        tools.clearFilter();
		        QQFilterRenderManager.getInstance(1).onCameraSwitched(lastCameraId);
		        this.cancelButton.clearAnimation();
		        this.cancelButton.setVisibility(View.GONE);
		        this.albumButton.setEnabled(true);
		        this.stateMgr.afterSwitchCamera();
		        this.cameraOperator.setFrontCamera(FlowCameraConstant.cameraId == 1);
		        updateFrontCameraButton();
		        updateCameraDescription();
		        this.isCameraReleased = false;
		        this.isTemplateChanged = false;
		        // Stays false until adjustPreviewSize reports the new camera's size.
		        this.cameraParamOk = false;
		        this.seekBar.reset();
		        this.seekBar.postInvalidate();
		
		        if (this.cameraHintLayout.getVisibility() == View.VISIBLE) {
		            this.cameraHintLayout.setVisibility(View.GONE);
		        }
		        
		        result = true;
        	}
        }
        return result;
    }

    /**
     * Builds the switch button's accessibility description from fixed text and a word chosen by
     * camera id.
     */
    private void updateCameraDescription() {
        String cameraDirection = null;
        if (FlowCameraConstant.cameraId == 1) {
            cameraDirection = "\u540E";
        } else {
            cameraDirection = "\u524d";
        }
        this.switchCameraButton.setContentDescription(new StringBuilder().append("\u5207\u6362\u5230").append(cameraDirection).append("\u7f6e\u6444\u50cf\u5934").toString());
    }

    protected View getContentView()
    {
        return this.rootView;
    }

    /**
     * Releases the GL layout and the recording, hides the filter pager and clears every filter.
     */
    @Override
    public void onExit(Intent data) {
        releaseResources();
        if (this.filterViewPager != null) {
            this.filterViewPager.setVisibility(View.GONE);
        }
        VideoFilterTools.getInstance().clearFilter();
        VideoFilterTools.getInstance().setFilter((EffectFilterTools$FilterDesc) null);
        VideoArtFilterManager.getInstance().destroy();
        QQFilterRenderManager.getInstance(1).clearFilters();
        QQFilterRenderManager.getInstance(1).setFilters((List) null);
    }

    /** The recording ends and goes on: the preview state opens the editor with it. */
    private void finishCapture() {
        stateMgr.changeState(4);
    }

    /** The longest recording was reached: the segment ends and the recording goes on to the editor. */
    private void finishRecording() {
        stateMgr.stopRecord();
        finishCapture();
    }

    /** The confirm button (next) ends the recording as it stands. */
    private void onConfirmClick() {
        finishRecording();
    }

    /** Drops the take: the recording's state is reset, its segments too when asked, and the views return to shooting. */
    private void cancelCapture(boolean deleteSegments) {
        if (deleteSegments && stateMgr.previewContext != null) {
            stateMgr.deleteSegments(0, stateMgr.previewContext.getSegmentCount(), true);
        }
        stateMgr.resetState(TAG);
        resetShootViews();
    }

    /** Cancel from the recording's preview: back to the camera without it. */
    private void cancelRecording() {
        stateMgr.onRevert();
        showReadyUI(true);
    }

    /** The screen's recording flags are cleared (the recording itself stays with the state manager until sent). */
    private void resetRecording() {
        isRecording = false;
        isPaused = false;
        isRecordingVideo = false;
        lastRecordTime = -1;
    }

    /**
     * Clears the screen's recording flags and the manager's recording.
     */
    private void resetRecordState() {
        resetRecording();
        stateMgr.resetRecord();
    }

    /** The camera is back: the flash and night icons show their settings, the camera buttons the camera in use. */
    private void updateCameraState() {
        updateFlashIcon();
        updateNightIcon();
        updateFrontCameraButton();
    }

    void releaseResources() {
        if (this.surfaceViewLayout != null) {
            this.surfaceViewLayout.release();  
        }
        resetRecordState();
    }

    /**
     * Builds a click report from the action, sub-action and extra strings with the current
     * account, empty when there is no app interface, and sends it.
     */
    @Override
    public void reportQZoneClick(String actionPoint, String fromToCode, String extend, boolean forceReport) {
        QZoneClickReport$ReportInfo reportInfo = new QZoneClickReport$ReportInfo();
        reportInfo.actionType = actionPoint;
        reportInfo.subActionType = fromToCode;
        reportInfo.extraInfo = extend;
        String curUin = this.cameraContainer.getAppInterface() != null ? this.cameraContainer.getAppInterface().getCurrentAccountUin(): "";
        QZoneClickReport.report(curUin, reportInfo, forceReport);
    }

    /**
     * 跳转视频编辑页面
     */
    private void launchEditVideo(int requestCode, String srcVideoFilePath, String thumbPath,
                                 LocalMediaInfo mediaInfo, int videoWidth, int videoHeight) {
        // Opens the video editor for an encoded file, reporting the current filter first. The
        // request code picks flags, source type and the result code used for the answer.
        if (filterViewPager != null) {
            EffectFilterTools$FilterDesc filterDesc = filterViewPager.getCurrentFilter();
            if (filterDesc != null && !TextUtils.isEmpty(filterDesc.name)) {
                //上报使用特效
                FlowCameraMqqAction.reportEvent("", "0X8007805", "", "", filterDesc.name, "");
            }
        }

        int editFlag;
        // Edit flags are bit sets chosen by request code; a session adds 0x800000 and the
        // sync-story button adds 0x4000.
        if ((requestCode == 10004)
                || (requestCode == 10000)
                || (requestCode == 10007)
                || (requestCode == 10009)) {
            editFlag = 4202815;
        } else {
            editFlag = 4194623;
        }
        Bundle mResultIntent = new Bundle();
        mResultIntent.putBoolean("enable_hw_encode", true);
        SessionInfo sessionInfo = (SessionInfo) cameraContainer.getActivity().getIntent().getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
        if (sessionInfo != null) {
            mResultIntent.putParcelable("edit_send_session_info", sessionInfo);
            editFlag |= 0x800000;
        }

        if (sessionInfo != null && showSyncStoryButton(sessionInfo.sessionType)) {
            editFlag |= 0x4000;
            mResultIntent.putInt("curType", sessionInfo.sessionType);
            mResultIntent.putBoolean("sync_story_checked", isSyncStoryButtonChecked(sessionInfo.sessionType));
            StoryReportor.report("aio_shoot", "exp_sync", 0, 0, new String[]{sessionInfo.sessionType == 1 ? "1" : "2"});
        }

        mResultIntent.putString("mCurrentTemplatePath", QIMPtvTemplateAdapter.currentTemplatePath);
        mResultIntent.putInt("entrance_type", getTakeVideoEntranceType());
        mResultIntent.putDouble("extra_bless_latitude", blessLatitude);
        mResultIntent.putDouble("extra_bless_longitude", blessLongitude);

        int editVideoRecordType = 0;

        int edit_video_type = cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", 0);
        if (edit_video_type == 10004) {
            VideoEditReport.setEntranceType(2);
            editVideoRecordType = 2;
        } else if (edit_video_type == 10000) {
            VideoEditReport.setEntranceType(1);
            editVideoRecordType = 1;
        } else if (edit_video_type == 10003) {
            VideoEditReport.setEntranceType(4);
            editVideoRecordType = 4;
        } else if (edit_video_type == 10009) {
            VideoEditReport.setEntranceType(5);
            editVideoRecordType = 5;
        } else {
            VideoEditReport.setEntranceType(0);
        }

        EditTakeVideoSource takeVideoSource = new EditTakeVideoSource(srcVideoFilePath, thumbPath, mediaInfo);
        long troopUin = cameraContainer.getActivity().getIntent().getLongExtra("troop_uin", 0L);

        int videoSourceType;
        int activityRequestCode;
        // Request 10002 uses source 1, its own flag set and the default label; others use source 2
        // with result code 10000.
        if (requestCode == 10002) {
            videoSourceType = 1;
            activityRequestCode = 10002;
            editFlag = 4464959;
            mResultIntent.putLong("startEditVideoTime", SystemClock.uptimeMillis());
            mResultIntent.putString("mDefaultLabel", cameraContainer.getActivity().getIntent().getStringExtra("extra_default_label"));
        } else {
            videoSourceType = 2;
            activityRequestCode = 10000;
        }


        EditVideoParams mEditVideoParams = new EditVideoParams(videoSourceType, editFlag, takeVideoSource, mResultIntent);
        mEditVideoParams.extras.putBoolean("enable_hw_encode", true);
        if (troopUin != 0L) {
            mEditVideoParams.extras.putLong("troop_uin", troopUin);
        }

        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity", 2, "EditVideoParams params:" + mEditVideoParams.toString());
        }

        Intent intent = new Intent(cameraContainer.getActivity(), EditVideoActivity.class);
        StoryIntentUtils.copyExtras(intent, cameraContainer.getActivity().getIntent().getExtras());

        intent.putExtra("short_video_entrance_type", editVideoRecordType);
        EditState.saveToIntent(captureController, intent);
        intent.putExtra(EditVideoParams.class.getName(), mEditVideoParams);
        intent.putExtra("op_department", "grp_qq");
        intent.putExtra("op_type", "video_edit");
        intent.putExtra("stop_record_time", System.currentTimeMillis());
        intent.putExtra("take_video_entrance_type", takeVideoEntranceType);

        // 10004 and 10009 answer with their own codes and get sub business ids 101 and 102.
        if (requestCode == 10004) {
            mResultIntent.putInt("qq_sub_business_id", 101);
            activityRequestCode = 10004;
        } else if (requestCode == 10009) {
            mResultIntent.putInt("qq_sub_business_id", 102);
            activityRequestCode = 10009;
        }
        cameraContainer.getActivity().startActivityForResult(intent, activityRequestCode);
        cameraContainer.getActivity().overridePendingTransition(0, 0);
        isFilterApplied = true;
    }

    /**
     * ************************************录制相关*************************************************
     */
    private void startEditRecordedVideo(int requestCode) {
        // Opens the editor for a recorded take only when record time, frames and the source file
        // all exist; otherwise a toast reports bad parameters.
        if (filterViewPager != null) {
            EffectFilterTools$FilterDesc filterDesc = VideoFilterTools.getInstance().currentFilter;
            if (filterDesc != null && !TextUtils.isEmpty(filterDesc.name)) {
                //上报使用特效
                FlowCameraMqqAction.reportEvent("", "0X8007805", "", "", filterDesc.name, "");
            }
        }
        int recordTime = mCurrentIndex;
        int recordFrames = surfaceViewLayout.getRecordFrames();
        if (recordFrames <= 0 && stateMgr.previewContext != null) {
            recordFrames = stateMgr.previewContext.getRemainedRecordFrames(0);
        }
        if (recordFrames > 0) {
            defaultFrames = recordFrames;
        }
        String sourcePath = stateMgr.videoFilePath;

        File sourceFile = null;
        if (!TextUtils.isEmpty(sourcePath)) {
            sourceFile = new File(sourcePath);
        }

        if (recordTime > 0 && recordFrames > 0 && sourceFile != null && sourceFile.exists()) {
            int clipWidth = stateMgr.clipSpec.clipWidth;
            int clipHeight = stateMgr.clipSpec.clipHeight;
            boolean thumbCaptureSuccess = false;
            String thumbPath = "";
            RMVideoThumbGenMgr$ThumbGenItem thumbGenItem = stateMgr.thumbGenMgr.getThumbGenItem();
            // The thumbnail counts only when its item reached state 3.
            if (thumbGenItem != null && thumbGenItem.thumbPath != null && thumbGenItem.state.get() == 3) {
                thumbCaptureSuccess = true;
                thumbPath = thumbGenItem.thumbPath;
            }
            int editFlag;
            if ((requestCode == 10004)
                    || (requestCode == 10000)
                    || (requestCode == 10007)
                    || (requestCode == 10009)) {
                editFlag = 4202815;
            } else {
                editFlag = 4194623;
            }
            Bundle mResultIntent = new Bundle();
            SessionInfo sessionInfo = (SessionInfo) cameraContainer.getActivity().getIntent().getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
            if (sessionInfo != null) {
                mResultIntent.putParcelable("edit_send_session_info", sessionInfo);
            }

            if (sessionInfo != null && showSyncStoryButton(sessionInfo.sessionType)) {
                editFlag |= 0x4000;
                mResultIntent.putInt("curType", sessionInfo.sessionType);
                mResultIntent.putBoolean("sync_story_checked", isSyncStoryButtonChecked(sessionInfo.sessionType));

                StoryReportor.report("aio_shoot", "exp_sync", 0, 0, new String[]{sessionInfo.sessionType == 1 ? "1" : "2"});
            }

            mResultIntent.putString("mCurrentTemplatePath", QIMPtvTemplateAdapter.currentTemplatePath);

            // Source 10003 sets 0x1000, clears bit 4 and passes the audio rate and a channel
            // count: configs 1, 2 and 16 give 1, configs 3, 12 and 48 give 2, any other 0.
            if (requestCode == 10003) {
                editFlag |= 0x1000;
                editFlag &= ~4;
                int channels;
                // 按录音声道配置换算声道数
                switch (CodecParam.audioChannelConfig) {
                    case 1:
                    case 2:
                    case 16:
                        channels = 1;
                        break;
                    case 3:
                    case 12:
                    case 48:
                        channels = 2;
                        break;
                    default:
                        channels = 0;
                        break;
                }
                mResultIntent.putInt("audio_samplerate", CodecParam.audioSampleRate);
                mResultIntent.putInt("audio_channel", channels);
            } else if (requestCode == 10004) {
                mResultIntent.putInt("qq_sub_business_id", 101);
            } else if (requestCode == 10009) {
                mResultIntent.putInt("qq_sub_business_id", 102);
            }


            // Request 10003 becomes source 5, others 2.
            int sourceType = requestCode == 10003 ? 5 : 2;
            mResultIntent.putInt("entrance_type", getTakeVideoEntranceType());
            mResultIntent.putDouble("extra_bless_latitude", blessLatitude);
            mResultIntent.putDouble("extra_bless_longitude", blessLongitude);

            int editVideoRecordType = 0;
            int edit_video_type = cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", 0);
            if (edit_video_type == 10004) {
                VideoEditReport.setEntranceType(2);
                editVideoRecordType = 2;
            } else if (edit_video_type == 10000) {
                VideoEditReport.setEntranceType(1);
                editVideoRecordType = 1;
            } else if (edit_video_type == 10003) {
                VideoEditReport.setEntranceType(4);
                editVideoRecordType = 4;
            } else if (edit_video_type == 10009) {
                VideoEditReport.setEntranceType(5);
                editVideoRecordType = 5;
            } else {
                VideoEditReport.setEntranceType(0);
            }

            // Type 10000 adds 0x800000 even without a session.
            if (edit_video_type == 10000) {
                editFlag |= 0x800000;
            }
            EditVideoParams mEditVideoParams = new EditVideoParams(sourceType, editFlag,
                    new EditRecordVideoSource(sourcePath,
                            recordFrames,
                            recordTime,
                            FlowCameraConstant.currentCamera,
                            stateMgr.clipSpec.clipWidth,
                            stateMgr.clipSpec.clipHeight,
                            surfaceViewLayout.getOrientation(),
                            clipWidth, clipHeight,
                            stateMgr.getVideoInfo(),
                            thumbPath, thumbCaptureSuccess), mResultIntent == null ? EditVideoParams.createDefaultExtras(requestCode) : mResultIntent);

            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "EditVideoParams params, recordTime:" + recordTime +
                        ", recordFrames:" + recordFrames + ", sourcePath:" + sourcePath +
                        ", currentCamera:" + FlowCameraConstant.currentCamera + ", Orientation:" + surfaceViewLayout.getOrientation() +
                        ", RMVideoClipSpec:" + stateMgr.clipSpec.toString());
            }

            Intent intent = new Intent(cameraContainer.getActivity(), EditVideoActivity.class);
            intent.putExtra("short_video_entrance_type", editVideoRecordType);
            EditState.saveToIntent(captureController, intent);
            intent.putExtra(EditVideoParams.class.getName(), mEditVideoParams);
            intent.putExtra("op_department", "grp_qq");
            intent.putExtra("op_type", "video_edit");
            intent.putExtra("stop_record_time", System.currentTimeMillis());
            intent.putExtra("sv_total_frame_count", recordFrames);
            intent.putExtra("sv_total_record_time", recordTime);
            cameraContainer.getActivity().startActivityForResult(intent, requestCode);
            cameraContainer.getActivity().overridePendingTransition(0, 0);
            cancelPressed = false;
            canShoot = false;
            isFilterApplied = true;
        } else {
            QQToast.makeText(cameraContainer.getContext(), "视频参数错误", 0).show();
        }
    }

    /**
     * ************************************视频异步操作*************************************************
     */
    private void generateManifest(final int requestCode) {
        // Starts manifest generation, giving the callback the start time and the request value.
        SLog.log("PTV.QIMFlowCameraActivity", "start generating manifest file...");
        final long start = SystemClock.elapsedRealtime();
        storyTakeVideoHelper.generateManifest(new GenerateManifestCallback(this, start, requestCode));
    }

    /**
     * Opens the story editor with request 10002; vip or topic entrance 16 picks a different flag
     * set. Any exception is logged and nothing opens.
     */
    public void intentToEditVideoActivity(int recordTime) {
        try {
            int recordFrames = surfaceViewLayout.getRecordFrames();
            if (recordFrames <= 0) {
                recordFrames = stateMgr.previewContext.getRemainedRecordFrames(0);
            }
            if (recordFrames > 0) {
                defaultFrames = recordFrames;
            }

            String sourcePath = stateMgr.videoFilePath;

            int clipWidth = stateMgr.clipSpec.clipWidth;
            int clipHeight = stateMgr.clipSpec.clipHeight;
            boolean thumbCaptureSuccess = false;
            String thumbPath = "";
            RMVideoThumbGenMgr$ThumbGenItem thumbGenItem = stateMgr.thumbGenMgr.getThumbGenItem();
            if (thumbGenItem != null
                    && thumbGenItem.thumbPath != null
                    && thumbGenItem.state.get() == 3) {
                thumbCaptureSuccess = true;
                thumbPath = thumbGenItem.thumbPath;
            }
            if (!TextUtils.isEmpty(thumbPath) && !FileUtils.fileExists(thumbPath)) {
                if (QLog.isColorLevel()) {
                    QLog.e("PTV.QIMFlowCameraActivity", 2, "intentToEditVideoActivity thumb file null!");
                }
            }
            Bundle mResultIntent = new Bundle();
            mResultIntent.putLong("startEditVideoTime", SystemClock.uptimeMillis());
            mResultIntent.putString("mCurrentTemplatePath", QIMPtvTemplateAdapter.currentTemplatePath);
            mResultIntent.putString("mDefaultLabel", cameraContainer.getActivity().getIntent().getStringExtra("extra_default_label"));
            mResultIntent.putInt("entrance_type", getTakeVideoEntranceType());

            long troopUin = cameraContainer.getActivity().getIntent().getLongExtra("troop_uin", 0L);

            if (troopUin != 0L) {
                mResultIntent.putLong("troop_uin", troopUin);
            }

            //是否为vip
            boolean isVip = (Integer) ((StoryConfigManager) SuperManager.getInstance().getManager(10)).getConfig("qqstory_i_am_vip", -1) == 1;
            //是否是话题入口
            boolean isHotTopic = getTakeVideoEntranceType() == 16;
            SLog.logFormat("PTV.QIMFlowCameraActivity", "isVip:%s, isHotTopic:%s.", isVip, isHotTopic);

            int edittingPtvFlag;
            if (isVip || isHotTopic) {
                //话题、vip视频数据
                edittingPtvFlag = 1050940;
            } else {
                edittingPtvFlag = 1444156;
            }

            EditVideoParams mEditVideoParams = new EditVideoParams(1,
                    edittingPtvFlag,
                    new EditRecordVideoSource(sourcePath,
                            recordFrames,
                            recordTime,
                            FlowCameraConstant.currentCamera,
                            stateMgr.clipSpec.clipWidth,
                            stateMgr.clipSpec.clipHeight,
                            surfaceViewLayout.getOrientation(),
                            clipWidth, clipHeight,
                            stateMgr.getVideoInfo(),
                            thumbPath, thumbCaptureSuccess),
                    mResultIntent);
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "EditVideoParams params:" + mEditVideoParams.toString()
                        + ", RMVideoClipSpec:" + stateMgr.clipSpec.toString());
            }

            Intent intent = new Intent(cameraContainer.getActivity(), EditVideoActivity.class);
            StoryIntentUtils.copyExtras(intent, cameraContainer.getActivity().getIntent().getExtras());

            intent.putExtra(EditVideoParams.class.getName(), mEditVideoParams);
            intent.putExtra("op_department", "grp_story");

            int takeVideoEntranceType = cameraContainer.getActivity().getIntent().getIntExtra("take_video_entrance_type", 99);
            // Only entrance 15 is copied through.
            if (takeVideoEntranceType == 15) {
                intent.putExtra("take_video_entrance_type", takeVideoEntranceType);
            }

            intent.putExtra("op_type", "video_edit");
            intent.putExtra("stop_record_time", System.currentTimeMillis());
            intent.putExtra("short_video_entrance_type", 7);
            cameraContainer.getActivity().startActivityForResult(intent, 10002);
            cameraContainer.getActivity().overridePendingTransition(R.anim.flowcam_enter, R.anim.flowcam_exit);
            cancelPressed = false;
            canShoot = false;
            isFilterApplied = true;
        } catch (Exception e) {
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "intentToEditVideoActivity exception:" + e);
            }
        }
    }

    /**
     * Returns the thumbnail of the newest media. The newest video with a thumbnail is found first;
     * images are then walked from the newest, and an image wins only when newer than that video,
     * otherwise the video thumbnail or null is returned. A null context gives null.
     */
    public static Bitmap getFirstMediaThumbnail(Context context, boolean isVideo)
    {
        if (context != null)
        {
            ContentResolver contentResolver = context.getContentResolver();
            long lastAddedImgTime = 0L;
            Bitmap bmp = null;
            if (isVideo)
            {
                Cursor videoThumbCursor = null;
                try
                {
                    videoThumbCursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                    if ((videoThumbCursor != null) && (videoThumbCursor.moveToLast())) {
                        do
                        {
                            int id = videoThumbCursor.getInt(videoThumbCursor.getColumnIndex("_id"));
                            // The later of added and modified time counts, so an edited file is
                            // treated as new.
                            lastAddedImgTime =
                                    Math.max(
                                            videoThumbCursor.getLong(videoThumbCursor.getColumnIndex("date_added")),
                                            videoThumbCursor.getLong(videoThumbCursor.getColumnIndex("date_modified")));
                            if (QLog.isColorLevel()) {
                                QLog.d("PTV.QIMFlowCameraActivity", 2, "queryFirstMediaThumbnail(video part) : id = " + id);
                            }
                            // Kind 3 is MICRO_KIND.
                            bmp = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, 3, null);
                        } while ((bmp == null) && (videoThumbCursor.moveToPrevious()));
                    }
                } catch (Exception error) {
                    QLog.e("PTV.QIMFlowCameraActivity", 2, "queryFirstMediaThumbnail(video part) : error", error);
                } finally {
                    if (videoThumbCursor != null) {
                        videoThumbCursor.close();
                    }
                }
            }
            Cursor thumbCursor = null;
            try
            {
                thumbCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                Bitmap bmp2;
                if (thumbCursor != null) {
                    if (thumbCursor.moveToLast()) {
                        do
                        {
                            int id = thumbCursor.getInt(
                                    thumbCursor.getColumnIndex("_id"));
                            long imgAddedTimeTemp = Math.max(
                                    thumbCursor.getLong(thumbCursor.getColumnIndex("date_added")),
                                    thumbCursor.getLong(thumbCursor.getColumnIndex("date_modified")));
                            if (QLog.isColorLevel()) {
                                QLog.d("PTV.QIMFlowCameraActivity", 2, "queryFirstMediaThumbnail(image part) : id = " + id);
                            }
                            bmp2 = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, 3, null);
                            if (bmp2 != null) {
                                // the image thumbnail wins only when it is newer than the latest video
                                if ((imgAddedTimeTemp <= lastAddedImgTime)) {
                                    // Breaking out leads to returning the video thumbnail.
                                    break;
                                }
                                return bmp2;
                            }
                            // Running out of images also returns the video thumbnail.
                            if (!thumbCursor.moveToPrevious()) {
                                return bmp;
                            }
                        } while (true);
                    }
                }
                return bmp;
            } catch (Exception e) {
                QLog.e("PTV.QIMFlowCameraActivity", 2, "queryFirstMediaThumbnail(image part) : error", e);
            } finally {
                if (thumbCursor != null) {
                    thumbCursor.close();
                }
            }
            return bmp;
        }
        return null;
    }

    @Override
    public void onPreviewProgress(int progress) {

    }

    /**
     * Fills the report map from the flash, night and other flags and the current filter, then
     * sends it on a worker thread.
     */
    private void reportCaptureStats(boolean result)
    {
        reportParams.put("manualFocused", String.valueOf(isCameraReleased ? 1 : 0));
        reportParams.put("manualZoom", String.valueOf(isTemplateChanged ? 1 : 0));
        reportParams.put("flashOn", String.valueOf(flashOn ? 1 : 0));
        reportParams.put("nightOn", String.valueOf(isCameraBusy ? 1 : 0));
        EffectFilterTools$FilterDesc currentFilter = VideoFilterTools.getInstance()
                .currentFilter;
        // A filter counts as used when its id is not 0.
        if ((filterViewPager != null) && (currentFilter != null)
                && (currentFilter.id != 0)) {
            reportParams.put("useFilter", String.valueOf(1));
            EffectFilterTools$FilterDesc selectedFilter = filterViewPager
                    .getSelectedFilter();
            if (selectedFilter != null) {
                reportParams.put("filterId", String.valueOf(selectedFilter.id));
            }
        } else {
            reportParams.put("useFilter", String.valueOf(0));
        }
        ThreadManager.post(new CaptureStatsReportRunnable(this, result),
                5, null, true);
    }

    /**
     * Opens the main tab in a new cleared task: tab 6 with feed flags when isOpenFeed, else tab 1.
     */
    private void openMainTab(boolean isOpenFeed)
    {
        Intent intent = new Intent(cameraContainer
                .getActivity(), SplashActivity.class);
        intent.putExtra("fragment_id", 1);
        if (isOpenFeed) {
            intent.putExtra("main_tab_id", 6);

            intent.putExtra("open_now_tab_fragment", true);
            intent.putExtra("extra_from_share", true);
        } else {
            intent.putExtra("main_tab_id", 1);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cameraContainer
                .getActivity().startActivity(intent);
    }

    /**
     * Only types 3000 and 1 can show the button; the stored config decides, using discussion data
     * for 3000 and troop data for 1.
     */
    protected boolean showSyncStoryButton(int type)
    {
        if ((3000 == type) || (type == 1))
        {
            String configData = SharedPreUtils.getSyncStoryConfig(cameraContainer
                    .getContext());

            EditVideoSyncStorySwitchEntry entry = new EditVideoSyncStorySwitchEntry(configData);
            EditVideoSyncStorySwitchEntry$SwitchEntryData data = null;

            if (type == 3000) {
                data = entry.discussionData;
            } else {
                data = entry.troopData;
            }
            boolean isShow = (data != null) && (data.show);
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "showSyncStoryButton-> " + isShow);
            }
            return isShow;
        }
        return false;
    }

    /**
     * The config's checked value wins when valid; otherwise the stored preference is used.
     */
    protected boolean isSyncStoryButtonChecked(int type)
    {
        boolean isChecked = false;
        if ((3000 == type) || (type == 1))
        {
            String configData = SharedPreUtils.getSyncStoryConfig(cameraContainer
                    .getContext());
            EditVideoSyncStorySwitchEntry entry = new EditVideoSyncStorySwitchEntry(configData);
            EditVideoSyncStorySwitchEntry$SwitchEntryData data = null;

            if (type == 3000) {
                data = entry.discussionData;
            } else {
                data = entry.troopData;
            }
            if ((data != null) && (data.checkedValid)) {
                isChecked = data.checked;
            } else if (SharedPreUtils.isSyncStoryChecked(cameraContainer
                    .getContext())) {
                isChecked = SharedPreUtils.isSyncStoryChecked(cameraContainer
                        .getContext());
            }

            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "isSyncStoryButtonChecked ->" + isChecked);
            }
        }
        return isChecked;
    }

    /**
     * Counts consecutive triggers in preferences and steps one size once the limit is reached.
     * Down with limit 2: the first trigger raises the mark from 1 to 2; the second finds the
     * current size at index i, saves size i-1, resets both marks and lowers the up threshold, e.g.
     * 11 * 0.7 gives 7. Up moves to i+1 and raises the down threshold, e.g. 25 * 1.3 gives 32.
     */
    private void adjustResolution(boolean isMistaken, GapDataCollector$RefreshData refreshData)
    {
        SharedPreferences sp = BaseApplicationImpl.getApplication()
                .getSharedPreferences("DynamicAdjustment", 4);

        if (isMistaken) {
            if (QLog.isColorLevel()) {
                QLog.d("DynamicAdjustment", 2, "shift down triggered");
            }
            // A trigger in one direction resets the other direction's mark to 1; a size missing
            // from the list changes nothing.
            int mark = sp.getInt("SVDNAdjustment_quality_down_mark", 1);
            if (mark >= downMarkLimit)
            {
                for (int i = 0; i < mMediaList.size(); i++) {
                    Size size = (Size)mMediaList.get(i);
                    if ((size.height != GloableValue.videoHeight) || (size.width != GloableValue.videoWidth)) {
                        continue;
                    }
                    // Index 0 cannot step down, so only the mark resets.
                    if (i == 0)
                    {
                        sp.edit().putInt("SVDNAdjustment_quality_down_mark", 1)
                                .commit();
                        if (QLog.isColorLevel()) {
                            QLog.d("DynamicAdjustment", 2, "the lowest resolution reached");
                        }
                    }
                    else
                    {
                        Size newSize = (Size)mMediaList.get(i - 1);
                        sp.edit().putString("SVDNAdjustment_quality_resolution", newSize.width + "*" + newSize.height)
                                .putInt("SVDNAdjustment_quality_down_mark", 1)
                                .putInt("SVDNAdjustment_quality_up_mark", 1)
                                .putInt("SVDNAdjustment_quality_up_threshold", (int)(lastUpThreshold * mMinRatio)).commit();

                        NewFlowCameraReporter.reportResolutionAdjust(FlowCameraConstant.cameraFacing == 2 ? "back" : "front", GloableValue.videoWidth + "*" + GloableValue.videoHeight, newSize.width + "*" + newSize.height, (int)(lastUpThreshold * mMinRatio), lastDownThreshold, refreshData);
                        if (!QLog.isColorLevel())
                        {
                            break;
                        }
                        QLog.d("DynamicAdjustment", 2, "adjustment finished , resolution down to : " + newSize.width + "*" + newSize.height + "    threshold down to : " + lastUpThreshold * mMinRatio);
                    }
                    break;
                }
            } else {
                sp.edit()
                        .putInt("SVDNAdjustment_quality_down_mark", mark + 1)
                        .putInt("SVDNAdjustment_quality_up_mark", 1).commit();
                if (!QLog.isColorLevel()) {
                    return;
                }
                QLog.d("DynamicAdjustment", 2, "mark + 1 = " + (mark + 1));
                return;
            }
        } else {
            if (QLog.isColorLevel()) {
                QLog.d("DynamicAdjustment", 2, "shift up triggered");
            }
            int mark = sp.getInt("SVDNAdjustment_quality_up_mark", 1);
            if (mark >= mMaxSegments)
            {
                for (int i = 0; i < mMediaList.size(); i++) {
                    Size size = (Size)mMediaList.get(i);
                    if ((size.height != GloableValue.videoHeight) || (size.width != GloableValue.videoWidth)) {
                        continue;
                    }
                    // The last index cannot step up, so only the mark resets.
                    if (i == mMediaList.size() - 1)
                    {
                        sp.edit().putInt("SVDNAdjustment_quality_up_mark", 1).commit();
                        if (QLog.isColorLevel()) {
                            QLog.d("DynamicAdjustment", 2, "the highest resolution reached");
                        }
                    }
                    else
                    {
                        Size newSize = (Size)mMediaList.get(i + 1);
                        sp.edit().putString("SVDNAdjustment_quality_resolution", newSize.width + "*" + newSize.height)
                                .putInt("SVDNAdjustment_quality_up_mark", 1)
                                .putInt("SVDNAdjustment_quality_down_mark", 1)
                                .putInt("SVDNAdjustment_quality_down_threshold", (int)(lastDownThreshold * downThresholdCoefficient)).commit();

                        NewFlowCameraReporter.reportResolutionAdjust(FlowCameraConstant.cameraFacing == 2 ? "back" : "front", GloableValue.videoWidth + "*" + GloableValue.videoHeight, newSize.width + "*" + newSize.height, lastUpThreshold, (int)(lastDownThreshold * downThresholdCoefficient), refreshData);
                        if (!QLog.isColorLevel())
                        {
                            break;
                        }
                        QLog.d("DynamicAdjustment", 2, "adjustment finished , resolution up to :  " + newSize.width + "*" + newSize.height + "    threshold up to : " + lastDownThreshold * downThresholdCoefficient);
                    }
                    break;
                }
            } else {
                sp.edit()
                        .putInt("SVDNAdjustment_quality_up_mark", mark + 1)
                        .putInt("SVDNAdjustment_quality_down_mark", 1).commit();
                if (!QLog.isColorLevel()) {
                    return;
                }
                QLog.d("DynamicAdjustment", 2, "mark + 1 = " + (mark + 1));
                return;
            }
        }
    }

    /**
     * Deletes the output file in every case, but resets the UI only when the manager is in preview
     * state 4.
     */
    private void onCancelPressed()
    {
        if (QLog.isColorLevel()) {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "Press the cancel button state=" +
                    stateMgr.state.get());
        }

        if (stateMgr != null) {
            FileUtils.deleteFile(stateMgr.outputPath);
        }

        if ((stateMgr == null) || (stateMgr.state.get() != 4))
        {
            return;
        }
        cancelPressed = true;

        cancelRecording();

        resetRequested = true;
    }

    /**
     * Night mode forces beauty level 0; otherwise the saved beauty level applies.
     */
    private void applyBeautyLevel()
    {
        if (captureController == null)
        {
            return;
        }
        if (isCameraBusy)
        {
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "NightMode is on, disable BeautyFeature");
            }
            captureController.setBeautyLevel(0);
        }
        else
        {
            int finalBeautyLevel = AdvancedProviderView.getBeautyLevel();
            captureController.setBeautyLevel(finalBeautyLevel);
        }
    }

    /**
     * The back camera with template "0" at index 0 forces beauty 0; otherwise the saved level
     * applies.
     */
    private void applyTemplateBeauty()
    {
        if ((FlowCameraConstant.cameraFacing == 2) &&
                ("0".equals(QIMPtvTemplateAdapter.selectedTemplateId)) &&
                (QIMPtvTemplateAdapter.selectedTemplateIndex == 0))
        {
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "onClick is in back_camera && no template is selected");
            }
            captureController.setBeautyLevel(0);
        }
        else
        {
            int finalBeautyLevel = AdvancedProviderView.getBeautyLevel();
            captureController.setBeautyLevel(finalBeautyLevel);
        }
    }

    /**
     * Sets the recording hint text directly, so it must be called on the UI thread like any view
     * update.
     */
    @Override
    public void showText(String hint) {
        hintView.setText(hint);
    }

}
