/*
 * Drives the story-memory tab of a profile by keeping an ordered list of collection wrappers,
 * filling it from QIMStoryPlayData's cache or from QIMProfileHandler network requests, and feeding
 * it to StoryAdapter. initViews must run first, since it creates the wrapper list, the adapter,
 * the play-data cache entry and the three dispatcher receivers that onDestroy later unregisters
 * and removes. Results arrive through initData, refreshData, appendVideos, showNetworkError and
 * onRequestError, while the receivers route deletions and poll results into removeVideo and
 * updatePollResult. Scroll-idle callbacks page in more collections and decide which first-cover
 * live video plays or pauses.
 */
package com.qq.im.profile.content;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileResult;
import com.qq.im.profile.QIMStoryCollectionItem;
import com.qq.im.profile.QIMStoryPlayData;
import com.qq.im.profile.QIMStoryPlayDataMananger;
import com.qq.im.profile.QIMVideoItem;
import com.qq.im.profile.views.ProfileHorizontalList;
import com.tencent.biz.qqstory.database.MemoryInfoEntry;
import com.tencent.biz.qqstory.model.MemoryManager;
import com.tencent.biz.qqstory.model.StoryConfigManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.utils.ArrayUtils;
import com.tencent.biz.qqstory.utils.DateUtils;
import com.tencent.biz.qqstory.utils.FeedUtils;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.QQLiveDrawable;
import com.tencent.image.QQLiveDrawable$QQLiveDrawableParams;
import com.tencent.image.QQLiveImage;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$RecyclerListener;
import com.tencent.widget.HorizontalListView;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.ArrayList;
import java.util.List;

import unnamed.StoryAdapter;
import unnamed.StoryCollectionHolder;
import unnamed.StoryDrawableListener;
import unnamed.StoryRecordClickListener;
import unnamed.StoryShareClickListener;
import unnamed.StoryViewHolder;

public class StoryMemoryFrame extends QIMProfileBaseFrame implements AbsListView$RecyclerListener, IEventReceiver {

    /**
     * Sample kept by getScrollDirection from its previous call: when it ran, the first visible
     * position and that child's top; -1 means no sample has been taken yet.
     */
    private long lastScrollTime = -1;
    private int lastScrollState = -1;
    private int lastFirstPosition = -1;
    private int lastFirstTop = -1;

    /**
     * Set from setUin; buildDrawable appends it as the authkey parameter of every video URL and
     * returns no drawable while it is empty.
     */
    private String authKey;
    /**
     * Key under which initViews registers playData in QIMStoryPlayDataMananger, built from
     * playData's toString; onDestroy removes the same key, so both must see the same value.
     */
    private String playDataKey;
    private QIMStoryPlayData playData;
    StoryAdapter storyAdapter;
    private StoryDrawableListener drawableListener = new StoryDrawableListener();

    /**
     * Rows fed to StoryAdapter. initData and refreshData place the first type-2 collection ahead
     * of every other type, and the other wrappers follow in the order received.
     */
    public List<StoryMemoryFrame$StoryCollectionWrapper> collectionWrappers;

    /**
     * Becomes true once a profile with videos arrives and is never reset, so setProfile starts the
     * first load only once.
     */
    boolean hasVideos;
    /**
     * True while a next-page request started in onScrollIdle is outstanding; initData and
     * onRequestError clear it, and while it is set no further page is requested.
     */
    boolean loadingMore;


    /**
     * Marks that the list shows data from refreshData or markHasCache; the next initData clears
     * the list instead of appending, and onScrollIdle does not page while it is set.
     */
    public boolean hasCache;
    /** Set for 800 ms after a cover was tapped, so that a second tap does not open the player twice. */
    public boolean isClickPending;
    /**
     * True after initData removed the loading-more footer because the profile has no next
     * collection cookie; markHasCache puts the footer back and clears the flag.
     */
    boolean footerRemoved;

    /**
     * Created and registered in initViews and unregistered in onDestroy; the delete and poll
     * receivers forward their events into removeVideo and updatePollResult.
     */
    protected StoryMemoryFrame$DeleteStoryVideoReceiver deleteVideoReceiver;
    public StoryMemoryFrame$StorySendVidPollDataResultEventReceiver pollDataReceiver;
    public StoryMemoryFrame$StorySendVidRateDataResultEventReceiver rateDataReceiver;


    /**
     * Static, so every frame in the process shares these four values; they start at -1 and are
     * only changed through the setters below.
     */
    private static int scrollMode = -1;
    private static int pendingScrollY = -1;
    private static int scrollOffsetA = -1;
    private static int scrollOffsetB = -1;


    /**
     * Each setter returns the value it just stored, so a caller can set and read it in one
     * expression.
     */
    public static int setScrollMode(int scrollMode2) {
        scrollMode = scrollMode2;
        return scrollMode;
    }

    public static int getScrollMode() {
        return scrollMode;
    }


    public static int setPendingScrollY(int pendingScrollY2) {
        pendingScrollY = pendingScrollY2;
        return pendingScrollY;
    }

    public static int getPendingScrollY() {
        return pendingScrollY;
    }

    public static int setScrollOffsetA(int scrollOffsetA2) {
        scrollOffsetA = scrollOffsetA2;
        return scrollOffsetA;
    }

    public static int getScrollOffsetA() {
        return scrollOffsetA;
    }

    public static int setScrollOffsetB(int scrollOffsetB2) {
        scrollOffsetB = scrollOffsetB2;
        return scrollOffsetB;
    }

    public static int getScrollOffsetB() {
        return scrollOffsetB;
    }

    /**
     * Static bridges to private state and methods, so code outside this class can use them; the
     * delete receiver calls removeVideoOf to reach removeVideo.
     */
    public static QIMStoryPlayData getPlayData(StoryMemoryFrame frame) {
        return frame.playData;
    }

    public static URLDrawable createDrawable(StoryMemoryFrame frame, String videoUrl, String coverUrl, int videoWidth, int videoHeight) {
        return frame.buildDrawable(videoUrl, coverUrl, videoWidth, videoHeight);
    }

    public static String getPlayDataKey(StoryMemoryFrame frame) {
        return frame.playDataKey;
    }

    public static void updateListPadding(StoryMemoryFrame frame, StoryCollectionHolder holder) {
        frame.applyListPadding(holder);
    }

    static void removeVideoOf(StoryMemoryFrame frame, String vid) {
        frame.removeVideo(vid);
    }


    @Override
    public void setUin(String uin) {
        this.authKey = uin;
    }

    @Override
    public void startLoading(boolean userLoading) {
        super.startLoading(userLoading);
        // Live video playback follows the frame's loading state: every QQLiveImage resumes here
        // and pauses again in stopLoading.
        QQLiveImage.resumeAll();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        QQLiveImage.pauseAll();
    }


    @Override
    public void initViews() {
        super.initViews();
        // Order matters: the wrapper list and adapter exist before any result can arrive, and
        // playData is created before the receivers are registered because removeVideo and
        // updatePollResult write to it.
        collectionWrappers = new ArrayList();
        storyAdapter = new StoryAdapter(this, null);

        listView.setAdapter(storyAdapter);

        playData = new QIMStoryPlayData();
        playDataKey = playData.toString();
        QIMStoryPlayDataMananger.getInstance().put(playDataKey, playData);

        deleteVideoReceiver = new StoryMemoryFrame$DeleteStoryVideoReceiver(this);
        Dispatchers.get().registerSubscriber(deleteVideoReceiver);

        pollDataReceiver = new StoryMemoryFrame$StorySendVidPollDataResultEventReceiver(this);
        Dispatchers.get().registerSubscriber(pollDataReceiver);

        rateDataReceiver = new StoryMemoryFrame$StorySendVidRateDataResultEventReceiver(this);
        Dispatchers.get().registerSubscriber(rateDataReceiver);
    }

    @Override
    public boolean isValidate() {
        return true;
    }

    @Override
    public void onStart() {
        // Both onStart and onDestroyView go through the cache-first path of requestCollectionList;
        // only the reset flag passed on to the handler differs.
        requestCollectionList(true);
    }

    @Override
    public void onDestroyView() {
        requestCollectionList(false);
    }


    @Override
    public void setProfile(QIMProfile profile2) {
        super.setProfile(profile2);
        // Acts only until hasVideos is set. A profile with totalVideo above zero switches to the
        // list, shows the spinner and queues a profile update; otherwise the empty header appears,
        // and a later profile with videos can still switch over, e.g. totalVideo 0 first and 3
        // afterwards.
        if (profile2 != null && !hasVideos) {
            if (profile2.totalVideo > 0) {
                hasVideos = true;
                listView.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.GONE);
                toggleLoadingView(true);
                ((QIMProfileHandler) appInterface.getBusinessHandler(112)).queueProfileUpdate(profile2, callBack.getUin());
                return;
            }
            headerView.setVisibility(View.VISIBLE);
            showEmptyState();
        }
    }

    public void toggleLoadingView(boolean isShow) {
        // isShown is read before the visibility change so the debug line records the previous
        // state next to the requested one, along with the caller's stack info.
        boolean viewIsShow = this.loadingView.isShown();
        if (isShow) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            this.loadingView.setVisibility(View.GONE);
        }
        SLog.debug("StoryMemoryFrame", "toogleLoadingView(%b) isShown=%b %s", isShow, viewIsShow, FeedUtils.getStackInfo(7));
    }

    public void showEmptyState() {
        // Without a header icon nothing is shown. The own profile gets a prompt with a record
        // button; another user gets a waiting message and no button when any of the four
        // conditions below holds, and otherwise a subscribe button wired to
        // StoryShareClickListener.
        if (headerIcon != null) {
            headerIcon.setVisibility(View.VISIBLE);
            if (isSelf) {
                headerSubtitle.setText("记录回忆，推荐你");
                headerTitle.setVisibility(View.GONE);
                headerSubtitle.setVisibility(View.VISIBLE);


                headerActionButton.setVisibility(View.VISIBLE);
                headerActionButton.setText(2131364384);
                headerActionButton.setOnClickListener(new StoryRecordClickListener(this));
            } else {
                headerTitle.setVisibility(View.VISIBLE);
                headerSubtitle.setVisibility(View.GONE);
                headerTitle.setGravity(Gravity.CENTER_HORIZONTAL);
                if (profile.isMyCare() || callBack.isValidUin(String.valueOf(profile.uin))
                        || callBack.hasCareList() || profile.accountType != 2) {
                    headerTitle.setText("等待见证TA的第一条有趣日常吧。");
                    headerActionButton.setVisibility(View.GONE);
                } else if (profile.gender == 1) {
                    headerTitle.setText("TA还没有向世界敞开心扉～");
                    headerActionButton.setVisibility(View.VISIBLE);
                    headerActionButton.setText("订阅");
                    headerActionButton.setOnClickListener(new StoryShareClickListener(this));
                } else {
                    headerTitle.setText("TA还没有向世界敞开心扉～");
                    headerActionButton.setVisibility(View.VISIBLE);
                    headerActionButton.setText("订阅");
                    headerActionButton.setOnClickListener(new StoryShareClickListener(this));
                }
            }
            headerIcon.setImageResource(2130841915);
        }
    }

    public void refreshAdapter() {
        if (storyAdapter != null) {
            storyAdapter.notifyDataSetChanged();
        }
    }

    public void requestCollectionList(boolean reset) {
        // Cache first: playData is asked for the collections after the last wrapper's cid. With
        // wrappers ending at cid c5 and c6 and c7 cached, initData receives those two and no
        // request is sent. With no wrappers, or nothing cached after them, QIMProfileHandler
        // fetches from the network instead. Nothing happens without a profile.
        if (profile != null) {
            List dataList = null;


            if (collectionWrappers.size() > 0) {
                dataList = this.playData.getItemsAfter(collectionWrappers.get(collectionWrappers.size() - 1).item.cid);
            }

            if (dataList == null || dataList.size() == 0) {
                Log.d("app2", "requestStoryCollectionList从网络");

                ((QIMProfileHandler) appInterface.getBusinessHandler(112)).requestStoryCollectionList(profile, reset, callBack.getUin());
            } else {

                Log.d("app2", "requestStoryCollectionList从缓存 cacheList=" + dataList.size());
                initData(dataList);
            }
        }
    }

    public void requestVideoMoreList(QIMStoryCollectionItem collectionItem) {
        // Same cache-first rule per collection: the lookup key is the last loaded vid plus the
        // collection cid, so a collection with no loaded videos always goes to the network. The
        // network request carries the collection did and the callback uin in a two-entry Bundle,
        // while cached videos are merged at once through appendVideos, which matches wrappers by
        // did.
        if (profile != null) {
            List data = null;
            if (collectionItem.videos != null && collectionItem.videos.size() > 0) {
                data = this.playData.getVideosAfter(((QIMVideoItem) collectionItem.videos.get(collectionItem.videos.size() - 1)).vid, collectionItem.cid);
            }

            if (data == null || data.size() == 0) {
                Log.d("app2", "requestStoryVideoMoreList从网络 cid=" + collectionItem.cid);

                QIMProfileHandler qimProfileHandler = (QIMProfileHandler) appInterface.getBusinessHandler(112);
                Bundle bundle = new Bundle(2);
                bundle.putString("collection_did", collectionItem.did);
                bundle.putString("act_str", callBack.getUin());
                qimProfileHandler.requestCollectionVideoList(profile, collectionItem, bundle);
            } else {

                Log.d("app2", "requestStoryVideoMoreList取缓存=" + data.size() + " cid=" + collectionItem.cid);

                appendVideos(collectionItem.did, data);
            }
        }
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // A recycled row stops the live video on its first cover only, the same cover the scroll
        // logic plays, through recyleAndKeepPostion.
        StoryCollectionHolder holder = (StoryCollectionHolder) view.getTag();
        if (holder != null && holder.horizontalList != null) {
            View itemView = holder.horizontalList.getChildAt(0);
            if (itemView != null) {
                URLDrawable urlDrawable = (URLDrawable) ((StoryViewHolder) itemView.getTag()).coverView.getDrawable();
                if (urlDrawable.getCurrDrawable() instanceof QQLiveDrawable) {
                    ((QQLiveDrawable) urlDrawable.getCurrDrawable()).recyleAndKeepPostion();
                }
            }
        }
    }

    @Override
    public void onScrollIdle(AbsListView view, int scrollState) {
        // Paging runs only when the last row is visible, some collections are loaded, no page
        // request or cached data is pending, and the footer is present with its progress bar
        // showing. loadingMore is set before the request, so repeated idle callbacks don't send it
        // twice.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && collectionWrappers.size() > 0 && !loadingMore && !hasCache && !footerRemoved && loadingMoreProgressBar.isShown()) {
            Log.d("app2", "loadingMore");
            loadingMore = true;
            requestCollectionList(true);
        }
        // Only scroll state 0 runs the playback hand-over below. It looks at the first cover of
        // each visible collection row and uses getScrollDirection to choose between the two
        // strategies; direction 0 leaves playback as it is.
        if (scrollState == 0) {
            QQLiveDrawable drawableShowing = null;
            QQLiveDrawable drawablePause;
            QQLiveDrawable drawableResume;
            int i;
            View itemView;
            HorizontalListView horizontalListView;
            View coverView;
            StoryViewHolder holder;
            URLDrawable urlDrawable;
            switch (getScrollDirection(view)) {
                case 1:
                    // Pause the playing videos, then resume the topmost fully visible one, or else one that was just paused
                    int lastPosition = view.getLastVisiblePosition();
                    int firstPosition = view.getFirstVisiblePosition();
                    i = lastPosition;
                    drawablePause = null;
                    drawableResume = null;
                    // The walk goes from the bottom row up, and each hit overwrites the earlier
                    // one, so the topmost qualifying row wins: with rows 3 to 6 visible and rows 4
                    // and 5 in view, row 4's drawable is resumed. Every row whose first item has a
                    // video URL and whose drawable was playing is paused on the way.
                    while (i >= firstPosition) {
                        // Reset for each row so a cover without a live drawable cannot inherit the
                        // previous row's one.
                        drawableShowing = null;
                        if (view.getAdapter().getItemViewType(i) == 1) {
                            itemView = view.getChildAt(i - firstPosition);
                            if (itemView != null) {
                                if ((itemView.getTag() instanceof StoryCollectionHolder)) {
                                    horizontalListView = ((StoryCollectionHolder) itemView.getTag()).horizontalList;
                                    if (horizontalListView != null) {
                                        coverView = horizontalListView.getChildAt(0);
                                        if (coverView != null) {
                                            holder = (StoryViewHolder) coverView.getTag();
                                            QIMVideoItem item = (QIMVideoItem) horizontalListView.getAdapter().getItem(0);
                                            if (item != null && item.videoUrl != null) {
                                                urlDrawable = (URLDrawable) holder.coverView.getDrawable();
                                                if (urlDrawable.getCurrDrawable() instanceof QQLiveDrawable) {
                                                    drawableShowing = (QQLiveDrawable) urlDrawable.getCurrDrawable();
                                                }
                                                if (drawableShowing != null && !drawableShowing.isPaused()) {
                                                    drawableResume = drawableShowing;
                                                    drawableShowing.pause();
                                                }
                                                if (isViewInList(coverView, view)) {
                                                    if (drawableShowing != null) {
                                                        drawablePause = drawableShowing;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        i--;
                    }
                    // A cover in view is preferred; only if none was found does the topmost
                    // drawable that was playing resume. Since every playing one was paused in the
                    // loop, at most one video plays after this case.
                    if (drawablePause != null) {

                        drawablePause.resume();
                        return;
                    } else if (drawableResume != null) {

                        drawableResume.resume();
                        return;
                    } else {
                        return;
                    }
                case 2:
                    // Resume the first fully visible video; once one is resumed, later playing ones are paused
                    int firstVisibleItem = view.getFirstVisiblePosition();
                    int lastVisibleItem = view.getLastVisiblePosition();
                    // i serves as a found flag: 0 until the first cover inside the list has been
                    // handled, 1 afterwards.
                    i = 0;

                    for (int index = firstVisibleItem; index <= lastVisibleItem; index++) {
                        if (view.getAdapter().getItemViewType(index) == 1) {
                            itemView = view.getChildAt(index - firstVisibleItem);
                            if (itemView != null) {
                                if ((itemView.getTag() instanceof StoryCollectionHolder)) {
                                    horizontalListView = ((StoryCollectionHolder) itemView.getTag()).horizontalList;
                                    if (horizontalListView != null) {
                                        coverView = horizontalListView.getChildAt(0);
                                        if (coverView != null) {
                                            holder = (StoryViewHolder) coverView.getTag();
                                            QIMVideoItem item = (QIMVideoItem) horizontalListView.getAdapter().getItem(0);
                                            urlDrawable = (URLDrawable) holder.coverView.getDrawable();
                                            drawableShowing = null;
                                            if (urlDrawable.getCurrDrawable() instanceof QQLiveDrawable) {
                                                drawableShowing = (QQLiveDrawable) urlDrawable.getCurrDrawable();
                                            }
                                            // Until the flag is set, every row takes this branch,
                                            // so a playing cover above the visible area stays
                                            // untouched. After that, a cover with no drawable, or
                                            // a paused one that is in view, is still resumed, and
                                            // only covers that are still playing are paused.
                                            if (drawableShowing == null || drawableShowing.isPaused() || i == 0) {
                                                if (isViewInList(coverView, view)) {
                                                    if (drawableShowing != null) {
                                                        drawableShowing.resume();
                                                    }
                                                    i = 1;
                                                }
                                            } else {
                                                drawableShowing.pause();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
    }

    // Returns 1 when the list moved towards later rows, 2 towards earlier rows, 0 otherwise
    private int getScrollDirection(AbsListView view) {
        if (view == null) {
            return 0;
        }
        if (System.currentTimeMillis() - this.lastScrollTime < 100 && this.lastScrollState != -1 && this.lastScrollState != 0) {
            this.lastScrollTime = System.currentTimeMillis();
            return this.lastScrollState;
        }
        // The app bar height is the threshold for the first child's top; when there is no child,
        // the top is set one past it, so an unchanged position then counts as not scrolled.
        int iAppBarHeightNeedScroll = UIUtils.getAppBarHeight(getActivity().getBaseContext());
        int iTop = view.getFirstVisiblePosition();
        int top;
        if (view.getChildAt(0) != null) {
            top = view.getChildAt(0).getTop();
        } else {
            top = iAppBarHeightNeedScroll + 1;
        }
        this.lastScrollTime = System.currentTimeMillis();

        SLog.debug("StoryMemoryFrame",
                "scrollToWhere firstIndex=" + iTop
                        + ",lastFirstIndex=" + this.lastFirstPosition
                        + ",firstTopY=" + top
                        + ",lastFirstTopY=" + this.lastFirstTop);
        if (iTop == this.lastFirstPosition) {
            // While the first child's top, now or in the previous sample, lies below the app bar
            // height, the list is treated as not scrolled: with an app bar of 100, tops of 120
            // then 80 give 0. Above it, a falling top gives 1 and a rising top gives 2, e.g. 80
            // then 40 gives 1; equal tops fall through to 0.
            if (top > iAppBarHeightNeedScroll || this.lastFirstTop > iAppBarHeightNeedScroll) {

                this.lastFirstTop = top;
                this.lastFirstPosition = iTop;
                return 0;
            }
            if (top > this.lastFirstTop) {

                this.lastFirstTop = top;
                this.lastFirstPosition = iTop;
                return 2;
            } else if (top < this.lastFirstTop) {

                this.lastFirstTop = top;
                this.lastFirstPosition = iTop;
                return 1;
            }
        } else if (iTop > this.lastFirstPosition) {

            // A different first position decides alone: a higher index gives 1 and a lower one 2.
            // Every path stores the new position and top as the next sample.
            this.lastFirstTop = top;
            this.lastFirstPosition = iTop;
            return 1;
        } else if (iTop < this.lastFirstPosition) {

            this.lastFirstTop = top;
            this.lastFirstPosition = iTop;
            return 2;
        }

        this.lastFirstTop = top;
        this.lastFirstPosition = iTop;
        return 0;
    }

    // True when the view lies vertically inside the list and at least half of it is horizontally on screen
    public boolean isViewInList(View view, AbsListView parent) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int height = view.getHeight();
        int width = view.getWidth();
        int[] location2 = new int[2];
        parent.getLocationOnScreen(location2);
        // Integer division makes the horizontal limit half the width, rounded toward zero: a
        // 200-pixel cover passes at x = -90 but not at x = -100. Vertically, both edges must lie
        // strictly inside the list.
        return location[1] > location2[1] && location[1] + height < location2[1] + parent.getHeight() && location[0] > (-width) / 2;
    }

    @Override
    protected int getItemHeight(View view, int position) {
        return this.storyAdapter.getItemType(position);
    }

    public void markHasCache() {
        // Re-adds the footer removed by initData so the paging controls exist again; hasCache
        // keeps onScrollIdle from paging until the next initData clears it.
        hasCache = true;
        if (footerRemoved) {
            footerRemoved = false;
            listView.addFooterView(loadingMoreView);
        }
    }

    public String getHeaderDateText() {
        // Built from the first wrapper, which is the type-2 collection whenever initData or
        // refreshData found one. Its time is in seconds, so it is scaled to milliseconds before
        // its year is compared with the server-time year. A match gives the current-year label;
        // otherwise the year and a year suffix are used, each followed by the video count.
        if (profile == null || profile.totalVideo <= 0 || collectionWrappers.size() <= 0) {
            return "";
        }
        StoryMemoryFrame$StoryCollectionWrapper wrapper = collectionWrappers.get(0);
        String yearStr = DateUtils.getYearString(((long) wrapper.item.time) * 1000);
        String currentYearStr = DateUtils.getYearString(NetConnInfoCenter.getServerTimeMillis());
        if (yearStr == null) {
            return "";
        }
        if (yearStr.equals(currentYearStr)) {
            return "今年" + wrapper.item.videoCount;
        }
        return yearStr + "年" + wrapper.item.videoCount;
    }

    public String getViewCountText() {

        int videoCount = 0;
        int viewCount = 0;
        int totalViewTimes = 0;
        // A type-2 wrapper supplies the video count and its own view total, the last one winning.
        // Positive type-1 view totals are summed, and the larger figure is shown: 50 from type 2
        // against 30 plus 40 from type 1 shows 70. Without a type-2 count above zero, the text is
        // empty.
        if (profile != null && profile.totalVideo > 0 && this.collectionWrappers != null && this.collectionWrappers.size() > 0) {

            for (StoryMemoryFrame$StoryCollectionWrapper collectionWrapper : this.collectionWrappers) {
                if (!(collectionWrapper == null || collectionWrapper.item == null)) {
                    if (collectionWrapper.item.type == 2) {

                        videoCount = collectionWrapper.item.videoCount;

                        totalViewTimes = collectionWrapper.item.viewTimes;
                    } else if (collectionWrapper.item.type == 1 && collectionWrapper.item.viewTimes > 0) {

                        viewCount += collectionWrapper.item.viewTimes;
                    }
                }
            }
        }
        if (videoCount > 0) {
            return "共" + videoCount + "个小视频 | " + "总浏览" + Math.max(viewCount, totalViewTimes);
        }
        return "";
    }

    public void commitVideoUrls(List<StoryVideoItem> videoItemList) {
        // Copies the URL and video size of each fetched item into the first video of every wrapper
        // whose first vid matches; other videos in a wrapper are never updated here.
        if (videoItemList != null) {
            for (StoryVideoItem storyVideoItem : videoItemList) {
                if (QLog.isColorLevel()) {
                    QLog.d("StoryMemoryFrame", 2, "vid:" + storyVideoItem.mVid + " videoUrl:" + storyVideoItem.getVideoUrl() + " video Width:" + storyVideoItem.mVideoWidth + " height:" + storyVideoItem.mVideoHeight);
                }
                for (StoryMemoryFrame$StoryCollectionWrapper storyCollectionWrapper : this.collectionWrappers) {
                    if (storyCollectionWrapper.videos.size() > 0 && storyCollectionWrapper.videos.get(0).vid.equals(storyVideoItem.mVid)) {
                        if (QLog.isColorLevel()) {
                            QLog.d("StoryMemoryFrame", 2, "commit");
                        }
                        storyCollectionWrapper.videos.get(0).videoUrl = storyVideoItem.mVideoUrl;
                        storyCollectionWrapper.videos.get(0).mVideoWidth = storyVideoItem.mVideoWidth;
                        storyCollectionWrapper.videos.get(0).mVideoHeight = storyVideoItem.mVideoHeight;
                    }
                }
            }
        }
    }


    public void initData(List<QIMStoryCollectionItem> dataList) {
        if (QLog.isColorLevel()) {
            QLog.i("StoryMemoryFrame", 2, "initData: invoked. Message: " + "dataList: " + dataList);
        }
        // When the list came from refreshData or markHasCache, it is replaced rather than
        // extended; otherwise each call appends another page.
        if (hasCache) {
            this.collectionWrappers.clear();
            hasCache = false;
        }
        toggleLoadingView(false);
        // An empty next collection cookie means no more pages, so the loading-more footer is
        // removed and footerRemoved is set; otherwise the footer stays visible.
        if (TextUtils.isEmpty(profile.nextCollectionCookie)) {
            footerRemoved = true;

            if (QLog.isColorLevel()) {
                QLog.i("StoryMemoryFrame", 2, "initData: invoked. Message: " + "removeFooterView: ");
            }
            this.listView.removeFooterView(this.loadingMoreView);
        } else {
            this.loadingMoreView.setVisibility(View.VISIBLE);
        }
        // Two passes fix the order: the first non-null type-2 item goes first, then every
        // non-type-2 item in input order. Input A (type 1), T (type 2), B (type 0) becomes T, A,
        // B; further type-2 items are dropped and null entries are skipped.
        for (QIMStoryCollectionItem collectionItem : dataList) {
            if (collectionItem != null) {
                StoryMemoryFrame$StoryCollectionWrapper wrapper = new StoryMemoryFrame$StoryCollectionWrapper(collectionItem);
                if (collectionItem.type == 2) {
                    this.collectionWrappers.add(wrapper);

                    break;
                }
            }
        }
        for (QIMStoryCollectionItem collectionItem : dataList) {
            if (collectionItem != null) {
                StoryMemoryFrame$StoryCollectionWrapper wrapper = new StoryMemoryFrame$StoryCollectionWrapper(collectionItem);
                if (collectionItem.type != 2) {
                    this.collectionWrappers.add(wrapper);
                }
            }
        }
        // After a page load, the list's over-scroll is released before the adapter refresh, and
        // loadingMore is cleared only afterwards.
        if (loadingMore) {
             this.listView.releaseOverScroll();
        }

        storyAdapter.notifyDataSetChanged();
        if (loadingMore) {
            loadingMore = false;
        }
        // An empty result shows the header with the empty state; the placeholder height is
        // recomputed in both cases.
        if (collectionWrappers.size() == 0) {
            headerView.setVisibility(View.VISIBLE);
             showEmptyState();
        } else {
            headerView.setVisibility(View.GONE);
        }
        updatePlaceholderHeight();

    }

    public void refreshData(List<QIMStoryCollectionItem> collectionItems) {
        // Always replaces the list and sets hasCache, so the next initData starts over instead of
        // appending; the footer and loadingMore are left as they are. The ordering rule matches
        // initData.
        this.collectionWrappers.clear();
        hasCache = true;
        for (QIMStoryCollectionItem collectionItem : collectionItems) {
            if (collectionItem != null) {
                StoryMemoryFrame$StoryCollectionWrapper wrapper = new StoryMemoryFrame$StoryCollectionWrapper(collectionItem);
                if (collectionItem.type == 2) {
                    this.collectionWrappers.add(wrapper);

                    break;
                }
            }
        }
        for (QIMStoryCollectionItem collectionItem2 : collectionItems) {
            if (collectionItem2 != null) {
                StoryMemoryFrame$StoryCollectionWrapper wrapper2 = new StoryMemoryFrame$StoryCollectionWrapper(collectionItem2);
                if (collectionItem2.type != 2) {
                    this.collectionWrappers.add(wrapper2);
                }
            }
        }

        storyAdapter.notifyDataSetChanged();
        toggleLoadingView(false);
        updatePlaceholderHeight();
    }


    public void onRequestError(QIMProfileResult data) {
        if (QLog.isColorLevel()) {
            QLog.i("StoryMemoryFrame", 2, "requestError: invoked. Message: " + "loadingMore: " + loadingMore + " hasCache: " + hasCache);
        }
        // A failed page load swaps the footer spinner for its text. A failed first load does the
        // same for the main loading view, but only while that view is shown and no cached data is
        // displayed, so an error under cached content shows nothing.
        if (loadingMore) {
            loadingMore = false;

            loadingMoreProgressBar.setVisibility(View.GONE);
            loadingMoreText.setVisibility(View.VISIBLE);
        } else if (loadingView.isShown() && !hasCache) {

            loadingProgress.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    public void appendVideos(String collectionDid, List<QIMVideoItem> videos) {
        StoryMemoryFrame$StoryCollectionWrapper selectedWrapper = null;
        // Matches by collection did; with duplicate dids the last wrapper wins, and an unknown did
        // leaves everything unchanged.
        for (int i = 0; i < this.collectionWrappers.size(); i++) {
            StoryMemoryFrame$StoryCollectionWrapper storyCollectionWrapper = collectionWrappers.get(i);

            if (storyCollectionWrapper.item.did.equals(collectionDid)) {
                selectedWrapper = storyCollectionWrapper;
            }
        }
        if (selectedWrapper != null) {
            // The page flag follows the item's current nextCookie, and the adapter is refreshed
            // before isLoading is cleared.
            if (TextUtils.isEmpty(selectedWrapper.item.nextCookie)) {
                selectedWrapper.isLastPage = true;
            }
            selectedWrapper.videos.addAll(videos);
            storyAdapter.notifyDataSetChanged();
            if (selectedWrapper.isLoading) {
                selectedWrapper.isLoading = false;
            }
        }
    }

    public void showNetworkError(String collectionDid) {
        StoryMemoryFrame$StoryCollectionWrapper selectedWrapper = null;
        for (int i = 0; i < this.collectionWrappers.size(); i++) {
            StoryMemoryFrame$StoryCollectionWrapper storyCollectionWrapper = collectionWrappers.get(i);

            if (storyCollectionWrapper.item.did.equals(collectionDid)) {
                selectedWrapper = storyCollectionWrapper;
            }
        }
        // Only a collection that is still loading reacts, so an error after its load finished
        // shows no toast. hasError and the cleared isLoading reach the adapter on refresh, and the
        // toast is offset by the title bar height.
        if (selectedWrapper != null && selectedWrapper.isLoading) {
            selectedWrapper.isLoading = false;
            selectedWrapper.hasError = true;
            QQToast.makeText(BaseApplicationImpl.getContext(), QQToast.ICON_ERROR, "网络错误，请重试", 0).show(getActivity().getTitleBarHeight());
            storyAdapter.notifyDataSetChanged();
        }
    }

    private void removeVideo(String vid) {
        StoryMemoryFrame$StoryCollectionWrapper foundVideosWrapper = null;
        StoryMemoryFrame$StoryCollectionWrapper yearWrapper = null;
        StoryMemoryFrame$StoryCollectionWrapper totalWrapper = null;
        int foundIndex = -1;
        // One pass finds the type-1 wrapper and the index holding vid, the last match if there are
        // several, and remembers the last type-0 and type-2 wrappers. When vid is absent, only the
        // adapter refresh at the end runs.
        for (int i = 0; i < this.collectionWrappers.size(); i++) {
            StoryMemoryFrame$StoryCollectionWrapper wrapper = collectionWrappers.get(i);
            if (wrapper.item.type == 1) {
                ArrayList<QIMVideoItem> videos = wrapper.videos;
                for (int j = 0; j < videos.size(); j++) {
                    if(vid.equals(videos.get(j).vid)) {
                        foundVideosWrapper = wrapper;
                        foundIndex = j;
                    }
                }
            } else if(wrapper.item.type == 0) {
                yearWrapper = wrapper;
            } else if(wrapper.item.type == 2) {
                totalWrapper = wrapper;
            }
        }
        int removedViewTimes = 0;
        if (foundIndex >= 0) {
            if (foundVideosWrapper != null && foundVideosWrapper.videos != null && foundVideosWrapper.item != null) {
                int oldSize = foundVideosWrapper.item.videoCount;
                foundVideosWrapper.videos.remove(foundIndex);
                // The count is derived from the old stored count, not from the loaded list size.
                foundVideosWrapper.item.videoCount = oldSize - 1;
                // Once the loaded list is empty, the wrapper's view total, never below 0, is taken
                // off the type-2 wrapper below; the wrapper itself goes only when its stored count
                // was 1.
                if(foundVideosWrapper.videos.isEmpty()) {
                    removedViewTimes = foundVideosWrapper.item.viewTimes;
                    if(removedViewTimes < 0) {
                        removedViewTimes = 0;
                    }
                }
                if (oldSize == 1) {
                    this.collectionWrappers.remove(foundVideosWrapper);
                }
            }

            // The type-0 and type-2 counts drop by one as well, and each of those wrappers is
            // removed when its count was 1.
            if (yearWrapper != null && yearWrapper.item != null) {
                int yearVideoCount = yearWrapper.item.videoCount;
                yearWrapper.item.videoCount = yearVideoCount - 1;
                if(yearVideoCount == 1) {
                    this.collectionWrappers.remove(yearWrapper);
                }
            }
            if(totalWrapper != null && totalWrapper.item != null) {
                int totalVideoCount = totalWrapper.item.videoCount;
                totalWrapper.item.videoCount = totalVideoCount - 1;
                // Removed views come off the total and are clamped at zero: 12 from 30 leaves 18,
                // and 40 from 30 leaves 0.
                if(removedViewTimes > 0) {
                    totalWrapper.item.viewTimes -= removedViewTimes;
                    if(totalWrapper.item.viewTimes < 0) {
                        totalWrapper.item.viewTimes = 0;
                    }
                }
                if(totalVideoCount == 1) {
                    this.collectionWrappers.remove(totalWrapper);
                }
            }
            Log.d("app2", "collectionList = " + this.collectionWrappers.size());
            // The stored own-video count under qqstory_my_vidoe_count drops by one but not below
            // zero, and the video leaves playData's cache so later cache-first requests no longer
            // return it.
            StoryConfigManager configManager = (StoryConfigManager) SuperManager.getInstance().getManager(10);
            int videoCount = (Integer) configManager.getValue("qqstory_my_vidoe_count", 0);
            if(videoCount - 1 >= 0) {
                videoCount = videoCount - 1;
            } else {
                videoCount = 0;
            }
            configManager.setValue("qqstory_my_vidoe_count", videoCount);
            this.playData.removeVideoFromCache(vid);
            // An emptied list switches back to the empty header; the profile total then drops by
            // one, and the new total is reported through callBack.onScrollPosition.
            if (this.collectionWrappers.size() == 0) {
                this.headerView.setVisibility(View.VISIBLE);
                showEmptyState();
                updatePlaceholderHeight();
            }
            this.profile.totalVideo -= 1;
            this.callBack.onScrollPosition(((int)this.profile.totalVideo));
        }

        // The adapter is refreshed even when vid was not found.
        if (storyAdapter != null) {

            storyAdapter.notifyDataSetChanged();
        }
    }

    final void updatePollResult(String vid, int[] pollNumbers, int pollResult) {
        StoryMemoryFrame$StoryCollectionWrapper foundVideosWrapper = null;
        int foundIndex = -1;
        // The inner break stops at the first match inside a wrapper, but the scan goes on, so the
        // last type-1 wrapper holding vid is the one updated.
        for (int i = 0; i < this.collectionWrappers.size(); i++) {
            StoryMemoryFrame$StoryCollectionWrapper wrapper = collectionWrappers.get(i);
            if (wrapper.item.type == 1) {
                ArrayList<QIMVideoItem> videos = wrapper.videos;
                for (int j = 0; j < videos.size(); j++) {
                    if(vid.equals(videos.get(j).vid)) {
                        foundVideosWrapper = wrapper;
                        foundIndex = j;
                        break;
                    }
                }
            }
        }

        if (foundIndex >= 0) {
            QIMVideoItem foundVideo = foundVideosWrapper.videos.get(foundIndex);
            if (foundVideo != null) {
                foundVideo.pollNumbersStr = ArrayUtils.join(pollNumbers);
                foundVideo.pollResult = pollResult;
                foundVideo.parsePollNumbers();
            }
            // The whole video list of the wrapper, not just the changed item, is handed to
            // playData under the wrapper's cid.
            this.playData.appendVideos(foundVideosWrapper.item.cid, foundVideosWrapper.videos);

            this.storyAdapter.notifyDataSetChanged();
        }
    }


    private void applyListPadding(StoryCollectionHolder holder) {
            ProfileHorizontalList listView = holder.horizontalList;
            if (listView != null) {
                ListAdapter adapter = listView.getAdapter();
                if (adapter != null) {
                    // Rows with at least three videos get a 15 dp left inset and keep their other
                    // paddings; shorter rows lose all padding. A missing list or adapter leaves
                    // the padding unchanged.
                    if (adapter.getCount() >= 3) {
                        int leftPadding = UIUtils.dpToPx(getActivity(), 15.0f);
                        listView.setPadding(leftPadding, listView.getPaddingTop(), listView.getPaddingRight(), listView.getPaddingBottom());
                    } else {
                        listView.setPadding(0, 0, 0, 0);
                    }
                }
            }
    }

    private URLDrawable buildDrawable(String videoUrl, String coverUrl, int videoWidth, int videoHeight) {
        Drawable loadingDrawable;
        Drawable failDrawable;
        ColorDrawable coverLoadingDrawable;
        String urlStr = null;
        URLDrawable videoDrawable = null;
        String httpsUrl = videoUrl;
        // Without an authKey, no drawable is built and null is returned. Otherwise the source is
        // the video URL plus &authkey= and the key, e.g. U becomes U&authkey=K, and the
        // URLDrawable key is that same string behind buildQqliveUrl's msgId prefix.
        if (!TextUtils.isEmpty(this.authKey)) {
            urlStr = httpsUrl.concat("&authkey=").concat(authKey);
            QQLiveDrawable$QQLiveDrawableParams params = new QQLiveDrawable$QQLiveDrawableParams();
            loadingDrawable = getResources().getDrawable(2130841917);
            // The same drawable serves for loading and failure. The preview size comes from the
            // video dimensions, playback loops, and drawableListener receives both the playback
            // and the download callbacks.
            failDrawable = loadingDrawable;
            coverLoadingDrawable = new ColorDrawable(-2631721);
            params.mPreviewWidth = videoWidth;
            params.mPreviewHeight = videoHeight;
            params.mDataSourceType = 1;
            params.mDataSource = urlStr;
            params.mLoopback = true;
            params.mListener = drawableListener;
            params.mPlayType = 0;
            params.mCoverUrl = coverUrl;
            params.mDownloadListener = drawableListener;
            params.mCoverLoadingDrawable = coverLoadingDrawable;
            URLDrawable$URLDrawableOptions option = URLDrawable$URLDrawableOptions.obtain();
            option.mExtraInfo = params;
            option.mFailedDrawable = failDrawable;
            option.mLoadingDrawable = loadingDrawable;
            videoDrawable = URLDrawable.getDrawable(buildQqliveUrl(urlStr), option);
        }

        return videoDrawable;
    }

    private String buildQqliveUrl(String msgId) {
        final StringBuilder urlBuilder = new StringBuilder();
        // Only prefixes the given string, which here is the full authkeyed URL, with the qqlive
        // msgId scheme.
        urlBuilder.append("qqlive://msgId=").append(msgId);
        return urlBuilder.toString();
    }

    public boolean isSubscribable(String uin) {
        // The current user always qualifies; anyone else qualifies when their memory entry has
        // isFriend 1 or their user item has relationType 0, and a missing entry or item counts as
        // false.
        if (PlayModeUtils.isCurrentUser(uin)) {
            return true;
        }

        MemoryInfoEntry entry = ((MemoryManager) SuperManager.getInstance().getManager(19)).getMemoryInfo(uin);
        boolean isAlbumSubscribeFriend = entry != null && entry.isFriend == 1;
        QQUserUIItem qUser = ((UserManager) SuperManager.getInstance().getManager(2)).getUserItem(uin);

        boolean isRelationUser = qUser != null && qUser.relationType == 0;
        return isAlbumSubscribeFriend || isRelationUser;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means later delete or poll events no longer reach this frame; then
        // the cached play data is cleared and its registry key dropped, matching what initViews
        // set up.
        Dispatchers.get().unRegisterSubscriber(deleteVideoReceiver);
        Dispatchers.get().unRegisterSubscriber(pollDataReceiver);
        Dispatchers.get().unRegisterSubscriber(rateDataReceiver);
        this.playData.clearCache();
        QIMStoryPlayDataMananger.getInstance().remove(playDataKey);
    }


}
