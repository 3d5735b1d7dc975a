package com.qq.im;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.im.capture.CaptureController;
import com.qq.im.capture.EditState;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.adapter.QIMPtvTemplateAdapter;
import com.qq.im.capture.data.CaptureComboManager;
import com.qq.im.capture.music.QIMMusicConfigManager;
import com.qq.im.capture.paster.PasterDataManager;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.biz.TroopRedpoint.TroopRedTouchManager;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.takevideo.EditPicActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ChatActivity;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.recent.cur.DragTextView;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.FlowCameraMqqAction;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraOperator;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraReporter;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar;
import com.tencent.mobileqq.activity.richmedia.view.CameraCover;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView;
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.mobileqq.camera.utils.CameraUtils;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.richmedia.mediacodec.utils.ShortVideoExceptionReporter;
import com.tencent.mobileqq.shortvideo.QIMPtvTemplateManager;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.CustomWidgetUtil;
import com.tencent.widget.SweetSeekBar;

import java.io.File;
import java.util.HashMap;

import tencent.im.oidb.cmd0x791.oidb_0x791;
import unnamed.CoverPictureCallback;
import unnamed.DelayedShotRunnable;
import unnamed.EncodeFailedRunnable;
import unnamed.MediaScanFailedRunnable;
import unnamed.PhotoFallbackRunnable;
import unnamed.TakePictureCallback;

public class QIMFlowCameraActivity
        implements View.OnClickListener, ICameraLifeCallback, MediaScanner.OnMediaInfoScannerListener,
        FlowComponentInterface, PtvTemplateAdapter.IPtvTemplateItemChangedCallback,
        PtvTemplateAdapter.IPtvTemplateItemSelectedCallback, ShortVideoCaptureController.CaptureProcessObserver,
        RMVideoSwitchCameraPicMgr.ViewBitmapSource, RMViewSTInterface,
        VideoFrameSelectBar.OnFramesClipChangeListener, CameraFilterGLView.CameraGlFilterListener,
        HWEncodeListener, SweetSeekBar.TextAnimation
{
    public static long lastClickTime;
    public static boolean isRecordingDone;
    private static int flowState = 7;
    public static float defaultAspectRatio = 0.6f;
    private static boolean firstRun = true;
    public static long lastRandomTabTime;
    private boolean flashOn;
    private boolean isCameraBusy;
    private boolean isCameraReleased;
    public CaptureController captureController;
    private LocalMediaInfo mSelectedMedia;
    private DragTextView mDragText;
    private VideoFilterViewPager filterViewPager;
    CameraCover cameraCover;
    public FSurfaceViewLayout surfaceViewLayout;
    SosoInterface.OnLocationListener locationListener;
    RedTouch mRedTouch;
    public CameraProxy cameraProxy;
    int currentMode;
    public String mTempPath;
    private float mScale;
    private long startTime;
    public boolean hasPtvTemplate;
    private long lastTime;
    private String hwVideoFilePath;
    private String hwAudioFilePath;
    private View brightnessMaskView;
    public boolean isLoading;
    public int captureMethod;
    public int mediaSourceType;
    private int lastOrientation;
    private int index;
    public boolean isActivityPaused = false;
    public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
    public int cameraAngle = 90;
    private int cameraMode = 1;
    private NewFlowCameraOperator cameraOperator = new NewFlowCameraOperator();
    private boolean isFlashEnabled = true;
    private boolean isFilterEnabled = true;
    private boolean isTemplateEnabled = true;
    public Handler mainHandler = new Handler();
    public ICameraContainer cameraContainer;

    public void shootPhoto()
    {
        NewFlowCameraReporter.recordStep("shootPhoto");
        captureController.setViewVisibility(8);
        resetShootViews();
        isLoading = true;
        NewFlowCameraReporter.reportTemplateMode(hasPtvTemplate);
        // The output file comes only from the launching intent's "qcamera_photo_filepath" extra.
        // When that path is empty, nothing is captured or reported, but the capture views are
        // already hidden and isLoading is already true.
        mTempPath = cameraContainer.getActivity().getIntent().getExtras().getString("qcamera_photo_filepath");
        if (QLog.isColorLevel())
        {
            QLog.d(".photo", 2, new StringBuilder().append("shot photo path=").append(mTempPath).toString());
        }
        if (!TextUtils.isEmpty(mTempPath))
        {
            boolean useNativeCamera = true;
            if (FlowCameraConstant.cameraType == 2)
            {
                useNativeCamera = !StringUtil.isNullOrEmpty(QIMPtvTemplateAdapter.currentTemplateId);
            }
            // 滤镜无效时使用原生相机
            if (filterViewPager != null && filterViewPager.getCurrentFilter() != null
                    && !filterViewPager.getCurrentFilter().isValid())
            {
                // An invalid current filter forces the delayed-shot path whatever the camera type
                // or template.
                useNativeCamera = true;
            }
            // 自定义相机拍摄
            if (!useNativeCamera && CameraUtils.isCustomCameraSupported() && !isCameraBusy)
            {
                if (QLog.isColorLevel())
                {
                    QLog.d(".photo", 2, "shot photo with custom camera");
                }
                // A real picture is taken through cameraProxy only when the flash is on and the
                // camera is still held. Otherwise the frame is grabbed from the cover, and the
                // fallback is posted to the UI thread as well.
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
                int delay = 0;
                if (flashOn)
                {
                    // The 1500 ms delay gives the flash time to light before DelayedShotRunnable
                    // runs. On type 1 the flash is a white screen mask; on other types it is the
                    // torch. With the flash off the shot is still posted, with delay 0.
                    delay = 1500;
                    if (FlowCameraConstant.cameraType == 1)
                    {
                        setScreenBrightnessOverride(true);
                    } else
                    {
                        cameraProxy.setFlashLight(true);
                    }
                }
                // new Handler() binds to the calling thread's Looper, so this must be called on a
                // thread that has one.
                new android.os.Handler().postDelayed(new DelayedShotRunnable(this), delay);
                // Set before the shot runs; finishShotPhoto clears it again.
                isActivityPaused = true;
            }
            // The same report is sent for both capture paths.
            HashMap hashMap = new HashMap();
            hashMap.put("cameraType", String.valueOf(FlowCameraConstant.cameraType));
            hashMap.put("isTemplateMode", String.valueOf(hasPtvTemplate));
            hashMap.put("templateId", QIMPtvTemplateAdapter.currentTemplateId);
            FlowCameraMqqAction.reportTypedAction(cameraContainer.getActivity().getIntent().getIntExtra("edit_video_type", -1), "", "", hashMap);
        }
    }

    private void processPhotoWithCover()
    {
        isActivityPaused = true;
        File imgFile = new File(mTempPath);
        // A captureMethod of 1 marks cover capture. finishShotPhoto switches the torch off only
        // when captureMethod is 0.
        captureMethod = 1;
        cameraCover.capturePhoto(imgFile, new CoverPictureCallback(this), cameraOperator.previewWidth, cameraOperator.previewHeight,
                1, stateMgr.previewSize.width, stateMgr.previewSize.height);
        FlowCameraMqqAction.reportAction("", "0X80075BE", "", "", "", "");
    }

    private void showPhotoFallback()
    {
        cameraContainer.getActivity().runOnUiThread(new PhotoFallbackRunnable(this));
    }

    private void updateRedDot()
    {
        oidb_0x791.RedDotInfo info = ((TroopRedTouchManager) cameraContainer.getAppRuntime().getManager(69)).getRedDotInfo();
        if (info == null)
        {
            this.updateRedTouch((BusinessInfoCheckUpdate.RedTypeInfo) null);
        }
        else
        {
            BusinessInfoCheckUpdate.RedTypeInfo redTypeInfo = new BusinessInfoCheckUpdate.RedTypeInfo();
            String redDotText = "";
            // Only app ids 8, 11 and 20 are mapped. Any other id returns early, so the badge
            // already shown stays unchanged.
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
                    // Counts above 99 show as "99+". For example, 150 gives "99+" and 42 gives
                    // "42".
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

    public void updateRedTouch(BusinessInfoCheckUpdate.RedTypeInfo redTypeInfo)
    {
        applyRedTouch(mRedTouch, redTypeInfo);
    }

    private void applyRedTouch(RedTouch redTouch, BusinessInfoCheckUpdate.RedTypeInfo redTypeInfo)
    {
        if (redTouch != null && redTypeInfo != null)
        {
            // The margin must be set before apply(). Types 4 and 5 share the text margin; unknown
            // types get no margin change.
            switch (redTypeInfo.red_type.get())
            {
                case 0:
                    redTouch.setPointMargin(15).apply();
                    break;
                case 4:
                    redTouch.setTextMargin(5).apply();
                    break;
                case 5:
                    redTouch.setTextMargin(5).apply();
                    break;
                default:
                    redTouch.apply();
            }
            redTouch.updateRedType(redTypeInfo);
        }
        else if (redTouch != null)
        {
            redTouch.apply();
            redTouch.updateRedType((BusinessInfoCheckUpdate.RedTypeInfo) null);
        }
    }

    // 更新tab提示
    public void updateConversationRedTab(BusinessInfoCheckUpdate.RedTypeInfo redTypeInfo)
    {
        int topMargin;
        int left;
        int badgeStyle;
        String s = null;
        int conversationLastRedTabContent;
        String content = redTypeInfo != null ? redTypeInfo.red_content.get() : null;
        // null and "0" both give a count of 0 and a null badge text. Any other content must be
        // decimal integer text, because Integer.valueOf throws NumberFormatException otherwise.
        if (content != null && !content.equals("0"))
        {
            conversationLastRedTabContent = Integer.valueOf(content).intValue();
            s = content;
        }
        else
        {
            conversationLastRedTabContent = 0;
        }
        // Counts over 99 use a 15dp left margin and badge style 4; otherwise the margin is 3dp and
        // the style is 3. For example, "120" gives 15dp and style 4, while "7" gives 3dp and style
        // 3.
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
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mDragText.getLayoutParams();
        if (relativeParams != null)
        {
            relativeParams.setMargins(left, topMargin, 0, 0);
            mDragText.setLayoutParams(relativeParams);
        }
        CustomWidgetUtil.updateBadge(mDragText, badgeStyle, conversationLastRedTabContent, 0, 99, s);
        // The badge is shown only for a positive count, and hidden (GONE) otherwise.
        mDragText.setVisibility(conversationLastRedTabContent > 0 ? 0 : 8);
        adjustLeftControlMargin();
        if (QLog.isColorLevel())
        {
            QLog.d("PTV.QIMFlowCameraActivity", 2, "conversationRedTabParsed, content=" + content);
        }
    }

    private void finishShotPhoto(String file)
    {
        isActivityPaused = false;
        // This undoes the flash set up in shootPhoto. Type 1 restores brightness and removes the
        // mask. Other types turn the torch off only for captureMethod 0.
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
        // A null file means the capture failed: -3 is reported; -1 is reported otherwise. The code
        // is used only for the report.
        int resultCode = (file == null) ? -3 : -1;
        if (QLog.isColorLevel())
        {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "finishShotPhoto " + file);
        }
        Intent intentIn = cameraContainer.getActivity().getIntent();
        int videoType = intentIn.getIntExtra("edit_video_type", 0);
        // Video type 10009 opens the editor with video disabled.
        boolean allowVideo = videoType != 10009;
        int sourceType = cameraContainer.getActivity().getIntent().getIntExtra("extra.busi_type", 2);
        if (videoType == 10002)
        {
            // Video type 10002 always uses source type 1, whatever the intent's busi_type.
            sourceType = 1;
        }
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
        // cameraType 2 is sent as 0; every other type is sent as 1.
        int isUseBackCamera = (FlowCameraConstant.cameraType == 2) ? 0 : 1;
        intent.putExtra("camera_type", 103);
        intent.putExtra("camera_front_back", isUseBackCamera);
        intent.putExtra("camera_capture_method", captureMethod);
        long bqAbility = cameraContainer.getActivity().getIntent().getLongExtra("babyq_ability", 0);
        intent.putExtra("babyq_ability", bqAbility);
        FlowCameraMqqAction.reportTypedAction(videoType, "", "0X8007818", null);
        // The template id must parse as an int. If it is absent or not numeric, -1 is sent.
        int templateIdNumber = -1;
        try
        {
            if (QIMPtvTemplateAdapter.currentTemplateId != null)
            {
                templateIdNumber = Integer.valueOf(QIMPtvTemplateAdapter.currentTemplateId);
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
        // The session is read from the editor intent just built, not from the launching intent.
        SessionInfo session = (SessionInfo) intent.getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
        if (session != null)
        {
            intent.putExtra("uin", session.uin);
            intent.putExtra("uintype", session.uinType);
            intent.putExtra("troop_uin", session.troopUin);
            intent.putExtra("uinname", session.uinName);
            intent = AIOUtils.prepareIntent(intent, null);
            intent.putExtra("edit_send_session_info", session);
        }
        if (videoType == 10009)
        {
            intent.putExtra("sub_business_id", 102);
        } else if (videoType == 10004)
        {
            intent.putExtra("sub_business_id", 101);
        }
        // The return target defaults to SplashActivity. It is replaced only when "f_a_a_n" names
        // ChatActivity exactly.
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
        EditState.saveToIntent(captureController, intent);

        // The confirm text is read from the editor intent and copied to the publish-text extra.
        String cfirm = intent.getStringExtra("pic_confirm_text");
        if (cfirm != null)
        {
            intent.putExtra("extra_publish_text", cfirm);
        }
        intent.putExtra("PhotoConst.PHOTO_SELECT_ACTIVITY_CLASS_NAME", activityName);
        intent.putExtra("key_activity_code", cameraContainer.getActivity().getIntent().getStringExtra("key_activity_code"));
        cameraContainer.getActivity().startActivityForResult(intent, 1012);
        FlowCameraMqqAction.reportAction("", "0X80075C1", "", "", "", "");
    }

    private void setScreenBrightnessOverride(boolean enable)
    {
        if (enable)
        {
            // The mask view is created once and reused across flash shots.
            if (brightnessMaskView == null)
            {
                brightnessMaskView = new View(cameraContainer.getActivity());
            }
            brightnessMaskView.setBackgroundColor(0xffffffff);
            brightnessMaskView.setAlpha(0.7f);
            // A view cannot have two parents, so it is detached before being added again.
            if (brightnessMaskView.getParent() != null)
            {
                ((ViewGroup) brightnessMaskView.getParent()).removeView(brightnessMaskView);
            }
            cameraContainer.getActivity().addContentView(brightnessMaskView,
                    new ViewGroup.LayoutParams(-1, -1));
            try
            {
                // The current brightness mode and level are saved first, so that disable can
                // restore them, and then manual mode at level 255 is forced.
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
                // If a setting is missing, the restore values fall back to automatic mode and
                // level 100 (100 × 255 / 255 = 100).
                cameraMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
                index = (int) (100f * (255f / 255));
                QLog.d(".photo", 2, "setting not found ", e.getMessage());
            }
        } else
        {
            // Disable on type 2 only turns the torch off. Type 1 writes back the saved level, then
            // the saved mode, and removes the mask.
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

    @Override
    public void onDataReady()
    {
        if (QLog.isColorLevel())
        {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "CaptureProcessObserver.onDataReady");
        }
        if (cameraProxy != null)
        {
            // Preview is resumed once the capture data is ready, so the camera can keep showing
            // frames while the photo is processed.
            cameraProxy.resumePreview();
        }
    }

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

    @Override
    public void onFailed(int reason)
    {
        QLog.e("PTV.QIMFlowCameraActivity", 2, "CaptureProcessObserver.onFailed , failCode = " + reason);
        // A null path makes finishShotPhoto report failure (-3) but still open the editor.
        finishShotPhoto((String) null);
    }

    @Override
    public void onEncodeFinish(String videoFile)
    {
        // The surface size must be stored before checkEncodeResult reads the state.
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
            // The scan result arrives in onMediaInfoChanged, which uses the two paths stored
            // above.
            MediaScanner.getInstance(BaseApplicationImpl.getContext()).scanMediaInfo(this, mSelectedMedia);
            SharedPreferences sp = BaseApplicationImpl.getApplication().getSharedPreferences("PTV.QIMFlowCameraActivity", 4);
            SharedPreferences.Editor sharedPreferencesEdit = sp.edit();
            // A successful encode resets the encode-failure counter to 0.
            sharedPreferencesEdit.putInt("sp_mc_crash_times", 0);
            SharedPreUtils.applyEditor(sharedPreferencesEdit);
        }
    }

    @Override
    public void onEncodeFailed(int p1, Throwable p2)
    {
        SLog.d("PTV.QIMFlowCameraActivity", "encode video failed");
        SharedPreferences sp = BaseApplicationImpl.getApplication().getSharedPreferences("PTV.QIMFlowCameraActivity", 4);
        int mcCrashTimes = sp.getInt("sp_mc_crash_times", 0);

        SharedPreferences.Editor sharedPreferencesEdit = BaseApplicationImpl.getApplication().getSharedPreferences("PTV.QIMFlowCameraActivity", 4).edit();
        // Each failure raises the stored counter by one. The counter is reset only by a successful
        // encode.
        sharedPreferencesEdit.putInt("sp_mc_crash_times", mcCrashTimes + 1);
        SharedPreUtils.applyEditor(sharedPreferencesEdit);
        ShortVideoExceptionReporter.report(p2);
        // The UI reaction runs through mainHandler, which is bound to the thread that created this
        // object.
        mainHandler.post(new EncodeFailedRunnable(this));
    }

    @Override
    public void onMediaInfoChanged(LocalMediaInfo info, boolean result)
    {
        if (!result)
        {
            mainHandler.post(new MediaScanFailedRunnable(this));
            ShortVideoExceptionReporter.report(new RuntimeException("onMediaInfoChanged failed"));
        } else
        {
            // On success the editor is launched with the video and audio paths stored by
            // onEncodeFinish.
            launchEditVideo(mediaSourceType, hwVideoFilePath, hwAudioFilePath, info, 0, 0);
        }
    }

    public static void updateRandomTabTime() {
        long currentTime = System.currentTimeMillis();
        if (QLog.isColorLevel()) {
            QLog.d("PTV.QIMFlowCameraActivity", 2, "random tab l=" + lastRandomTabTime + " c=" + currentTime);
        }
        // The first call only records the time. Later calls shuffle when more than 300000 ms (5
        // minutes) have passed. For example, last = 1,000,000 and now = 1,300,001 shuffles, but
        // exactly 1,300,000 does not.
        if (lastRandomTabTime != 0 && currentTime - lastRandomTabTime > 5 * 60 * 1000) {
            shuffleTabConfigs();
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "random tab shuffled");
            }
        }
        // The time is updated on every call, so each call restarts the 5-minute window.
        lastRandomTabTime = currentTime;
    }

    private static void shuffleTabConfigs() {
        ((QIMMusicConfigManager) QIMManager.getInstance().getManager(2)).shuffle();
        ((PasterDataManager) QIMManager.getInstance().getManager(4)).shuffle();
        ((QIMPtvTemplateManager) QIMManager.getInstance().getManager(3)).shuffle();
        ((CaptureComboManager) QIMManager.getInstance().getManager(5)).shuffle();
    }
}
