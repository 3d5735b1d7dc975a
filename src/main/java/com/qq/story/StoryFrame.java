/*
 * Plays story feeds as a vertical pager with one video player per page, inside a drawer whose
 * quick-feed list is run by StoryFeedQuickController. onCreateView inflates the root layout, and
 * onViewCreated then wires up the drawer, the publish controller and the top toasts. The first
 * onResume, or a fillData call, runs initPlayback to create the presenter and pager adapter and
 * start loading. Data and publish callbacks such as onDataUpdated, onFeedItemUpdate and
 * onPublishSuccess end in refreshFeedView, which switches between the loading view and the pages.
 * Page scroll callbacks decide when to refresh newer feeds, load older ones or show the end guide,
 * and the handler delivers delayed messages back to handleMessage.
 */
package com.qq.story;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.story.view.IPublishStateCallback;
import com.qq.story.view.doublepager.QIMVerticalViewPager;
import com.tencent.biz.qqstory.model.StoryConfigManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.storyHome.model.FeedManager;
import com.tencent.biz.qqstory.storyHome.model.HomeFeedData;
import com.tencent.biz.qqstory.storyHome.model.StoryHomeFeed;
import com.tencent.biz.qqstory.storyHome.model.VideoListHomeFeed;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.utils.NetworkUtils;
import com.tencent.biz.qqstory.view.widget.DovStoryLoadingView;
import com.tencent.mobileqq.app.Frame;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;

import java.util.List;

import unnamed.FeedListener;
import unnamed.LoadFeedJob;
import unnamed.GuideTouchListener;

public class StoryFrame extends Frame implements Handler.Callback, ViewPager.OnPageChangeListener,
    View.OnClickListener, FeedListener, StoryDrawerFrame$IDrawerCallbacks, IPublishStateCallback {

    protected Bundle intentExtras;

    /**
     * Vertical pager whose current, previous and next pages each expose a NewStoryVideoPlayer;
     * getCurrentPlayer and onPageSelected read them from here.
     */
    public QIMVerticalViewPager viewPager;
    /**
     * Created in initPlayback; refreshFeedView passes the feed list to it, so refreshFeedView
     * needs initPlayback to have run first.
     */
    public QIMVerticalPagerAdapter pagerAdapter;

    public StoryFeedQuickController feedQuickController;

    public StoryPublishController publishController;

    /**
     * Owns the feed list, the paging state read through isLoading and isEnd, and the recorded
     * vids; it stays null until initPlayback.
     */
    private DOVStoryVideoPlayerPresenter presenter;

    /**
     * Built the first time refreshFeedView sees an empty list; the network state at that moment
     * picks its layout, and later empty lists only show it again.
     */
    private ViewGroup loadingView;

    /**
     * Inflated from a view stub the first time showGuide runs, then kept and reused.
     */
    private ViewGroup guideView;

    public static final int MSG_NOTIFY_UI = 2;

    public static final int MSG_LOAD_ERROR = 5;

    /**
     * Sent by onResume during the drawer guide step; handleMessage closes the drawer if it is
     * still open.
     */
    public static final int MSG_CLOSE_DRAWER_ACTION = 6;

    /**
     * Sent by showGuide; handleMessage stops the guide animation and hides the guide view.
     */
    public static final int MSG_HIDE_GUIDE = 1;

    /**
     * Milliseconds the guide stays visible before MSG_HIDE_GUIDE is delivered.
     */
    private static final int DELAY_TIME_LONG = 3000;

    /**
     * Milliseconds the drawer stays open during the guide step before MSG_CLOSE_DRAWER_ACTION is
     * delivered.
     */
    private static final int DELAY_TIME_CLOSE_DRAWER = 2000;

    public StoryDrawerFrame drawerFrame;

    public RelativeLayout rootLayout;

    /**
     * Cleared by the first onResume, so that path calls initPlayback only once.
     */
    private boolean initialLoadPending = true;

    /**
     * Built with this frame as its callback, so every message sent to it ends in handleMessage.
     */
    public WeakReferenceHandler handler = new WeakReferenceHandler(this);

    /**
     * Starts true because page 0 is selected at first; onPageSelected keeps it equal to "position
     * is 0".
     */
    private boolean canLoadNewer = true;

    private boolean canLoadOlder = false;

    private boolean isDragging = false;

    /**
     * Stops one drag from calling reloadFeeds or showGuide more than once; every page selection
     * and scroll state change resets it.
     */
    private boolean loadRequested = false;

    /**
     * Blocks showGuide from re-entering until MSG_HIDE_GUIDE clears it.
     */
    private boolean guideShowing = false;

    private int scrollState;

    public VideoPlayerTopToastsController topToastsController;

    /**
     * Index of the selected page, set in onPageSelected and compared in isResumedAt.
     */
    private int currentIndex;

    /**
     * Gives code outside the class this frame's presenter, which is null before initPlayback.
     */
    public static DOVStoryVideoPlayerPresenter getPresenter(StoryFrame frame) {
        return frame.presenter;
    }

    @Override
    public void onDataUpdated(Object data) {
        // Casts without a check, so data that is not a HomeFeedData throws ClassCastException.
        onHomeFeedData((HomeFeedData) data);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // The drawer is looked up in the activity, not in rootLayout, because it sits outside this
        // frame's own layout.
        drawerFrame = (StoryDrawerFrame) getActivity().findViewById(R.id.sn);
        ViewGroup quickContainer = (ViewGroup) drawerFrame.findViewById(R.id.l5u);
        feedQuickController = new StoryFeedQuickController();
        feedQuickController.initView(quickContainer, this);
        drawerFrame.setDrawerCallbacks(feedQuickController);
        // Both the quick controller and this frame are registered as drawer callbacks; onDestroy
        // removes only this frame.
        drawerFrame.setDrawerCallbacks(this);

        publishController = new StoryPublishController(activity, app);
        // The publish job is posted here and again on every onResume.
        publishController.publish();

        // Read from rootLayout, so onCreateView must have inflated it before this point.
        viewPager = (QIMVerticalViewPager) rootLayout.findViewById(R.id.kz0);

        intentExtras = getActivity().getIntent().getExtras();

        viewPager.setOnPageChangeListener(this);

        // This frame is passed as the IPublishStateCallback, so the banners' publish results come
        // back to onPublishSuccess and onPublishFailure.
        topToastsController = new VideoPlayerTopToastsController(getActivity(), rootLayout, this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        // Without an activity no view is inflated and null is returned.
        if (getActivity() == null) {
            return null;
        }
        rootLayout = (RelativeLayout) layoutInflater.inflate(R.layout.chy, null, false);

        return rootLayout;
    }

    /**
     * Each call replaces the presenter and the adapter, binds them to the pager and shows the new
     * presenter's list. If that list is empty, the loading view appears, and loading then starts.
     */
    public void initPlayback() {
        if (presenter != null) {
        }

        presenter = new DOVStoryVideoPlayerPresenter(1, this, false);
        pagerAdapter = new QIMVerticalPagerAdapter(this);

        feedQuickController.setPresenter(presenter);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setViewPager(viewPager);

        refreshFeedView();
        viewPager.setCurrentItem(0);

        // With a network a refresh is started; without one a LoadFeedJob for this frame is posted
        // through ThreadManager.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            presenter.refresh(false);
        } else {
            ThreadManager.post(new LoadFeedJob(this), 8, null, true);
        }
    }

    @Override
    public void onResume(boolean tabChanged) {
        super.onResume(tabChanged);
        publishController.publish();
        // Only the first resume builds playback; later resumes only resume the current player.
        if (initialLoadPending) {
            initialLoadPending = false;
            initPlayback();
        }
        StoryConfigManager manager =
            (StoryConfigManager) SuperManager.getInstance().getManager(10);
        // Step 2 is set by onFrameChanged when this frame becomes current. The drawer opens only
        // if it is closed, and it closes 2000 ms later. The step moves to 3 even if the drawer was
        // already open, so this runs once.
        if (manager.getGuideStep() == 2) {
            if (!drawerFrame.isDrawerOpened()) {
                drawerFrame.openDrawer();
                handler.sendEmptyMessageDelayed(MSG_CLOSE_DRAWER_ACTION, DELAY_TIME_CLOSE_DRAWER);
            }
            manager.setGuideStep(3);
        }

        markActive();
        // The screen stays on only while the frame is resumed; onPause clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getCurrentPlayer() != null) {
            getCurrentPlayer().onResume();
        }

        // The drawer is enabled again only when feeds exist, matching the rule in refreshFeedView.
        if (presenter != null && !presenter.getFeeds().isEmpty()) {
            drawerFrame.setDrawerEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause(boolean tabChanged) {
        super.onPause(tabChanged);

        markInactive();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getCurrentPlayer() != null) {
            getCurrentPlayer().onPause();
        }

        // Paused frames lock the drawer shut; onResume re-enables it only when feeds exist.
        drawerFrame.setDrawerEnabled(false);
        drawerFrame.closeDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getCurrentPlayer() != null) {
            getCurrentPlayer().onDestroy();
        }

        if (topToastsController != null) {
            // Release unregisters the toast controller from the dispatcher and destroys its
            // segments; nulling the field makes a second onDestroy skip this.
            topToastsController.release();
            topToastsController = null;
        }

        if (drawerFrame != null) {
            drawerFrame.removeDrawerCallbacks(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getCurrentPlayer() != null) {
            getCurrentPlayer().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onFrameEvent() {
        if (getCurrentPlayer() != null) {
            getCurrentPlayer().onFrameEvent();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current player gets the key first; if it returns true the event counts as handled,
        // otherwise the Frame superclass handles it.
        if ((getCurrentPlayer() != null) ? !getCurrentPlayer().onKeyDown(keyCode, event) : true) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    @Override
    public void fillData() {
        SLog.d(tag, "fillData");
        // Calls initPlayback without clearing initialLoadPending, so a first onResume after this
        // builds playback again.
        initPlayback();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Acts only while the user drags and the reported pixel offset is exactly 0. On the first
        // page it calls reloadFeeds once per drag. On the last page it shows the guide once per
        // drag when isEnd is true, and otherwise calls loadMoreIfNeeded on each such callback
        // without the loadRequested guard.
        if (canLoadNewer && isDragging && positionOffsetPixels == 0) {
            if (!loadRequested) {
                loadRequested = true;
                if (QLog.isColorLevel()) {
                    QLog.d("story_flow", 2, "onPageScrolled load new data");
                }
                reloadFeeds();
            }
        } else if (canLoadOlder && isDragging && positionOffsetPixels == 0) {
            if (presenter.isEnd()) {
                if (!loadRequested) {
                    loadRequested = true;
                    showGuide();
                }
            } else {
                loadMoreIfNeeded();
            }
        }
    }

    public void loadMoreIfNeeded() {
        if (!presenter.isEnd()) {
            presenter.loadMore();
        }
    }

    @Override
    public void onPageSelected(int position) {
        markActive();
        this.currentIndex = position;
        List feed = getFeedList();
        // Prefetch: with 10 feeds, selecting position 8 gives 10 - 8 = 2, which is at most 2, so
        // more are requested; positions 0 to 7 do not trigger it.
        if (feed.size() - position <= 2) {
            loadMoreIfNeeded();
        }
        // The first page may refresh newer feeds, the last may load older ones (a single page both).
        canLoadNewer = position == 0;
        canLoadOlder = position == feed.size() - 1;
        loadRequested = false;
        if (getCurrentPlayer() != null) {
            // The newly current player is bound to the feed at the selected index.
            getCurrentPlayer().bindFeed((StoryHomeFeed) feed.get(currentIndex), position);
        }
        presenter.notifyPageChanged();

        NewStoryVideoPlayer prev = viewPager.getPrevPlayer();
        NewStoryVideoPlayer next = viewPager.getNextPlayer();
        // The neighbouring players are paused after the current one is bound.
        if (next != null) {
            next.onPause();
        }
        if (prev != null) {
            prev.onPause();
        }

        if (QLog.isColorLevel()) {
            QLog.d(
                "story_flow",
                2,
                "frame select pos:" + position + " currentPlayer:"
                    + (getCurrentPlayer() == null ? null : getCurrentPlayer().hashCode())
                    + " next:"
                    + (next == null ? null : next.hashCode())
                    + " prev:"
                    + (prev == null ? null : prev.hashCode()));
        }
        StoryReportor.report("play_video", "slide_up_down", 0, 0, new String[] {});
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A repeated state is ignored. Any change recomputes isDragging and resets loadRequested,
        // so each new drag can trigger one reload or guide.
        if (state == scrollState)
            return;

        isDragging = (state == ViewPager.SCROLL_STATE_DRAGGING);
        loadRequested = false;
        scrollState = state;
    }

    public List getFeedList() {
        // Returns the presenter's own list, so initPlayback must have created the presenter first.
        return presenter.getFeeds();
    }

    @Override
    public void onCurrentFeedChange() {
        List feed = getFeedList();
        if (QLog.isColorLevel()) {
            QLog.d("story_flow", 2, "onCurrentFeedChange " + feed.size());
        }

        // Only the drawer's quick list is refreshed; the pages are left as they are.
        feedQuickController.refreshAdapter();
    }

    /**
     * pull refresh request new data
     */
    @Override
    public void reloadFeeds() {
        // With no network an error toast is shown, and the refresh below is still attempted.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            QQToast.makeText(activity.getApplicationContext(), QQToast.ICON_ERROR,
                "\u0295 \u00b0\u0414\u00b0 \u0294\u6ca1\u6709\u7f51\u7edc\u6211\u80fd\u600e\u4e48\u529e\uff01", 0).show();
        }
        // While the presenter is loading nothing happens. Otherwise a refresh starts, the current
        // player's operation layer is told, and FeedManager's requestCount is reset to 0.
        if (!presenter.isLoading()) {
            presenter.refresh(false);
            if (getCurrentPlayer() != null) {
                getCurrentPlayer().operationLayer.onFeedReload();
            }
            FeedManager manager = (FeedManager) SuperManager.getInstance().getManager(11);
            manager.requestCount = 0;
        }
    }

    @Override
    public void onGuideRequested() {
        showGuide();
    }

    public void refreshFeedView() {
        List feed = getFeedList();
        if (QLog.isColorLevel()) {
            QLog.d("story_flow", 2, "setupFeedData " + feed.size() + ", "
                + getCurrentPlayer());
        }
        // An empty list shows the loading view and keeps the drawer closed and disabled; a
        // non-empty list hides it and enables the drawer. In both cases the adapter receives the
        // list.
        if (feed != null) {
            if (feed.isEmpty()) {
                if (loadingView == null) {
                    // With a network a DovStoryLoadingView is used; without one a layout is
                    // inflated and its text is set from a string resource.
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        loadingView = new DovStoryLoadingView(getActivity(), null);
                        loadingView.setBackgroundColor(getResources().getColor(R.color.a25));
                        // Clicks go to onClick, which calls reloadFeeds, so tapping the loading
                        // view retries.
                        loadingView.setOnClickListener(this);
                        rootLayout.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        handler.sendEmptyMessage(MSG_LOAD_ERROR);
                    } else {
                        loadingView =
                            (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                                R.layout.cgv,
                                null);
                        loadingView.setBackgroundColor(getResources().getColor(R.color.a25));
                        loadingView.setOnClickListener(this);
                        rootLayout.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ((TextView) loadingView.findViewById(R.id.ka5)).setText(R.string.bsv);
                    }
                }
                loadingView.setVisibility(View.VISIBLE);

                // The drawer is closed before it is disabled, so it is not left open with nothing
                // behind it.
                drawerFrame.closeDrawer();
                drawerFrame.setDrawerEnabled(false);
            } else {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                drawerFrame.setDrawerEnabled(true);
            }
            pagerAdapter.setFeeds(feed);
        }
        // The operation layer is told only after the adapter holds the new list.
        if ((getCurrentPlayer() != null) && (getCurrentPlayer().operationLayer != null)) {
            getCurrentPlayer().operationLayer.onFeedRefreshed();
        }

        if (feedQuickController != null) {
            feedQuickController.onFeedItemBack();
        }
    }

    public void onHomeFeedData(HomeFeedData data) {
        refreshFeedView();
        // Only a first page of results moves the pager back to page 0; later pages keep the
        // current position.
        if (data.isFirstPage) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onFeedItemUpdate(String feedId) {
        if (QLog.isColorLevel()) {
            QLog.d("story_flow", 2, "onFeedItemUpdate feedId =" + feedId);
        }
        refreshFeedView();
    }

    @Override
    public void onFeedVideoUpdate(VideoListHomeFeed item) {
        // Only logs; the pages are not refreshed for a video update.
        if (QLog.isColorLevel()) {
            QLog.d("story_flow", 2, "onFeedVideoUpdate item =" + item);
        }
    }

    public void showGuide() {
        if (!guideShowing) {
            guideShowing = true;

            if (guideView == null) {
                ((ViewStub) rootLayout.findViewById(R.id.kz1)).inflate();
                guideView = (RelativeLayout) rootLayout.findViewById(R.id.kyt);
            }
            guideView.setVisibility(View.VISIBLE);
            ImageView sliderView = (ImageView) guideView.findViewById(R.id.kyw);
            // The frame animation is set as the slider's background and made to loop;
            // MSG_HIDE_GUIDE later stops it and clears the background.
            AnimationDrawable drawable =
                (AnimationDrawable) getResources().getDrawable(R.drawable.cj8);
            sliderView.setBackgroundDrawable(drawable);
            drawable.start();
            drawable.setOneShot(false);
            ImageView follTarget = (ImageView) guideView.findViewById(R.id.kyu);
            follTarget.setOnTouchListener(new GuideTouchListener(this));
            TextView tvText = (TextView) guideView.findViewById(R.id.kyv);

            // The icon and the text fade from alpha 0 to 1 together over 350 ms.
            ObjectAnimator alphaAnimator1 =
                ObjectAnimator.ofFloat(follTarget, "alpha", new float[] {
                        0.0F, 1.0F
                });
            ObjectAnimator alphaAnimator2 =
                ObjectAnimator.ofFloat(tvText, "alpha", new float[] {
                        0.0F, 1.0F
                });
            AnimatorSet set = new AnimatorSet();
            set.playTogether(new Animator[] {
                    alphaAnimator1, alphaAnimator2
            });
            set.setDuration(350L);
            set.start();
            // Hides the guide 3000 ms later, and only then can showGuide run again.
            handler.sendEmptyMessageDelayed(MSG_HIDE_GUIDE, DELAY_TIME_LONG);
        }
    }

    /**
     * Returns false for every code, which under the Handler.Callback contract leaves the message
     * unconsumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NOTIFY_UI:
                refreshFeedView();
                break;
            case MSG_HIDE_GUIDE:
                // Cleared even when guideView is null, so a later showGuide is never blocked.
                guideShowing = false;
                if (guideView != null) {
                    ImageView sliderView = (ImageView) guideView.findViewById(R.id.kyw);
                    // The guide animation was set as the background: it is stopped and cleared.
                    Drawable animation = sliderView.getBackground();
                    if (animation != null && animation instanceof AnimationDrawable) {
                        ((AnimationDrawable) animation).stop();
                    }
                    sliderView.clearAnimation();
                    sliderView.setBackgroundDrawable(null);
                    guideView.setVisibility(View.GONE);
                }
                break;

            case MSG_CLOSE_DRAWER_ACTION:
                // Closes the drawer only if it is still open, since the user may already have
                // closed it.
                if (drawerFrame.isDrawerOpened()) {
                    drawerFrame.closeDrawer();
                }
                break;
        }

        return false;
    }

    /**
     * Called by VideoPlayerTopToastsController when a share banner is shown. If the vid recorded
     * for the fake feed still equals the fake video's vid, the real vid replaces it; otherwise the
     * record stays. getRecordedVid must return non-null for the comparison.
     */
    @Override
    public void onPublishSuccess(String fakeFeedId, StoryVideoItem fakeVideoItem,
                                 StoryVideoItem realVideoItem) {
        // fake feed upload succ
        if (presenter.getRecordedVid(fakeFeedId).equals(fakeVideoItem.mVid)) {
            presenter.recordVid(fakeFeedId, realVideoItem.mVid);
        }
        if (QLog.isColorLevel()) {
            QLog.d("story_flow", 2, "uploadSucceeded " + fakeFeedId);
        }

        refreshFeedView();
    }

    @Override
    public void onPublishFailure(String fakeFeedId, StoryVideoItem fakeVideoItem,
                                 StoryVideoItem realVideoItem) {
        // fake feed upload failed
        if (presenter.getRecordedVid(fakeFeedId).equals(fakeVideoItem.mVid)) {
            presenter.recordVid(fakeFeedId, fakeVideoItem.mVid);
        }
        if (QLog.isColorLevel()) {
            QLog.d("story_flow", 2, "uploadFailed " + fakeFeedId);
        }
        refreshFeedView();
    }

    // 添加fake feed
    @Override
    public void onAddFakeFeedItem(String fakeFeedId, String fakevid) {
        if (QLog.isColorLevel()) {
            QLog.d("story_flow", 2, "onAddFakeFeedItem " + fakeFeedId);
        }
        List<StoryHomeFeed> feed = getFeedList();
        for (int i = 0; i < feed.size(); i++) {
            if (feed.get(i).getFeedItem().feedId.equals(fakeFeedId)) {
                for (StoryVideoItem data : feed.get(i).getVideoList()) {
                    if (data.mVid.equals(fakevid)) {
                        String realVideoId = data.mVid;
                        presenter.recordVid(fakeFeedId, realVideoId);
                        refreshFeedView();
                        viewPager.setCurrentItem(i, true);
                        return;
                    }
                }
            }
        }
    }

    public String getCurrentVid() {
        // Returns an empty string when no player is current.
        return getCurrentPlayer() != null ? getCurrentPlayer().getCurrentVid() : "";
    }

    public IStoryPlayRecord getPlayRecord() {
        return presenter;
    }

    /**
     * True only while the frame is resumed and the given page index is the selected one.
     */
    public boolean isResumedAt(int playerP) {
        if (QLog.isColorLevel()) {
            QLog.d("story_flow", 2, "resume:" + resumed + " playerP:" + playerP + " index:"
                + currentIndex);
        }
        return resumed && currentIndex == playerP;
    }

    /**
     * May return null; callers check it on each use, and each call writes a log line when logging
     * is on.
     */
    public NewStoryVideoPlayer getCurrentPlayer() {
        NewStoryVideoPlayer ret = viewPager.getCurrentPlayer();
        if (QLog.isColorLevel()) {
            QLog.d("story_flow", 2, "getCurrentPlayer:" + currentIndex + " player:"
                + ret);
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        reloadFeeds();
    }

    @Override
    public void onDrawerSlide(int state, float offset) {
    }

    @Override
    public void onDrawerStateChanged(int position, boolean slideOpen) {
        if ((getCurrentPlayer() != null) && (getCurrentPlayer().operationLayer != null)) {
            if (slideOpen) {
                getCurrentPlayer().operationLayer
                    .setLayerVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDrawerScrolling(int position) {
    }

    @Override
    public void onDrawerStartOpen(int position, int resId) {
    }

    @Override
    public void onDrawerClosed(int position, int resId) {
        if ((getCurrentPlayer() != null) && (getCurrentPlayer().operationLayer != null)) {
            getCurrentPlayer().operationLayer.setLayerVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFrameChanged(Frame last, Frame newFrame) {
        super.onFrameChanged(last, newFrame);

        if (last == newFrame) {
            return;
        }

        // When this frame becomes current, guide step 1 moves to 2, which the next onResume acts
        // on; an exposure report is sent on each such switch.
        if (newFrame == this) {
            StoryConfigManager manager =
                (StoryConfigManager) SuperManager.getInstance().getManager(10);
            if (manager.getGuideStep() == 1) {
                manager.setGuideStep(2);
            }

            StoryReportor.report("play_video", "exp_fullscreen", 5, 0, new String[] {});
        }
    }
}
