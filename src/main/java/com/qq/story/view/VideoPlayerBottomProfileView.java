/*
 * Bottom bar of a story video player showing the author's avatar, name, gender, age and signature.
 * It offers actions to open the profile, add or chat with the author, and edit a remark. setItem
 * stores the author and calls updateView, which redraws every field and chooses between the
 * add-friend icon and a countdown for a recent best-friend card. Friend status comes from the app
 * interface captured in the constructor; without a BaseActivity context that interface is null and
 * every user counts as a non-friend. Static accessors expose private fields and helpers to outside
 * code.
 */
package com.qq.story.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.friendstory.data.BestFriendCard;
import com.qq.im.capture.QIMManager;
import com.qq.story.playmode.util.QIMPlayModeUtils;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.mobileqq.activity.ChatActivity;
import com.tencent.mobileqq.activity.DOVAddFriendVerifyActivity;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.widget.CountDownTimerView;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.widget.RemarkModifyDialog;
import com.tencent.mobileqq.widget.RemarkModifyTextView;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import unnamed.ProfileCountDownListener;
import unnamed.PlayerRemarkModifyCallback;
import unnamed.RemarkDialogDismissListener;

/**
 * 视频播放器底部个人资料展示view
 */
public class VideoPlayerBottomProfileView extends FrameLayout
    implements View.OnClickListener {
    private Context context;

    private ViewGroup profileLayout;
    private ViewGroup actionLayout;
    private ImageView avatarView;
    private TextView nameView;
    private TextView ageView;
    private ImageView genderIcon;
    private TextView longLabelView;
    private RemarkModifyTextView remarkView;
    private ImageView addFriendIcon;

    private View countdownLayout;
    private CountDownTimerView countDownView;

    /**
     * The author being shown; null hides the whole view in updateView.
     */
    private QQUserUIItem userItem;

    private QQAppInterface app;
    private RelationRecommendHandler relationHandler;

    /**
     * These static accessors give code outside the class access to private state and add no logic
     * of their own.
     */
    public static View getCountdownLayout(VideoPlayerBottomProfileView view) {
        return view.countdownLayout;
    }

    public static ImageView getAddFriendIcon(VideoPlayerBottomProfileView view) {
        return view.addFriendIcon;
    }

    public static QQUserUIItem getUserItem(VideoPlayerBottomProfileView view) {
        return view.userItem;
    }

    public static QQAppInterface getApp(VideoPlayerBottomProfileView view) {
        return view.app;
    }

    public static void updateActionsFor(VideoPlayerBottomProfileView view) {
        view.updateActions();
    }

    public static void showToastFor(VideoPlayerBottomProfileView view, int type, int resId) {
        view.showToast(type, resId);
    }

    public VideoPlayerBottomProfileView(Context context) {
        this(context, null);
    }

    public VideoPlayerBottomProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerBottomProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Only a BaseActivity supplies app; otherwise app and relationHandler stay null.
        if (this.context instanceof BaseActivity) {
            app = ((BaseActivity)this.context).app;
            relationHandler = (RelationRecommendHandler) app.getBusinessHandler(61);
        }
        initView(context);
    }

    @Override
    public void onClick(View view) {
        // Clicks normally arrive only while the view is visible, and updateView keeps it visible
        // only when userItem is non-null.
        switch (view.getId()) {
            case 2131302307:
                openProfile(userItem.qq);
                break;
            case 2131302308:
                // 已经有可能变成好友了
                if (isFriend(userItem.qq)) {
                    openChat(userItem.qq, userItem.nickName);
                } else {
                    addFriend(userItem.qq);
                }
                break;
            case 2131300413:
                showRemarkDialog();

                // stopFlash runs after the dialog is requested, whether or not show() succeeded.
                remarkView.stopFlash();
                break;
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(2130904470, this, true);
        profileLayout = (ViewGroup) findViewById(2131302307);
        avatarView = (ImageView) findViewById(2131298050);

        actionLayout = (ViewGroup) findViewById(2131300538);
        nameView = (TextView) findViewById(2131298051);
        genderIcon = (ImageView) findViewById(2131298052);
        ageView = (TextView) findViewById(2131298053);
        longLabelView = (TextView) findViewById(2131302309);
        remarkView = (RemarkModifyTextView) findViewById(2131300413);
        addFriendIcon = (ImageView) findViewById(2131302308);

        // The age badge background is a rounded rectangle with a 2dp corner radius, built in code
        // rather than loaded from a resource.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(Color.parseColor("#FF4076"));
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setCornerRadius(AIOUtils.dp2px(2.0F, getResources()));
        ageView.setBackground(backgroundDrawable);

        profileLayout.setOnClickListener(this);
        remarkView.setOnClickListener(this);
        addFriendIcon.setOnClickListener(this);

        countdownLayout = findViewById(2131300566);
        countDownView = (CountDownTimerView) findViewById(2131298031);
    }

    /**
     * 设置QQUserUIItem对象
     * @param storyVideoItem
     */
    public void setItem(StoryVideoItem storyVideoItem) {
        QQUserUIItem oldUser = storyVideoItem.mAutherInfo;
        // Despite its name, oldUser holds the new author. updateActions runs before userItem is
        // reassigned, so it reads the previous user, and updateView then redraws for the new one.
        // When the author is unchanged, the action reset is skipped.
        if (userItem != oldUser) {
            updateActions();
        }
        userItem = oldUser;

        updateView();
    }

    /**
     * 根据QQUserUIItem更新UI
     */
    public void updateView() {
        setVisibility(userItem != null ? View.VISIBLE : View.GONE);
        if (userItem == null) {
            return;
        }

        QIMPlayModeUtils.loadAvatar(avatarView, userItem.qq);

        // 昵称备注
        String remark = userItem.remark;
        // A non-empty remark takes precedence; a null or empty remark falls back to the nickname.
        String nickName = !TextUtils.isEmpty(remark) ? remark : userItem.nickName;
        nameView.setText(nickName);

        // 性别
        switch (userItem.gender) {
            case 1:
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(2130841366);
                break;
            case 2:
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(2130841365);
                break;
            default:
                // Any gender value other than 1 or 2 hides the icon.
                genderIcon.setVisibility(View.GONE);
        }

        // 年龄
        if (userItem.age > 0) {
            // Reached only for a positive age; 0 or a negative value hides the label.
            ageView.setVisibility(View.VISIBLE);
            ageView.setText(String.format("%s岁", userItem.age));
        } else {
            ageView.setVisibility(View.GONE);
        }

        // 个性签名
        if (!TextUtils.isEmpty(userItem.longLabel)) {
            longLabelView.setVisibility(View.VISIBLE);
            longLabelView.setText(userItem.longLabel);
        } else {
            longLabelView.setVisibility(View.GONE);
        }

        // 倒计时
        countDownView.cancelCountDown();
        // Together with the cancel just above, the countdown is stopped and hidden on every
        // update, so a timer from a previous author never keeps running.
        countdownLayout.setVisibility(View.GONE);

        // 是否可以添加好友
        if (isFriend(userItem.qq)) {
            addFriendIcon.setImageResource(2130838600);
            addFriendIcon.setVisibility(View.VISIBLE);
        } else {
            addFriendIcon.setImageResource(2130838599);
            addFriendIcon.setVisibility(View.VISIBLE);

            // 检测是否有密友卡片
            BestFriendManager bestFriendManager =
                (BestFriendManager) QIMManager.getInstance().getManager(22);
            // Only non-friends reach this best-friend card lookup by uin.
            BestFriendCard card = bestFriendManager.findFriendCard(userItem.qq);

            if (card != null) {
                // mAddTime is multiplied by 1000, so it is treated as seconds, and it is compared
                // against server time rather than the device clock.
                long deltaTime = NetConnInfoCenter.getServerTimeMillis() - card.userItem.mAddTime * 1000L;
                final long expireTime = 24 * 60 * 60 * 1000L;

                // Within 24 hours of the card's add time, the add icon becomes INVISIBLE (keeping
                // its space) and the countdown runs for the rest of the window. For example, a
                // card added 20h ago gives 72,000,000 ms elapsed and 14,400,000 ms (4h) left. A
                // zero or negative delta shows no countdown.
                if (deltaTime > 0 && deltaTime < expireTime) {
                    addFriendIcon.setVisibility(View.INVISIBLE);
                    countdownLayout.setVisibility(View.VISIBLE);
                    countDownView.startCountDown(expireTime - deltaTime, new ProfileCountDownListener(this));
                }
            }
        }
    }

    private boolean isFriend(String uin) {
        // Queries the friends manager on every call, so the result reflects friendships made after
        // the view was bound.
        return app != null ? ((FriendsManager) app.getManager(50)).isFriend(uin) : false;
    }

    private void openProfile(String uin) {
        ProfileActivity$AllInOne allInOne = new ProfileActivity$AllInOne(uin, 102);
        ProfileActivity.openProfileCard(context, allInOne);
    }

    /**
     * 加好友
     *
     * @param uin
     */
    private void addFriend(String uin) {
        // The request id comes from the current time and appears only in the debug log.
        String reqId = String.valueOf(System.currentTimeMillis());
        if (QLog.isColorLevel()) {
            QLog.d("VideoPlayerBottomProfileView", 2, String.format("addFriend  uin=%s reqID=%s", uin, reqId));
        }

        // uin must be numeric, since Long.parseLong throws NumberFormatException otherwise. The
        // context must be an Activity for the cast below.
        long seq = Long.parseLong(uin);
        // The name sent is whatever nameView shows, which is the remark when one is set.
        DOVAddFriendVerifyActivity.launchVerify(app, (Activity) context,
            1, 1, seq,
            "", 3912,
            1, nameView.getText().toString(),
            userItem.gender, "");
    }

    private void openChat(String uin, String nickName) {
        Intent intent = new Intent(context, ChatActivity.class);
        // The chat extras are put on the intent that prepareAIOIntent returns.
        intent = AIOUtils.prepareAIOIntent(intent, null);
        intent.putExtra("uin", uin);
        intent.putExtra("uintype", 0);
        intent.putExtra("uinname", nickName);
        intent.putExtra("entrance", 0);
        context.startActivity(intent);
    }

    /**
     * Uses the application context, so the toast does not depend on this view's activity.
     */
    private void showToast(int type, int resId) {
        QQToast.makeText(BaseApplication.getContext(), type, resId, 0).show();
    }

    private void updateActions() {
        // Resets the action area: actions become visible and the remark view is hidden. The
        // per-user parts below run only when userItem is set.
        actionLayout.setVisibility(View.VISIBLE);

        remarkView.setVisibility(View.GONE);

        if (userItem != null) {
            if (!TextUtils.isEmpty(userItem.longLabel)) {
                longLabelView.setVisibility(View.VISIBLE);
            } else {
                longLabelView.setVisibility(View.GONE);
            }

            // 是否可以添加好友
            if (isFriend(userItem.qq)) {
                addFriendIcon.setImageResource(2130838600);
            } else {
                addFriendIcon.setImageResource(2130838599);
            }
            // The icon background is set only here, not in updateView.
            addFriendIcon.setBackgroundResource(2130838302);
        }
    }

    /**
     * 显示备注设置弹窗
     */
    private void showRemarkDialog() {
        // The default face is passed as both fallback drawables to getFaceDrawable.
        Drawable defaultDrawable = ImageUtil.getDefaultFaceDrawable();
        FaceDrawable faceDrawable = FaceDrawable.getFaceDrawable(app,
            1, userItem.qq, 3, defaultDrawable, defaultDrawable);

        RemarkModifyDialog remarkModifyDialog = new RemarkModifyDialog(context);
        remarkModifyDialog.setAvatar(faceDrawable);
        // The input starts with the nickname, not the current remark.
        remarkModifyDialog.setInputText(userItem.nickName);
        remarkModifyDialog.setConfirmListener(new PlayerRemarkModifyCallback(this));
        remarkModifyDialog.setOnDismissListener(new RemarkDialogDismissListener(this));

        // If show() throws, the exception is logged and the dialog simply does not appear.
        try {
            remarkModifyDialog.show();
        } catch (Exception e) {
            QLog.d("VideoPlayerBottomProfileView", 1, "modifyRemark fail.", e);
        }
    }
}
