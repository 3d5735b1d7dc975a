package com.qq.im;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.VelocityTracker;
import android.view.View;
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
import com.tencent.av.opengl.effects.EffectFilterTools;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraOperator;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController;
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
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.richmedia.CompoundProcessor;
import com.tencent.mobileqq.richmedia.RichmediaClient;
import com.tencent.mobileqq.richmedia.VideoCompoundController;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.VideoEnvironment;
import com.tencent.mobileqq.shortvideo.filter.QQFilterRenderManager;
import com.tencent.mobileqq.shortvideo.hwcodec.HwEnvData;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwAutoSegmentMgr;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraCompatibleList;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.mobileqq.utils.LogTag;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.VersionUtils;
import com.tencent.widget.SweetSeekBar;

import cooperation.qzone.QZoneClickReport;
import cooperation.qzone.thread.QzoneHandlerThreadFactory;
import java.util.List;

import unnamed.ActivityRunnable;
import unnamed.RecordProgressTask;
import unnamed.ShowTipTask;
import unnamed.FirstFrameTask;
import unnamed.BackgroundTask;
import unnamed.ViewVisibilityTask;
import unnamed.RecordingUiTask;
import unnamed.DoneHintTask;
import unnamed.CountdownTask;
import unnamed.EffectInfoTask;
import unnamed.RefreshTask;
import unnamed.RecordResultTask;
import unnamed.ReleaseEncoderTask;
import unnamed.UiTask;

/**
 * This is not an Activity subclass. It reaches the host through cameraContainer, which must be set
 * before any method that posts work to the UI thread is called.
 */
public class QIMFlowCameraActivity implements View.OnClickListener, ICameraLifeCallback, MediaScanner.OnMediaInfoScannerListener, FlowComponentInterface, PtvTemplateAdapter.IPtvTemplateItemChangedCallback, PtvTemplateAdapter.IPtvTemplateItemSelectedCallback, ShortVideoCaptureController.CaptureProcessObserver, RMVideoSwitchCameraPicMgr.ViewBitmapSource, RMViewSTInterface, VideoFrameSelectBar.OnFramesClipChangeListener, CameraFilterGLView.CameraGlFilterListener, HWEncodeListener, SweetSeekBar.TextAnimation
{
    public static long lastFrameTime;
    public static long firstFrameShownTime;
    /**
     * Upper bound, in seconds, for the duration shown by adjustRecordTime().
     */
    private static int flowState = 7;
    public static long lastRandomTabTime;
    private static boolean sFlowCameraOpened;
    private boolean isCameraStarted;
    private boolean cameraParamOk;
    private boolean hwEncodeSupported;
    /**
     * Read from several callbacks without locking, hence volatile.
     */
    private volatile boolean isBusy;
    private boolean flashOn;
    private boolean cancelPressed;
    private boolean hasGallery;
    private boolean isCameraBusy;
    private boolean isFilterApplied;
    private boolean hasFaceFilter;
    private boolean isCameraReleased;
    private boolean isPreviewStarted;
    public VelocityTracker velocityTracker;
    public ImageView albumButton;
    LinearLayout mBottomLayout;
    TextView hintText;
    public CaptureController captureController;
    public QIMCircleProgress circleProgress;
    private VideoFilterViewPager filterViewPager;
    CameraCover cameraCover;
    public FSurfaceViewLayout surfaceViewLayout;
    SosoInterface.OnLocationListener locationListener;
    RedTouch mRedTouch;
    /**
     * Volatile because the field is read and set to null from several callbacks.
     */
    private volatile SVHwEncoder hwEncoder;
    public CameraProxy cameraProxy;
    SweetSeekBar seekBar;
    public String mVideoPath;
    int beautyLevel;
    public View bottomBar;
    Button switchCameraButton;
    public ImageView mAlbumIcon;
    public boolean isTemplateChanged;
    /**
     * Recording progress in milliseconds, as adjustRecordTime() shows.
     */
    public int mCurrentIndex;
    Button cancelButton;
    public ImageView coverImage;
    private LinearLayout cameraHintLayout;
    public View rootView;
    private LinearLayout effectInfoLayout;
    private float dataTypeRatio;
    protected Button mDoneButton;
    private String mPhotoPath;
    public boolean hasPtvTemplate;
    private Button frontCameraButton;
    TextView durationText;
    private long activityStartTime;
    private Button galleryButton;
    private ImageView effectThumb;
    private long endTimeMillis;
    private TextView countdownText;
    public boolean backToEditor;
    private long elapsedTime;
    private TextView effectNameText;
    public boolean isRecordingStarted;
    boolean mIsCameraAvailable = true;
    boolean isCameraSwitched = false;
    boolean firstSetup = true;
    public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
    float screenWidth = 0.0F;
    float screenHeight = 0.0F;
    int mLastOrientation = -1;
    int mLastRotation = -1;
    public int cameraAngle = 90;
    private SVHwAutoSegmentMgr autoSegmentMgr = new SVHwAutoSegmentMgr();
    private boolean isFirstRun = true;
    private boolean isRecordEnabled = true;
    private boolean beautyEnabled = true;
    private NewFlowCameraOperator cameraOperator = new NewFlowCameraOperator();
    private int mMaxDuration = 11;
    private int downMarkLimit = 2;
    public Handler mainHandler = new Handler();
    Runnable mHideRunnable = new ActivityRunnable(this);
    boolean mIsClosing = false;
    public ICameraContainer cameraContainer;
    public ICameraEntrance cameraEntrance;
    
    private void createHwEncoder()
    {
        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity", 2, "createHwEncode: Build.MANUFACTURER = " + Build.MANUFACTURER + " Build.MODEL = " + Build.MODEL + " HwEnvData.supportRecordAndEncode() = " + HwEnvData.supportRecordAndEncode());
        }
        SessionInfo externalSessionInfo = (SessionInfo)this.cameraContainer.getActivity().getIntent().getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
        // The encoder is built only when a session info extra is present and every hardware and
        // mode check passes. Otherwise hwEncoder keeps its previous value.
        if ((externalSessionInfo != null) && (HwEnvData.supportRecordAndEncode()) && (this.hwEncodeSupported) && (VideoEnvironment.isSupported(2)) && (this.surfaceViewLayout.hwEncodeMode))
        {
            RMVideoClipSpec spec = this.stateMgr.clipSpec;
            this.hwEncoder = new SVHwEncoder();
            this.hwEncoder.setVideoOutput(this.stateMgr.outputDir, spec.videoWidth, spec.videoHeight);
            // videoBitrate is scaled by 1000 before it is passed, e.g. 800 becomes 800000.
            this.hwEncoder.setVideoParams(-1, this.stateMgr.videoBitrate * 1000);
            // channel mask to channel count
            int audioSampleRate = 0;
            // Worked values: mask 16 gives 1 channel and mask 12 gives 2. Any other mask falls
            // back to 1. The local is named audioSampleRate but holds this count.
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
            // Encoding 2 gives 2 bytes per sample and encoding 3 gives 1. Anything else falls back
            // to 2.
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
            // The new encoder is handed to the surface layout, the record controller and the
            // segment manager before startEncode(), so all of them refer to the same instance.
            // getAndSet replaces any earlier reference.
            this.surfaceViewLayout.setHwEncoder(this.hwEncoder);
            if (this.stateMgr.recordController != null) {
                this.stateMgr.recordController.hwEncoderRef.getAndSet(this.hwEncoder);
            }
            this.autoSegmentMgr.hwEncoderRef.getAndSet(this.hwEncoder);
            VideoCompoundController controller = RichmediaClient.getInstance().getCompoundController();
            updateEncoderParams();
            CompoundProcessor imageProcessor = controller.createProcessor(this.hwEncoder, externalSessionInfo, 2);
            // The processor key becomes the video path used for logging and later lookups.
            this.mVideoPath = imageProcessor.getKey();
            LogTag.log(this.mVideoPath, "start", "[peak]");
            this.hwEncoder.startEncode(imageProcessor, null, this.stateMgr.encodeConfig);
        }
    }

    @Override
    public void onCameraStop()
    {
    }

    /**
     * Returns true only when an unreleased encoder exists and the switch camera button is
     * disabled. A released encoder reference is dropped to null as a side effect, so callers see
     * it as absent afterwards.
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
	        // cameraParamOk was set true just above, so this reduces to: a live encoder exists and
	        // checkEncoderState() returns true. That happens only while the switch button is
	        // disabled, i.e. between switchCamera() and this callback. The encoder output is then
	        // resized to the new clip spec.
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
	
	        // The switch button is re-enabled only after the encoder check above, because
	        // checkEncoderState() reads its enabled state. Enabling it earlier would skip the
	        // encoder reconfiguration after a switch.
	        if ((VersionUtils.isNewApi()) && (!this.switchCameraButton.isEnabled())) {
	            this.switchCameraButton.setEnabled(true);
	        }
	        this.frontCameraButton.setEnabled(true);
	        
	        // Pending hide callbacks are removed first so repeated preview adjustments never stack
	        // them. A new one is posted only while progress is below maxRecordTime.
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
    
    @Override
    public void onRecordProgress(int progress, boolean finish)
    {
        // Progress is ignored entirely unless backToEditor is set.
        if (this.backToEditor) {
                this.mCurrentIndex = progress;
                this.stateMgr.progressUpdateCount += 1;
                if (finish) {
                    runOnUi(true);
                } else {

                    // The frame index comes from the encoder surface in hardware mode, otherwise
                    // from the frame sync.
                    int frameIndex = this.surfaceViewLayout.hwEncodeMode ? this.surfaceViewLayout.getEncodeFrameIndex() : this.stateMgr.frameSync.getFrameIndex();
                    this.autoSegmentMgr.updateSegment(progress, frameIndex);
                    runOnUi(this.mIsClosing);
                    // mIsClosing flips on every non-final progress call. runOnUi() receives the
                    // value from before the flip, so the hint flag alternates true/false between
                    // calls. A final call always passes true.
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
    
    void runOnUi(boolean changeHint) {
        this.cameraContainer.getActivity().runOnUiThread(new UiTask(this, changeHint));
    }
    
    public void adjustRecordTime() {
        // mCurrentIndex is in milliseconds. It is rounded half up to whole seconds and capped at
        // flowState. Example: 2499 gives 2, 2500 gives 3, and 9000 gives 7.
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

    @Override
    public void onCaptureStart() {
    }

    @Override
    public void enterViewVideoMode() {
        if (QLog.isColorLevel()) {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "enterViewVideoMode");
        }
        this.mBottomLayout.setVisibility(0);
        if (!(this.switchCameraButton.isEnabled())) {
            this.switchCameraButton.setEnabled(true);
        }
        if (this.mIsCameraAvailable) {
            this.switchCameraButton.setVisibility(0);
        }
        updateFrontCameraButton();
        updateGalleryButton();
    }
    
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
            this.switchCameraButton.setVisibility(0);
        }
        updateFrontCameraButton();
        updateGalleryButton();
    }
    
    @Override
    public void recordVideoFinish() {
        // The encoder reference is captured when the task is posted. This field is not cleared
        // here.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread", false).post(new ReleaseEncoderTask(this, hwEncoder));
        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity", 2, "recordVideoFinish");
        }
        this.circleProgress.setVisibility(View.GONE);
        this.albumButton.setVisibility(4);
        this.mAlbumIcon.clearAnimation();
        this.mAlbumIcon.setVisibility(View.GONE);
        hintText.setVisibility(View.INVISIBLE);
        
        // When frames are not yet in sync, lockFrameSync() runs between showing and cancelling the
        // progress dialog, and recording finishes only after it returns.
        if (this.surfaceViewLayout.isFrameSynced())
        {
            finishRecording();
        }
        else {
            showProgressDialog(this.cameraContainer.getActivity(), 2131436191);
            this.stateMgr.frameSync.lockFrameSync();
            cancelProgressDialog();
            finishRecording();
        }
        if (this.flashOn) {
            // Id 1 is the front camera (see setFrontCamera below). Its flash is emulated with a
            // screen brightness override, so that override is turned off instead of the torch.
            if (FlowCameraConstant.cameraId == 1) {
                setScreenBrightnessOverride(false);
            } else {
                this.cameraProxy.setFlashOn(false);
            }
        }
        this.cameraProxy.finishRecord();
    }
    
    /**
     * Returns null on first setup, when the first child of cameraCover is not a TextureView, or
     * when the bitmap allocation runs out of memory. Callers must handle null.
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
    public void setSessionId(String sessionId) {
        this.mPhotoPath = sessionId;
    }
    
    @Override
    public String getSessionId() {
        return this.mPhotoPath;
    }
    
    public void applyFilterFromTemplate() {
        String filterPath = null;
        // A null template filter path is passed on as an empty string, so setVideoFilter() never
        // receives null.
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
        this.cameraContainer.getActivity().runOnUiThread(new FirstFrameTask(this));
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
    
    @Override
    public void updateViewVisibility(boolean visible) {
        // A request to show is dropped while the bottom bar is GONE or INVISIBLE. Hide requests
        // are always posted.
        if ((visible) && (this.bottomBar != null) && (((this.bottomBar.getVisibility() == 8) || (this.bottomBar.getVisibility() == 4)))) {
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
        // Returns -1 when there is no capture controller.
        int state;
        if (this.captureController != null) {
            state = this.captureController.getState();
        } else {
            state = -1;
        }
        return state;
    }
    
    @Override
    public void showDoneHint(boolean active, boolean enterRecord) {
        if (this.isBusy) {
            return;
        }
        if ((this.cameraHintLayout != null) && (this.cameraHintLayout.getVisibility() == View.VISIBLE)) {
            return;
        }
        // At this point isBusy is already false, so this only rejects calls without enterRecord.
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
     * True only when the template flag is set and the current template path is non-empty.
     */
    public boolean hasPtvTemplate() {
        return (this.hasPtvTemplate) && (!(TextUtils.isEmpty(QIMPtvTemplateAdapter.currentTemplatePath)));
    }
    
    /**
     * Idempotent: an existing tracker is reused.
     */
    private void obtainVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }
    
    /**
     * The tracker is recycled and nulled, so a second call is a no-op and the next obtain creates
     * a fresh one.
     */
    private void releaseVelocityTracker() {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }
    
    /**
     * This only ever shows the gallery button, it never hides it.
     */
    private void updateGalleryButton() {
        if (this.hasGallery) {
            this.galleryButton.setVisibility(View.VISIBLE);
        }
    }
    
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
     * Returns false and changes nothing when the target id equals the current one, or when no
     * preview size has been reported since the last switch.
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
		        if (this.effectInfoLayout.getVisibility() == 0) {
		            clearEffectInfo();
		        }
		        // Stays disabled until adjustPreviewSize() runs for the new camera.
		        // checkEncoderState() uses this disabled state to detect a switch in progress.
		        this.switchCameraButton.setEnabled(false);
		        this.stateMgr.beforeSwitchCamera();
		        if (this.stateMgr.needChangeNewSurfaceView()) {
		            // The cover hides the surface swap. A snapshot of the last frame is used when
		            // available, with a fallback resource on first setup or a null bitmap. An
		            // opaque black ARGB colour is used while sFlowCameraOpened is set.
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
		        // The cover is set up before index 0 is removed, since getViewBitmap() reads that
		        // same child.
		        this.cameraCover.removeViewAt(0);
		        this.surfaceViewLayout.needChangeNewSurfaceView = this.stateMgr.needChangeNewSurfaceView();
		        if (QLog.isColorLevel()) {
		            QLog.d("PTV.QIMFlowCameraActivity", 2, "click front needChangeNewSurfaceView = " + this.stateMgr.needChangeNewSurfaceView());
		        }
		        // The new id is toggled between 1 and 2 from the previous id. dstCameraId is only
		        // compared, never assigned.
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
		        // Cleared so that further switches are refused until adjustPreviewSize() reports
		        // the new preview size and sets it true again.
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
    
    @Override
    public void onExit(Intent data) {
        // Surface and record state are released before any filters are cleared.
        releaseResources();
        if (this.filterViewPager != null) {
            this.filterViewPager.setVisibility(View.GONE);
        }
        // The filter is cleared and then also set to null. The render manager filters are reset
        // the same way.
        VideoFilterTools.getInstance().clearFilter();
        VideoFilterTools.getInstance().setFilter((EffectFilterTools.FilterDesc) null);
        VideoArtFilterManager.getInstance().release();
        QQFilterRenderManager.getInstance(1).clearFilters();
        QQFilterRenderManager.getInstance(1).setFilters((List) null);
    }
    
    void releaseResources() {
        // surfaceViewLayout may still be null if setup never ran.
        if (this.surfaceViewLayout != null) {
            this.surfaceViewLayout.release();  
        }
        resetRecordState();
    }

    @Override
    public void reportQZoneClick(String actionPoint, String fromToCode, String extend, boolean forceReport) {
        QZoneClickReport.ReportInfo reportInfo = new QZoneClickReport.ReportInfo();
        reportInfo.actionType = actionPoint;
        reportInfo.subActionType = fromToCode;
        reportInfo.extraInfo = extend;
        // An empty uin is reported when the container has no app interface.
        String curUin = this.cameraContainer.getAppInterface() != null ? this.cameraContainer.getAppInterface().getCurrentAccountUin(): "";
        QZoneClickReport.report(curUin, reportInfo, forceReport);
    }
}
