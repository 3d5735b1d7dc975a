/*
 * Comment popup for one feed. It builds a presenter for the feed id when constructed, and in
 * setContentView it wires a pull-to-refresh list to its own comment adapter and load-more helper.
 * Each time the window gains focus, it reads the header width for row sizing and asks the
 * presenter to load data. The feed hooks inherited from the base dialog then fill the adapter,
 * show or hide the like list, rearrange the header margins and set the like button. setContentView
 * must run before focus or binding, because the adapter, like button and header come from it.
 */
package com.qq.story.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileManager;
import com.qq.story.model.StoryPopCommentDetailPresenter;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.handler.GetFeedFeatureHandler;
import com.tencent.biz.qqstory.storyHome.atvideo.model.AtVideoTextWatcher;
import com.tencent.biz.qqstory.storyHome.detail.model.DetailFeedItem;
import com.tencent.biz.qqstory.storyHome.detail.model.cmment.DetailCommentHelper;
import com.tencent.biz.qqstory.storyHome.detail.view.segment.DetailCommentSegment$ClickNickCallback;
import com.tencent.biz.qqstory.takevideo.doodle.ui.widget.ElasticImageView;
import com.tencent.biz.qqstory.utils.NetworkUtils;
import com.tencent.biz.qqstory.view.pull2refresh.PullToRefreshListener;
import com.tencent.biz.qqstory.view.pull2refresh.XRecyclerView;
import com.tencent.biz.qqstory.view.widget.LoadingMoreHelper;
import com.tencent.biz.qqstory.view.widget.LoadingMoreHelper$OnLoadMoreListener;
import com.tencent.biz.qqstory.view.widget.StoryNickTextView;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import java.util.Collections;

import unnamed.DelayedScrollRunnable;
import unnamed.DelayedRefreshRunnable;
import unnamed.CommentLoadTask;
import unnamed.RefreshRunnable;
import unnamed.LoadCommentsTask;

/**
 * 评论弹窗
 */
public class StoryCommentPopupDialog extends BaseStoryPopupDialog
        implements PullToRefreshListener, LoadingMoreHelper$OnLoadMoreListener {
    /**
     * 喜欢按钮
     */
    private ElasticImageView likeButton;
    /**
     * 评论列表
     */
    protected XRecyclerView commentList;
    /**
     * 评论信息的dependency
     */
    public StoryPopCommentDetailPresenter presenter;
    /**
     * 评论的辅助类
     */
    private DetailCommentHelper commentHelper;
    /**
     * Feed的Id
     */
    protected String feedId;
    /**
     * 点击昵称回调
     */
    private DetailCommentSegment$ClickNickCallback nickCallback;
    /**
     * 加载更多控制类
     */
    protected LoadingMoreHelper loadMoreHelper;
    /**
     * 进来的入口类型
     */
    private int sourceType;
    /**
     * 评论模式
     */
    private int commentMode;
    /**
     * 第一次拉取数据标志
     */
    private boolean firstLoad = true;
    /**
     * list的宽度
     */
    private int listWidth;
    /**
     * 内容
     */
    private RelativeLayout contentLayout;
    /**
     * 适配器
     */
    private StoryCommentAdapter commentAdapter;

    /**
     * Static accessors for outside code holding a dialog; scrollToPosition goes through the same
     * bounds check as the hook.
     */
    public static int getSourceType(StoryCommentPopupDialog dialog) {
        return dialog.sourceType;
    }

    public static StoryCommentAdapter getCommentAdapter(StoryCommentPopupDialog dialog) {
        return dialog.commentAdapter;
    }

    public static DetailCommentHelper getCommentHelper(StoryCommentPopupDialog dialog) {
        return dialog.commentHelper;
    }

    public static ElasticImageView getLikeButton(StoryCommentPopupDialog dialog) {
        return dialog.likeButton;
    }

    public static void scrollToPosition(StoryCommentPopupDialog dialog, int position) {
        dialog.smoothScrollToPosition(position);
    }

    /**
     * 构造函数
     *
     * @param context 所属上下文
     * @param feedId 内容的Id
     * @param commentMode 评论模式
     */
    public StoryCommentPopupDialog(final Context context, final String feedId,
            final int commentMode) {
        // The base constructor has already set up the window; views come later in setContentView,
        // and the presenter is created next with this dialog and the feed id.
        super(context);
        this.feedId = feedId;
        this.commentMode = commentMode;

        initPresenter();
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        // The presenter gets -1 for its third argument and keeps the comment mode; the like-list
        // nick callback is built with argument 2.
        presenter = new StoryPopCommentDetailPresenter(this, feedId,
                -1, commentMode);
        nickCallback = new DetailCommentSegment$ClickNickCallback(2);
    }

    /**
     * 设置进来的入口类型
     *
     * @param sourceType 入口类型
     */
    public void setSourceType(final int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The header is laid out once focus arrives, so its width is used as the row width for
            // the like list and the comment text. Every focus gain repeats this and reloads with
            // true, while pull-to-refresh reloads with false.
            listWidth = headerView.getWidth();
            if (likeListView != null) {
                likeListView.setParentWidth(listWidth);
            }
            commentAdapter.setParentWidth(listWidth);
            presenter.loadData(true);
        }
    }

    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // Only a successful result for request 10000 is handled, and only after the comment helper
        // exists. The returned data goes into the helper's comment input, and a runnable for this
        // dialog is posted 100 ms later on the UI thread.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10000: {
                    if (commentHelper != null) {
                        AtVideoTextWatcher.handleAtResult(commentHelper.commentInput, data);
                        ThreadManager.getUIHandler().postDelayed(
                                new DelayedScrollRunnable(this), 100);
                    }
                }
            }
        }
    }

    private void postDelayedRefresh() {
        ThreadManager.getUIHandler().postDelayed(new DelayedRefreshRunnable(this), 100);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);

        contentLayout = (RelativeLayout) findViewById(2131297223);
        likeButton = (ElasticImageView) findViewById(2131297229);
        commentList = (XRecyclerView) findViewById(2131297234);
        if (commentList != null) {
            // Replaces the base class's recycler view with the one inside the pull-to-refresh list
            // and gives it a fresh layout manager. The adapter is created here, so the base
            // setAdapter is not needed.
            recyclerView = commentList.getRecyclerView();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

            commentAdapter = new StoryCommentAdapter(context);
            recyclerView.setAdapter(commentAdapter);
            commentList.setPullToRefreshListener(this);
            loadMoreHelper = commentList.getLoadMoreHelper();
            loadMoreHelper.setOnLoadMoreListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the presenter whenever the dialog stops.
        presenter.stop();
    }

    @Override
    public void onFeedItemBound(final DetailFeedItem item, final boolean useCache) {
        if (commentAdapter != null) {
            commentAdapter.setFeedItem(item);
            commentAdapter.notifyDataSetChanged();
        }
        // Feed上绑定点赞(喜欢)信息
        if (likeListView != null) {
            // With at least one like, the list is drawn in half-transparent white (alpha 0x7f) and
            // made visible. Otherwise its text is cleared, and updateLayoutMargins then hides it.
            if (item.getLikeCount(useCache) > 0) {
                likeListView.setLikeTextColor(0x7fffffff);
                likeListView.setLikeListForPopDialog(item.getLikeList(useCache),
                        item.getLikeCount(useCache), nickCallback, listWidth);
                likeListView.setVisibility(View.VISIBLE);
                updateLayoutMargins();
            } else {
                likeListView.setText("");
                updateLayoutMargins();
            }
        }
        // The helper is created on the first bind only, with that bind's item, and every later
        // bind reuses it.
        if (commentHelper == null) {
            commentHelper = new DetailCommentHelper(context, headerView,
                    item, commentMode, presenter);
        }
        if (commentAdapter != null) {
            commentAdapter.setCommentHelper(commentHelper);
            commentAdapter.setPresenter(presenter);
        }
        // Runs once per dialog. Source type 4 also gets a delayed refresh after 100 ms, and a
        // comment load task is started on a background thread of type 8 with the current cache
        // flag.
        if (firstLoad) {
            if (sourceType == 4) {
                postDelayedRefresh();
            }
            firstLoad = false;

            ThreadManager.executeWithType(new CommentLoadTask(this, useCache), 8, null,
                    true);
        }
        boolean isEnd = item.isCommentEnd(useCache);
        int commentCount = item.getCommentCount(useCache);
        if (QLog.isColorLevel()) {
            QLog.d("StoryCommentPopupDialog", 2, "isCommentEnd:" + isEnd +
                    " comment count" + commentCount);
        }
        // The like button image follows the presenter's own feed item rather than the bound item.
        // The button must exist in the layout, and the presenter handles its clicks.
        if (presenter.getDetailFeedItem().feedItem.mHadLike == 1) {
            likeButton.setImageResource(2130841877);
        } else {
            likeButton.setImageResource(2130842122);
        }
        likeButton.setOnClickListener(presenter);
    }

    @Override
    public void onRefreshFinished() {
        commentList.finishRefresh(true);
    }

    @Override
    public void onFeedShown() {
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
        // Requests feature data for this feed, as a one-element list, only when the feed id is
        // non-empty.
        if (!TextUtils.isEmpty(feedId)) {
            GetFeedFeatureHandler.requestFeedFeature(Collections.singletonList(feedId));
        }
    }

    /**
     * 设置用户每日独立的标题
     */
    public void setUserDayTitle(final QQUserUIItem userUIItem) {
        // Does nothing unless the title is a StoryNickTextView. The title is "我的一天" for the
        // current user. For others with a QQ number and a stored profile, gender value 2 gives
        // "她的一天"; every other case keeps "他的一天". userUIItem must not be null.
        if (titleView != null && titleView instanceof StoryNickTextView) {
            // 默认为他的一天
            titleView.setText("他的一天");
            if (userUIItem.isMe()) {
                titleView.setText("我的一天");
            } else if (!TextUtils.isEmpty(userUIItem.qq)) {
                QIMProfileManager profileManager = (QIMProfileManager) QQStoryContext
                        .getApp()
                        .getManager(224);
                QIMProfile profile = profileManager.getProfile(1L, userUIItem.qq);
                if (profile != null) {
                    String myDay = "他的一天";
                    if (profile.gender == 2) {
                        myDay = "她的一天";
                    }
                    titleView.setText(myDay);
                }
            }
            updateLayoutMargins();
        }
    }

    /**
     * Two header layouts. With no like text, the like list is hidden, the title and close button
     * sit 16dp from the top, and the content is at least 50dp high. With like text, they sit 6dp
     * from the top and the content is at least 64dp high.
     */
    private synchronized void updateLayoutMargins() {
        if (likeListView == null || TextUtils.isEmpty(likeListView.getText())) {
            if (likeListView != null) {
                likeListView.setVisibility(View.GONE);
            }
            android.widget.RelativeLayout.LayoutParams lp =
                    (android.widget.RelativeLayout.LayoutParams) titleView.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp.topMargin = ScreenUtil.dip2px(16.0f);
            lp.bottomMargin = 0;
            titleView.setLayoutParams(lp);
            contentLayout.setMinimumHeight(ScreenUtil.dip2px(50.0f));
            // 关闭按钮往上走以下
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) closeButton
                    .getLayoutParams();
            lp2.topMargin = ScreenUtil.dip2px(16.0f);
            lp2.bottomMargin = 0;
            closeButton.setLayoutParams(lp2);
        } else {
            if (likeListView == null || TextUtils.isEmpty(likeListView.getText())) {
                return;
            }
            android.widget.RelativeLayout.LayoutParams lp =
                    (android.widget.RelativeLayout.LayoutParams) titleView.getLayoutParams();
            lp.topMargin = ScreenUtil.dip2px(6.0f);
            lp.bottomMargin = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            titleView.setLayoutParams(lp);
            contentLayout.setMinimumHeight(ScreenUtil.dip2px(64.0f));
            // 关闭按钮往上走以下
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) closeButton
                    .getLayoutParams();
            lp2.topMargin = ScreenUtil.dip2px(6.0f);
            lp2.bottomMargin = 0;
            closeButton.setLayoutParams(lp2);
        }
    }

    @Override
    public void onRefreshRequested() {
        // Posted rather than run directly, so that the refresh runnable always runs on the UI
        // thread.
        ThreadManager.getUIHandler().post(new RefreshRunnable(this));
    }

    @Override
    public void onPullToRefresh(final View refreshHeader) {
        ((PullRefreshHeader) refreshHeader).showPullToRefresh(0L);
    }

    @Override
    public void onReleaseToRefresh(final View refreshHeader) {
        ((PullRefreshHeader) refreshHeader).showReleaseToRefresh(0L);
    }

    @Override
    public boolean onRefresh(final View refreshHeader) {

        ((PullRefreshHeader) refreshHeader).showRefreshing(0L);
        // With no network, the refresh is ended as failed right away and an error toast is shown
        // instead of loading. It returns false in both cases.
        if (NetworkUtils.isNetworkAvailable(context)) {
            presenter.loadData(false);
        } else {
            commentList.finishRefresh(false);
            QQToast.makeText(getContext(), QQToast.ICON_ERROR, "ʕ °Д° ʔ没有网络我能怎么办！", 0)
                    .show();
        }
        return false;
    }

    @Override
    public void onRefreshResult(final View refreshHeader, final boolean pullDown) {
        if (pullDown) {
            ((PullRefreshHeader) refreshHeader).showRefreshResult(0);
        } else {
            ((PullRefreshHeader) refreshHeader).showRefreshResult(1);
        }
    }

    @Override
    public boolean onLoadMore(final boolean redDotShown) {
        // Loading more is left to the presenter, and the call is always reported as accepted.
        presenter.loadMore();
        return true;
    }

    @Override
    public void onFeedItemUpdated(final boolean hasPrev, final DetailFeedItem item,
            final boolean useCache) {
        if (item != null) {
            // hasPrev is passed as given, and more comments are signalled whenever the item's
            // comment list has not reached its end; a null item leaves the helper unchanged.
            loadMoreHelper.setLoadMoreComplete(hasPrev, !item.isCommentEnd(useCache));
        }
    }

    @Override
    public void onLoadMoreComplete() {
    }

    @Override
    public void onScrollToPosition(final int position) {
        smoothScrollToPosition(position);
    }

    private void smoothScrollToPosition(final int position) {
        // Positions outside 0 to count-1 are ignored; for example, with 5 comments a request for 5
        // does nothing. An IllegalArgumentException from the recycler view is caught and only
        // logged.
        if (position >= 0 && position < commentAdapter.getItemCount()) {
            try {
                recyclerView.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
                if (QLog.isColorLevel()) {
                    QLog.d("StoryCommentPopupDialog", 2, e, new Object[0]);
                }
            }
        }
    }

    @Override
    public void onLoadStart() {
        // The comment load runs on a background thread, not on the caller's thread.
        ThreadManager.execute(new LoadCommentsTask(this), null, true);
    }

    public void setSelectedComment(final int position) {
        // Passes the selected row position to the presenter.
        presenter.selectComment(position);
    }
}
