/*
 * Builds and shows a drop-down popup for a one-to-one chat with the peer's avatar and nickname, an
 * entry that opens the profile card, an entry that opens chat history and a switch for the
 * special-focus flag. setup2 must run once after construction: it stores the activity, app,
 * session and chat pie, inflates and measures the content, registers a BusinessObserver on app and
 * removes it again when the popup is dismissed. Each observer update re-reads the flag through
 * refreshFriendState, which sets the switch. The switch listener sends a change through
 * FriendListHandler only when the checked state differs from the cached isFriend, so programmatic
 * resets send nothing. The host activity must forward onActivityResult, which finishes the
 * activity when the profile card returns with the "finchat" extra.
 */
package com.tencent.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.ChatHistoryForC2C;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

/**
 * 聊天设置弹窗
 */
public class BFChatSettingPopupWindow extends PopupWindow {

    /**
     * These are assigned only in setup2, so they are null until it runs; the click handlers, the
     * observer and refreshFriendState all read them.
     */
    public Activity activity;
    public BaseChatPie chatPie;
    public com.tencent.mobileqq.activity.aio.SessionInfo sessionInfo;
    public QQAppInterface app;

    private Switch switchButton;
    private FriendListHandler friendListHandler;
    /**
     * Cached result of FriendsManager.isSpecialFocus for the session peer. The switch listener
     * compares against it to tell a user toggle from a setChecked made by this class.
     */
    private boolean isFriend;

    /**
     * It ignores type, isSuccess and data and simply re-reads the stored flag, so after any
     * notification the switch matches the stored state.
     */
    private BusinessObserver observer = new BusinessObserver() {
        @Override
        public void onUpdate(int type, boolean isSuccess, Object data) {
            if (QLog.isColorLevel()) {
                QLog.d("BFChatSettingPopupWindow", 2,
                        "observer onUpdate() called with: type = [" + type + "], isSuccess = [" + isSuccess + "], data = [" + data + "]");
            }
            refreshFriendState();
        }
    };

    private final int profileRequestCode;

    public BFChatSettingPopupWindow(Context context) {
        super(context);
        profileRequestCode = 3;
    }

    /**
     * 初始化
     *
     * @param activity 当前Activity
     * @param app QQ App
     * @param sessionInfo 当前Session
     * @param anchor 这个PopupWindow要锚定的View
     * @param chatPie 当前聊天界面
     * @param isComeFromForwardTransparentActivity 为true时隐藏过滤项
     */
    public void setup2(Activity activity, QQAppInterface app, com.tencent.mobileqq.activity.aio.SessionInfo sessionInfo, View anchor, BaseChatPie chatPie, boolean isComeFromForwardTransparentActivity) {

        if (QLog.isColorLevel()) {
            QLog.d("BFChatSettingPopupWindow",2,
                    "setup() called with: activity = [" + activity + "], app = [" + app + "], sessionInfo = [" + sessionInfo + "], anchor = [" + anchor + "], pie = [" + chatPie + "]");
        }

        this.activity = activity;
        this.app = app;
        this.sessionInfo = sessionInfo;
        this.chatPie = chatPie;

        // The view is inflated with a null parent, so the popup's size comes only from the
        // explicit measure further down.
        LayoutInflater inflater = activity.getLayoutInflater();
        View rootView = inflater.inflate(2130903142, null);

        rootView.findViewById(R.id.jpz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProfileCard();
            }
        });
        rootView.findViewById(R.id.jq1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChatHistory();
            }
        });

        switchButton = (Switch)rootView.findViewById(R.id.jq3);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (QLog.isColorLevel()) {
                    QLog.d("BFChatSettingPopupWindow", 2,
                            "onCheckedChanged() called with: buttonView = [" + buttonView + "], isChecked = [" + isChecked + "]");
                }

                // 只有与当前状态不同时才发起修改
                if (isChecked != isFriend) {
                    // When refreshFriendState or toggleSpecialFocus calls setChecked(isFriend),
                    // isChecked equals isFriend, so this branch is skipped and no request loops
                    // back.
                    toggleSpecialFocus();
                }
            }
        });

        ImageView avatar = (ImageView) rootView.findViewById(R.id.jpx);
        avatar.setImageDrawable(FaceDrawable.getFaceDrawable(app, 1, sessionInfo.friendUin));
        TextView nick = (TextView) rootView.findViewById(R.id.jpy);
        nick.setText(sessionInfo.friendNick);

        // Each call sets the same root padding again, so calling it three times leaves one
        // consistent padding.
        applyElevation(R.id.jpz, rootView);
        applyElevation(R.id.jq1, rootView);
        applyElevation(R.id.jq2, rootView);

        // When true, view jq2 is hidden and jq1 gets a different background.
        if (isComeFromForwardTransparentActivity) {
            rootView.findViewById(R.id.jq2).setVisibility(View.GONE);
            // 聊天记录背景改一下
            rootView.findViewById(R.id.jq1).setBackgroundResource(2130837950);
        }

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The exact screen width makes the popup full-width. AT_MOST lets it be as tall as its
        // content, capped at the screen height, for example 1920 px on a 1920-px-high display.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        // The width and height must be set before showAsDropDown, because PopupWindow sizes its
        // window from these values.
        setWidth(rootView.getMeasuredWidth());
        setHeight(rootView.getMeasuredHeight());
        setContentView(rootView);

        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        // toggleSpecialFocus uses this handler to send the flag change.
        friendListHandler = (FriendListHandler) app.getBusinessHandler(1);
        // 注册
        app.addObserver(observer);

        // Dismissal is the only place the observer is removed, so a popup that is set up but never
        // dismissed keeps it registered on app.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (QLog.isColorLevel()) {
                    QLog.d("BFChatSettingPopupWindow", 2, "onDismiss() called");
                }
                // 注销
                BFChatSettingPopupWindow.this.app.removeObserver(observer);
            }
        });

        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event. Only touches whose raw screen position lies
                // inside view cet reach the popup's normal touch handling.
                return !isTouchInsideAnchor(motionEvent);
            }
        });

        // This runs before the popup is shown and after switchButton is assigned, so the switch
        // opens in the stored state.
        refreshFriendState();

        showAsDropDown(anchor, 0, 0);

        if (QLog.isColorLevel()) {
            QLog.d("BFChatSettingPopupWindow", 2, "setup() width = [" + getContentView().getWidth() + "], height = [" + getContentView().getHeight() + "]");
        }
    }

    /**
     * On API 21 and above it gives the view a 14dp elevation and a rounded outline with 3dp
     * corners. The root padding (14dp top, 28dp bottom) and turning off clipToPadding on the
     * parent leave room so the shadow is not cut off. Below API 21 it does nothing.
     */
    private void applyElevation(int id, View root) {
        if (Build.VERSION.SDK_INT >= 21) {
            int elevation = ScreenUtil.dpToPx(14.0F);
            root.setPadding(0, ScreenUtil.dpToPx(14.0F), 0, elevation * 2);
            View actView = root.findViewById(id);
            ViewGroup viewGroup = (ViewGroup) actView.getParent();
            viewGroup.setClipToPadding(false);
            actView.setElevation(elevation);
            actView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtil.dpToPx(3.0F));
                }
            });
        }
    }

    private boolean isTouchInsideAnchor(MotionEvent event) {
        // The bounds come from view cet looked up on the activity on every touch, not from the
        // anchor passed to setup2.
        View anchor = activity.findViewById(R.id.cet);
        int[] location = new int[]{ 0, 0 };
        anchor.getLocationOnScreen(location);

        // The comparisons are strict, so edges count as outside. Example: anchor at x=100 with
        // width 50 gives rawX 100 outside, 120 inside and 150 outside.
        if (event.getRawX() > location[0] && event.getRawX() < location[0] + anchor.getWidth()
                && event.getRawY() > location[1] && event.getRawY() < location[1] + anchor.getHeight()) {
            return true;
        } else {
            return false;
        }
    }

    private void toggleSpecialFocus() {
        // With no network, a toast is shown and the switch is reset to isFriend. That reset fires
        // the listener again, but the states now match, so nothing is sent.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
            QQToast.makeText(BaseApplication.getContext(), 1, 2131365086, 0).show(chatPie.getTitleBarHeight());
            // 还原开关状态
            switchButton.setChecked(isFriend);
            return;
        }

        long uin = 0;
        try {
            // A null or non-numeric friendUin throws, and the catch leaves uin at 0. "-5" parses
            // but fails the uin > 0 test below, so both cases end in the invalid-number toast.
            uin = Long.parseLong(sessionInfo.friendUin);
        } catch (Exception e) {
            // 号码无效时保持为0
        }

        if (uin > 0) {
            // isFriend is not changed here. It only updates when the observer fires and
            // refreshFriendState re-reads the stored flag.
            friendListHandler.setSpecialFocus(uin, !isFriend);
        } else {
            QQToast.makeText(activity, 1, "无效的号码", 0).show(chatPie.getTitleBarHeight());
        }
    }

    /**
     * 刷新好友状态
     */
    private void refreshFriendState() {
        FriendsManager fm = (FriendsManager) app.getManager(50);
        // If the manager is missing or friendUin is empty, isFriend keeps its previous value
        // (false at first), and the switch is still set to it.
        if (fm != null) {
            if (!TextUtils.isEmpty(sessionInfo.friendUin)) {
                isFriend = fm.isSpecialFocus(sessionInfo.friendUin);
            }
        }
        // The guard covers calls made before setup2 has assigned the switch.
        if (switchButton != null) {
            switchButton.setChecked(isFriend);
        }
    }

    /**
     * 处理 {@link android.app.Activity#onActivityResult(int, int, android.content.Intent)}
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED. Every cancelled result returns here; only
        // request 3 (the profile card) with "finchat" true finishes the host activity.
        if (resultCode == 0) {
            if (3 == requestCode) {
                if (data != null) {
                    boolean isDelete = data.getBooleanExtra("finchat", false);
                    if (isDelete) {
                        activity.finish();
                    }
                }
            }
            return;
        }
        // -1 is Activity.RESULT_OK, paired with request 1000 from openChatHistory.
        if (1000 == requestCode && resultCode == -1) {
            if (QLog.isColorLevel()) {
                QLog.d("BFChatSettingPopupWindow", 2, "doOnActivityResult");
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    private void openChatHistory() {
        Intent intent4ChatHistory = new Intent(activity, ChatHistoryForC2C.class);
        intent4ChatHistory.putExtra("uin", sessionInfo.friendUin);
        intent4ChatHistory.putExtra("uintype", 0);
        intent4ChatHistory.putExtra("FriendNick", sessionInfo.friendNick);

        // 1000 is the request code that onActivityResult tests for chat-history results.
        activity.startActivityForResult(intent4ChatHistory, 1000);
    }

    private void openProfileCard() {

        final String uin = sessionInfo.friendUin;

        ProfileActivity$AllInOne data = new ProfileActivity$AllInOne(uin, 1);
        data.nickname = ContactUtils.getNickName(app, uin);
        data.entryType = 5;
        data.sourceType =  61;

        // Request code 3 matches the branch in onActivityResult that reads the "finchat" extra.
        ProfileActivity.openProfileCardForResult(activity, data, 3);
    }

}
