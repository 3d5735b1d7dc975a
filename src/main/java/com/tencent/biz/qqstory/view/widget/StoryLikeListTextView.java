/*
 * Builds a single clickable, coloured spannable line from a list of likers and ends it with a
 * like-count suffix. The view hides itself when the total like count is not positive or when the
 * built text is empty. Both entry points, setLikeList for inline use and setLikeListForPopDialog
 * capped at thirty names, store the list, count and callback in fields. Each then tries
 * StoryQQTextCacher under a key made from the first entry's feedId and the list's hashCode, and
 * builds new text only on a miss. Text is cached only when every walked user profile was
 * available. refreshDisplayNick, called on user-info updates through the base class's receiver,
 * rebuilds only while no cached text exists, and picks the pop-dialog or inline builder by
 * inPopDialog.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.biz.qqstory.comment.StoryQQTextCacher;
import com.tencent.biz.qqstory.database.LikeEntry;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.storyHome.detail.model.SpannableStringUtils;
import com.tencent.biz.qqstory.storyHome.detail.model.SpannableStringUtils$ClickNickCallback;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

import java.util.List;

/**
 * 显示多个like
 *
 */
public class StoryLikeListTextView extends StoryNickTextView {
    private static final String TAG = "Q.qqstory.widget.StoryLikeListTextView";

    /**
     * The list from the last setLikeList or setLikeListForPopDialog call. It is kept so
     * refreshDisplayNick can rebuild, and both cache keys are derived from it.
     */
    private List<LikeEntry> likeList;

    /**
     * Total number of likes, which may be larger than likeList. A value of zero or less hides the
     * view, and a total above the list size selects the count-bearing suffix.
     */
    private int likeTotalCount;

    private SpannableStringUtils$ClickNickCallback clickNickCallback;

    /**
     * Set by setParentWidth or setLikeListForPopDialog. While it is still zero, refreshDisplayNick
     * in pop-dialog mode fills it with a default derived from the screen width.
     */
    private int parentWidth;

    /**
     * Zero means no colour was chosen, and the builders then pass the default pair Color.BLACK and
     * 0xff777777. Any other value is passed as both colour arguments of setColorSpan.
     */
    private int likeTextColor;

    public StoryLikeListTextView(Context context) {
        super(context);
    }

    public StoryLikeListTextView(Context context, AttributeSet set) {
        super(context, set);
    }

    // 切勿调用! 只起提醒作用
    @Override
    public void setUid(String uid) {
        // This view's text comes from a like list, not from one uid, so the inherited
        // single-nickname entry point is blocked with an exception.
        throw new IllegalStateException("StoryLikeListTextView does not support set uid.");
    }

    public void setLikeTextColor(int likeTextColor) {
        this.likeTextColor = likeTextColor;
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    /**
     * Returns an empty string for a null or empty list, and callers treat that as "do not read or
     * write the cache". The suffix keeps pop-dialog text apart from inline text for the same list,
     * because the two builders produce different separators and name limits.
     */
    private String buildPopDialogKey()
    {
        return (likeList == null || likeList.size() == 0) ?
                        "" :
                        likeList.get(0).feedId + "_" + likeList.hashCode() + "_for_pop_dialog_1";
    }

    /**
     * 弹出框中最多显示30个昵称,因此单独做处理
     */
    public void setLikeListForPopDialog(List<LikeEntry> likeList, int likeTotalCount, SpannableStringUtils$ClickNickCallback clickNickCallback, int parentWidth) {
        // valid is what the base class reports from isValidate. Setting data marks the text as
        // list-driven again after any setCustomText call.
        this.valid = true;
        this.likeList = likeList;
        this.likeTotalCount = likeTotalCount;
        this.clickNickCallback = clickNickCallback;
        this.parentWidth = parentWidth;

        SLog.info(TAG, "StoryLikeListTextView[%d]. set like list data. likeList.size() = %d, likeTotalCount = %d, key = %s.",
                hashCode(), this.likeList.size(), this.likeTotalCount, getLikeListKey());

        // The view hides on a zero or negative total even when the list has entries, and it
        // returns before any cache lookup or build.
        if (!isLikeCountPositive(likeTotalCount)) {
            // 赞为0的时候隐藏该控件
            setVisibility(View.GONE);
            return;
        }

        // 尝试读缓存
        String cacheKey = buildPopDialogKey();
        if (!TextUtils.isEmpty(cacheKey)) {
            // 使用QQText'Cache
            CharSequence fromCache = StoryQQTextCacher.getInstance().get(cacheKey);
            // A cached text is reused as is, without re-reading user profiles.
            if (fromCache != null) {
                setVisibility(View.VISIBLE);
                setText(fromCache);
                return;
            }
        }

        // 加载好友昵称
        SpannableStringBuilder likeListString = buildLikeTextLimited(this.likeList, this.likeTotalCount, this.clickNickCallback, parentWidth);
        // Empty text happens when the list has entries but no listed user profile is available
        // yet, because neither suffix branch then applies.
        if (likeListString.length() == 0) {
            // 赞为0的时候隐藏该控件
            setVisibility(View.GONE);
        }
        else
        {
            setVisibility(View.VISIBLE);
            setText(likeListString);
        }
    }

    /**
     * Walks at most the first 30 entries. Each available user adds its nickname, a one-character
     * "V" when a VIP tag exists, and "," unless the entry is the last one of the whole list. Each
     * name span is clickable, but unlike buildLikeText no nick style span is applied.
     */
    private SpannableStringBuilder buildLikeTextLimited(List<LikeEntry> likeList, int likeTotalCount, SpannableStringUtils$ClickNickCallback clickNickCallback, int parentWidth)
    {
        // Turns false as soon as any walked entry has no usable user item, so partial text is
        // never cached and a later refreshDisplayNick can rebuild it.
        boolean profileReady = true;

        SpannableStringBuilder likesInfo = new SpannableStringBuilder();

        UserManager uManager = ((UserManager) SuperManager.getInstance().getManager(2));

        // Example: with 45 entries only indexes 0 to 29 are walked, while the suffix check below
        // still compares the total with all 45.
        int maxShowCount = likeList.size() > 30 ? 30 : likeList.size();

        for (int i=0; i<maxShowCount; i++) {
            LikeEntry entry = likeList.get(i);

            QQUserUIItem item = uManager.getUserItem(entry.unionId);
            // Entries whose profile is missing or unavailable add no text at all.
            if (item != null && item.isAvailable()) {
                String uidTx = SpannableStringUtils.getVipTag(entry.unionId);

                boolean hasTx = !TextUtils.isEmpty(uidTx);

                // 如有V,则在昵称后面加V,但是需要为昵称和V创建不同的span
                String nick = getDisplayNick(item);
                // Example: nick "Amy" with a VIP tag, not the last entry, gives "AmyV,". Starting
                // from an empty builder, likeStart is 0, nickEnd is 3, the V occupies 3..4 and
                // likeEnd is 5.
                String displayNamePlusTx = nick + (hasTx ? "V" : "") + (i == likeList.size() - 1 ? "" : ",");
                int likeStart = likesInfo.length();
                int likeEnd = likeStart + displayNamePlusTx.length();
                likesInfo.append(displayNamePlusTx);

                int nickEnd = likeStart + nick.length();

                if (hasTx) {
                    int uTxStart = nickEnd;
                    int uTxEnd = uTxStart + 1;
                    // The VIP span covers exactly the single "V" character right after the
                    // nickname.
                    SpannableStringUtils.setVipTagSpan(likesInfo , uidTx, uTxStart, uTxEnd);
                }

                //为后面的逗号设置点击效果, 所以点击范围为整个[nick][uidTx(可能没有)][逗号(可能没有)]
                SpannableStringUtils.setNickClickSpan(likesInfo, likeStart, likeEnd, clickNickCallback, entry.unionId);

                //为整个文本设置颜色
                if (likeTextColor == 0) {
                    // Both colours are passed to setColorSpan for the whole span, comma included.
                    SpannableStringUtils.setColorSpan(likesInfo, likeStart, likeEnd, Color.BLACK, 0xff777777);
                }
                else {
                    SpannableStringUtils.setColorSpan(likesInfo, likeStart, likeEnd, likeTextColor, likeTextColor);
                }
            } else {
                profileReady = false;
            }
        }

        // A suffix is added only after at least one name. The count-bearing form is used when the
        // total exceeds the list size, for example 997 likes with 3 entries; otherwise a fixed
        // form is used.
        if (likesInfo.length() > 0) {
            if (likeTotalCount > likeList.size()) {
                // e.g. 等997人赞了
                likesInfo.append(String.format("\u7b49%s\u4eba\u8d5e\u4e86", UIUtils.formatCount(likeTotalCount)));
            } else {
                // 列表已包含全部点赞人
                likesInfo.append("\u8d5e\u4e86");
            }
        }
        else if (likeList.size() == 0 && likeTotalCount > 0)
        {
            // An empty list with a positive total still produces count-only text, so the view
            // stays visible. buildPopDialogKey is empty for an empty list, so this text is never
            // cached.
            likesInfo.append(String.format("%s\u6b21\u8d5e", UIUtils.formatCount(likeTotalCount)));
        }

        // 在这个时刻cache
        String cacheKey = buildPopDialogKey();
        // The key is read from the field, not the parameter. Callers always pass this.likeList or
        // the same likeList field, so both refer to the same list.
        if (!TextUtils.isEmpty(cacheKey) && profileReady) {
            StoryQQTextCacher.getInstance().put(cacheKey, likesInfo);
        }

        SLog.verbose(TAG, "StoryLikeListTextView[%d]. create like list string. %s. save to cache : %s.",
                hashCode(), likesInfo, profileReady);

        return likesInfo;
    }

    /**
     * Inline variant: it shows every entry and leaves parentWidth untouched.
     */
    public void setLikeList(List<LikeEntry> likeList, int likeTotalCount, SpannableStringUtils$ClickNickCallback clickNickCallback) {
        this.valid = true;
        this.likeList = likeList;
        this.likeTotalCount = likeTotalCount;
        this.clickNickCallback = clickNickCallback;

        SLog.info(TAG, "StoryLikeListTextView[%d]. set like list data. likeList.size() = %d, likeTotalCount = %d, key = %s.",
                hashCode(), this.likeList.size(), this.likeTotalCount, getLikeListKey());

        if (!isLikeCountPositive(this.likeTotalCount)) {
            // 赞为0的时候隐藏该控件
            super.setVisibility(View.GONE);
            return;
        }

        // 尝试读缓存
        String cacheKey = getLikeListKey();
        if (!TextUtils.isEmpty(cacheKey)) {
            // 使用QQText'Cache
            CharSequence fromCache = StoryQQTextCacher.getInstance().get(cacheKey);
            if (fromCache != null) {
                super.setVisibility(View.VISIBLE);
                super.setText(fromCache);
                return;
            }
        }

        // 加载好友昵称
        SpannableStringBuilder likeListString = buildLikeText(this.likeList, this.likeTotalCount, this.clickNickCallback);
        // As in the pop-dialog path, empty text means no listed profile is available yet.
        if (likeListString.length() == 0) {
            // 赞为0的时候隐藏该控件
            setVisibility(View.GONE);
        }
        else
        {
            setVisibility(View.VISIBLE);
            setText(likeListString);
        }
    }

    /**
     * Reached through the base receiver after a successful user-info event. It returns early for a
     * non-positive total, for a null or empty list (empty key), or when text is already cached.
     */
    @Override
    public void refreshDisplayNick() {
        if (!isLikeCountPositive(likeTotalCount)) {
            return;
        }

        String cacheKey = inPopDialog ? buildPopDialogKey() : getLikeListKey();
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }

        CharSequence fromCache = StoryQQTextCacher.getInstance().get(cacheKey);
        if (fromCache != null) {
            // 已经在cache当中, 不会由于新的好友加载进来而导致成员出现变化
            return;
        }

        SpannableStringBuilder likeListString = null;

        if (inPopDialog)
        {
            // The default width is the screen width minus dip2px(46), that is two 15dp margins
            // plus 16dp. It is only set when nothing was set earlier.
            if (parentWidth == 0) {
                parentWidth = ScreenUtil.SCREEN_WIDTH - ScreenUtil.dip2px(15 * 2 + 16);
            }

            // The builder's result replaces the current text; the cache is written inside the
            // builder only if all profiles are now ready.
            likeListString = buildLikeTextLimited(likeList, likeTotalCount, clickNickCallback, parentWidth);
        }
        else
        {
            likeListString = buildLikeText(this.likeList, this.likeTotalCount, this.clickNickCallback);
        }

        if (likeListString.length() == 0) {
            // 赞为0的时候隐藏该控件
            setVisibility(View.GONE);
        }
        else
        {
            setVisibility(View.VISIBLE);
            setText(likeListString);
        }
    }

    /**
     * Walks every entry and joins names with ", ". Each name span gets the nick style, a click
     * span and a colour span, and the VIP "V" gets its own span.
     */
    private SpannableStringBuilder buildLikeText(List<LikeEntry> likeList, int likeTotalCount, SpannableStringUtils$ClickNickCallback clickNickCallback)
    {
        boolean profileReady = true;

        SpannableStringBuilder likesInfo = new SpannableStringBuilder();

        UserManager uManager = ((UserManager) SuperManager.getInstance().getManager(2));

        for (int i=0; i<likeList.size(); i++) {
            LikeEntry entry = likeList.get(i);

            QQUserUIItem item = uManager.getUserItem(entry.unionId);
            if (item != null && item.isAvailable()) {
                String uidTx = SpannableStringUtils.getVipTag(entry.unionId);
                boolean hasTx = !TextUtils.isEmpty(uidTx);

                // 如有V,则在昵称后面加V,但是需要为昵称和V创建不同的span
                String nick = getDisplayNick(item);
                // Example: "Bob" with no VIP tag as the final entry gives "Bob" with span 0..3.
                // Preceded by "AmyV, " the span would be 6..9.
                String displayNamePlusTx =  nick + (hasTx ? "V" : "") + (i == likeList.size() - 1 ? "" : ", ");
                int likeStart = likesInfo.length();
                int likeEnd = likeStart + displayNamePlusTx.length();
                likesInfo.append(displayNamePlusTx);

                if (hasTx) {
                    int uTxStart = likeStart + nick.length();
                    int uTxEnd = uTxStart + 1;
                    SpannableStringUtils.setVipTagSpan(likesInfo , uidTx, uTxStart, uTxEnd);
                }

                // 为整个文本设置昵称样式
                SpannableStringUtils.setNickStyleSpan(likesInfo, likeStart, likeEnd);
                //为整个文本设置点击效果
                SpannableStringUtils.setNickClickSpan(likesInfo, likeStart, likeEnd, clickNickCallback, entry.unionId);
                //为整个文本设置颜色
                if (likeTextColor == 0) {
                    SpannableStringUtils.setColorSpan(likesInfo, likeStart, likeEnd, Color.BLACK, 0xff777777);
                }
                else {
                    SpannableStringUtils.setColorSpan(likesInfo, likeStart, likeEnd, likeTextColor, likeTextColor);
                }
            } else {
                profileReady = false;
            }
        }

        if (likesInfo.length() > 0) {
            if (likeTotalCount > likeList.size()) {
                // e.g. 等997人赞了
                likesInfo.append(String.format("\u7b49%s\u4eba\u8d5e\u4e86", UIUtils.formatCount(likeTotalCount)));
            } else {
                // 列表已包含全部点赞人
                likesInfo.append("\u8d5e\u4e86");
            }
        }
        else if (likeList.size() == 0 && likeTotalCount > 0)
        {
            likesInfo.append(String.format("%s\u6b21\u8d5e", UIUtils.formatCount(likeTotalCount)));
        }

        // Caching uses the same rule as buildLikeTextLimited: a non-empty key and all profiles
        // available.
        String cacheKey = getLikeListKey();
        if (!TextUtils.isEmpty(cacheKey) && profileReady) {
            StoryQQTextCacher.getInstance().put(cacheKey, likesInfo);
        }

        SLog.verbose(TAG, "StoryLikeListTextView[%d]. create like list string. %s. save to cache : %s.",
                hashCode(), likesInfo, profileReady);

        return likesInfo;
    }

    /**
     * Key made from the first entry's feedId and List.hashCode. List.hashCode combines the element
     * hash codes in order, so a different list object with equal entries in the same order maps to
     * the same key.
     */
    private String getLikeListKey() {
        return (likeList == null || likeList.size() == 0) ?
                "" :
                (likeList.get(0).feedId + "_" + likeList.hashCode());
    }

    private boolean isLikeCountPositive(int likeCount) {
        return likeCount > 0;
    }
}
