/*
 * Hosts picture editing inside the chat screen and turns the edit result into an intent for
 * sending the photo. newInstance wraps the given path in an EditVideoParams with fixed feature
 * switches and stores it in the caller's extras bundle. onCreate reads the params back, checks the
 * source file, and only then hands the fragment and the params to the picture part manager. When
 * editing finishes, getPublishIntent adds photo paths, send flags and location to the hosting
 * activity's own intent, and for flash pictures it also reports a message event. The EditVideoUi
 * progress and message callbacks do nothing here.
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

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.takevideo.DataReporter;
import com.tencent.biz.qqstory.takevideo.DataReporter$Destination;
import com.tencent.biz.qqstory.takevideo.EditPicConstants;
import com.tencent.biz.qqstory.takevideo.EditPicPartManager;
import com.tencent.biz.qqstory.takevideo.EditTakePhotoSource;
import com.tencent.biz.qqstory.takevideo.EditVideoParams;
import com.tencent.biz.qqstory.takevideo.EditVideoUi;
import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMMsgReportItem;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.util.ArrayList;

public class AIOEditPicFragment extends AIOEditBaseFragment implements EditVideoUi {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the picture-editing layout with attachToRoot false, so the container only
        // supplies layout params.
        return inflater.inflate(2130903097, container, false);
    }

    public AIOEditPicFragment() {
        // The part manager is created in the constructor so that it already exists when onCreate
        // initializes it.
        editVideoPartManager = new EditPicPartManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Constants are initialized before the arguments are checked, so they are set even when
        // validation fails below.
        EditPicConstants.init(QQStoryContext.getInstance().getAppInterface(), getActivity());
        // The key is the EditVideoParams class name, the same key newInstance uses when it stores
        // the params.
        final EditVideoParams params = getArguments().getParcelable(EditVideoParams.class.getName());
        // If the parameters are missing, the source path is empty or the file does not exist, only
        // a toast is shown and editVideoPartManager.initialize is never called.
        if (params == null || TextUtils.isEmpty(params.editSource.getSourcePath())) {
            QQToast.makeText(getActivity(), "图片参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!FileUtils.fileExists(params.editSource.getSourcePath())) {
            QQToast.makeText(getActivity(), "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        editVideoPartManager.initialize(this, params);
    }

    @Override
    public Intent getPublishIntent(GenerateContext context) {
        // Reuses and changes the hosting activity's own intent instead of creating a new one, so
        // extras placed there by the caller, such as uin, uintype and the activity class names,
        // are carried through.
        Intent intent = getActivity().getIntent();
        intent.putExtra("open_chatfragment_fromphoto", true);
        ArrayList<String> list = new ArrayList<>();
        String sourcePath;
        // The edited file is sent only when the picture was edited and the original was not
        // requested. For example, edited=true with sendOrigin=false takes editedPath, while
        // edited=false or sendOrigin=true falls back to the source path stored in the params.
        if (!context.generateArgs.sendOrigin && context.generateArgs.edited) {
            sourcePath = context.generateArgs.editedPath;
            // When the activity was started with a camera_type extra, the local copy is prepared
            // and announced to the gallery so the shot appears there.
            if (getActivity().getIntent().getIntExtra("camera_type", -1) != -1) {
                FileUtils.prepareFile(context.generateArgs.localPath);
                File localSourceFile = new File(context.generateArgs.localPath);
                ImageUtil.notifyGallery(getActivity(), context.generateArgs.localPath);
            }
            intent.putExtra("PhotoConst.CURRENT_QUALITY_TYPE", 0);
        } else {
            QLog.d("AIOEditPicFragment", 1, "send sourcePath");
            sourcePath = editVideoPartManager.editVideoParams.editSource.getSourcePath();
        }
        list.add(sourcePath);
        intent.putExtra(PublishParam.EXTRA_KEY, context.publishParam);
        // This flag is the exact complement of the branch condition above, so it is true whenever
        // the source path was chosen.
        intent.putExtra("PhotoConst.SEND_ORIGIN", context.generateArgs.sendOrigin || !context.generateArgs.edited);
        intent.putStringArrayListExtra("PhotoConst.PHOTO_PATHS", list);
        // The list holds exactly one path here, so index 0 is the chosen sourcePath.
        intent.putExtra("PhotoConst.SINGLE_PHOTO_PATH", list.get(0));
        intent.putExtra("PhotoConst.SEND_SIZE_SPEC", 0);
        intent.putExtra("PhotoConst.SEND_FLAG", true);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(603979776);

        if (QLog.isColorLevel()) {
            QLog.d("AIOEditPicFragment", 2, "sendPhotoForPhotoPlus , activity = " + this
                    + ",flag = " + intent.getFlags() + ",data = " + intent.getExtras());
        }

        // The flag comes from comparing the hosting package name with a fixed package name.
        boolean isQim = "com.tencent.qim".equals(getActivity().getPackageName());
        if (QLog.isColorLevel()) {
            QLog.d("AIOEditPicFragment", 2, "ISQIM EditPicActivity#getPublishIntent, isQIM = " + isQim);
        }
        intent.putExtra("video_send_aio_key_is_qim", isQim);

        String initClassName = intent.getStringExtra("PhotoConst.INIT_ACTIVITY_CLASS_NAME");
        String destClassName = intent.getStringExtra("PhotoConst.DEST_ACTIVITY_CLASS_NAME");
        if(QLog.isColorLevel()) {
            QLog.d("AIOEditPicFragment", 2, "initclassName:" + initClassName);
        }
        intent.putExtra("open_chatfragment_fromphoto", true);

        // 把参数加进去
        intent.putExtra("VIDEO_LOCATE_DESCRIPTION", context.locationInfo.videoLocationDescription);
        // The coordinates travel with the description; context.locationInfo is read without a null
        // check, so the generate context must carry a location object.
        intent.putExtra("VIDEO_LOCAL_LONGITUDE", context.locationInfo.videoLongitude);
        intent.putExtra("VIDEO_LOCAL_LATITUDE", context.locationInfo.videoLatitude);
        if (intent.getBooleanExtra("open_chatfragment_with_camera", false)) {
        }
        intent.putExtra("entrance", 50204);

        // Flash pictures get their own business type, drop the troop mixed-message flag, and
        // trigger a report whose destination depends on the chat type.
        if (context.flashPic) {
            intent.putExtra("PhotoConst.SEND_BUSINESS_TYPE", 1040);
            intent.removeExtra("PhotoConst.is_troop_send_mixed_msg");
            String uin = intent.getStringExtra("uin");
            int uinType = intent.getIntExtra("uintype", 0);
            QIMMsgReportItem item = new QIMMsgReportItem();
            item.opName = "0X800699A";
            // String.valueOf turns a missing uin into the text "null" instead of failing.
            item.toUin = String.valueOf(uin);
            item.sourceType = "3";
            item.bizType = "shanzhao";
            DataReporter$Destination destination = com.tencent.biz.qqstory.takevideo.DataReporter.getInstance()
                    .getDestination(uinType);
            // Chat types with no known destination are reported as UNKNOWN, so toString is never
            // called on null.
            if (destination == null) {
                destination = DataReporter$Destination.UNKNOWN;
            }
            item.destination = destination.toString();
            QIMReportController.reportMsg(null, item);
        }

        return intent;
    }

    /**
     * The progress, message and result callbacks are no-ops, so progress requests from the part
     * manager show nothing in this fragment.
     */
    @Override
    public void showProgress(CharSequence msg, boolean cancelable, long delayMills) {
    }

    @Override
    public void showProgressWithListener(CharSequence msg, boolean cancelable, long delayMills,
            DialogInterface.OnDismissListener listener) {
    }

    @Override
    public void hideProgress() {}

    @Override
    public void showMessage(CharSequence message) {}

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public View getEditRootView() {
        // Returns the fragment's root view, which is null until onCreateView has run.
        return getView();
    }

    @Override
    public void onEditActivityResult(int requestCode, Intent data, int resultCode,
            int destinationCode) {

    }

    /**
     * The params are written into the caller's extras bundle, which then becomes the fragment's
     * arguments, so the caller's bundle is changed. Only the session info is copied from extras
     * into the feature bundle; the photo source and the params use fixed constructor values.
     */
    public static AIOEditPicFragment newInstance(String path, Bundle extras) {
        final Bundle args = new Bundle();

        args.putBoolean("EXTRA_ENABLE_EDIT_BUTTON", false);
        args.putBoolean("EXTRA_ENABLE_PROVIDER", false);
        args.putBoolean("EXTRA_ENABLE_PIC_CROP", false);
        args.putBoolean("EXTRA_ENABLE_SHARE_MOMENT_UI", true);
        args.putBoolean("EXTRA_ENABLE_PASTER_HORIZONTAL", true);
        args.putBoolean("EXTRA_ENABLE_FILTER_PART", true);
        args.putBoolean("EXTRA_ENABLE_TRANSFER", false);

        // If extras has no session info, null is stored under this key.
        args.putParcelable("edit_send_session_info", extras.getParcelable("edit_send_session_info"));
        final EditTakePhotoSource photoSource = new EditTakePhotoSource(path, 2, 0, 0);
        final EditVideoParams params = new EditVideoParams(2, 0, photoSource, args);

        extras.putParcelable(EditVideoParams.class.getName(), params);

        AIOEditPicFragment fragment = new AIOEditPicFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
