/*
 * A TextView that shows one user's nickname resolved through UserManager, and the base of
 * StoryLikeListTextView. setUid resolves the nickname once. While the view is attached, a
 * GetUserInfoReceiver registered with the dispatcher calls refreshDisplayNick after successful
 * user-info updates, which reloads the user and calls setText only when the nickname changed. The
 * valid flag, returned by isValidate, is set by setUid and on attach, and cleared by setCustomText
 * and on detach.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

/**
 * 受mUid影响的文本框,可以用作单独显示bubbler昵称,点赞昵称,评论昵称等
 *
 */
public class StoryNickTextView extends TextView implements IEventReceiver {

    protected static final String TAG = "Q.qqstory.widget.StoryNickTextView";

    /**
     * Uid of the shown user. While it is empty, refreshDisplayNick does nothing.
     */
    public String uid;

    /**
     * Last nickname passed to setText by setUid or refreshDisplayNick. It is compared with the new
     * value so an unchanged nickname causes no setText.
     */
    private String displayNick;

    private StoryNickTextView$GetUserInfoReceiver userInfoReceiver;

    protected boolean valid;

    /**
     * Set once by setInPopDialog and never cleared here. StoryLikeListTextView reads it to pick
     * its cache key and builder.
     */
    protected boolean inPopDialog;

    public StoryNickTextView(Context context) {
        super(context);
    }

    public StoryNickTextView(Context context, AttributeSet set) {
        super(context, set);
    }


    public void setCustomText(CharSequence text) {
        this.valid = false;
        // Static text: clearing valid means isValidate reports false for it.
        super.setText(text);
    }

    public void setInPopDialog()
    {
        inPopDialog = true;
    }

    public void setUid(String uid) {
        this.valid = true;

        // Setting the same uid again skips the user lookup and setText.
        if (TextUtils.equals(this.uid, uid)) {
            SLog.d(TAG, "set the same uid to the view.");
            return;
        }

        this.uid = uid;

        UserManager uMember = (UserManager)SuperManager.getInstance().getManager(2);
        displayNick = getDisplayNick(uMember.getUserItem(this.uid));
        setText(displayNick);

        SLog.verbose(TAG, "initial display nick : %s.", displayNick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.valid = true;
        // A new receiver is created on each attach, and the one removed on detach is the latest
        // one created.
        userInfoReceiver = new StoryNickTextView$GetUserInfoReceiver(this);
        Dispatchers.get().registerSubscriber(userInfoReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.valid = false;
        Dispatchers.get().unRegisterSubscriber(userInfoReceiver);
    }

    @Override
    public boolean isValidate() {
        return valid;
    }

    /**
     * A null or unavailable item yields PlayModeUtils.DEFAULT_NICK. A VIP who is not a friend
     * shows getDisplayName. Otherwise the buddy nickname from ContactUtils is used, falling back
     * to getDisplayName when it is empty.
     */
    protected static String getDisplayNick(QQUserUIItem item) {
        if (item == null || !item.isAvailable()) {
            return PlayModeUtils.DEFAULT_NICK;
        }
        if (item.isVip && !item.isFriend()) {
            return item.getDisplayName();
        }
        String friendNick = ContactUtils.getBuddyNickName(PlayModeUtils.getAppInterface(), item.qq, false);
        return TextUtils.isEmpty(friendNick) ? item.getDisplayName() : friendNick;
    }

    public void refreshDisplayNick() {

        if (TextUtils.isEmpty(uid)) {
            SLog.d(TAG, "mUid is empty,so ignore this event.");
            return;
        }

        UserManager uMember = (UserManager) SuperManager.getInstance().getManager(2);
        String newDisplayName = getDisplayNick(uMember.loadUserItem(uid));

        SLog.verbose(TAG, "get display nick is %s. current display nick is %s.", newDisplayName, displayNick);

        // TextUtils.equals treats two nulls as equal, so text is only reset on a real change.
        if (!TextUtils.equals(displayNick, newDisplayName)) {
            displayNick = newDisplayName;
            setText(displayNick);
        }
    }
}
