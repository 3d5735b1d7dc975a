/*
 * Full-screen dialog activity for close-friend events. It runs one of two modes, chosen by the
 * reqType intent extra, and finishes at once for any other value. Mode 1 plays paired Lottie card
 * animations showing the user's avatar beside each uin from becomeFrdUins. Outside helpers drive
 * that sequence through the static accessors and call back into playNextPair until a queue runs
 * out. Mode 2 loads a stored system message, shows the requester's details and a countdown that
 * acts as the accept button, and offers a "next time" button. Both modes end in finishWithResult,
 * which returns key_result and key_uin to the caller and releases the FaceDecoder.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.activity.DOVFriendApplyActivity;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.NewFriendManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.dinifly.LottieDrawable;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.systemmsg.MessageForSystemMsg;
import com.tencent.mobileqq.text.TextUtils;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.CountDownTimerView;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.io.Serializable;
import java.util.ArrayList;

import tencent.mobileim.structmsg.structmsg$StructMsg;

import unnamed.ShowCardsTask;
import unnamed.FadeOutListener;
import unnamed.CountDownEndCallback;

public class DOVFriendReqDialogActivity extends BaseActivity
        implements View.OnClickListener, FaceDecoder$DecodeTaskCompletionListener {
    /**
     * Size of becomeFrdUins when it arrived; pendingUins shrinks as animations play, but this
     * value does not.
     */
    private int friendCount;
    /**
     * In mode 1 this changes to each uin as its animation pair starts. finishWithResult reports
     * whatever value it holds at the time.
     */
    private long frdUin;
    private long msgSeq;
    private long msgTime;
    private ArrayList becomeFrdUins = new ArrayList(0);

    private ImageView structAvatar;
    private ImageView leftAvatar;
    private ImageView rightAvatar;
    private View leftCardView;
    private View rightCardView;
    private View maskView;
    private CountDownTimerView countDownView;

    private LottieDrawable leftAnim;
    private LottieDrawable rightAnim;

    /**
     * leftAnimList, rightAnimList and pendingUins are consumed in step, one entry from each per
     * pair. Play stops as soon as any one of them is empty.
     */
    private ArrayList leftAnimList = new ArrayList(5);
    private ArrayList rightAnimList = new ArrayList(5);
    private ArrayList pendingUins = new ArrayList(5);

    private structmsg$StructMsg structMsg;

    private FaceDecoder faceDecoder;

    /**
     * Set from the intent; -1 when the extra is missing, which sends initUI to finish().
     */
    private int reqType;
    /**
     * Set when the countdown has already expired at start, or through setTimeout from the
     * countdown's end callback. Once set, tapping accept clears or closes the request instead of
     * applying.
     */
    private boolean timeout;

    // Accessors used by the helper callbacks outside this class.
    public static int getFriendCount(DOVFriendReqDialogActivity activity) {
        return activity.friendCount;
    }

    public static View getLeftCardView(DOVFriendReqDialogActivity activity) {
        return activity.leftCardView;
    }

    public static ImageView getLeftAvatar(DOVFriendReqDialogActivity activity) {
        return activity.leftAvatar;
    }

    public static LottieDrawable getLeftAnim(DOVFriendReqDialogActivity activity) {
        return activity.leftAnim;
    }

    /**
     * Assigns the animation and returns that same value, so a caller can assign and use it in one
     * expression.
     */
    public static LottieDrawable setLeftAnim(DOVFriendReqDialogActivity activity, LottieDrawable anim) {
        activity.leftAnim = anim;
        return anim;
    }

    public static CountDownTimerView getCountDownView(DOVFriendReqDialogActivity activity) {
        return activity.countDownView;
    }

    public static ArrayList getLeftAnimList(DOVFriendReqDialogActivity activity) {
        return activity.leftAnimList;
    }

    public static void startNextPair(DOVFriendReqDialogActivity activity) {
        activity.playNextPair();
    }

    public static void doFinishWithResult(DOVFriendReqDialogActivity activity, int result) {
        activity.finishWithResult(result);
    }

    /**
     * Assigns the flag and returns the value that was passed in.
     */
    public static boolean setTimeout(DOVFriendReqDialogActivity activity, boolean timeout) {
        activity.timeout = timeout;
        return timeout;
    }

    public static View getRightCardView(DOVFriendReqDialogActivity activity) {
        return activity.rightCardView;
    }

    public static ImageView getRightAvatar(DOVFriendReqDialogActivity activity) {
        return activity.rightAvatar;
    }

    public static LottieDrawable getRightAnim(DOVFriendReqDialogActivity activity) {
        return activity.rightAnim;
    }

    public static LottieDrawable setRightAnim(DOVFriendReqDialogActivity activity, LottieDrawable anim) {
        activity.rightAnim = anim;
        return anim;
    }

    public static ArrayList getRightAnimList(DOVFriendReqDialogActivity activity) {
        return activity.rightAnimList;
    }

    /**
     * Does nothing when either the activity or the app is null. The extras written here are the
     * ones doOnCreate reads back. The result comes back to the calling activity under requestCode.
     */
    public static void start(QQAppInterface app, Activity activity, int requestCode, int reqType, long frdUin, ArrayList becomeFrdUins, long msgSeq, long msgTime) {
        if ((activity == null) || (app == null)) {
            return;
        }
        Intent intent = new Intent(activity, DOVFriendReqDialogActivity.class);
        intent.setFlags(603979776);
        intent.putExtra("reqType", reqType);
        intent.putExtra("frdUin", frdUin);
        intent.putExtra("becomeFrdUins", becomeFrdUins);
        intent.putExtra("msgSeq", msgSeq);
        intent.putExtra("msgTime", msgTime);
        activity.startActivityForResult(intent, requestCode);
        // Passing 0 and 0 turns off the enter transition, and finish() does the same for the exit,
        // so the dialog appears and leaves without animation.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected boolean doOnCreate(Bundle savedInstanceState) {
        if (QLog.isColorLevel()) QLog.d("DOVFriendReqDialogActivity", 2, "doOnCreate");
        super.doOnCreate(savedInstanceState);

        setContentView(com.tencent.qim.R.layout.dov_friend_req_dialog);

        Intent intent = getIntent();
        // Missing long extras default to 0 and a missing reqType to -1; initUI treats -1 like any
        // other unknown mode.
        reqType = intent.getIntExtra("reqType", -1);
        frdUin = intent.getLongExtra("frdUin", 0L);
        msgSeq = intent.getLongExtra("msgSeq", 0L);
        msgTime = intent.getLongExtra("msgTime", 0L);

        // Only an ArrayList extra is used. Anything else leaves both lists empty and friendCount
        // at 0, which makes mode 1 finish with result 2 right away.
        Serializable serializableExtra = intent.getSerializableExtra("becomeFrdUins");
        if ((serializableExtra instanceof ArrayList)) {
            becomeFrdUins = ((ArrayList) serializableExtra);
            pendingUins.addAll(becomeFrdUins);
            friendCount = becomeFrdUins.size();
        }

        initUI();

        return true;
    }

    private void setupCardLayout() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The left card fills the whole screen; the right card is a square whose side equals the
        // screen width.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels, 17);
        leftCardView.setLayoutParams(layoutParams1);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.widthPixels, 17);
        rightCardView.setLayoutParams(layoutParams2);

        ShowCardsTask startAnimTask = new ShowCardsTask(this, layoutParams1, layoutParams2);
        // The card-showing task is posted with both layout parameter objects and is given this
        // activity, so it can drive the first animation pair.
        ThreadManager.post(startAnimTask, 8, null, true);
    }

    /**
     * Once any queue runs out, the mask fades out over 500 ms and FadeOutListener takes over.
     * Otherwise the next uin and the next pair of animations are taken from the heads of their
     * lists.
     */
    private void playNextPair() {
        if ((pendingUins.isEmpty()) || (leftAnimList.isEmpty()) || (rightAnimList.isEmpty())) {
            if (maskView != null) {
                maskView.animate().alpha(0.0F).setDuration(500L).setListener(new FadeOutListener(this)).start();
            }
            return;
        }

        // The new frdUin is set before the avatar request, so onDecodeTaskCompleted can route the
        // decoded face to rightAvatar. For example, with pendingUins [A, B], this call shows B,
        // because initUI already took A.
        frdUin = ((Long) pendingUins.remove(0)).longValue();
        rightAvatar.setImageBitmap(getFaceBitmap(1, "" + frdUin));
        // Both avatars are hidden while the card animations restart.
        leftAvatar.setVisibility(View.INVISIBLE);
        rightAvatar.setVisibility(View.INVISIBLE);

        leftAnim = ((LottieDrawable) leftAnimList.remove(0));
        leftCardView.setBackground(leftAnim);
        leftAnim.playAnimation();

        rightAnim = ((LottieDrawable) rightAnimList.remove(0));
        rightCardView.setBackground(rightAnim);
        rightAnim.playAnimation();
    }

    private void initUI() {
        if (QLog.isColorLevel()) QLog.d("DOVFriendReqDialogActivity", 2, "initUI " + reqType);
        maskView = findViewById(2131297042);
        // Mode 1 needs at least one uin. An empty queue ends the dialog with result 2 before any
        // view is looked up.
        if (reqType == 1) {
            if (pendingUins.isEmpty()) {
                finishWithResult(2);
                return;
            }

            findViewById(2131298063).setVisibility(View.VISIBLE);
            maskView.setBackgroundColor(-671088640);
            leftCardView = findViewById(2131298064);
            rightCardView = findViewById(2131298067);
            leftAvatar = ((ImageView) findViewById(2131298065));
            rightAvatar = ((ImageView) findViewById(2131298066));

            // The decoder must exist before getFaceBitmap is called, since that method uses it
            // without a null check.
            faceDecoder = new FaceDecoder(this, app);
            faceDecoder.setDecodeTaskCompletionListener(this);
            // The first uin is taken here for the first pair, so playNextPair starts from the
            // second entry.
            frdUin = ((Long) pendingUins.remove(0)).longValue();
            leftAvatar.setImageBitmap(getFaceBitmap(1, app.getCurrentAccountUin()));
            rightAvatar.setImageBitmap(getFaceBitmap(1, "" + frdUin));
            leftAvatar.setVisibility(View.INVISIBLE);
            rightAvatar.setVisibility(View.INVISIBLE);

            setupCardLayout();
        } else if (reqType == 2) {
            findViewById(2131298068).setVisibility(View.VISIBLE);
            // The request's system message is looked up by msgSeq. If it is missing or of the
            // wrong type, the request is cleared and the activity finishes with no result set.
            MessageRecord messageRecord = app.getMessageFacade().findMessage(AppConstants.FRIEND_SYSTEM_MSG_UIN, 0, msgSeq);
            if ((messageRecord == null) || (!(messageRecord instanceof MessageForSystemMsg))) {
                if (QLog.isColorLevel()) {
                    QLog.d("DOVFriendReqDialogActivity", 2, "messageRecord not found. " + msgSeq);
                }

                ((NewFriendManager) app.getManager(33)).clearRequest(frdUin);

                finish();
                return;
            }

            MessageForSystemMsg messageForSystemMsg = (MessageForSystemMsg) messageRecord;
            // The message is parsed only when structMsg is not yet filled. If parsing still yields
            // null, the request is finished and result 2 is returned.
            if (messageForSystemMsg.structMsg == null) {
                messageForSystemMsg.parse();
            }
            if (messageForSystemMsg.structMsg == null) {
                ((NewFriendManager) app.getManager(33)).finishRequest(frdUin);

                finishWithResult(2);
                return;
            }

            structMsg = messageForSystemMsg.structMsg;

            ((TextView) findViewById(2131298069)).setText(messageForSystemMsg.structMsg.msg.req_uin_nick.get() + "想成为你的密友");
            String str = "";
            // The extra-message line stays empty when the requester left no message. When there is
            // one, it gets one of two prefixes, chosen by req_uin_gender being 1.
            if (!TextUtils.isEmpty(messageForSystemMsg.structMsg.msg.msg_additional.get())) {
                if (messageForSystemMsg.structMsg.msg.req_uin_gender.get() == 1) {
                    str = "她说：" + messageForSystemMsg.structMsg.msg.msg_additional.get();
                } else {
                    str = "他说：" + messageForSystemMsg.structMsg.msg.msg_additional.get();
                }
            }
            ((TextView) findViewById(2131298070)).setText(str);
            structAvatar = ((ImageView) findViewById(2131298023));

            faceDecoder = new FaceDecoder(this, app);
            faceDecoder.setDecodeTaskCompletionListener(this);
            structAvatar.setImageBitmap(getFaceBitmap(1, "" + frdUin));

            Button button = (Button) findViewById(2131298071);
            button.setOnClickListener(this);

            countDownView = ((CountDownTimerView) findViewById(2131298029));
            countDownView.setOnClickListener(this);
            countDownView.setPrefixWording("加为密友 ");

            // msgTime is in seconds, and server time is in milliseconds. For example, with msgTime
            // 1000 and server time 1,003,600,000 ms, offset is 3,600,000, so the countdown runs
            // for 86,400,000 − 3,600,000 = 82,800,000 ms. When offset is not positive, the dialog
            // shows expired, hides the button and sets timeout.
            long offset = NetConnInfoCenter.getServerTimeMillis() - msgTime * 1000L;
            if (offset > 0L) {
                countDownView.startCountDown(86400000L - offset, new CountDownEndCallback(this, button));
            } else {
                countDownView.setText("已过期");
                button.setVisibility(View.INVISIBLE);
                timeout = true;
            }

            QIMReportController.report(DOVReportItem.create().setSlotL("msg_notice").setSlotM("fri_pop").setSlotN("exp").setSlotP("1").setSlotU(structMsg.msg.src_id.get() + "." + structMsg.msg.sub_src_id.get()));
        } else {
            finish();
        }
    }

    /**
     * Returns the cached face when there is one. Otherwise it requests a decode, unless the
     * decoder is paused, and returns the default face for now. The real bitmap arrives later
     * through onDecodeTaskCompleted.
     */
    protected Bitmap getFaceBitmap(int type, String uin) {
        Bitmap bitmap = faceDecoder.getBitmapFromCache(type, uin);
        if (bitmap == null) {
            if (!faceDecoder.isPausing()) {
                faceDecoder.requestDecodeFace(uin, type, true, (byte) 0);
            }
            bitmap = ImageUtil.getDefaultFaceBitmap();
        }

        return bitmap;
    }

    @Override
    public void doOnBackPressed() {
    }

    /**
     * Records the result and the current frdUin for the caller. In mode 1 the whole original
     * becomeFrdUins list is marked as shown, not only the pairs already played.
     */
    private void finishWithResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("key_result", result);
        intent.putExtra("key_uin", frdUin);
        setResult(Activity.RESULT_OK, intent);

        NewFriendManager newFriendManager = (NewFriendManager) this.app.getManager(33);
        if (reqType == 1) {
            newFriendManager.markBecomeFriendsShown(becomeFrdUins);
        }

        if (app != null) {
        }

        // faceDecoder is null when initUI finished early, before creating it.
        if (faceDecoder != null) {
            faceDecoder.destroy();
        }
        finish();
    }

    @Override
    protected void doOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (QLog.isColorLevel()) {
            QLog.d("DOVFriendReqDialogActivity", 2, "doOnActivityResult " + requestCode);
        }
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 111)) {
            int intExtra = data.getIntExtra("key_result", -1);
            if (QLog.isColorLevel()) {
                QLog.d("DOVFriendReqDialogActivity", 2, "onActivityResult result:" + intExtra);
            }
            if (intExtra == 2) {
                ((NewFriendManager) app.getManager(33)).finishRequest(frdUin);
            }
        }
        finishWithResult(2);
    }

    @Override
    protected void doOnDestroy() {
        if (QLog.isColorLevel()) {
            QLog.d("DOVFriendReqDialogActivity", 2, "doOnDestroy");
        }
        // Stops the timer so its end callback cannot touch this activity after it is destroyed.
        // countDownView is set only in mode 2.
        if (countDownView != null) {
            countDownView.cancelCountDown();
        }
        super.doOnDestroy();
    }

    @Override
    public void finish() {
        // The exit transition is turned off after every finish, including the ones called from
        // finishWithResult.
        super.finish();

        overridePendingTransition(0, 0);
    }

    @Override
    public void onDecodeTaskCompleted(int i, int j, String s, Bitmap bitmap) {
        if (structAvatar != null) {
            structAvatar.setImageBitmap(bitmap);
        }
        if ((leftAvatar != null) && (rightAvatar != null)) {
            if (s.equals(app.getCurrentAccountUin())) {
                leftAvatar.setImageBitmap(bitmap);
            } else if (s.equals("" + frdUin)) {
                rightAvatar.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The countdown view is the accept button. Without a network connection, it only shows
            // a toast.
            case 2131298029:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    QQToast.makeText(BaseApplication.getContext(), QQToast.ICON_ERROR, "网络异常，请稍后重试", 0).show(getTitleBarHeight());
                    break;
                }
                if (QLog.isColorLevel()) {
                    QLog.d("DOVFriendReqDialogActivity", 2, "accept click");
                }
                // After expiry, accepting does not apply. In mode 2 the request is cleared, and
                // the dialog returns result 1.
                if (timeout) {
                    if (QLog.isColorLevel()) {
                        QLog.d("DOVFriendReqDialogActivity", 2, "time out");
                    }
                    NewFriendManager newFriendManager = (NewFriendManager) app.getManager(33);
                    if (reqType == 2) {
                        newFriendManager.clearRequest(frdUin);
                    }
                    finishWithResult(1);
                    break;
                }
                QIMReportController.report(DOVReportItem.create().setSlotL("msg_notice").setSlotM("fri_pop").setSlotN("clk_agree").setSlotP("1").setSlotU(structMsg.msg.src_id.get() + "." + structMsg.msg.sub_src_id.get()));
                // Request code 111 is the one doOnActivityResult checks; the requester's src_id
                // and extra message are passed on to the apply screen.
                DOVFriendApplyActivity.startFriendApply(app, this, 111, 1, frdUin, "", structMsg.msg.src_id.get(), 0, structMsg.msg.msg_additional.get(), true, "", 0, "", 1, 0L);
                break;
            case 2131298071:
                // The "next time" button acts only in mode 2. On the first such tap for the
                // account, key_show_tips is set and the first-init flag is cleared, then the
                // request is delayed with its seq and time.
                if (reqType == 2) {
                    SharedPreferences preferences = getSharedPreferences("dov_bestfriend_" + app.getAccount(), 0);
                    if (preferences.getBoolean("key_show_tips_first_init", true)) {
                        preferences.edit().putBoolean("key_show_tips_first_init", false).putBoolean("key_show_tips", true).commit();
                    }

                    QIMReportController.report(DOVReportItem.create().setSlotL("msg_notice").setSlotM("fri_pop").setSlotN("clk_next_time").setSlotP("1").setSlotU(structMsg.msg.src_id.get() + "." + structMsg.msg.sub_src_id.get()));

                    ((NewFriendManager) app.getManager(33)).delayRequest(frdUin, msgSeq, msgTime);

                    finishWithResult(2);
                }
                break;
            default:
                break;
        }
    }
}
