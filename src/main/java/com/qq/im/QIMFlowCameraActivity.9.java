package com.qq.im;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.capture.CaptureController;
import com.qq.im.capture.view.QIMCircleProgress;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.av.opengl.effects.EffectFilterTools$FilterDesc;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.photo.MediaScanner$OnMediaInfoScannerListener;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter$IPtvTemplateItemChangedCallback;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter$IPtvTemplateItemSelectedCallback;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController$CaptureProcessObserver;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr$ViewBitmapSource;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar$OnFramesClipChangeListener;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView$CameraGlFilterListener;
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.app.BaseActivity2;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.gesture.GLGestureProxy;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwAutoSegmentMgr;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraCompatibleList;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.mobileqq.shortvideo.util.VideoAnimation;
import com.tencent.qphone.base.util.QLog;
import com.tencent.ttpic.util.VideoMaterialUtil;
import com.tencent.widget.SweetSeekBar;
import com.tencent.widget.SweetSeekBar$TextAnimation;
import unnamed.PreviewRunnable;
import unnamed.FirstFrameRunnable;

/**
 * Camera screen controller. It is not an Activity itself and reaches the hosting activity through
 * cameraContainer.
 */
public class QIMFlowCameraActivity implements View.OnClickListener, ICameraLifeCallback,
        MediaScanner$OnMediaInfoScannerListener, FlowComponentInterface,
        PtvTemplateAdapter$IPtvTemplateItemChangedCallback, PtvTemplateAdapter$IPtvTemplateItemSelectedCallback,
        ShortVideoCaptureController$CaptureProcessObserver, RMVideoSwitchCameraPicMgr$ViewBitmapSource,
        RMViewSTInterface, VideoFrameSelectBar$OnFramesClipChangeListener, CameraFilterGLView$CameraGlFilterListener,
        HWEncodeListener, SweetSeekBar$TextAnimation {

    protected static final String TAG = "PTV.QIMFlowCameraActivity";
    private static final String STRING_SECOND = "秒";
    private static final int FIRST_FRAME_TIMEDELAY = 500;

    public static boolean flowCameraReady;
    public static long firstFrameShownTime;
    public static long lastFrameTime;
    public QIMCircleProgress circleProgress;
    public FSurfaceViewLayout surfaceViewLayout;
    public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
    Button cancelButton;
    private Button galleryButton;
    Button  switchCameraButton;
    ImageView closeIcon;
    public ImageView coverImage;
    public CaptureController captureController;
    TextView hintText;
    TextView durationText;
    SweetSeekBar seekBar;
    public ImageView albumButton;
    public Button closeButton; 
    public ImageView mAlbumIcon;
    TextView mCountdownText;
    protected Button mDoneButton;
    private Button frontCameraButton;
    float screenWidth = 0.0F;
    float screenHeight = 0.0F;
    float mPinchDistance = 0.0F;
    private long endTimeMillis;
    private long duration;
    public boolean isAudioRecording;
    public int mCurrentIndex;
    private boolean isPaused;
    private boolean isRecording;
    private boolean cancelPressed;
    public boolean blueAnimEnd;
    private boolean needIntent = true;
    private volatile boolean isBusy;
    boolean isTouchMoved = false;
    private int lastLayoutWidth;
    private boolean hasFaceFilter;
    public boolean isArParticleTouch = false;

    private int defaultFrames;

    TextView hintView;

    public boolean hasFrontCamera;

    public boolean glViewMode;

    int captureCount = 0;
    int mWidthCount = 0;  
    int frameDropCount = 0; 
    int mPendingAction = 0;
    int mLastOrientation = -1;
    int mLastRotation = -1;
    private boolean isCameraStarted;

    boolean isBusy2;

    public View rootView;

    private VideoFilterViewPager filterViewPager;

    private float zoomRatio;

    GestureDetector gestureDetector;

    public boolean hasPtvTemplate;
    /**
     * A latch that keeps the delayed preview from being posted more than once.
     */
    private volatile boolean isAutoSegmenting;
    private SVHwAutoSegmentMgr autoSegmentMgr = new SVHwAutoSegmentMgr();
    private volatile SVHwEncoder hwEncoder;

    boolean mIsCameraAvailable = true;
    View animView;

    public boolean backToEditor;

    private View bottomBar2;

    public View cameraTopView;

    public int sourceType;

    LinearLayout mBottomLayout;
    boolean isEditMode = false;
    private boolean isFirstFrameShown;
    boolean firstSetup = true;
    private boolean isInitDone = true;
    public boolean isCameraReady;
    public boolean isPreviewing;
    int captureMode;
    public Handler mainHandler = new Handler();
    /**
     * Posted in onCameraResume and removed in onFirstFrame.
     */
    Runnable mPreviewRunnable = new PreviewRunnable(this);
    RedTouch mRedTouch;
    public ICameraContainer cameraContainer;

    @Override
    public boolean onTouchEvent(MotionEvent event, boolean isSpInfoTouch) {
        boolean result = isSpInfoTouch;
        QLog.d(TAG,2,"activity.onTouchEvent="+GLGestureProxy.getEventName(event));

        //当前状态不对时，不接受触屏事件
        if ( isCameraReady && !isBusy2 && albumButton.isClickable()) {
            result = true;
            if (event.getAction() != MotionEvent.ACTION_MOVE){
                isTouchMoved = false;
            }

            boolean hasShownSticker = GLGestureProxy.getInstance().handleTouchEvent(event, false, null, surfaceViewLayout.glView);
            if (QLog.isColorLevel()) {
                QLog.e(TAG, 2, "onTouchEvent handledGesture ", hasShownSticker);
            }
            isArParticleTouch = false;
            if (surfaceViewLayout != null && (VideoMaterialUtil.SHADER_TYPE.AR_PARTICLE.value == surfaceViewLayout.getShaderType())) {
                surfaceViewLayout.onArParticleTouch(event);
                isArParticleTouch = true;
            }

            // 状态4时不处理手势
            if (!hasShownSticker && stateMgr.currentState.get() != 4) {
                gestureDetector.onTouchEvent(event);
                if (filterViewPager != null && filterViewPager.isShown()) {
                    try{
                        filterViewPager.onTouchEvent(event);
                    }catch(Exception e){
                        e.printStackTrace();
                        if (QLog.isColorLevel()) {
                            QLog.e(TAG, 2, "onTouchEvent", e);
                        }
                        // After a pager failure the same event is re-sent as ACTION_CANCEL so that
                        // the pager ends its drag. This changes the caller's event object.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        filterViewPager.onTouchEvent(event);
                    }
                }
            }
        }

        return result;
    }
    void calcPreviewMapSize(int preview_width, int preview_height, boolean constScreenWidth, int[] output) {
        getVideoClipPreviewMapSize(preview_width, preview_height, constScreenWidth, output);
    }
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
            // With a fixed screen width the preview is scaled to fill it and its height follows
            // the swapped preview aspect. For example, a 1280x720 preview on a 1080-wide screen
            // gives 1280 * 1080 / 720 = 1920 px of height.
            real_preview_height = (int) (preview_width * screenWidth / preview_height);

            output[0] = preview_height; //clip_witdh
            // Clip height is the screen height mapped back into preview pixels. For example, 1920
            // * 720 / 1080 = 1280, so the clip covers the whole preview height.
            output[1] = (int) (height * preview_height / screenWidth); //clip_height
        } else {
            // With a fixed screen height the width follows instead. For example, 720 * 2160 / 1280
            // = 1215, and the visible clip width becomes 1080 * 720 / 1215 = 640 preview pixels.
            real_preview_width = (int) (preview_height * screenHeight / preview_width);
            real_preview_height = (int) screenHeight;

            output[0] = (int) (screenWidth * preview_height / real_preview_width);
            output[1] = (int) (height * preview_width / screenHeight);
        }
        // Only the clip height is rounded up here. alignClipSpec later rounds both sides down to 4
        // or 16, so a height already aligned to 16 passes through unchanged.
        output[1] = alignPreviewSize(output[1]);

        output[2] = real_preview_width;
        output[3] = real_preview_height;
    }
    /**
     * 需要时按16对齐取到的值*/
    int alignPreviewSize(int size) {
        if (RMVideoStateMgr.needAlign16(surfaceViewLayout.encodeMode)) {
            // Rounds up to the next multiple of 16, for example 1282 becomes 1296. A value that is
            // already aligned, such as 1280, is left alone.
            int x = size % 16;
            if (x > 0) {
                size = size + (16 - x);
            }
        }
        return size;
    }


    void adjustPreviewLayout(int real_width, int real_height, int[] output)
    {
        // This local shadows the field and is copied into it after the branch below.
        int captureCount = 0;
        // 适配camera预览图
        View preview = BaseActivity2.findView(cameraContainer.getActivity(), R.id.preview_layout);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) BaseActivity2.getLayoutParams(preview);
        // In glView mode the preview keeps its own size, and only the offsets below are
        // recomputed.
        if (!glViewMode) { // glView模式下不设置宽高
            params.width = real_width;
            params.height = real_height;
            preview.setLayoutParams(params);
        }
        int capturing_height = (int) screenHeight;
        // capturing_height is always screenHeight, so heightDiff is always 0 and yRatio ends up
        // either 0 or minus the black edge.
        int heightDiff = (int) screenHeight - capturing_height;
        int yRatio;
        if (real_height >= screenHeight) {
            yRatio = heightDiff - 0;
        } else {
            // 预览高度小于屏幕高度时留出的黑边
            int blackEdge = (int) screenHeight - real_height;
            // On the first setup no black edge is counted, so frameDropCount stays 0 for the first
            // fitClipWidth/fitClipHeight call.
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
        // Converts screen pixels into preview pixels, so real_width must not be 0 because this is
        // integer division. For example, a 240 px black edge, mLastRotation 720 and real_width
        // 1080 give 240 * 720 / 1080 = 160, and mPendingAction becomes -160.
        frameDropCount = captureCount * mLastRotation / real_width;
        mPendingAction = yRatio * mLastRotation / real_width;
        if (hasFrontCamera) {
            onVideoModeSlide(5.0f);
        }

    }

    void changeVideoPreviewMapSize(boolean doAdjustLayout)
    {
        int[] ratio = new int[6];
        // -1 means no preview size has been reported yet. It also keeps the ratio below from being
        // computed from unset values.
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
        // When mPinchDistance is at least the width/height ratio the height is held at screen
        // height. Otherwise the width is held at screen width.
        if (mPinchDistance >= ratioce) {
            constScreenWidth = false;
        } else {
            constScreenWidth = true;
        }
        if (doAdjustLayout) {
            // Sizes are computed before the layout is adjusted, because adjustPreviewLayout reads
            // slots 2 and 3.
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

        // Alignment has to run before updateClipSpec, so that the state manager only receives
        // aligned sizes.
        alignClipSpec(spec);
        stateMgr.updateClipSpec(spec, surfaceViewLayout.encodeMode);
    }

    private void alignClipSpec(RMVideoClipSpec spec)
    {
        // Must use the same rule as changeVideoPreviewMapSize. Otherwise the clip would be fitted
        // along the other axis from the one the layout was computed for.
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
            // Rounds down to the alignment. For example, a width of 722 with 4-byte alignment
            // becomes 720, and with 16 it becomes 720 as well.
            m_clip_width = spec.clipWidth % aligned_byte;
            m_clip_height = spec.clipHeight % aligned_byte;
            spec.clipWidth -= m_clip_width; //取得对齐后的值
            spec.clipHeight -= m_clip_height;
            // The first setup passes frameDropCount, and later setups pass mPendingAction, both
            // computed in adjustPreviewLayout.
            if (firstSetup) {
                stateMgr.fitClipWidth(2, spec, frameDropCount);
            } else {
                stateMgr.fitClipWidth(5, spec, mPendingAction);
            }

            // This overwrites the dst sizes set by changeVideoPreviewMapSize, so the output size
            // always equals the aligned clip unless it is scaled below.
            spec.dstWidth = spec.clipWidth;
            spec.dstHeight = spec.clipHeight;

            // Scaling only ever shrinks the output. For example, scaleWidth 540 and captureWidth
            // 720 give 0.75, so a 720x1280 clip records at 540x960.
            if (CodecParam.scaleWidth > 0 && CodecParam.scaleWidth < CodecParam.captureWidth) {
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
    @Override
    public void resetTimerUI()
    {
        StringBuilder sb = new StringBuilder().append(0).append(STRING_SECOND);
        durationText.setText(sb);
        switchCameraButton.setEnabled(true);
        frontCameraButton.setEnabled(true);
        // The countdown text is visible only in capture mode 4.
        mCountdownText.setVisibility(captureMode != 4 ? View.INVISIBLE : View.VISIBLE);
    }
    @Override
    public void initRecordStateUI()
    {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "initUI_RecordState mIsVideoMode=" + backToEditor);
        }
        // Only the back-to-editor flow changes the UI for the record state. In other flows this
        // method does nothing.
        if (backToEditor) {
            mCountdownText.setVisibility(View.GONE);
            blueAnimEnd = true;
            stateMgr.recordedCount = 0;
            // A thumbnail is requested when nothing has been recorded yet and thumbs are allowed,
            // or whenever cancel was pressed.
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

            autoSegmentMgr.setDuration((long) stateMgr.recordTime);
            hintText.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(cameraContainer.getActivity(), R.anim.bottom_layout_anim);
            animView.startAnimation(animation);
            closeButton.setVisibility(View.INVISIBLE);

        }

    }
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
            // The flag is cleared after one thumbnail, so each request produces only one
            // thumbnail.
            if (stateMgr.needGenThumbPic) {
                timeNow = stateMgr.getCoverTime();
                if (!RMVideoStateMgr.needRotate) {
                }
                int wi = stateMgr.clipSpec.dstWidth;
                int he = surfaceViewLayout.getVideoHeight();
                stateMgr.thumbGenerator.generateThumb(stateMgr.recordPath, timeNow, wi, he);
                stateMgr.needGenThumbPic = false;
            }

            boolean inverseEnable = stateMgr.isReverseEnabled();
            if (hwEncoder != null && !inverseEnable) {
                // Despite its name, this value is a frame rate. For example, 150 frames over a
                // recordTime of 5000 give 150 * 1000 / 5000 = 30.
                float duration = (float) ((surfaceViewLayout.getFrameCount() * 1000.0f) / stateMgr.recordTime);
                hwEncoder.setFrameRate(duration, -1);
            }

        }
    }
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
            // Null, empty and "EMPTY" filter ids are not reported.
            if(filterDesc != null && !TextUtils.isEmpty(filterDesc.filterId) && !TextUtils.equals(filterDesc.filterId, "EMPTY")){
                StoryReportor.report("video_shoot", "clk_swipe", getEditVideoTypeCode(), 0, new String[] {
                        filterDesc.filterId
                });
            }
        }

        // With a face filter active, no edit or manifest step is started.
        if (!hasFaceFilter) {

            sourceType = cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", 0);

            // These source types go straight to editing the recorded video. Type 10002 builds a
            // manifest only while mCurrentIndex is below 11000.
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
     * Maps the edit_video_type extra to a report code. Any other type, including 10004 and 10009,
     * reports 0.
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




    private void resetVideoState()
    {
        VideoAnimation.animateAlpha(closeIcon, false, 250);
        onPreviewResult(1002, 0, null);
        stateMgr.getCameraPicMgr().release();
    }
    public void showReadyUI(boolean cameraBottom)
    {
        // Nothing is reset when stateMgr is null.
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
            // Done and close stay hidden for source type 10009.
            if (this.sourceType != 10009) {
                mDoneButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }

            // Capture mode 4 never shows the second bottom bar or the red touch.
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
            // An alpha animation from 1 to 1 with zero duration and fillAfter instantly replaces
            // any earlier animation on the progress ring and leaves it fully opaque.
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

            if (stateMgr.thumbGenerator != null) {
                stateMgr.thumbGenerator.reset();
            }

        }
    }
    @Override
    public void onCameraStop() {

    }
    @Override
    public void onCameraResume() {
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

    @Override
    public void onFirstFrame() {
        // Views are touched below, so this must run on the main thread. Any other thread gets an
        // exception.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getFirstFrame not on main thread");
        }
        // A visibility of 0 is View.VISIBLE. Alpha 255 restores full opacity before the view is
        // shown again.
        if (coverImage.getVisibility() == 0) {
            coverImage.setVisibility(View.INVISIBLE);
            coverImage.setAlpha(255);
        }

        if (closeIcon.getVisibility() == 0) {
            closeIcon.setVisibility(View.GONE);
            closeIcon.setAlpha(255);
        }
        if (QLog.isColorLevel()) {
            QLog.d("face", 4, "getFirstFrame gl_root.getVisibility()=" + surfaceViewLayout.getVisibility());
        }
        surfaceViewLayout.setVisibility(View.VISIBLE);
        captureController.onPreviewStart();
        isAudioRecording = true;

        // The first frame has arrived, so the fallback preview posted in onCameraResume is no
        // longer needed.
        mainHandler.removeCallbacks(mPreviewRunnable);
        ThreadManager.getSubHandler().postDelayed(new FirstFrameRunnable(this), FIRST_FRAME_TIMEDELAY);

    }

}
