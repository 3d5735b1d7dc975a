package com.qq.im;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qq.im.capture.adapter.QIMPtvTemplateAdapter;
import com.qq.im.capture.view.PressScaleAnimDelegate;
import com.qq.im.capture.view.QIMCircleProgress;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.av.camera.QavCameraUsage;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.takevideo.LocalVideoSelectActivity;
import com.tencent.biz.qqstory.utils.StoryIntentUtils;
import com.tencent.biz.qrcode.activity.ScannerActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ChatActivity;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.photo.PhotoListActivity;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.FlowCameraMqqAction;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraReporter;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController;
import com.tencent.mobileqq.activity.richmedia.ShortVideoMtaReport;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar;
import com.tencent.mobileqq.activity.richmedia.view.CameraCover;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView;
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.activity.richmedia.view.GLVideoClipUtil;
import com.tencent.mobileqq.app.BaseActivity2;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.richmedia.CompoundProcessor;
import com.tencent.mobileqq.richmedia.RichmediaClient;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.util.Utils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SweetSeekBar;
import java.util.HashMap;
import java.util.Properties;
import unnamed.ActionAnimListener;
import unnamed.CameraAnimationUpdater;

/**
 * Capture-screen controller that is not an Activity itself; it reaches the host Activity, Context,
 * intent and app interface only through cameraContainer, handles the screen's clicks and switches
 * a finished take into replay.
 */
public class QIMFlowCameraActivity implements
        View.OnClickListener,
        ICameraLifeCallback,
        MediaScanner.OnMediaInfoScannerListener, FlowComponentInterface, PtvTemplateAdapter.IPtvTemplateItemChangedCallback, PtvTemplateAdapter.IPtvTemplateItemSelectedCallback, ShortVideoCaptureController.CaptureProcessObserver, RMVideoSwitchCameraPicMgr.ViewBitmapSource, RMViewSTInterface, VideoFrameSelectBar.OnFramesClipChangeListener, CameraFilterGLView.CameraGlFilterListener, HWEncodeListener, SweetSeekBar.TextAnimation {
    public static long firstFrameShownTime;
    public static boolean flowCameraReady;
    public static long lastFrameTime;
    public static float defaultAspectRatio = 0.6F;
    public static long lastRandomTabTime;
    private boolean mIsProcessing;
    private boolean isPaused;
    private boolean hasFilterSoLib;
    private boolean flashOn;
    private boolean isCameraBusy;
    private boolean hasFaceFilter;
    private CameraAnimationUpdater animationUpdater;
    private ValueAnimator hideAnimator;
    ProgressDialog mProgressDialog;
    public View cameraTopView;
    public Button closeButton;
    public ImageView albumButton;
    LinearLayout mBottomLayout;
    TextView hintText;
    public QIMCircleProgress circleProgress;
    CameraCover cameraCover;
    public FSurfaceViewLayout surfaceViewLayout;
    RedTouch mRedTouch;
    public CameraProxy cameraProxy;
    public String mVideoPath;
    int beautyLevel;
    long lastRecordTime;
    public View bottomBar;
    Button switchCameraButton; //切换前置/后置摄像头按钮
    public ImageView mAlbumIcon;
    Button cancelButton;
    int defaultDuration;
    public View rootView;
    public boolean blueAnimEnd;
    private float dataTypeRatio;
    protected Button mDoneButton;
    ImageView mFilterIcon;
    TextView mCountdownText;
    public boolean hasPtvTemplate;
    private long elapsedTime;
    private Button frontCameraButton;
    ImageView mDeleteIcon;
    private Button galleryButton;
    public boolean isAudioRecording;
    public boolean backToEditor;
    private long duration;
    public int sourceType;
    public boolean isCameraReady;
    private int lastOrientation;
    private int index;
    boolean isCameraSwitched = false;
    boolean mIsFilterReady = false;
    public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
    float screenWidth = 0.0F;
    float screenHeight = 0.0F;
    /**
     * With this default, reportSendVideo reports orientation 1 until the angle changes.
     */
    public int cameraAngle = 90;
    private int mMaxDuration = 11;
    private int downThresholdBase = 25;
    public ICameraContainer cameraContainer;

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


            // The state manager takes the layout's current preview mode before the video files are
            // prepared for replay.
            stateMgr.previewMode = surfaceViewLayout.getPreviewMode();


            // False means the take has no usable frame; the branch below treats that as a
            // recording that is too short and throws the whole take away.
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
                // mIsProcessing is set before the take is discarded and is not cleared anywhere on
                // this path.
                mIsProcessing = true;
                abandonRecording();
                FlowCameraMqqAction.reportEvent("", "0X80075C0", "", "", "", "");
                return;
            }
            // Guard against a second replay: once stateMgr is already in preview, the views are
            // not hidden again and the record reports are not sent twice. The too-short check
            // above still runs first on every call.
            if (stateMgr.isPreviewState()) {
                if (QLog.isColorLevel()) {
                    QLog.d("PTV.QIMFlowCameraActivity", 2, "replayVideo isCurrentPreviewState= true......");
                }
                return;
            }
            hideRecordViews();
            isPaused = true;

            if (BaseActivity2.findChildView(cameraCover, 2131362053)!= null) {
                isAudioRecording = false;
            }


            // With a face filter the video drawable is not resized for replay.
            if (!hasFaceFilter) {
                RMVideoClipSpec clipSpec = stateMgr.clipSpec;
                // The 1.0F factor forces float division; 640 high by 480 wide gives 1.333 instead
                // of the integer 1. The ratio is only logged.
                float heightRatio = clipSpec.dstHeight * 1.0F /clipSpec.dstWidth;
                if (QLog.isColorLevel()) {
                    QLog.i("PTV.QIMFlowCameraActivity", 2, (new StringBuilder())
                            .append("heightRatio=").append(heightRatio)
                            .append("clipspec.dst_height=").append(clipSpec.dstHeight)
                            .append("clipspec.dst_width=").append(clipSpec.dstWidth).toString());
                }
                // Both screen sizes start at 0.0F and are truncated to int here, so until they are
                // set elsewhere this passes 0 by 0.
                updateVideoDrawableSize((int) screenWidth, (int) screenHeight);
            }

            // The state changes only after the record views are hidden and the drawable sized; the
            // surface's video filter is cleared right after.
            stateMgr.changeState(4);
            surfaceViewLayout.setVideoFilter(null, false, false);



            // Durations in these reports are cast to int, so any fractional part is dropped.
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


            // The selected template is static state on the adapter, not on this instance.
            String templateId = QIMPtvTemplateAdapter.selectedTemplateId;
            if (templateId != null) {
                Properties tmpProperties = new Properties();
                tmpProperties.setProperty("shortvideo_template_id", templateId);
                // Appending a null template name gives the text "null".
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
     * Throws away the current take: a processor still registered for mVideoPath gets command 103,
     * otherwise the encoder is released directly. The preview is reset, every segment deleted, and
     * the ready screen shown.
     */
    private void abandonRecording(){
        CompoundProcessor processor = RichmediaClient.getInstance()
                .getProcessorManager().findProcessor(mVideoPath);
        if (processor != null) {
            processor.handleCommand(103);
        } else {
            releaseEncoder();
        }
        surfaceViewLayout.resetPreview();
        // segmentRecorder may be null when nothing was recorded; deleting from 0 to the count
        // covers every segment.
        if (stateMgr.segmentRecorder != null) {
            int segmentCount = stateMgr.segmentRecorder.getSegmentCount();
            stateMgr.deleteSegments(0, segmentCount, true);
        }
        showReadyUI(true);

    }

    /**
     * Sets the camera's flash as well as the icon, so calling it reapplies flashOn. The content
     * description names what the next tap will do.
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
     * Only the icon follows isCameraBusy here; the night mode itself is set by the caller.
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
        if (circleProgress.getVisibility() == View.VISIBLE){
            circleProgress.setVisibility(View.GONE);
        }
        // Read from the host intent on every call; a missing extra gives 0, which shows the cancel
        // button.
        int type = cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", 0);
        if (type == 10000 || type == 10004
                || type == 10002 || type == 10003
                || type == 10007 || type == 10009) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        // Views set INVISIBLE keep their layout space, so the screen does not shift during replay;
        // circleProgress and bottomBar are taken out of layout.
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
     * Every click is ignored until the camera is ready. The view animated for each id is the field
     * named in that branch, which does not always match its role.
     */
    @Override
    public void onClick(View v) {
        if (!isCameraReady) {
            return;
        }
        int id = v.getId();
        //闪光灯
        if (id == 2131367621){
            PressScaleAnimDelegate.playPressAnim(frontCameraButton, 200L, null);
            NewFlowCameraReporter.reportFlashClick();


            // updateFlashIcon applies the new flag to the camera, not only to the icon.
            flashOn = !flashOn;
            updateFlashIcon();

            if (sourceType == 10002){
                if (flashOn){
                    StoryReportor.report("video_shoot", "open_flash", 0, 0, new String[0]);
                } else {
                    StoryReportor.report("video_shoot", "close_flash", 0, 0, new String[0]);
                }
            }

        } else if (id == 2131367624){//暗光模式
            PressScaleAnimDelegate.playPressAnim(galleryButton, 200L, null);
            // isCameraBusy holds the dark-light toggle. Order: flip it, update the icon, set the
            // GL night mode, then reapply beauty on top; the report carries the new state as "1"
            // or "0".
            isCameraBusy = !isCameraBusy;
            updateNightIcon();
            GLVideoClipUtil.setNightMode(isCameraBusy);
            applyBeautyLevel();
            ReportController.reportClickEvent(null, "dc00898", "", "", "0X8007BB7", "0X8007BB7", 0, 0
                    , (isCameraBusy ? "1" : "0"), "", "", "");

        } else if (id == 2131367567){
            if (Utils.isDebugVersion() && backToEditor == false && QLog.isColorLevel()) {
                QLog.i("PTV.QIMFlowCameraActivity", 2, "Press the capture button.");
            }

        } else if (id == 2131367590){
            FlowCameraMqqAction.reportClick("", "0X8006A12");
            onConfirmClick();

        } else if (id == 2131367564){//切换前后摄像头
            PressScaleAnimDelegate.playPressAnim(switchCameraButton, 200L, null);
            // currentCameraFacing is read again after the switch, so the checks and reports below
            // see the new facing; 1 is the one reported as front.
            switchCamera(-1);

            // Templates are only ever enabled here, never disabled, and only on facing 1 with
            // hasFilterSoLib set.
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

        } else if (id == 2131367566){//相册
            PressScaleAnimDelegate.playPressAnim(closeButton, 200L, null);
            QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
            reportItem.actionName = "0X800822E";
            QIMReportController.report(null, reportItem);
            // Any failure while building or starting the album intent is logged, and nothing is
            // started.
            try {
                int entranceType = this.getTakeVideoEntranceType();
                String ptvEditClass = QIMFlowCameraActivity.class.getName();
                String photoListEditClass = LocalVideoSelectActivity.class.getName();

                Activity activity = cameraContainer.getActivity();
                Intent storyIntent = new Intent(activity, PhotoListActivity.class);
                // The extras set below are written after the host's extras are copied in, so they
                // win for any key both share.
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
                // When a session info is present, troop_uin is written again below and that value
                // replaces this one.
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
                    storyIntent.putExtra("uin", sessionInfo.uin);
                    storyIntent.putExtra("uintype", sessionInfo.uinType);
                    storyIntent.putExtra("troop_uin", sessionInfo.troopUin);
                    storyIntent.putExtra("uinname", sessionInfo.uinName);
                    // The returned intent is the one launched, so the wrapped form is what the
                    // photo list receives.
                    storyIntent = AIOUtils.wrapIntent(storyIntent, null);
                }


                // Only the ChatActivity name from the host extra is accepted; any other value
                // leaves SplashActivity.
                String result = SplashActivity.class.getName();

                String v = cameraContainer.getActivity().getIntent().getStringExtra("f_a_a_n");
                if (v != null && v.equals(ChatActivity.class.getName())) result = v;

                storyIntent.putExtra("PhotoConst.PHOTO_SELECT_ACTIVITY_CLASS_NAME", result);
                storyIntent.putExtra("key_activity_code", cameraContainer.getActivity().getIntent().getStringExtra("key_activity_code"));

                // The host activity's result handling receives this request code, so it must match
                // there.
                activity.startActivityForResult(storyIntent, 10006);
            } catch (Exception e) {
                SLog.e("PTV.QIMFlowCameraActivity", "QQStoryFlowCallback ", e);
            }
        } else if (id == 2131367622){ //扫码
            PressScaleAnimDelegate.playPressAnim(mDoneButton, 200L, null);
            // The scanner opens only when the camera is not in use; otherwise the click does
            // nothing beyond the press animation.
            if (!QavCameraUsage.isCameraInUse(BaseApplicationImpl.getContext())){
                QIMReadWriteReportItem reportItem2 = new QIMReadWriteReportItem();
                reportItem2.actionName = "0X800822F";
                QIMReportController.report(null, reportItem2);
                Intent intent = new Intent(cameraContainer.getContext(), ScannerActivity.class);
                intent.putExtra("from", "QIMFlowCameraActivity");
                intent.putExtra("leftViewText", cameraContainer.getActivity().getString(2131433697));
                intent.putExtra("selfSet_leftViewText", cameraContainer.getActivity().getString(2131433697));
                // CLEAR_TOP closes any activities above an existing scanner in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                cameraContainer.getActivity().startActivity(intent);
            }
        } else if (id == 2131367587){
            // These two actions run through ActionAnimListener, given this and an action code, not
            // in this method.
            PressScaleAnimDelegate.playPressAnim(mFilterIcon, 100L, new ActionAnimListener(QIMFlowCameraActivity.this, 1));
        } else if (id == 2131367589){
            PressScaleAnimDelegate.playPressAnim(mDeleteIcon, 100L, new ActionAnimListener(QIMFlowCameraActivity.this,6));
        }
    }

    /**
     * Sends the send-video reports. orientation is 1 for a camera angle of 90 or 270 and 0
     * otherwise; with the default of 90 it is 1. camera is 1 only for facing 1.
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
        // Unlike the other reports, this value is not cast to int, so it keeps its full form.
        map.put("param_duration", String.valueOf(stateMgr.totalTime));
        map.put("param_orientation", String.valueOf(orientation));
        // With no template reportTmpName stays empty and param_template is left out.
        if (!TextUtils.isEmpty(reportTmpName)) {
            map.put("param_template", reportTmpName);
        }
        // Collector statistics are skipped when the container has no app interface.
        if (cameraContainer.getAppInterface()!= null) {
            String uin = cameraContainer.getAppInterface().getCurrentAccountUin();
            StatisticCollector.getInstance(BaseApplicationImpl.getContext())
                    .collectEvent(uin, (hasTemplate ? "actPtvUseTemplate" : "actPtvNotUseTemplate"), true, 0L, 0L, map, "");
        }

        String templateId = QIMPtvTemplateAdapter.selectedTemplateId;
        if (templateId != null) {
            Properties reportPrs2 = new Properties();
            reportPrs2.setProperty("shortvideo_template_id", "" + templateId);
            // Concatenation turns a null name into the text "null"; without a template the name is
            // empty here.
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
     * Discards the take like abandonRecording, but leaves segment cleanup to cancelCapture(false).
     * A camera switch during the take marks the filter ready again.
     */
    private void onLeftClick(){

        if (hasPtvTemplate()) {
            FlowCameraMqqAction.reportClick("", "0X8006A17");
        } else {
            FlowCameraMqqAction.reportClick("", "0X8006A1B");
        }
        CompoundProcessor processor = RichmediaClient.getInstance()
                .getProcessorManager().findProcessor(mVideoPath);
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

    /**
     * Only sets the flag; nothing here clears it.
     */
    public void setPtvTemplateEnabled() {
        this.hasPtvTemplate = true;
    }
}
