package com.qq.im;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.capture.CaptureController;
import com.qq.im.capture.EditState;
import com.qq.im.capture.adapter.QIMPtvTemplateAdapter;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.av.opengl.effects.EffectFilterTools;
import com.tencent.biz.qqstory.model.StoryConfigManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.storyHome.QQStoryTakeVideoHelper;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.support.report.VideoEditReport;
import com.tencent.biz.qqstory.takevideo.EditRecordVideoSource;
import com.tencent.biz.qqstory.takevideo.EditTakeVideoSource;
import com.tencent.biz.qqstory.takevideo.EditVideoActivity;
import com.tencent.biz.qqstory.takevideo.EditVideoParams;
import com.tencent.biz.qqstory.utils.StoryIntentUtils;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.FlowCameraMqqAction;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter.IPtvTemplateItemChangedCallback;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter.IPtvTemplateItemSelectedCallback;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController.CaptureProcessObserver;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr.ViewBitmapSource;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoThumbGenMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView.CameraGlFilterListener;
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.ar.FramePerformanceMonitor;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SweetSeekBar.TextAnimation;

import java.io.File;
import unnamed.GenerateManifestCallback;

/**
 * QIM录制视频页
 */
public class QIMFlowCameraActivity implements View.OnClickListener, ICameraLifeCallback,
        MediaScanner.OnMediaInfoScannerListener, FlowComponentInterface,
        IPtvTemplateItemChangedCallback,
        IPtvTemplateItemSelectedCallback,
        CaptureProcessObserver,
        ViewBitmapSource,
        RMViewSTInterface,
        VideoFrameSelectBar.OnFramesClipChangeListener,
        CameraGlFilterListener, HWEncodeListener, TextAnimation {

    public static long lastFrameTime;

    public ICameraContainer cameraContainer;

    public CaptureController captureController;

    public QQStoryTakeVideoHelper storyTakeVideoHelper;

    public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();

    private float dataTypeRatio;

    private VideoFilterViewPager filterViewPager;

    private static int flowState = 7;
    /**
     * Static, so it is shared by every instance and starts at 7.
     */
    GestureDetector gestureDetector;

    private boolean isFilterApplied;

    private boolean cancelPressed;

    public FSurfaceViewLayout surfaceViewLayout;
    private FramePerformanceMonitor performanceMonitor;//FPS测试对象
    public ImageView coverImage;
    TextView hintText;

    private int defaultFrames;

    private long duration;

    long lastRecordTime;
    public int mCurrentIndex;

    private long endTimeMillis;
    public static float defaultAspectRatio = 0.6F;
    float scaleValue = 0.0F;
    double blessLatitude = 0.0;
    double blessLongitude = 0.0;
    /**
     * This is cleared once a recording is handed to the edit page.
     */
    private boolean canShoot = true;
    private int downMarkLimit = 2;
    int takeVideoEntranceType = 0;//发表视频的入口类型

    /**
     * 跳转视频编辑页面
     */
    private void launchEditVideo(int requestCode, String srcVideoFilePath, String thumbPath,
                                 LocalMediaInfo mediaInfo, int videoWidth, int videoHeight) {
        // The filter is reported before any launch parameters are built, so the report is sent
        // even if building or starting the edit page throws later on.
        if (filterViewPager != null) {
            EffectFilterTools.FilterDesc filterDesc = filterViewPager.getCurrentFilter();
            if (filterDesc != null && !TextUtils.isEmpty(filterDesc.name)) {
                //上报使用特效
                FlowCameraMqqAction.report("", "0X8007805", "", "", filterDesc.name, "");
            }
        }

        int editFlag;
        // Both edit methods use the same request-code check to pick the starting flag set. Keep
        // the two in step when adding a request code.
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
            // This bit is set only when the caller passed a session. The recorded-video path sets
            // it only when the caller's edit_video_type is 10000.
            editFlag |= 0x800000;
        }

        // Sync-story data is added only for a session whose type passes showSyncStoryButton. The
        // report tags type 1 as "1" and every other type as "2".
        if (sessionInfo != null && showSyncStoryButton(sessionInfo.curType)) {
            editFlag |= 0x4000;
            mResultIntent.putInt("curType", sessionInfo.curType);
            mResultIntent.putBoolean("sync_story_checked", isSyncStoryButtonChecked(sessionInfo.curType));
            StoryReportor.report("aio_shoot", "exp_sync", 0, 0, new String[]{sessionInfo.curType == 1 ? "1" : "2"});
        }

        mResultIntent.putString("mCurrentTemplatePath", QIMPtvTemplateAdapter.currentTemplatePath);
        mResultIntent.putInt("entrance_type", getTakeVideoEntranceType());
        mResultIntent.putDouble("extra_bless_latitude", blessLatitude);
        mResultIntent.putDouble("extra_bless_longitude", blessLongitude);

        int editVideoRecordType = 0;

        // This maps the caller's edit_video_type to a report entrance type: 10004 to 2, 10000 to
        // 1, 10003 to 4, 10009 to 5, and anything else to 0. The same value is forwarded as
        // short_video_entrance_type.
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
        // For 10002 the flag set is replaced outright, so the session and sync-story bits set
        // above do not carry over. Only 10002 keeps its own code; other codes start at 10000.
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
        // The caller's extras are copied before the explicit puts below. A later put with the same
        // key replaces the copied value.
        StoryIntentUtils.copyExtras(intent, cameraContainer.getActivity().getIntent().getExtras());

        intent.putExtra("short_video_entrance_type", editVideoRecordType);
        EditState.saveToIntent(captureController, intent);
        intent.putExtra(EditVideoParams.class.getName(), mEditVideoParams);
        intent.putExtra("op_department", "grp_qq");
        intent.putExtra("op_type", "video_edit");
        intent.putExtra("stop_record_time", System.currentTimeMillis());
        intent.putExtra("take_video_entrance_type", takeVideoEntranceType);

        // Only 10004 and 10009 override the launch code here. For example, 10007 still launches
        // with 10000.
        if (requestCode == 10004) {
            mResultIntent.putInt("qq_sub_business_id", 101);
            activityRequestCode = 10004;
        } else if (requestCode == 10009) {
            mResultIntent.putInt("qq_sub_business_id", 102);
            activityRequestCode = 10009;
        }
        cameraContainer.getActivity().startActivityForResult(intent, activityRequestCode);
        cameraContainer.getActivity().overridePendingTransition(0, 0);
        // This is set only after the edit page has been started.
        isFilterApplied = true;
    }


    /**
     * ************************************录制相关*************************************************
     */
    private void startEditRecordedVideo(int requestCode) {
        if (filterViewPager != null) {
            EffectFilterTools.FilterDesc filterDesc = VideoFilterTools.getInstance().currentFilter;
            if (filterDesc != null && !TextUtils.isEmpty(filterDesc.name)) {
                //上报使用特效
                FlowCameraMqqAction.report("", "0X8007805", "", "", filterDesc.name, "");
            }
        }
        int recordTime = mCurrentIndex;
        // The surface's frame count is preferred. The recorder's remaining frames are used only
        // when that count is zero or negative and a recorder exists.
        int recordFrames = surfaceViewLayout.getRecordFrames();
        if (recordFrames <= 0 && stateMgr.recorder != null) {
            recordFrames = stateMgr.recorder.getRemainedRecordFrames(0);
        }
        // defaultFrames keeps the last positive count, so a zero result never clears an earlier
        // value.
        if (recordFrames > 0) {
            defaultFrames = recordFrames;
        }
        String sourcePath = stateMgr.videoFilePath;

        File sourceFile = null;
        if (!TextUtils.isEmpty(sourcePath)) {
            sourceFile = new File(sourcePath);
        }

        // All four checks must pass. A zero duration, no frames, or a missing or empty path shows
        // the error toast and starts nothing.
        if (recordTime > 0 && recordFrames > 0 && sourceFile != null && sourceFile.exists()) {
            int clipWidth = stateMgr.clipSpec.clipWidth;
            int clipHeight = stateMgr.clipSpec.clipHeight;
            boolean thumbCaptureSuccess = false;
            String thumbPath = "";
            RMVideoThumbGenMgr.ThumbGenItem thumbGenItem = stateMgr.thumbGenMgr.getThumbGenItem();
            // A thumbnail is used only once its generator reaches state 3 with a path. Otherwise
            // an empty path and a false flag are passed, and nothing waits for generation to
            // finish.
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

            if (sessionInfo != null && showSyncStoryButton(sessionInfo.curType)) {
                editFlag |= 0x4000;
                mResultIntent.putInt("curType", sessionInfo.curType);
                mResultIntent.putBoolean("sync_story_checked", isSyncStoryButtonChecked(sessionInfo.curType));

                StoryReportor.report("aio_shoot", "exp_sync", 0, 0, new String[]{sessionInfo.curType == 1 ? "1" : "2"});
            }

            mResultIntent.putString("mCurrentTemplatePath", QIMPtvTemplateAdapter.currentTemplatePath);

            // For 10003 this sets bit 0x1000, clears bit 4, and sends the recorder's sample rate
            // and channel count to the editor.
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


            // 10003 uses source type 5. Every other request code uses 2.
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

            // Unlike launchEditVideo, this bit depends on the caller's edit_video_type rather than
            // on whether a session is present.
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
            // The frame count and duration are also sent as plain extras, alongside the copies
            // inside the record source.
            intent.putExtra("sv_total_frame_count", recordFrames);
            intent.putExtra("sv_total_record_time", recordTime);
            cameraContainer.getActivity().startActivityForResult(intent, requestCode);
            cameraContainer.getActivity().overridePendingTransition(0, 0);
            // These are reset only on a successful launch. After the toast branch canShoot keeps
            // its previous value.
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
        SLog.log("PTV.QIMFlowCameraActivity", "start generating manifest file...");
        // The start time uses elapsedRealtime and is handed to the callback together with the
        // request code.
        final long start = SystemClock.elapsedRealtime();
        storyTakeVideoHelper.generateManifest(new GenerateManifestCallback(this, start, requestCode));
    }

    public void intentToEditVideoActivity(int recordTime) {
        try {
            // Unlike startEditRecordedVideo, the recorder is not null-checked here. A missing
            // recorder ends up in the catch block below.
            int recordFrames = surfaceViewLayout.getRecordFrames();
            if (recordFrames <= 0) {
                recordFrames = stateMgr.recorder.getRemainedRecordFrames(0);
            }
            if (recordFrames > 0) {
                defaultFrames = recordFrames;
            }

            String sourcePath = stateMgr.videoFilePath;

            int clipWidth = stateMgr.clipSpec.clipWidth;
            int clipHeight = stateMgr.clipSpec.clipHeight;
            boolean thumbCaptureSuccess = false;
            String thumbPath = "";
            RMVideoThumbGenMgr.ThumbGenItem thumbGenItem = stateMgr.thumbGenMgr.getThumbGenItem();
            if (thumbGenItem != null
                    && thumbGenItem.thumbPath != null
                    && thumbGenItem.state.get() == 3) {
                thumbCaptureSuccess = true;
                thumbPath = thumbGenItem.thumbPath;
            }
            // A missing thumbnail file is only logged. Its path and success flag are still passed
            // on.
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

            // troop_uin is forwarded only when the caller set a nonzero value. 0 means absent.
            long troopUin = cameraContainer.getActivity().getIntent().getLongExtra("troop_uin", 0L);

            if (troopUin != 0L) {
                mResultIntent.putLong("troop_uin", troopUin);
            }

            //是否为vip
            boolean isVip = (Integer) ((StoryConfigManager) SuperManager.getManager(10)).getConfig("qqstory_i_am_vip", -1) == 1;
            //是否是话题入口
            boolean isHotTopic = getTakeVideoEntranceType() == 16;
            SLog.logFormat("PTV.QIMFlowCameraActivity", "isVip:%s, isHotTopic:%s.", isVip, isHotTopic);

            int edittingPtvFlag;
            // VIP users and the hot-topic entrance (type 16) share one flag set. All other users
            // get the other set.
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

            // This local shadows the field. The caller's value, defaulting to 99, is put back only
            // when it is 15.
            int takeVideoEntranceType = cameraContainer.getActivity().getIntent().getIntExtra("take_video_entrance_type", 99);
            if (takeVideoEntranceType == 15) {
                intent.putExtra("take_video_entrance_type", takeVideoEntranceType);
            }

            intent.putExtra("op_type", "video_edit");
            intent.putExtra("stop_record_time", System.currentTimeMillis());
            // Story recordings always report entrance type 7 and launch with request code 10002.
            intent.putExtra("short_video_entrance_type", 7);
            cameraContainer.getActivity().startActivityForResult(intent, 10002);
            cameraContainer.getActivity().overridePendingTransition(2131034127, 2131034135);
            cancelPressed = false;
            canShoot = false;
            isFilterApplied = true;
        } catch (Exception e) {
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "intentToEditVideoActivity exception:" + e);
            }
        }
    }


}
