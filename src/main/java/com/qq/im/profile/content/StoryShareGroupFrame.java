/*
 * Profile frame that lists the share groups of the profile's owner. initViews builds the adapter,
 * registers three event subscribers on the global dispatcher and then tries the first page load;
 * onDestroy unregisters those same subscribers. A load starts only when a profile with a non-empty
 * unionId is present, checked in initViews and again on each setProfile. Further pages load when
 * scrolling stops on the last row while the footer spinner is visible. onShareGroupsLoaded hides
 * the loading view and resizes the placeholder.
 */
package com.qq.im.profile.content;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.adapters.StoryShareGroupLoader;
import com.tencent.biz.qqstory.storyHome.memory.controller.ShareGroupPageLoader;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.qim.R;
import com.tencent.widget.AbsListView;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.List;

import unnamed.HeaderButtonClickListener;
import unnamed.ShareGroupAdapter;
import unnamed.ShareGroupEventSubscriber;

public class StoryShareGroupFrame extends QIMProfileBaseFrame implements IEventReceiver {
    /**
     * The current time is combined with the class name, so frames created in different
     * milliseconds give their page loaders different tags.
     */
    public final String loaderTag = (System.currentTimeMillis() + "StoryShareGroupFrame");
    public StoryShareGroupFrame$VideoDeleteReceiver videoDeleteReceiver;
    public boolean isLoadingMore;
    public boolean canLoadMore = true;
    public ShareGroupAdapter adapter;
    protected ShareGroupEventSubscriber shareGroupEventReceiver;
    protected ShareGroupPageLoader pageLoader;
    protected StoryShareGroupLoader loader;
    protected StoryShareGroupFrame$JoinOrExitShareGroupEventReceiver joinOrExitReceiver;

    @Override
    public void initViews() {
        // super.initViews must run first: it creates the list view, the footer and the loading
        // view that the adapter and the load below depend on.
        super.initViews();
        this.adapter = new ShareGroupAdapter(this, null);
        this.listView.setAdapter(this.adapter);
        this.shareGroupEventReceiver = new ShareGroupEventSubscriber(this);
        Dispatchers.get().registerSubscriber(this.shareGroupEventReceiver);
        this.joinOrExitReceiver = new StoryShareGroupFrame$JoinOrExitShareGroupEventReceiver(this);
        Dispatchers.get().registerSubscriber(this.joinOrExitReceiver);
        this.videoDeleteReceiver = new StoryShareGroupFrame$VideoDeleteReceiver(this);
        Dispatchers.get().registerSubscriber(this.videoDeleteReceiver);
        this.loader = new StoryShareGroupLoader(this.adapter);
        // If the profile or its unionId is missing here, a later setProfile call tries the load
        // again.
        if (!tryLoadShareGroups()) {
            SLog.infoFormat("StoryShareGroupFrame", "tryLoadingShareGroups Failed %s", this.profile);
        }
        this.isInitialized = true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View v = inflater.inflate(2130903939, null);
        initHeaderView(v.findViewById(R.id.profile_header));
        return v;
    }

    @Override
    protected void initHeaderView(View header) {
        super.initHeaderView(header);
        this.headerActionButton.setOnClickListener(new HeaderButtonClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dispatchers.get().unRegisterSubscriber(this.shareGroupEventReceiver);
        Dispatchers.get().unRegisterSubscriber(this.joinOrExitReceiver);
        Dispatchers.get().unRegisterSubscriber(this.videoDeleteReceiver);
    }

    public boolean tryLoadShareGroups() {
        if ((this.profile == null) || (TextUtils.isEmpty(this.profile.unionId))) {
            return false;
        }
        // The full-panel loading view is shown only while nothing is listed, so a reload keeps the
        // existing rows on screen.
        if (this.adapter.isEmpty()) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        // Each call replaces the page loader and asks for the first page with a null cursor, so
        // later next-page requests from onScrollIdle go to the newest loader.
        this.pageLoader = new ShareGroupPageLoader(this.profile.unionId, this.loaderTag);
        this.pageLoader.loadPage(null, 0);
        return true;
    }

    @Override
    public void setProfile(QIMProfile profile) {
        super.setProfile(profile);
        if (profile != null) {
            // A load that starts hides the empty header. When no load can start, the header shows
            // only if the adapter has no rows.
            if (tryLoadShareGroups()) {
                updateEmptyState(false);
            } else {
                updateEmptyState(this.adapter.getCount() == 0);
                SLog.infoFormat("StoryShareGroupFrame", "tryLoadingShareGroups Failed %s", profile);
            }
        }
    }

    @Override
    protected int getItemHeight(View firstChild, int position) {
        return this.adapter.getItemHeight(firstChild, position);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onScrollIdle(AbsListView view, int scrollState) {
        // The last visible position is compared with the last index. With 20 rows, position 19
        // counts as the last screen. A next page is requested only if no page is in flight, more
        // pages are allowed, and the footer spinner is actually on screen.
        boolean isLastScreen = view.getLastVisiblePosition() == view.getCount() - 1;
        if ((isLastScreen) && (!this.isLoadingMore) && (this.canLoadMore) && (this.loadingMoreProgressBar.isShown())) {
            this.isLoadingMore = true;
            this.pageLoader.loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onRefresh() {
    }

    public void onShareGroupsLoaded(List list, boolean isRefresh, boolean isSuccess) {
        if (this.loadingView.isShown()) {
            this.loadingView.setVisibility(View.GONE);
        }
        // A successful page that is not a refresh removes the footer from the list. Refreshes and
        // failures make the footer visible instead.
        if ((!isRefresh) && (isSuccess)) {
            this.listView.removeFooterView(this.loadingMoreView);
        } else {
            this.loadingMoreView.setVisibility(View.VISIBLE);
        }
        // The row count has changed, so the placeholder is resized to keep the minimum scroll room
        // below the content.
        updatePlaceholderHeight();
    }

    @Override
    public boolean isValidate() {
        return this.isInitialized;
    }

    public void updateEmptyState(boolean isEmpty) {
        // The header shows only in the empty state. The user's own profile gets the action button
        // and one title, and other profiles get another title with no button.
        this.headerView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            if (this.isSelf) {
                this.headerActionButton.setVisibility(View.VISIBLE);
                this.headerTitle.setText(2131364355);
            } else {
                this.headerActionButton.setVisibility(View.GONE);
                this.headerTitle.setText(2131364365);
            }
        }
    }
}
