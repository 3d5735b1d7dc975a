/*
 * Shows a screen for sending a friend-add verification message. A launcher checks the network and
 * the seat limit, then starts the activity with the target's id, mobile, source ids and display
 * data as intent extras. doOnCreate reads them, hides the root view behind a progress dialog,
 * registers friendListObserver and asks FriendListHandler for the target's add-friend info. The
 * form appears only through invokeShowVerifyView, since nothing else in this class calls
 * showVerifyView. Submitting sends requestAddFriend with the edited message, and the close button
 * reports its outcome through finishWithResult, which ends on the same cleanup as a back press.
 */
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.qim.R;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;

import unnamed.AddFriendVerifyObserver;
import unnamed.DismissClickListener;
import unnamed.ManageFriendsClickListener;
import unnamed.ProgressCancelListener;

public class DOVAddFriendVerifyActivity extends BaseActivity implements View.OnClickListener, FaceDecoder$DecodeTaskCompletionListener{
    /**
     * Unregisters the observer and destroys the face decoder before the default back handling;
     * finishWithResult also ends here, and doOnDestroy repeats the same two steps, so both may run
     * for one instance.
     */
    @Override
    public void doOnBackPressed() {
        if (app != null) {
            app.removeObserver(friendListObserver);
        }

        if(faceDecoder != null){
            faceDecoder.destroy();
        }
        super.doOnBackPressed();



    }
    /**
     * Starts at -1 and changes only through setResultCode, the static setter below.
     */
    private int resultCode = -1;



    @Override
    protected void doOnDestroy() {
        if(QLog.isColorLevel()){
            QLog.d("DOVAddFriendVerifyActivity", 2, "doOnDestroy");
        }
        if (app != null) {
            app.removeObserver(friendListObserver);
        }
        if(faceDecoder != null){
            faceDecoder.destroy();
        }
        super.doOnDestroy();
    }


    /**
     * Order matters: the root view is hidden and the progress dialog shown before the request goes
     * out, and the observer is added before requestAddFriendInfo so the reply can reach it.
     */
    @Override
    protected boolean doOnCreate(Bundle savedInstanceState) {
        if(QLog.isColorLevel()){
            QLog.d("DOVAddFriendVerifyActivity", 2, "doOnCreate");
        }

        super.doOnCreate(savedInstanceState);
        setContentView(R.layout.open_verify_friend_activity);

        rootView = findViewById(R.id.root);
        // With immersive mode on, the status bar height becomes top padding so content starts
        // below the bar; fitsSystemWindows is set only on API 14 and above.
        int topMargin = ImmersiveUtils.getStatusBarHeight(this);
        if(ImmersiveUtils.isSupporImmersive() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                rootView.setFitsSystemWindows(true);
            }
            rootView.setPadding(0, topMargin, 0, 0);
        }


        rootView.setVisibility(View.INVISIBLE);
        progressDialog = new QQProgressDialog(this);
        progressDialog.show();
        progressDialog.setOnCancelListener(new ProgressCancelListener(this));

        // Missing extras fall back to defaults: requestCode and accountType to 1, the ids, source
        // ids and gender to 0, requestDirect to false and the strings to null. Neither launcher
        // below writes qq_uin, so qqUin stays 0 unless a caller-supplied intent passed to
        // launchVerifyWithIntent already carries it.
        Intent intent = getIntent();
        requestCode = intent.getIntExtra("requestCode", 1);
        accountType = intent.getIntExtra("accountType", 1);
        dovUin = intent.getLongExtra("DOV_uin", 0);
        mobile = intent.getStringExtra("mobile");
        sourceId = intent.getIntExtra("sourceId", 0);
        subSourceId = intent.getIntExtra("sub_sourceId", 0);
        nick = intent.getStringExtra("nick");
        gender = intent.getIntExtra("gender", 0);
        additionMsg = intent.getStringExtra("additionMsg");
        requestDirect = intent.getBooleanExtra("requestDirect", false);
        verifyMsg = intent.getStringExtra("verifyMsg");

        qqUin = intent.getLongExtra("qq_uin", 0);


        app.addObserver(friendListObserver);
        requestAddFriendInfo();
        return true;
    }



    /**
     * Business handler 1 is cast to FriendListHandler; if it is null no request is sent and the
     * progress dialog keeps covering the hidden root view.
     */
    private void requestAddFriendInfo(){
        FriendListHandler friendListHandler = (FriendListHandler) app.getBusinessHandler(1);
        if(friendListHandler != null){
            friendListHandler.requestAddFriendInfo(app.getLongAccountUin(), accountType, dovUin, mobile, sourceId, subSourceId);
        }
    }

    /**
     * Dismisses the loader, reveals the root view and fills the form from the fields read in
     * doOnCreate.
     */
    private void showVerifyView(){

        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        if(rootView != null) {
            rootView.setBackgroundColor(0xfff8f8fa);
            rootView.setVisibility(View.VISIBLE);
            View closeView = rootView.findViewById(R.id.iv_close);
            View submitView = rootView.findViewById(R.id.request_verify);

            closeView.setOnClickListener(this);
            submitView.setOnClickListener(this);

            verifyEditText = (EditText)rootView.findViewById(R.id.request_content);
            // The message is prefilled as a two-character prefix plus the current nickname, and
            // setSelection(2, length) below selects just the nickname part; a five-character
            // nickname gives a selection from 2 to 7, so typing replaces it while the prefix
            // stays.
            verifyEditText.setText("我是" + app.getCurrentNickname());

            avatarView = (ImageView) rootView.findViewById(R.id.friend_icon);
            // faceDecoder is set only here, so getFaceBitmap needs showVerifyView to have run
            // first; the cleanup paths null-check it for the same reason.
            faceDecoder = new FaceDecoder(this, app);
            faceDecoder.setDecodeTaskCompletionListener(this);
            avatarView.setImageBitmap(getFaceBitmap(1, dovUin + ""));


            TextView nickTextView = (TextView) rootView.findViewById(R.id.friend_name);
            nickTextView.setText(nick == null ? "" : nick);

            ImageView genderImageView = (ImageView) rootView.findViewById(R.id.friend_gender);
            // Gender 1 and 2 each show an icon; any other value leaves the icon view as the layout
            // defines it.
            if (gender == 1) {
                genderImageView.setVisibility(View.VISIBLE);
                genderImageView.setImageResource(R.drawable.qim_icon_male);
            } else if (gender == 2) {
                genderImageView.setVisibility(View.VISIBLE);
                genderImageView.setImageResource(R.drawable.qim_icon_fmale);
            }

            TextView additionInfoText = (TextView) rootView.findViewById(R.id.friend_addition_info);
            // An empty or null addition message hides its row instead of showing blank text.
            if (!TextUtils.isEmpty(additionMsg)) {
                additionInfoText.setText(additionMsg);
            } else {
                additionInfoText.setVisibility(View.GONE);
            }

            rootView.findViewById(R.id.friend_info).setOnClickListener(this);

            verifyEditText.setFocusable(true);
            verifyEditText.setFocusableInTouchMode(true);
            verifyEditText.setSelection(2, verifyEditText.getText().length());
            verifyEditText.requestFocus();
            // Keeps the soft keyboard open so the selected nickname can be edited at once.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }
    }


    /**
     * Returns the cached avatar if present; otherwise it queues a decode, skipped while the
     * decoder is pausing, and returns the default face, which onDecodeTaskCompleted replaces once
     * the decode finishes.
     */
    protected Bitmap getFaceBitmap(int idx, String uin) {
        Bitmap bitmap = faceDecoder.getBitmapFromCache(idx, uin);
        if (bitmap == null) {
            if (!faceDecoder.isPausing()) {
                faceDecoder.requestDecodeFace(uin, idx, true, (byte)0);
            }
            bitmap = ImageUtil.getDefaultFaceBitmap();
        }
        return bitmap;
    }

    /**
     * Shows the toast on the application context, placed using the title bar height.
     */
    public void showToast(String text,int toastDuration){
        QQToast.makeText(BaseApplication.getContext(), toastDuration, text, 0).show(getTitleBarHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.request_verify:
                // An empty message stops here with a toast, before the progress dialog is shown,
                // so no request goes out.
                String verifyMessage = verifyEditText.getText().toString();
                if (TextUtils.isEmpty(verifyMessage)) {
                    showToast("验证消息不能为空！", 0);
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.show();
                }
                FriendListHandler handler = (FriendListHandler) app.getBusinessHandler(1);
                if (handler != null) {
                    // Nothing here dismisses the dialog after sending; it is dismissed only when
                    // showVerifyView or finishWithResult runs.
                    handler.requestAddFriend(2, dovUin, mobile, accountType, sourceId, subSourceId, verifyMessage, false, qqUin);
                }
                break;
            case R.id.iv_close:
                // Closing reports key_result 3 through finishWithResult.
                finishWithResult(3, null);
                break;
            case R.id.friend_info:
                String uin;
                // Account type 1 identifies the target by dovUin, any other type by the mobile
                // string.
                if(accountType == 1){
                    uin = dovUin+"";
                } else {
                    uin = mobile;
                }
                QIMProfileActivity.openProfile(app, this, uin, 104);
                break;
        }
    }



    /**
     * The Activity result code is always RESULT_OK; the real outcome travels in the key_result
     * extra, so callers must read that extra. A null intent is replaced with a new empty one, and
     * the method ends on the back-press path, which does the cleanup.
     */
    private void finishWithResult(int result, Intent intent){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        if(intent == null){
            intent = new Intent();
        }

        intent.putExtra("key_result", result);
        setResult(RESULT_OK, intent);
        doOnBackPressed();
    }



    /**
     * Created at field initialisation with a reference to this activity, so it exists before
     * doOnCreate registers it.
     */
    FriendListObserver friendListObserver = new AddFriendVerifyObserver(this);

    /**
     * Receives the decodes requested in getFaceBitmap and replaces the avatar once the form is
     * built; it sets the bitmap without checking which uin was decoded.
     */
    @Override
    public void onDecodeTaskCompleted(int uinType, int type, String uin, Bitmap bitmap) {
        if(avatarView != null){
            avatarView.setImageBitmap(bitmap);
        }
    }

    // Static accessors used by the observer and listener classes.
    public static int getResultCode(DOVAddFriendVerifyActivity obj){
        return obj.resultCode;
    }

    /**
     * Stores and returns the value, so a caller can assign and use it in one expression.
     */
    public static int setResultCode(DOVAddFriendVerifyActivity obj, int resultCode){
        obj.resultCode = resultCode;
        return resultCode;
    }

    private ImageView avatarView;
    private QQProgressDialog progressDialog;
    private FaceDecoder faceDecoder;
    /**
     * Read only through isRequestDirect; true when the screen was started by launchDirectVerify.
     */
    private boolean requestDirect;
    private View rootView;
    private EditText verifyEditText;

    private int requestCode;
    /**
     * Target id, sent with every add request and used as the profile id when accountType is 1.
     */
    private long dovUin;
    public static int getSourceId(DOVAddFriendVerifyActivity obj){
        return obj.sourceId;
    }

    /**
     * Target mobile; used as the profile id in place of dovUin when accountType is not 1.
     */
    private String mobile;
    private int sourceId;
    public static int getSubSourceId(DOVAddFriendVerifyActivity obj){
        return obj.subSourceId;
    }

    private int subSourceId;
    private String nick;
    private int gender;
    private String additionMsg;
    private String verifyMsg;
    private long qqUin;
    private int accountType;
    public static int getAccountType(DOVAddFriendVerifyActivity obj){
        return obj.accountType;
    }

    public static long getQqUin(DOVAddFriendVerifyActivity obj){
        return obj.qqUin;
    }


    public static long getDovUin(DOVAddFriendVerifyActivity obj){
        return obj.dovUin;
    }

    public static QQProgressDialog getProgressDialog(DOVAddFriendVerifyActivity obj){
        return obj.progressDialog;
    }

    public static String getMobile(DOVAddFriendVerifyActivity obj){
        return obj.mobile;
    }

    public static String getVerifyMsg(DOVAddFriendVerifyActivity obj){
        return obj.verifyMsg;
    }

    public static boolean isRequestDirect(DOVAddFriendVerifyActivity obj){
        return obj.requestDirect;
    }

    /**
     * Forwards to the private finishWithResult, keeping its RESULT_OK plus key_result contract.
     */
    public static void forwardFinishWithResult(DOVAddFriendVerifyActivity obj, int result, Intent intent){
        obj.finishWithResult(result,intent);
    }


    public static void invokeShowVerifyView(DOVAddFriendVerifyActivity obj){
        obj.showVerifyView();
    }

    public static boolean invokeOnBackEvent(DOVAddFriendVerifyActivity obj){
        return obj.onBackEvent();
    }


    /**
     * Passes a null intent, so a new one targeting this activity is built.
     */
    public static void launchVerify(QQAppInterface app, Activity activity, int requestCode, int accountType, long dovUin, String mobile, int sourceId, int subSourceId,   String nick, int gender, String additionMsg){
        launchVerifyWithIntent(app, activity, requestCode, accountType, dovUin, mobile, sourceId, subSourceId, nick, gender, additionMsg, null);
    }

    /**
     * Checks run in order and each failure returns without starting anything: null activity or
     * app, no network (toast), full seat list (dialog). A caller-supplied intent keeps its own
     * target and extras, but setFlags replaces its flags with SINGLE_TOP and CLEAR_TOP so an
     * existing instance on top is reused. requestDirect is not written, so doOnCreate reads false.
     */
    public static void launchVerifyWithIntent(QQAppInterface app, Activity activity, int requestCode, int accountType, long dovUin, String mobile, int sourceId, int subSourceId,  String nick, int gender, String additionMsg, Intent intent){
        if(activity == null || app == null){
            return;
        }


        if(!NetworkUtil.isNetworkAvailable(activity)){
            QQToast qqToast = QQToast.makeText(activity, "网络异常，请稍后重试。", 0);
            qqToast.show();
            return;
        }
        FriendsManager fm = (FriendsManager)app.getManager(50);
        if(fm.isSeatFull())
        {
            showSeatFullDialog(activity);
            return;
        }

        if(intent == null){
            intent = new Intent(activity, DOVAddFriendVerifyActivity.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("DOV_uin", dovUin);
        intent.putExtra("mobile", mobile);
        intent.putExtra("accountType", accountType);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("sub_sourceId", subSourceId);
        intent.putExtra("nick", nick);
        intent.putExtra("gender", gender);
        intent.putExtra("additionMsg", additionMsg);
        // Starts for a result under requestCode, with no transition animation.
        activity.startActivityForResult(intent,requestCode);
        activity.overridePendingTransition(0,0);
    }

    /**
     * Same checks as launchVerifyWithIntent, but always builds a fresh intent, adds verifyMsg and
     * sets requestDirect true; nick, gender and additionMsg are not sent, so the form shows an
     * empty name, no gender icon change and a hidden addition row.
     */
    public static void launchDirectVerify(QQAppInterface app, Activity activity, int requestCode, int accountType, long dovUin, String mobile, int sourceId, int subSourceId, String verifyMsg){
        if(activity == null || app == null){
            return;
        }

        if(!NetworkUtil.isNetworkAvailable(activity)){
            QQToast qqToast = QQToast.makeText(activity, "网络异常，请稍后重试。", 0);
            qqToast.show();
            return;
        }

        FriendsManager fm = (FriendsManager)app.getManager(50);
        if(fm.isSeatFull())
        {
            showSeatFullDialog(activity);
            return;
        }


        Intent intent = new Intent(activity, DOVAddFriendVerifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("DOV_uin", dovUin);
        intent.putExtra("mobile", mobile);
        intent.putExtra("accountType", accountType);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("sub_sourceId", subSourceId);
        intent.putExtra("verifyMsg", verifyMsg);
        intent.putExtra("requestDirect", true);
        activity.startActivityForResult(intent,requestCode);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Builds a two-button dialog: one button dismisses it, and the other hands topActivity to
     * ManageFriendsClickListener.
     */
    public static void showSeatFullDialog(Activity topActivity)
    {
        if (QLog.isColorLevel()) {
            QLog.d("DOVAddFriendVerifyActivity", 2, "showSeatFullDialog");
        }
        DialogUtil.createCustomDialog(topActivity, 230, null, "你的密友席位已满（包括等待验证中的密友），不能再添加新的密友啦！", "知道了", "管理我的密友", new ManageFriendsClickListener(topActivity), new DismissClickListener()).show();
    }
}
