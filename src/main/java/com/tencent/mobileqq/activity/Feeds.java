/*
 * Runs the activity feeds frame: it builds a pull-to-refresh feed list with header buttons, badges
 * and two notify views, requests feed data through ActivityFeedsManager, and applies results and
 * avatar updates in handleMessage. tryRefreshData and message 1 share the refreshing flag and
 * lastRefreshTime, which throttle full refreshes. Observers are registered in onCreate and
 * onAccountChanged and removed in onBeforeAccountChanged and onDestroy, so those calls come in
 * pairs. Scroll callbacks drive a DovFaceAnimIndicator through numbered states, and a delayed
 * message 5 returns it to state 0 once scrolling settles.
 */
package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.activityfeeds.ActivityFeedNotifyControl;
import com.qq.im.activityfeeds.ActivityFeedNotifyControl$NotifControlListener;
import com.qq.im.activityfeeds.ActivityFeedsAdapter;
import com.qq.im.activityfeeds.ActivityFeedsList;
import com.qq.im.activityfeeds.ActivityFeedsManager;
import com.qq.im.activityfeeds.ActivityFeedsObserver;
import com.qq.im.follow.FollowObserver;
import com.tencent.biz.TroopRedpoint.TroopRedTouchHandler;
import com.tencent.biz.qqstory.base.preload.PreloadDownloaderManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.view.widget.QQStoryPullToRefreshListView$PullToRefreshListener;
import com.tencent.image.QQLiveImage;
import com.tencent.mobileqq.activity.contact.newfriend.NewFriendActivity;
import com.tencent.mobileqq.activity.contacts.ContactCountManager;
import com.tencent.mobileqq.activity.contacts.ContactCountManager$OnDataChangedListener;
import com.tencent.mobileqq.app.CardObserver;
import com.tencent.mobileqq.app.Frame;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.MsgTabUnreadListener;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.observer.GetRedPointExObserver;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.DovFaceAnimIndicator;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;
import com.tencent.widget.CustomWidgetUtil;
import com.tencent.widget.ListView$OnScrollChangeListener;
import com.tribe.async.async.Bosses;

import java.util.ArrayList;

import mqq.app.Constants$QIMLogoutReason;

import unnamed.FeedsInitJob;
import unnamed.FeedsFollowStateObserver;
import unnamed.RelationRecommendListener;
import unnamed.ActivityFeedsDataObserver;
import unnamed.RefreshFeedsTask;
import unnamed.UpdateSelfFaceTask;
import unnamed.FriendListChangeObserver;
import unnamed.CardUpdateObserver;
import unnamed.FeedsRedPointObserver;
import unnamed.NotifyControlCallback;
import unnamed.ContactCountChangeListener;
import unnamed.OverscrollInterpolator;

public final class Feeds extends Frame implements Handler.Callback, View.OnClickListener, QQStoryPullToRefreshListView$PullToRefreshListener, MsgTabUnreadListener, AbsListView$OnScrollListener, ListView$OnScrollChangeListener {
    /**
     * Pixel sizes converted once in the static block; maxIndicatorTravel bounds refreshIndicator's
     * vertical shift, while overscrollStep and refreshTriggerDistance set the pendingStateCount
     * threshold in onScrollChanged.
     */
    private static final int maxIndicatorTravel;
    private static final int overscrollStep;
    private static final int refreshTriggerDistance;
    private static final int scrollHideOffset;
    private ImageView addFriendView;
    public ActivityFeedsAdapter feedsAdapter;
    private ActivityFeedsList feedsList;
    private LinearLayout emptyView;
    private ProgressBar loadingBar;
    private DovFaceAnimIndicator refreshIndicator;
    private ViewGroup rootView;
    private TextView msgCountView;
    private ActivityFeedNotifyControl notifyControl;
    private ImageView tabIconView;
    private TextView contactBadgeView;
    private RedTouch redTouch;
    private ImageView avatarView;
    /**
     * Set when tryRefreshData issues a request and cleared by message 1 or by unregisterObservers;
     * volatile, so a write on one thread is visible to reads on another.
     */
    private volatile boolean refreshing;
    private ViewGroup notifyBannerView;
    private ViewGroup listNotifyView;
    /**
     * SystemClock.uptimeMillis value of the last request made by tryRefreshData; 0 means none yet,
     * which makes the next tryRefreshData call request.
     */
    private long lastRefreshTime;
    /**
     * Records which notify view is attached: true for listNotifyView inside the list, false for
     * the root-level notifyBannerView. Starting at true means the first non-empty result
     * reattaches nothing.
     */
    boolean hasFeedsData = true;
    /**
     * Pixel distance accumulated from position changes at scrollY 0; reaching
     * refreshTriggerDistance moves the indicator to state 1, and every reset to state 0 zeroes it.
     */
    private int pendingStateCount = 0;
    /**
     * Built with this frame, which implements Handler.Callback; handleMessage switches on the what
     * codes 1, 2, 5, 7 and 8.
     */
    public WeakReferenceHandler handler = new WeakReferenceHandler(this);
    private int lastScrollY = 0;
    /**
     * Counts rising scrollY values during a top pull outside scroll state 1; once it exceeds
     * three, the next rise resets the indicator to state 0.
     */
    private int overscrollTicks = 0;
    /**
     * Last deltaY seen by onScrollChanged at scrollY 0, used to measure how many steps the
     * position moved between calls.
     */
    private int lastScrollPosition = 0;
    /**
     * Latest value from onScrollStateChanged, read by onScrollChanged and by message 5, which
     * resets the indicator only while it is 0.
     */
    private int scrollState = 0;
    private Interpolator overscrollInterpolator = new OverscrollInterpolator(this, null);
    private final ActivityFeedsObserver feedsObserver = new ActivityFeedsDataObserver(this);
    /**
     * Last value passed to onRedTypeInfoChanged; onTabClicked forces a refresh when its
     * red_content reads -1.
     */
    private BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo = null;
    private FriendListObserver friendListObserver = new FriendListChangeObserver(this);
    CardObserver cardObserver = new CardUpdateObserver(this);
    private GetRedPointExObserver redPointObserver = new FeedsRedPointObserver(this);
    ActivityFeedNotifyControl$NotifControlListener notifyListener = new NotifyControlCallback(this);
    ContactCountManager$OnDataChangedListener contactCountListener = new ContactCountChangeListener(this);
    private FollowObserver followObserver = new FeedsFollowStateObserver(this);
    final RelationRecommendObserver relationObserver = new RelationRecommendListener(this);

    static {
        // Converted at class load. With a density where 1 dp is 3 px, overscrollStep is 216,
        // refreshTriggerDistance 600 and maxIndicatorTravel 18.
        overscrollStep = ViewUtils.dpToPx(72.0f);
        refreshTriggerDistance = ViewUtils.dpToPx(200.0f);
        scrollHideOffset = ViewUtils.dpToPx(50.0f);
        maxIndicatorTravel = ViewUtils.dpToPx(6.0f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View root = inflater.inflate(2130903327, null);
        this.avatarView = (ImageView) root.findViewById(2131297988);
        this.avatarView.setOnClickListener(this);
        this.addFriendView = (ImageView) root.findViewById(2131297991);
        this.addFriendView.setOnClickListener(this);
        this.tabIconView = (ImageView) root.findViewById(2131297993);
        this.tabIconView.setOnClickListener(this);
        this.msgCountView = (TextView) root.findViewById(2131297994);
        this.contactBadgeView = (TextView) root.findViewById(2131297992);
        this.refreshIndicator = (DovFaceAnimIndicator) root.findViewById(2131297989);
        this.emptyView = (LinearLayout) root.findViewById(2131297985);
        this.feedsList = (ActivityFeedsList) root.findViewById(2131297984);
        // No header divider and a fully transparent ColorDrawable as selector, so the list draws
        // neither.
        this.feedsList.setHeaderDividersEnabled(false);
        this.feedsList.mShowOverscrollHeaderDivider = false;
        this.feedsList.setSelector(new ColorDrawable(0));
        // The frame listens to the list three ways: pull-to-refresh calls onRefresh, state changes
        // reach onScrollStateChanged, and offset changes reach onScrollChanged.
        this.feedsList.setPullToRefreshListener(this);
        this.feedsList.addOnScrollListener(this);
        this.feedsList.setOnScrollChangeListener(this);
        this.feedsList.setSearchBarOffset(ScreenUtil.dip2px(38.0f));
        // The notify control must exist before either notify view is made. It yields two views:
        // notifyBannerView, added to the root and hidden, and listNotifyView, handed to the
        // adapter; message 1 later switches which one is attached, depending on whether feeds
        // exist.
        this.notifyControl = new ActivityFeedNotifyControl(this.activity.app, this.activity, this.notifyListener);
        this.notifyBannerView = (ViewGroup) this.notifyControl.createNotifyView((ViewGroup) root);
        this.notifyBannerView.setVisibility(View.GONE);
        this.rootView = (ViewGroup) root;
        // The banner is centred horizontally and laid out below a sibling view of the root.
        RelativeLayout.LayoutParams notifyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        notifyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        notifyParams.addRule(RelativeLayout.BELOW, 2131296835);
        this.rootView.addView(this.notifyBannerView, notifyParams);
        this.listNotifyView = (ViewGroup) this.notifyControl.createNotifyView(this.feedsList);
        this.feedsAdapter = new ActivityFeedsAdapter(this.activity, this.feedsList, this.listNotifyView);
        this.feedsList.setAdapter(this.feedsAdapter);
        this.feedsList.addOnScrollListener(this.feedsAdapter);
        this.refreshIndicator = (DovFaceAnimIndicator) root.findViewById(2131297989);
        this.emptyView.findViewById(2131297986).setOnClickListener(this);
        this.loadingBar = (ProgressBar) root.findViewById(2131297990);
        // init runs last, after both notify views and the adapter are in place.
        this.notifyControl.init();
        return root;
    }

    @Override
    public void onCreate() {
        // The avatar load and observer registration happen before FeedsInitJob is posted, so the
        // observers are already registered when that job runs.
        super.onCreate();
        updateSelfFace();
        registerObservers();
        Bosses.get().postJob(new FeedsInitJob(this));
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        // Adds a full-width view 54 dp tall pinned to the bottom of contentView, which is cast to
        // ViewGroup and so must be one.
        this.bottomMaskView = new View(getActivity());
        this.bottomMaskView.setBackgroundResource(2130843666);
        RelativeLayout.LayoutParams mask = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(54.0f));
        mask.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        this.bottomMaskView.setLayoutParams(mask);
        ((ViewGroup) this.contentView).addView(this.bottomMaskView);
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            this.loadingBar.setVisibility(View.VISIBLE);
        } else {
            this.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume(boolean finishing) {
        // Each resume refreshes the avatar, the profile guide and the contact badge, calls
        // tryRefreshData without force so the time and state rules decide whether to request,
        // rebinds the list, starts RefreshFeedsTask on a sub thread and returns the header views
        // to offset 0.
        super.onResume(finishing);
        updateSelfFace();
        updateRedTouchGuide();
        updateContactBadge();
        tryRefreshData(false);
        this.feedsList.refreshAdapter();
        refreshFeedsInBackground();
        setContentTranslationX(0.0f);
    }

    private void refreshFeedsInBackground() {
        ThreadManager.executeOnSubThread(new RefreshFeedsTask(this));
    }

    /**
     * Full refresh that shows the loading bar and hides the list. It requests only if forced,
     * never run before, older than five minutes, or the empty view is showing; e.g. last 10000 and
     * now 320001 give 310001 > 300000, so it requests. It then records the time and stays
     * refreshing until message 1 arrives.
     */
    public void tryRefreshData(boolean force) {
        long now = SystemClock.uptimeMillis();
        // A pending refresh blocks new ones unless it has been running for over a minute
        if (this.refreshing && now - this.lastRefreshTime <= 60000) {
            return;
        }
        // Passing the one-minute guard is not enough: a stale pending refresh is replaced only
        // when one of these four conditions also holds.
        if (force || this.lastRefreshTime == 0 || now - this.lastRefreshTime > 300000 || this.emptyView.getVisibility() == View.VISIBLE) {
            if (QLog.isColorLevel()) {
                StringBuilder key = new StringBuilder(64);
                key.append("tryRefreshData").append("force:").append(force);
                key.append(" ,lastRefresh").append(this.lastRefreshTime);
                key.append(" ,ticker").append(now - this.lastRefreshTime > 300000);
                key.append(" ,empty").append(this.emptyView.getVisibility() == View.VISIBLE);
                QLog.i("ActivityFeedsManager", 2, key.toString());
            }
            setLoadingVisible(true);
            this.feedsList.setVisibility(View.GONE);
            // Only this path sets refreshing to true; onRefresh makes the same request without
            // touching the loading bar or these fields.
            ActivityFeedsManager.getInstance().requestFeeds(false);
            this.lastRefreshTime = now;
            this.refreshing = true;
        }
    }

    @Override
    public void onPause(boolean shown) {
        super.onPause(shown);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.feedsList.resumeAdapter();
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors setup: the adapter is destroyed and observers removed, then a
        // FaceDrawable on the avatar is cancelled, care infos cleared, preloading stopped and
        // every QQLiveImage released.
        super.onDestroy();
        this.feedsList.destroyAdapter();
        unregisterObservers();
        Drawable drawable = this.avatarView.getDrawable();
        if (drawable != null && (drawable instanceof FaceDrawable)) {
            ((FaceDrawable) drawable).cancel();
        }
        ActivityFeedsManager.getInstance().clearCareInfos();
        ((PreloadDownloaderManager) SuperManager.getInstance().getManager(6)).stopPreload(10L);
        QQLiveImage.releaseAll();
    }

    @Override
    public void onAccountChanged() {
        updateSelfFace();
        registerObservers();
        QLog.i("ActivityFeedsManager", 1, "fillData");
        this.lastRefreshTime = 0L;
        if (!this.refreshing) {
            tryRefreshData(true);
        }
        // Same indicator reset as onLogout: collapse the overscroll header, drop any pending
        // message 5, set state 0 passing false where scroll handling passes true, and clear the
        // accumulator.
        this.feedsList.springBackOverScrollHeaderView();
        this.handler.removeMessages(5);
        this.refreshIndicator.setNextState(0, false, -1L);
        this.pendingStateCount = 0;
    }

    @Override
    protected void onBeforeAccountChanged() {
        super.onBeforeAccountChanged();
        unregisterObservers();
    }

    @Override
    public void onTabClicked() {
        super.onTabClicked();
        // A forced refresh happens only when stored red type info has red_content set and it reads
        // -1; with no info stored the click adds nothing.
        if (this.redTypeInfo != null && this.redTypeInfo.red_content.has() && Integer.valueOf(this.redTypeInfo.red_content.get()).intValue() == -1) {
            tryRefreshData(true);
        }
    }

    @Override
    public void onRedTypeInfoChanged(int type, BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo) {
        super.onRedTypeInfoChanged(type, redTypeInfo);
        this.redTypeInfo = redTypeInfo;
    }

    public void registerObservers() {
        // Paired with unregisterObservers; the frame also adds itself as message-tab unread
        // listener so it can receive onUnreadUpdated and onUnreadCountChanged.
        this.app.registObserver(this.feedsObserver);
        this.app.addObserver(this.friendListObserver, true);
        this.app.addObserver(this.cardObserver, true);
        this.app.addObserver(this.redPointObserver);
        this.app.addObserver(this.followObserver);
        this.app.addObserver(this.relationObserver);
        ((ContactCountManager) this.activity.app.getManager(225)).addListener(this.contactCountListener);
        this.app.getMsgTabUnreadHelper().addListener(this);
    }

    private void unregisterObservers() {
        this.app.unRegistObserver(this.feedsObserver);
        this.app.removeObserver(this.cardObserver);
        this.app.removeObserver(this.friendListObserver);
        this.app.removeObserver(this.redPointObserver);
        this.app.removeObserver(this.followObserver);
        this.app.removeObserver(this.relationObserver);
        ((ContactCountManager) this.app.getManager(225)).removeListener(this.contactCountListener);
        this.app.getMsgTabUnreadHelper().removeListener(this);
        // Clearing refreshing means a request still in flight no longer blocks tryRefreshData once
        // observers are back.
        this.refreshing = false;
    }

    /**
     * Reads the current account uin when the activity and its app exist, otherwise passes null,
     * and posts UpdateSelfFaceTask at the front of the sub-thread queue, ahead of work already
     * waiting there.
     */
    public void updateSelfFace() {
        if (QLog.isColorLevel()) {
            QLog.i(this.tag, 2, "updateSelfFace");
        }
        String uin = null;
        if (getActivity() != null && getActivity().app != null) {
            uin = getActivity().app.getCurrentAccountUin();
        }
        ThreadManager.getSubThreadHandler().postAtFrontOfQueue(new UpdateSelfFaceTask(this, uin));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only case 2 reports the message as handled; every other case ends at return false.
        switch (msg.what) {
            // Message 1 obj must be a non-null Boolean. It ends a refresh: shows prepared data or
            // the empty view, swaps notify views when emptiness changes, shows a toast when the
            // flag is false, clears refreshing, drops pending message 3 and refreshes troop red
            // points when the flag is true.
            case 1: {
                setLoadingVisible(false);
                Boolean notifyOnly = (Boolean) msg.obj;
                this.feedsList.completeRefresh(notifyOnly.booleanValue());
                ArrayList datas = ActivityFeedsManager.getInstance().getPreparedDatas();
                QLog.i("ActivityFeedsManager", 1, "refresh ui " + notifyOnly + " data " + datas.size());
                if (datas.size() > 0) {
                    this.emptyView.setVisibility(View.GONE);
                    this.feedsAdapter.setFeeds(datas);
                    this.feedsList.springBackOverScrollHeaderView();
                    this.feedsList.setVisibility(View.VISIBLE);
                    // Going from empty to non-empty: the notify control moves back to
                    // listNotifyView inside the list and the banner is hidden.
                    if (!this.hasFeedsData) {
                        this.hasFeedsData = true;
                        this.notifyControl.attachNotifyView((View) this.listNotifyView);
                        this.notifyBannerView.setVisibility(View.GONE);
                    }
                } else {
                    this.emptyView.setVisibility(View.VISIBLE);
                    this.feedsList.setVisibility(View.GONE);
                    // Going from non-empty to empty: the list is hidden, so the notify control
                    // moves to the root-level banner.
                    if (this.hasFeedsData) {
                        this.hasFeedsData = false;
                        this.listNotifyView.setVisibility(View.GONE);
                        this.notifyControl.attachNotifyView((View) this.notifyBannerView);
                    }
                }
                if (!notifyOnly.booleanValue()) {
                    QQToast.makeText(this.activity, this.activity.getResources().getString(2131366417), 0).show();
                }
                // Cleared whatever the result, so tryRefreshData may request again.
                this.refreshing = false;
                this.handler.removeMessages(3);
                if (notifyOnly.booleanValue()) {
                    ((TroopRedTouchHandler) this.app.getBusinessHandler(43)).refreshRedPoints();
                }
            } break;
            case 2: {
                // Obj is the new avatar drawable; a different FaceDrawable already shown is
                // cancelled before being replaced, while reposting the same drawable leaves it
                // uncancelled.
                Drawable frontend = this.avatarView.getDrawable();
                if (frontend != null && (frontend instanceof FaceDrawable) && !frontend.equals(msg.obj)) {
                    ((FaceDrawable) frontend).cancel();
                }
                this.avatarView.setImageDrawable((Drawable) msg.obj);
                return true;
            }
            // Delayed reset sent by onScrollStateChanged: it resets the indicator and accumulator
            // only if the scroll state is still 0 when it fires, so scrolling again within the
            // delay keeps the current state.
            case 5: {
                this.handler.removeMessages(5);
                if (this.scrollState == 0) {
                    this.refreshIndicator.setNextState(0, true, -1L);
                    this.pendingStateCount = 0;
                }
            } break;
            // Messages 7 and 8 are ignored once the activity is finishing, so no views change
            // during teardown.
            case 7: {
                if (!this.activity.isFinishing()) {
                    this.notifyControl.refresh();
                    this.feedsAdapter.notifyDataSetChanged();
                }
            } break;
            case 8: {
                if (!this.activity.isFinishing()) {
                    // arg1 holds the unread count; it is shown on the badge and written back to
                    // the unread helper.
                    int unreadCount = msg.arg1;
                    updateMessageBadge(unreadCount);
                    this.app.getMsgTabUnreadHelper().setUnreadCount(unreadCount);
                }
            } break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped without an activity, since every branch starts an activity or
        // switches tabs through it.
        if (getActivity() == null) {
            return;
        }
        // Avatar: report, open the own profile card with request code 1009, then set the
        // per-account guide flag so updateRedTouchGuide removes the red touch.
        if (v == this.avatarView) {
            QIMReadWriteReportItem QIMReportBeaconItem = new QIMReadWriteReportItem();
            QIMReportBeaconItem.opName = "0X800854B";
            QIMReportController.reportReadWrite(this.app, QIMReportBeaconItem);
            ProfileActivity$AllInOne params = new ProfileActivity$AllInOne(this.app.getCurrentAccountUin(), 0);
            params.nickname = this.app.getCurrentNickname();
            params.profileEntryType = 1;
            params.sourceType = 8;
            ProfileActivity.openProfileCardForResult(getActivity(), params, 1009);
            SharedPreferences sp = this.app.getApp().getSharedPreferences("qqsettingme_signature" + this.app.getAccount(), 0);
            // commit updates the preferences before updateRedTouchGuide reads the flag back.
            sp.edit().putBoolean("qim_profile_first_enter_guide", true).commit();
            updateRedTouchGuide();
        } else if (v == this.tabIconView) {
            QIMReadWriteReportItem QIMReportBeaconItem2 = new QIMReadWriteReportItem();
            QIMReportBeaconItem2.opName = "0X8008228";
            QIMReportController.reportReadWrite(this.app, QIMReportBeaconItem2);
            // The cast requires the host activity to be a SplashActivity; the extras select main
            // tab 1 and fragment 3.
            SplashActivity splashAct = (SplashActivity) getActivity();
            Intent intent = new Intent();
            intent.putExtra("main_tab_id", 1);
            intent.putExtra("fragment_id", 3);
            splashAct.switchToTab(intent);
        } else if (v == this.addFriendView) {
            QIMReadWriteReportItem QIMReportBeaconItem3 = new QIMReadWriteReportItem();
            QIMReportBeaconItem3.opName = "0X800852E";
            QIMReportController.reportReadWrite(this.app, QIMReportBeaconItem3);
            Intent intent2 = new Intent(getActivity(), NewFriendActivity.class);
            intent2.putExtra("EntranceId", 2);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
            ((ContactCountManager) this.app.getManager(225)).resetUnreadCount();
            updateContactBadge();
        } else {
            switch (v.getId()) {
                // The empty-view button opens the same page with the same entrance id but leaves
                // the contact unread count and badge unchanged.
                case 2131297986:
                    Intent intent3 = new Intent(getActivity(), NewFriendActivity.class);
                    intent3.putExtra("EntranceId", 2);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent3);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastState = this.scrollState;
        this.scrollState = scrollState;
        int location = view.getFirstVisiblePosition();
        View child1 = view.getChildAt(0);
        int top = child1 == null ? 0 : child1.getTop();
        // At top means the first visible item is position 0 and its view top is 0; with no child,
        // top counts as 0.
        boolean toplevel = location == 0 && top == 0;
        int y = view.getScrollY();
        if (toplevel) {
            // At the top, only a change to state 0 from state 2 with scrollY 0 resets the
            // indicator immediately.
            if (scrollState == 0 && y == 0 && lastState == 2) {
                this.handler.removeMessages(5);
                this.refreshIndicator.setNextState(0, true, -1L);
                this.pendingStateCount = 0;
            }
        } else if (scrollState == 0) {
            int stateOfIndicator = this.refreshIndicator.getState();
            if (stateOfIndicator == 3) {
                this.handler.removeMessages(5);
                this.refreshIndicator.setNextState(0, true, 50L);
                this.pendingStateCount = 0;
            } else {
                this.handler.sendEmptyMessageDelayed(5, 500L);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Moves refreshIndicator by the list's scrollY: below -1 is a pull at the top, above 0 a pull
     * past the end, and 0 or -1 falls to the step accumulator.
     */
    @Override
    public void onScrollChanged(int deltaY, int firstVisibleItem, int lastVisibleItem) {
        // True when firstVisibleItem plus deltaY reaches lastVisibleItem; it gates the state-3
        // display past the end.
        boolean mayreachend = firstVisibleItem + deltaY >= lastVisibleItem;
        int y = this.feedsList.getScrollY();
        if (y < -1) {
            // In scroll state 1 the indicator shows state 2; otherwise each rise in scrollY counts
            // a tick, the fifth rise resets to state 0, and a non-rising value shows state 2.
            if (this.scrollState == 1) {
                this.refreshIndicator.setNextState(2, true, -1L);
            } else {
                int dy = y - this.lastScrollY;
                if (dy > 0) {
                    if (this.overscrollTicks > 3) {
                        this.refreshIndicator.setNextState(0, true, -1L);
                        this.overscrollTicks = 0;
                    } else {
                        this.overscrollTicks++;
                    }
                } else {
                    this.refreshIndicator.setNextState(2, true, -1L);
                }
            }
            // An eighth of the pull, capped: with maxIndicatorTravel 18, y = -80 gives 10 and y =
            // -200 gives 25, capped to 18.
            int offset = Math.abs(y) / 8;
            this.refreshIndicator.setTranslationY(offset > maxIndicatorTravel ? (float) maxIndicatorTravel : offset);
        } else if (y > 0) {
            if ((this.scrollState == 1 || this.scrollState == 0) && mayreachend) {
                this.refreshIndicator.setNextState(3, true, -1L);
                // Past the end the shift is a twelfth of the pull and upward: y = 120 gives -10;
                // with a cap of 18, y = 300 gives 25, clamped to -18.
                int offset = Math.abs(y) / 12;
                this.refreshIndicator.setTranslationY(offset > maxIndicatorTravel ? (float) (-maxIndicatorTravel) : -offset);
            } else {
                this.refreshIndicator.setTranslationY(0.0f);
            }
        } else {
            this.refreshIndicator.setTranslationY(0.0f);
            // At scrollY -1 the indicator resets in scroll state 0, or in state 2 when deltaY is
            // 0.
            if (y == -1) {
                if (this.scrollState == 0 || (this.scrollState == 2 && deltaY == 0)) {
                    this.handler.removeMessages(5);
                    this.refreshIndicator.setNextState(0, true, -1L);
                    this.pendingStateCount = 0;
                }
            } else if ((this.scrollState == 1 || this.scrollState == 2) && deltaY != this.lastScrollPosition) {
                int tickCount = Math.abs(deltaY - this.lastScrollPosition);
                this.lastScrollPosition = deltaY;
                this.pendingStateCount += overscrollStep * tickCount;
                if (this.pendingStateCount >= refreshTriggerDistance && this.refreshIndicator.getState() != 1) {
                    this.refreshIndicator.setNextState(1, true, -1L);
                    this.pendingStateCount = 0;
                }
            } else if (this.scrollState == 0 && this.lastScrollPosition == 0 && deltaY == 1) {
                this.refreshIndicator.setNextState(0, true, -1L);
                this.pendingStateCount = 0;
            }
        }
    }

    @Override
    protected void onLogout(Constants$QIMLogoutReason reason) {
        // Same reset as the end of onAccountChanged, but no data is requested.
        this.feedsList.springBackOverScrollHeaderView();
        this.handler.removeMessages(5);
        this.refreshIndicator.setNextState(0, false, -1L);
        this.pendingStateCount = 0;
    }

    @Override
    public void onRefresh() {
        ActivityFeedsManager.getInstance().requestFeeds(false);
    }

    private void updateRedTouchGuide() {
        // The preference file name includes the account, so the guide flag is per account. Once it
        // is true any RedTouch is cleared and dropped; until then one is built only if none
        // exists, so repeated resumes do not stack them.
        SharedPreferences sp = this.app.getApp().getSharedPreferences("qqsettingme_signature" + this.app.getAccount(), 0);
        boolean firstenterProfile = sp.getBoolean("qim_profile_first_enter_guide", false);
        if (firstenterProfile) {
            if (this.redTouch != null) {
                this.redTouch.clearViews();
                this.redTouch = null;
                return;
            }
            return;
        }
        if (this.redTouch == null) {
            showRedTouchGuide();
        }
    }

    private void showRedTouchGuide() {
        // The guide shows a fresh RedTypeInfo with red_type 0; the RedTouch is kept in redTouch so
        // updateRedTouchGuide and setContentTranslationX can find it.
        BusinessInfoCheckUpdate$RedTypeInfo redGuide = new BusinessInfoCheckUpdate$RedTypeInfo();
        redGuide.red_type.set(0);
        this.redTouch = new RedTouch(this.activity, this.avatarView).setContainerGravity(53).build();
        this.redTouch.showRedType(redGuide);
        this.redTouch.setVisibility(View.VISIBLE);
    }

    private void updateMessageBadge(int unreadCount) {
        // Counts of 0 or below hide the badge; positive counts are drawn by CustomWidgetUtil with
        // the same arguments as the contact badge.
        if (unreadCount > 0) {
            CustomWidgetUtil.updateBadge(this.msgCountView, 3, unreadCount, 0);
            this.msgCountView.setVisibility(View.VISIBLE);
            return;
        }
        this.msgCountView.setVisibility(View.GONE);
    }

    public void updateContactBadge() {
        // Read from ContactCountManager each call, so it reflects resetUnreadCount calls made in
        // onClick.
        int unreadCount = ((ContactCountManager) this.app.getManager(225)).getUnreadCount();
        if (unreadCount > 0) {
            CustomWidgetUtil.updateBadge(this.contactBadgeView, 3, unreadCount, 0);
            this.contactBadgeView.setVisibility(View.VISIBLE);
            return;
        }
        this.contactBadgeView.setVisibility(View.GONE);
    }

    @Override
    public void onUnreadUpdated(boolean updateAllUnreadMsgForce, int unread) {
        // A forced update or a negative count is not shown directly; RefreshFeedsTask is started
        // on a sub thread instead, otherwise the badge shows the given value.
        if (updateAllUnreadMsgForce || unread < 0) {
            refreshFeedsInBackground();
        } else {
            updateMessageBadge(unread);
        }
    }

    @Override
    public void onUnreadCountChanged(int unread) {
        // Negative counts are ignored here rather than starting a background refresh.
        if (unread >= 0) {
            updateMessageBadge(unread);
        }
    }

    private void setContentTranslationX(float translationX) {
        // With a RedTouch present, it takes the shift and the avatar's own translation is set to
        // 0, so only one of them is offset; the other header views and the indicator take the
        // shift directly. onResume passes 0.
        if (this.redTouch == null) {
            this.avatarView.setTranslationX(translationX);
        } else {
            this.avatarView.setTranslationX(0.0f);
            this.redTouch.setTranslationX(translationX);
        }
        this.addFriendView.setTranslationX(translationX);
        this.tabIconView.setTranslationX(translationX);
        this.refreshIndicator.setTranslationX(translationX);
    }

    @Override
    public void onFrameSwitch(Frame fromFrame, Frame toFrame, float fraction) {
    }
}
