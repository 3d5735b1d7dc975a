/*
 * Shows a friend's live presence in a chat by swapping the image on the chat pie's presence icon
 * and toggling its online indicator. onUinUpdated reacts to status updates about the chat's
 * friend, while onSceneChanged reacts to the local user's own scene codes and schedules resetTask
 * on the UI handler to undo the animation later. Both paths read status from PresenceManager and
 * act only when it reports a mutual friend. Every image change goes through playAnimRes, which
 * also starts frame animations.
 */
package com.tencent.mobileqq.activity.aio.rebuild;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mobileqq.activity.aio.presence.PresenceManager;
import com.tencent.mobileqq.activity.aio.presence.PresenceObserver;
import com.tencent.mobileqq.activity.aio.presence.PresenceStatus;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.qphone.base.util.QLog;

import unnamed.AnimResetTask;
import unnamed.InputStatusTipHelper;
import unnamed.PresenceIdleTask;

public class ChatPiePresenceObserver extends PresenceObserver {
    private final FriendChatPie chatPie;
    /**
     * Built once in the constructor and reused. Each post is preceded by removeCallbacks, so at
     * most one copy is pending and a new scene restarts its timer instead of stacking resets.
     */
    private Runnable resetTask;

    // Lets the posted tasks replay an animation on this observer.
    public static void playAnim(ChatPiePresenceObserver observer, int resId) {
        observer.playAnimRes(resId);
    }

    public ChatPiePresenceObserver(FriendChatPie friendChatPie) {
        this.chatPie = friendChatPie;
        try {
            // The friend uin must parse as a long. If it does not, resetTask stays null and
            // onSceneChanged does nothing.
            long parseLong = Long.parseLong(friendChatPie.getFriendUin());
            this.resetTask = new PresenceIdleTask(this, parseLong);
        } catch (NumberFormatException e) {
            // Non-numeric uin: no reset task is created.
        }
    }

    @Override
    public void onUinUpdated(long uin) {
        String valueOf = String.valueOf(uin);
        // The long uin is compared as a string with the chat's friend uin, so updates about any
        // other uin are ignored.
        if (valueOf.equals(this.chatPie.getFriendUin())) {
            PresenceManager from = PresenceManager.from(this.chatPie.app);
            if (from.isMutualFriend(valueOf)) {
                PresenceStatus status = from.getStatus(uin);
                // The icon and the indicator are reset before the status is checked, so each
                // update starts from the same base state. Only the branches below change them
                // again.
                this.chatPie.presenceIcon.setImageResource(2131427399);
                this.chatPie.onlineIndicator.setVisibility(View.GONE);
                logInfo("onFriendPresenceStatusChanged: invoked.  uin: " + uin + " status: " + status + " this: " + this);
                boolean isOnline = from.isOnline(valueOf);
                // Order of checks: the friend typing wins first. A null status counts as not in
                // this chat, and then only isOnline decides whether the indicator is shown.
                if (status != null && status.isInputing) {
                    logInfo("我：正在输入中");
                    playAnimRes(2130839361);
                } else if (status == null || !status.inAio) {
                    if (isOnline) {
                        logInfo("dov在线 用户在使用dov中，但不在和我的AIO中，会显示对方dov在线的状态");
                        this.chatPie.onlineIndicator.setVisibility(View.VISIBLE);
                    } else {
                        logInfo("不在线");
                    }
                } else {
                    logInfo("对方在和我的aio中，且对方没有在输入状态，我也没有在输入状态；（期待状态）");
                    // The guide tip appears once per current account. The flag is written right
                    // after it is shown, and later updates skip the tip.
                    if (!SharedPreUtils.isPresenceGuideShown(this.chatPie.context, this.chatPie.app.getCurrentAccountUin(), false)) {
                        new InputStatusTipHelper(this.chatPie.context).show();
                        SharedPreUtils.setPresenceGuideShown(this.chatPie.context, this.chatPie.app.getCurrentAccountUin(), true);
                    }
                    playAnimRes(2130839459);
                }
            } else if (QLog.isColorLevel()) {
                QLog.i("ChatPiePresenceObserver", 2, "onFriendPresenceStatusChanged: invoked. isBothFriend: false");
            }
        }
    }

    @Override
    public void onSceneChanged(int scene) {
        // A non-numeric friend uin (no reset task either) has no presence.
        if (this.resetTask == null) {
            return;
        }
        long parseLong = Long.parseLong(this.chatPie.sessionInfo.friendUin);
        PresenceManager from = PresenceManager.from(this.chatPie.app);
        if (from.isMutualFriend(String.valueOf(parseLong))) {
            PresenceStatus status = from.getStatus(parseLong);
            logInfo("onSelfPresenceStatusChanged: invoked.  friends status: " + status);
            if (status != null && status.isInputing) {
                logInfo("对方正在输入");
            } else if (status != null && status.inAio) {
                // Only scene codes 3 and 4 act. Scene 3 plays one animation and restarts the reset
                // at 8000 ms. Scene 4 plays another, posts an AnimResetTask after 1500 ms, and
                // restarts the reset at 3000 ms. Any other code leaves the icon as it is.
                if (scene == 3) {
                    logInfo("对方在和我的aio中，且对方没有在输入状态，我在输入状态；（观望状态）");
                    playAnimRes(2130839423);
                    // Removing before posting keeps one pending reset, so a second scene 3 within
                    // 8 s pushes the reset to 8 s after the latest call.
                    ThreadManager.getUIHandler().removeCallbacks(this.resetTask);
                    ThreadManager.getUIHandler().postDelayed(this.resetTask, 8000);
                }
                if (scene == 4) {
                    logInfo("对方在和我的aio中，且对方没有在输入状态，我发送消息完成后；（欢喜状态） ");
                    playAnimRes(2130839336);
                    ThreadManager.getUIHandler().postDelayed(new AnimResetTask(this), 1500);
                    ThreadManager.getUIHandler().removeCallbacks(this.resetTask);
                    ThreadManager.getUIHandler().postDelayed(this.resetTask, 3000);
                }
            }
        }
    }

    /**
     * setVisible(true, true) rewinds an AnimationDrawable to its first frame before start(), so a
     * replay begins from the start. A non-animated resource is only set.
     */
    private void playAnimRes(int i) {
        ImageView imageView = this.chatPie.presenceIcon;
        try {
            imageView.setImageResource(i);
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.setVisible(true, true);
                animationDrawable.start();
            }
        } catch (OutOfMemoryError e) {
            QLog.e("ChatPiePresenceObserver", 1, "playAnimRes: failed. ", e);
        }
    }

    /**
     * Logs only when QLog reports colour level.
     */
    static void logInfo(String str) {
        if (QLog.isColorLevel()) {
            QLog.i("ChatPiePresenceObserver", 2, str);
        }
    }
}
