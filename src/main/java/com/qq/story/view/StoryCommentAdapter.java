/*
 * Recycler adapter that draws one comment row per entry in the bound feed item's comment list.
 * Each row gets the author's nick and avatar, the comment text, and a send-state indicator. The
 * adapter sizes the text from the parent width given by setParentWidth. The dialog that owns it
 * must call setFeedItem, setPresenter and setParentWidth before rows are bound. Click handling
 * goes to one shared listener instance per view kind, and each listener is built with this
 * adapter; the static accessors give outside code read access to the adapter's context, feed item
 * and weak references.
 */
package com.qq.story.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.story.model.StoryPopCommentDetailPresenter;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.storyHome.detail.model.DetailFeedItem;
import com.tencent.biz.qqstory.storyHome.detail.model.SpannableStringUtils$ClickNickCallback;
import com.tencent.biz.qqstory.storyHome.detail.model.cmment.DetailCommentHelper;
import com.tencent.biz.qqstory.storyHome.detail.view.segment.DetailCommentSegment$ClickNickCallback;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AvatarClickListener;
import unnamed.ContentClickListener;
import unnamed.ContentLongClickListener;
import unnamed.StatusClickListener;
import unnamed.NickClickListener;
import unnamed.CommentViewHolder;

public class StoryCommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
    /**
     * Space reserved beside the comment text: 78dp when no indicator is shown, and 98dp when a
     * failure icon or loading spinner needs room.
     */
    private static final int narrowMarginPx = ScreenUtil.dip2px(78.0F);
    private static final int wideMarginPx = ScreenUtil.dip2px(98.0F);

    /**
     * 所属上下文
     */
    private Context context;
    /**
     * 默认头像
     */
    private Drawable defaultAvatar;
    /**
     * 点击头像的监听
     */
    View.OnClickListener avatarClickListener = new AvatarClickListener(this);
    /**
     * 点击内容的监听
     */
    View.OnClickListener contentClickListener = new ContentClickListener(this);
    /**
     * 长按内容的监听
     */
    View.OnLongClickListener contentLongClickListener = new ContentLongClickListener(this);
    /**
     * 点击状态的监听
     */
    View.OnClickListener statusClickListener = new StatusClickListener(this);
    /**
     * 点击名字的监听
     */
    View.OnClickListener nickClickListener = new NickClickListener(this);
    /**
     * 点击名字的回调
     */
    private final SpannableStringUtils$ClickNickCallback nickCallback;
    /**
     * 父容器的宽度
     */
    private int parentWidth;
    /**
     * FeedItem
     */
    private DetailFeedItem feedItem;
    /**
     * 评论辅助类
     */
    private WeakReference<DetailCommentHelper> helperRef;
    /**
     * 评论表现层引用
     */
    private WeakReference<StoryPopCommentDetailPresenter> presenterRef;

    /**
     * Static accessors for outside code holding an adapter instance, since these fields are
     * private.
     */
    public static Context getContext(StoryCommentAdapter adapter) {
        return adapter.context;
    }

    public static DetailFeedItem getFeedItem(StoryCommentAdapter adapter) {
        return adapter.feedItem;
    }

    public static WeakReference getPresenterRef(StoryCommentAdapter adapter) {
        return adapter.presenterRef;
    }

    public static WeakReference getHelperRef(StoryCommentAdapter adapter) {
        return adapter.helperRef;
    }

    /**
     * 构造函数
     */
    public StoryCommentAdapter(final Context _context) {
        context = _context;
        // Nick callback built with argument 1, unlike the dialog's like-list callback, which is
        // built with 2.
        nickCallback = new DetailCommentSegment$ClickNickCallback(1);
        defaultAvatar = context.getResources().getDrawable(2130840420);
    }

    public void setFeedItem(final DetailFeedItem feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new CommentViewHolder(this,
                LayoutInflater.from(context).inflate(2130904930, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        // Needs setPresenter to have been called earlier; the presenter's cache flag decides which
        // copy of the comment list this row reads.
        StoryPopCommentDetailPresenter presenter = presenterRef.get();
        boolean useCache = presenter.isUsingCache();
        CommentEntry commentItem = (CommentEntry) feedItem.getCommentList(useCache).get(position);
        if (QLog.isColorLevel()) {
            QLog.d("StoryCommentAdapter", 2, commentItem.toString());
        }
        UserManager userManager = (UserManager) SuperManager.getInstance().getManager(2);
        // Nick, avatar and their click handlers are set only when the comment has an author id.
        if (!TextUtils.isEmpty(commentItem.authorUnionId)) {
            holder.nickView.setUid(commentItem.authorUnionId);
            // Comments written by the current user show the current nickname.
            if (commentItem.authorUnionId.equals(PlayModeUtils.currentUserKey)) {
                // The current nickname replaces the nick text only when the author id matches the
                // current user key and also equals this fixed literal.
                if (commentItem.authorUnionId.equals("0_1000")) {
                    holder.nickView.setText(
                            QQStoryContext.getApp().getCurrentNickname());
                }
            }
            holder.nickView.setOnClickListener(nickClickListener);
            // The row position is stored as the tag on each clickable view, because every row
            // shares the same listener object.
            holder.nickView.setTag(position);
            QQUserUIItem userUIItem = userManager.getQQUserUIItem(commentItem.authorUnionId);
            if (userUIItem != null) {
                URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
                options.mFailedDrawable = defaultAvatar;
                options.mLoadingDrawable = defaultAvatar;
                // The default avatar is used when the user is unknown or has no head URL;
                // otherwise it serves as the loading and failure placeholder of the URL drawable.
                if (TextUtils.isEmpty(userUIItem.headUrl)) {
                    holder.avatarView.setImageDrawable(defaultAvatar);
                } else {
                    URLDrawable getThread = URLDrawable.getDrawable(userUIItem.headUrl, options);
                    getThread.setDecodeHandler(
                            URLDrawableDecodeHandler.avatarDecodeHandler);
                    holder.avatarView.setImageDrawable(getThread);
                }
            } else {
                holder.avatarView.setImageDrawable(defaultAvatar);
            }
            holder.avatarView.setTag(position);
            holder.avatarView.setOnClickListener(avatarClickListener);
        }
        holder.contentView.setUseForPopDialog();
        holder.contentView.setCommentEntryForPopDilaog(commentItem, nickCallback);
        holder.contentView.setTag(position);
        holder.contentView.setOnClickListener(contentClickListener);

        holder.statusView.setTag(position);
        holder.statusView.setOnClickListener(statusClickListener);
        // Status 0 gets the narrow margin and no indicator. Any other status gets the wide margin:
        // 2 shows the status icon and 1 shows the loading view. For example, a 1080px parent at
        // density 3 allows 1080-234 = 846px of text for status 0, and 786px otherwise.
        if (commentItem.status == 0) {
            holder.contentView.setMaxWidth(parentWidth - narrowMarginPx);
            holder.statusView.setVisibility(View.GONE);
            holder.loadingView.setVisibility(View.GONE);
        } else {
            holder.contentView.setMaxWidth(parentWidth - wideMarginPx);
            if (commentItem.status == 2) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.loadingView.setVisibility(View.GONE);
                holder.statusView.setImageResource(2130838201);
            } else if (commentItem.status == 1) {
                holder.statusView.setVisibility(View.GONE);
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.statusView.setImageResource(2130838307);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no feed item is bound or its list is null; the count always comes from
        // the list for the cache flag true.
        if (feedItem != null) {
            List<CommentEntry> commentList = feedItem.getCommentList(true);
            return commentList != null ? commentList.size() : 0;
        }
        return 0;
    }

    /**
     * Held weakly, so the adapter does not keep these objects alive; the dialog keeps the strong
     * references in its own fields.
     */
    public void setCommentHelper(final DetailCommentHelper opt) {
        helperRef = new WeakReference<>(opt);
    }

    public void setPresenter(final StoryPopCommentDetailPresenter opt) {
        presenterRef = new WeakReference<>(opt);
    }

    public void setParentWidth(final int parentWidth) {
        this.parentWidth = parentWidth;
    }

}
