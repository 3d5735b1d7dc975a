/*
 * Hosts video editing and hands the finished video to the chat's send path. newInstance wraps the
 * captured mp4 and audio files in an EditVideoParams with fixed feature switches and hardware
 * encoding enabled. onCreate initializes shared constants, loads the AVCodec native library and
 * validates the params before it initializes the video part manager; any failure leaves the
 * manager uninitialized. After editing, onEditActivityResult reads the PublishParam from the
 * result data, prepares the output folder, and sends the video together with the session and the
 * capture result.
 */
package com.tencent.mobileqq.activity.aio.capturecamera;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qq.im.ShortVideoProcessUtil;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.takevideo.EditPicConstants;
import com.tencent.biz.qqstory.takevideo.EditTakeVideoSource;
import com.tencent.biz.qqstory.takevideo.EditVideoParams;
import com.tencent.biz.qqstory.takevideo.EditVideoPartManager;
import com.tencent.biz.qqstory.takevideo.EditVideoUi;
import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;
import com.tencent.mobileqq.shortvideo.VideoEnvironment;
import com.tencent.mobileqq.shortvideo.common.GloableValue;
import com.tencent.mobileqq.shortvideo.hwcodec.VideoSourceHelper;
import com.tencent.mobileqq.shortvideo.util.PtvFilterUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

/**
 * Hosts video editing. videoCaptureResult is a plain field set only by newInstance; it is not
 * part of the arguments bundle. sessionInfo is read back from the arguments in onCreate.
 */
public class AIOEditVideoFragment extends AIOEditBaseFragment implements EditVideoUi {

    private CameraCaptureView$VideoCaptureResult videoCaptureResult;
    private SessionInfo sessionInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the video-editing layout without attaching it to the container.
        return inflater.inflate(2130903098, container, false);
    }

    public AIOEditVideoFragment() {
        editVideoPartManager = new EditVideoPartManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GloableValue.init(QQStoryContext.getInstance().getAppInterface(), getActivity());
        EditPicConstants.init(QQStoryContext.getInstance().getAppInterface(), getActivity());
        try {
            // loadSo signals success with 0; any other result or an exception returns early and
            // leaves the part manager uninitialized.
            final boolean loadAVCodecResult =
                    VideoEnvironment.loadSo("AVCodec", getActivity().getApplicationContext())
                            == 0;
            if (!loadAVCodecResult) {
                SLog.e("AIOEditVideoFragment", "load AVCodec so failed");
                return;
            }
        } catch (Exception e) {
            SLog.c("AIOEditVideoFragment", "load AVCodec so failed", e);
            return;
        }

        final EditVideoParams params = getArguments().getParcelable(EditVideoParams.class.getName());
        // This replaces the value newInstance assigned. When the extras held no entry under this
        // key, the field becomes null.
        sessionInfo = getArguments().getParcelable("edit_send_session_info");

        final String error;
        // A missing params object is turned into an error text, so one emptiness check covers both
        // failure cases.
        if (params != null) {
            error = params.getError();
        } else {
            error = "can not find EditVideoParams";
        }

        if (!TextUtils.isEmpty(error)) {
            QQToast.makeText(getActivity(), "视频参数错误: " + error, Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Step and gap frame counts are both set to 1 before initialization. If these
                // native calls throw, the error is only logged and initialization still goes
                // ahead.
                VideoSourceHelper.nativeSetPlayStepFrameCount(1);
                VideoSourceHelper.nativeSetPlayGapFrameCount(1);
            } catch (Throwable throwable) {
                QLog.w("AIOEditVideoFragment", 1, "VideoSourceHelper error:", throwable);
            }
            editVideoPartManager.initialize(this, params);
        }
    }

    @Override
    public Intent getPublishIntent(GenerateContext context) {
        // Unlike the picture fragment, this builds a fresh intent that carries only the publish
        // parameters.
        Intent intent = new Intent();
        intent.putExtra(PublishParam.EXTRA_KEY, context.publishParam);
        return intent;
    }

    @Override
    public void showProgress(CharSequence msg, boolean cancelable, long delayMills) {

    }

    @Override
    public void showProgressWithListener(CharSequence msg, boolean cancelable, long delayMills,
            DialogInterface.OnDismissListener listener) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(CharSequence message) {

    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public View getEditRootView() {
        return getView();
    }

    @Override
    public void onEditActivityResult(int requestCode, Intent data, int resultCode,
            int destinationCode) {
        // The entrance code is written to the activity intent before the video is sent.
        addEntranceExtra(getActivity().getIntent());
        final PublishParam param = data.getParcelableExtra(PublishParam.EXTRA_KEY);

        // data must carry a PublishParam with an outputPath. Its parent folder is passed to
        // PtvFilterUtils together with the file key.
        final String parentDir = new File(param.outputPath).getParent();
        PtvFilterUtils.handleOutputDir(parentDir, param.fileKey);

        // Sends with an empty extras bundle, using the session and the capture result held on this
        // instance.
        ShortVideoProcessUtil.sendVideo(getActivity(),
                sessionInfo,
                param,
                videoCaptureResult, new Bundle());
    }

    /**
     * The entrance code depends on whether the chat was opened with the camera: true gives 50254,
     * and a missing or false flag gives 50253.
     */
    private void addEntranceExtra(Intent intent) {
        final boolean fromCamera = intent.getBooleanExtra("open_chatfragment_with_camera", false);
        intent.putExtra("entrance", fromCamera ? 50254 : 50253);
    }

    public static AIOEditVideoFragment newInstance(CameraCaptureView$VideoCaptureResult videoCaptureResult,
            LocalMediaInfo leftVideo, Bundle extras, SessionInfo sessionInfo) {
        final Bundle args = new Bundle();

        // view配置
        args.putBoolean("EXTRA_ENABLE_EDIT_BUTTON", false);
        args.putBoolean("EXTRA_ENABLE_PROVIDER", false);
        args.putBoolean("EXTRA_ENABLE_TRANSFER", false);
        args.putBoolean("EXTRA_ENABLE_MULTI_PIC", false);
        args.putBoolean("EXTRA_ENABLE_SHARE_MOMENT_UI", true);

        // 配置是否开启贴纸横向滚动功能
        args.putBoolean("EXTRA_ENABLE_PASTER_HORIZONTAL", true);

        // 配置是否允许左右滑动滤镜功能
        args.putBoolean("EXTRA_ENABLE_FILTER_PART", true);
        args.putBoolean("EXTRA_ENABLE_TRANSFER", false);

        // videoCaptureResult must be non-null because its file paths are read here. leftVideo is
        // passed into the video source alongside the two files.
        final EditVideoParams params = new EditVideoParams(2, 2L, new EditTakeVideoSource(videoCaptureResult.videoMp4FilePath, videoCaptureResult.audioDataFilePath, leftVideo), args);
        // Hardware encoding is switched on in the params' extra bundle after construction.
        params.extraBundle.putBoolean("enable_hw_encode", true);
        // As in the picture fragment, the caller's extras bundle is changed and becomes the
        // fragment's arguments.
        extras.putParcelable(EditVideoParams.class.getName(), params);

        AIOEditVideoFragment fragment = new AIOEditVideoFragment();
        fragment.setArguments(extras);
        fragment.videoCaptureResult = videoCaptureResult;
        fragment.sessionInfo = sessionInfo;
        return fragment;
    }
}
