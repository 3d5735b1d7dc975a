/*
 * Builds and drives the close-friends screen. initViews, reached through createView, wires a
 * pull-to-refresh layout around a RecyclerView whose DelegateAdapter stacks six sections: banner,
 * friend cards, invite row, recommendation header, recommendation list and a bottom spacer. It
 * also hooks up the avatar and add-friend buttons. Data enters through setCardData and
 * setUserData, and through handleMessage on a main-looper handler, which updates the avatar and
 * the sections that depend on the friend count. Scroll and swipe callbacks fade the banner icon
 * and a background mask. initViews must run before the data and message methods because they use
 * the adapters it creates, and release must pair with it to drop the friend observer.
 */
package com.qq.friendstory.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.friendstory.data.BestFriendCard;
import com.qq.im.ContactActivity;
import com.qq.im.capture.QIMManager;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.contacts.ContactCountManager;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.Frame;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.DovSwipeRefreshLayout;
import com.tencent.mobileqq.widget.DovSwipeRefreshLayout$OnSwipeListener;
import com.tencent.mobileqq.widget.EmptyClickListener;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.BubblePopupWindow;
import com.tencent.widget.CustomWidgetUtil;
import com.tencent.widget.vlayout.DelegateAdapter;
import com.tencent.widget.vlayout.ExposeLinearLayoutManagerEx;
import com.tencent.widget.vlayout.VirtualLayoutManager;
import com.tencent.widget.vlayout.layout.GridLayoutHelper;
import com.tencent.widget.vlayout.layout.LinearLayoutHelper;
import com.tencent.widget.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.FriendObserver;
import unnamed.TipsClickListener;
import unnamed.TipsDismissListener;
import unnamed.RefreshListener;
import unnamed.ScrollRunnable;
import unnamed.SelfFaceTask;
import unnamed.BannerDescTask;
import unnamed.ScrollListener;

public class BestFriendContainer implements Handler.Callback, View.OnClickListener, DovSwipeRefreshLayout$OnSwipeListener {
    /**
     * Both constants are converted from dp once, at class load. bannerHeight is the swipe distance
     * over which the banner icon fades out.
     */
    private static final int cardMargin = ViewUtils.dpToPx(50.0f);
    private static final int bannerHeight = ViewUtils.dpToPx(120.0f);
    private ImageView addFriendView;
    private ImageView avatarView;
    private CardAdapter cardAdapter;
    private BottomAdapter bottomAdapter;
    private View bgView;
    private TextView badgeView;
    private View emptyView;
    private BannerHeaderAdapter bannerAdapter;
    private Handler handler;
    private InviteFriendAdapter inviteAdapter;
    private View maskView;
    private BubblePopupWindow popupWindow;
    private RecommendFriendAdapter recommendAdapter;
    private RecommendFriendHeaderAdapter recommendHeaderAdapter;
    private RecyclerView recyclerView;
    private RedTouch redTouch;
    private DovSwipeRefreshLayout refreshLayout;
    private BaseActivity activity;
    private Frame frame;
    private FriendListObserver friendObserver = new FriendObserver(this);

    /**
     * Scroll position shared with the scroll listener through getScrollOffset and setScrollOffset.
     */
    private int scrollOffset = 0;
    private final RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);


    public static int getCardMargin() {
        return cardMargin;
    }

    /**
     * These static accessors take the container as an argument and expose its private fields to
     * helper classes that hold a reference to it, such as the listeners and tasks constructed with
     * this.
     */
    public static int getScrollOffset(BestFriendContainer container) {
        return container.scrollOffset;
    }

    /**
     * Returns the value just stored, so a caller can assign and use it in one expression.
     */
    public static int setScrollOffset(BestFriendContainer container, int offset) {
        container.scrollOffset = offset;
        return offset;
    }

    public static Handler getHandler(BestFriendContainer container) {
        return container.handler;
    }

    public static RecyclerView getRecyclerView(BestFriendContainer container) {
        return container.recyclerView;
    }

    public static CardAdapter getCardAdapter(BestFriendContainer container) {
        return container.cardAdapter;
    }

    public static RecommendFriendAdapter getRecommendAdapter(BestFriendContainer container) {
        return container.recommendAdapter;
    }

    public static BaseActivity getActivity(BestFriendContainer container) {
        return container.activity;
    }

    public static Frame getFrame(BestFriendContainer container) {
        return container.frame;
    }

    public static BubblePopupWindow getPopupWindow(BestFriendContainer container) {
        return container.popupWindow;
    }


    /**
     * Lets helpers trigger the private banner-description refresh and the scroll fade.
     */
    public static void refreshBannerDesc(BestFriendContainer container) {
        container.updateBannerDesc();
    }

    public static void applyScrollAlpha(BestFriendContainer container, boolean isShow, float ratio) {
        container.applyScroll(isShow, ratio);
    }

    public BestFriendContainer(Frame frame) {
        this.activity = frame.getActivity();
        this.frame = frame;
        // Bound to the main looper, so handleMessage and the view updates it makes run on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Requires a non-null list, because the ArrayList copy constructor throws on null. The
     * placeholder below is added to the copy, not to the caller's list.
     */
    public void setCardData(List list) {
        updateBannerDesc();
        List newList = new ArrayList(list);
        // While the manager reports free slots, an empty BestFriendCard is appended as an extra
        // trailing item. Three friends with 17 slots left give four items; with no slots left, no
        // placeholder is added.
        if (newList != null && ((BestFriendManager) QIMManager.getInstance().getManager(22)).getRemainingSlots() > 0) {
            newList.add(new BestFriendCard());
        }
        this.cardAdapter.setCards(newList);
        this.cardAdapter.notifyDataSetChanged();
        if (QLog.isColorLevel()) {
            QLog.d("BestFriendContainer", 2, "setCardData" + newList.size());
        }
        // Ends any running pull-to-refresh spinner once new card data has been applied.
        stopRefresh();
    }

    public void stopRefresh() {
        // Acts only on an active refresh, so calling it while idle, or before initViews has set
        // refreshLayout, does nothing.
        if (this.refreshLayout != null && this.refreshLayout.isRefreshingNow()) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    public void setUserData(List list) {
        // A null list is treated as empty.
        if (list == null) {
            list = new ArrayList();
        }

        // With recommendations, the header is shown (0 is View.VISIBLE) and the bottom spacer
        // turns light gray. Without them, the header is gone (8 is View.GONE) and the spacer is
        // white. The spacer keeps the color only once its holder exists.
        if (list.size() > 0) {
            this.recommendHeaderAdapter.setHeaderVisible(0);
            bottomAdapter.setBackgroundColor(Color.parseColor("#F8F8FA"));
            bottomAdapter.notifyDataSetChanged();
        } else {
            this.recommendHeaderAdapter.setHeaderVisible(8);
            bottomAdapter.setBackgroundColor(Color.WHITE);
            bottomAdapter.notifyDataSetChanged();
        }
        this.recommendAdapter.setCards(list);
        this.recommendAdapter.notifyDataSetChanged();
        if (QLog.isColorLevel()) {
            QLog.d("BestFriendContainer", 2, "setUserData" + list.size());
        }
    }

    public boolean checkShowTips(QQAppInterface appInterface) {
        if (appInterface == null) {
            return false;
        } else {
            // The tips flag lives in a preferences file named per account, so each logged-in
            // account has its own flag.
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("dov_bestfriend_" + appInterface.getAccount(), 0);
            // Returns true whenever the flag is set and the popup is attempted, even if the popup
            // then fails to appear.
            if (sharedPreferences.getBoolean("key_show_tips", false)) {
                showTipsPopup(appInterface);
                return true;
            } else {
                return false;
            }
        }
    }

    private void showTipsPopup(QQAppInterface appInterface) {
        android.content.Context context = this.activity;
        RelativeLayout tipsLayout = new RelativeLayout(context);
        TextView tipsView = new TextView(context);
        tipsView.setId(2131296541);
        // White, 16sp, centered text with 10dp side padding.
        tipsView.setTextColor(-1);
        tipsView.setTextSize(1, 16.0F);
        tipsView.setGravity(17);
        int padding = DisplayUtil.dip2px(context, 10.0F);
        tipsView.setPadding(padding, 0, padding, 0);
        tipsView.setText((CharSequence) "下次可在\"新朋友\"中查看未处理请求");
        tipsLayout.addView((View) tipsView, (android.view.ViewGroup.LayoutParams) (new android.widget.RelativeLayout.LayoutParams(-2,
                -2)));
        // Clicks anywhere on the bubble go to TipsClickListener.
        tipsLayout.setOnClickListener(new TipsClickListener(this));

        // Anchored under the add-friend button. createPopup returns null if the button or content
        // is missing or if showing fails, hence the null checks below.
        this.popupWindow = this.createPopup(addFriendView, tipsLayout);
        BubblePopupWindow window = this.popupWindow;
        if (window != null) {
            // Reverses the non-touchable defaults set in showPopup so the bubble responds to
            // touches, then calls update after the flags change.
            window.setOutsideTouchable(true);
            window.setTouchable(true);
            window.update();
        }
        window = this.popupWindow;
        if (window != null) {
            // The dismiss listener receives the same app interface that checkShowTips was given.
            window.setOnDismissListener(new TipsDismissListener(this, appInterface));
        }
    }

    public BubblePopupWindow createPopup(View anchor, View content) {
        if (anchor != null && content != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int left = location[0];
            // Anchors at the bottom center of the view, using its measured size, so the anchor
            // must already be measured. An anchor at screen position (600, 100) measuring 80 by 60
            // gives x 640 and y 160.
            return this.showPopup(anchor, content, left + (anchor.getMeasuredWidth() / 2), location[1] + anchor.getMeasuredHeight());
        } else {
            return null;
        }
    }

    private BubblePopupWindow showPopup(View anchor, View content, int x, int y) {
        try {
            // -2 is WRAP_CONTENT in both directions, so the bubble sizes itself to its content.
            BubblePopupWindow window = new BubblePopupWindow(-2, -2);
            window.setContentView(content);
            window.setBackgroundDrawable((Drawable)(new ColorDrawable(this.activity.getResources().getColor(2131427517))));
            window.setOutsideTouchable(false);
            window.setFocusable(false);
            window.setArrowGravity(1);
            window.setAnimationStyle(2);
            window.showAtLocation(anchor, x, y);
            return window;
        } catch (Exception e) {
            QLog.d("BestFriendContainer", 1, "showAtLocation", (Throwable) e);
            return null;
        }
    }

    public void setInviteState(int visibility) {
        // Ignored until initViews has created the invite adapter.
        if (this.inviteAdapter != null) {
            this.inviteAdapter.setShowInvite(visibility);
        }
    }

    public View createView(LayoutInflater inflater) {
        // Inflates without a parent, then initViews wires all views and adapters onto the inflated
        // root.
        View view = inflater.inflate(2130903139, (ViewGroup) null);
        this.initViews(view);
        return view;
    }

    public void initViews(View inflaterView) {
        this.refreshLayout = (DovSwipeRefreshLayout) inflaterView.findViewById(2131297321);
        RecyclerView recyclerView = (RecyclerView) inflaterView.findViewById(2131297322);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this.activity);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // A private pool whose caps apply per view type: up to 10 recycled views each for types 0
        // and 2, and one for type 1.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        pool.setMaxRecycledViews(0, 10);
        pool.setMaxRecycledViews(1, 1);
        pool.setMaxRecycledViews(2, 10);
        ExposeLinearLayoutManagerEx tmp = (ExposeLinearLayoutManagerEx) virtualLayoutManager;
        // Requests 600 pixels of extra layout space beyond the visible area.
        tmp.setExtraLayoutSpace(600);
        DelegateAdapter adapter1 = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setAdapter(adapter1);
        recyclerView.addOnScrollListener(this.scrollListener);
        // The order of this list is the on-screen order of the sections, from top to bottom.
        List adapters = new LinkedList();

        this.bannerAdapter = new BannerHeaderAdapter(this.activity, createBannerLayoutHelper());
        adapters.add(this.bannerAdapter);

        this.cardAdapter = new CardAdapter(this.activity, createCardLayoutHelper());
        adapters.add(this.cardAdapter);

        // The invite row gets its own SingleLayoutHelper instance rather than sharing the
        // banner's.
        this.inviteAdapter = new InviteFriendAdapter(this.activity, createBannerLayoutHelper());
        adapters.add(this.inviteAdapter);

        this.recommendHeaderAdapter = new RecommendFriendHeaderAdapter(this.activity, createLinearLayoutHelper());
        adapters.add(this.recommendHeaderAdapter);

        this.recommendAdapter = new RecommendFriendAdapter(this.activity, createLinearLayoutHelper());
        adapters.add(this.recommendAdapter);

        this.bottomAdapter = new BottomAdapter(this.activity, createLinearLayoutHelper());
        adapters.add(this.bottomAdapter);

        // Hands the whole section list to the delegate in one call, after all sections are built.
        adapter1.setAdapters(adapters);

        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.refreshLayout.setOnSwipeListener(this);

        this.avatarView = (ImageView)inflaterView.findViewById(2131297325);
        this.avatarView.setOnClickListener(this);
        // Starts the avatar load and a banner-description refresh as soon as the avatar view
        // exists.
        this.updateSelfFace();

        this.addFriendView = (ImageView)inflaterView.findViewById(2131297326);
        this.addFriendView.setOnClickListener(this);

        this.badgeView  = (TextView)inflaterView.findViewById(2131297327);

        this.emptyView = inflaterView.findViewById(2131297323);
        // Setting a click listener makes the empty view clickable, so taps on it are consumed
        // instead of reaching the views below.
        this.emptyView.setOnClickListener(new EmptyClickListener());

        this.maskView = inflaterView.findViewById(2131297075);
        this.bgView = inflaterView.findViewById(2131297324);
        this.recyclerView = recyclerView;

        // A 54dp strip pinned to the bottom of the root view. The root must be a ViewGroup for the
        // cast, and must honor RelativeLayout rules for the bottom alignment to apply. Its click
        // listener likewise swallows taps.
        View dockerEntrance = new View(activity);
        dockerEntrance.setBackgroundResource(2130844146);
        dockerEntrance.setOnClickListener(new EmptyClickListener());
        RelativeLayout.LayoutParams entranceParams = new RelativeLayout.LayoutParams(
                -1,
                ViewUtils.dipToPixel(54.0F));
        // -1 is RelativeLayout.TRUE, which turns the ALIGN_PARENT_BOTTOM rule on.
        entranceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        dockerEntrance.setLayoutParams(entranceParams);
        ((ViewGroup) inflaterView).addView(dockerEntrance);

        updateBannerDesc();
        QQAppInterface app = (QQAppInterface) activity.getAppInterface();
        // Registered here and removed in release; the two calls must stay paired.
        app.addObserver(this.friendObserver);
    }

    public void scrollToPosAndShake(long friendUin) {
        if (QLog.isColorLevel()) {
            QLog.d("BestFriendContainer", 2, "scrollToPosAndShake " + friendUin);
        }

        if (this.cardAdapter != null) {
            // A negative position means the friend is not among the cards, and nothing is
            // scheduled.
            int pos = this.cardAdapter.findPositionByUin(friendUin);
            if (pos >= 0 && this.recyclerView != null) {
                // The scroll is deferred by 200 ms through the view's message queue rather than
                // performed immediately.
                recyclerView.postDelayed(new ScrollRunnable(this, pos), 200L);
            }
        }
    }

    public void release() {
        // Requires initViews to have run. Any pending face load on the avatar is cancelled before
        // the observer is removed.
        Drawable avatar = this.avatarView.getDrawable();
        if (avatar != null && (avatar instanceof FaceDrawable)) {
            ((FaceDrawable)avatar).cancel();
        }

        QQAppInterface app = (QQAppInterface) activity.getAppInterface();
        app.removeObserver(this.friendObserver);
    }

    @Override
    public void onClick(View view) {
        if (view == this.avatarView) {
            QIMReportController.report(DOVReportItem.create().setSlotL("title_bar").setSlotM("clk").setSlotN("profile"));

            // Opens the current account's own profile card, with request code 1009.
            ProfileActivity$AllInOne allInOne = new ProfileActivity$AllInOne(frame.app.getCurrentAccountUin(), 0);
            allInOne.nickname = frame.app.getCurrentNickname();
            allInOne.profileEntryType = 1;
            allInOne.sourceType = 8;
            ProfileActivity.openProfileCard(this.activity, allInOne, 1009);

            QQAppInterface app = (QQAppInterface) frame.app;
            // Recording the guide as seen and then calling updateProfileGuide removes the avatar's
            // red dot right away.
            SharedPreferences.Editor editor = app.getApp().getSharedPreferences("qqsettingme_signature" + app.getAccount(), 0).edit();
            editor.putBoolean("qim_profile_first_enter_guide", true).commit();
            updateProfileGuide();
        } else if (view == this.addFriendView) {
            QIMReportController.report(DOVReportItem.create().setSlotL("title_bar").setSlotM("clk").setSlotN("friend"));
            Intent intent = new Intent(this.activity, ContactActivity.class);
            intent.putExtra("reportEntry", "1");
            intent.addFlags(603979776);
            this.activity.startActivity(intent);
        }
    }


    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Message 0 carries the new avatar drawable. A previous FaceDrawable still loading
                // is cancelled unless it is the same object being set again.
                Drawable avatar = this.avatarView.getDrawable();
                if (avatar != null && (avatar instanceof FaceDrawable)) {
                    if (!avatar.equals(message.obj)) {
                        ((FaceDrawable) avatar).cancel();
                    }
                }
                this.avatarView.setImageDrawable((Drawable)message.obj);
                break;
            case 1056:
                // Message 1056 carries the friend count as a boxed Integer in obj. A null or
                // non-Integer obj would fail the unboxing cast.
                int friendCount = (int)message.obj;
                // Updates the banner text and card style together, hides the invite row, then sets
                // the recommendation header's top margin to 36 and rebinds it.
                bannerAdapter.setFriendCount(friendCount);
                cardAdapter.setCardStyle(friendCount);

                setInviteState(View.GONE);

                recommendHeaderAdapter.setTopMargin(36);
                recommendHeaderAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // Returning false marks the message as not consumed, so the Handler's own handleMessage
        // also runs; on a plain Handler that does nothing.
        return false;
    }


    @Override
    public void onSwipe(int distance) {
        if (this.bannerAdapter != null) {
            // Alpha falls linearly with swipe distance: a distance of 0 gives 1.0, half of
            // bannerHeight gives 0.5, and the full bannerHeight gives 0.
            float alpha = (float) (bannerHeight - distance);
            alpha = alpha * 1.0F / bannerHeight;
            this.bannerAdapter.bannerHeader.getIconView().setAlpha(alpha);
        }
    }

    public void updateSelfFace() {
        if (QLog.isColorLevel()) {
            QLog.i("BestFriendContainer", 2, "updateSelfFace");
        }

        String uin;
        // Without an activity or app interface, the uin is null and the task is still posted with
        // it.
        if (activity != null && this.activity.app != null) {
            uin = this.activity.app.getCurrentAccountUin();
        } else {
            uin = null;
        }

        // postAtFrontOfQueue places the face task ahead of other pending work on the sub-thread
        // handler.
        ThreadManager.getSubThreadHandler().postAtFrontOfQueue(new SelfFaceTask(this, uin));
        this.updateBannerDesc();
    }

    public void updateProfileGuide() {
        QQAppInterface app = (QQAppInterface) frame.app;
        SharedPreferences acc = app.getApp().getSharedPreferences("qqsettingme_signature" + app.getAccount(), 0);
        // The red dot on the avatar stays until the guide flag is set. A non-null redTouch marks
        // that the dot is shown, so repeated calls neither add a second one nor clear it twice.
        if (acc.getBoolean("qim_profile_first_enter_guide", false)) {
            if (this.redTouch != null) {
                this.redTouch.clearRedTouch();
                this.redTouch = null;
            }
        } else if (this.redTouch == null) {
            this.showRedTouch();
        }
    }

    public void updateContactBadge() {
        ContactCountManager contactCountManager = (ContactCountManager)this.frame.app.getManager(225);
        int count = contactCountManager.getUnreadCount();
        // A count above zero shows the badge with that number; zero or less hides it.
        if (count > 0) {
            CustomWidgetUtil.updateBadge(this.badgeView, 3, count, 0);
            this.badgeView.setVisibility(View.VISIBLE);
        } else {
            this.badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the unread count but does not touch the badge view; updateContactBadge must be called
     * for the change to show.
     */
    public void clearContactCount() {
        ((ContactCountManager)this.frame.app.getManager(225)).setUnreadCount(0);
    }

    private void showRedTouch() {
        BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo = new BusinessInfoCheckUpdate$RedTypeInfo();
        redTypeInfo.red_type.set(0);
        // Builds the red-touch overlay on the avatar and keeps its reference, which
        // updateProfileGuide later checks and clears.
        this.redTouch = new RedTouch(this.activity, (View) this.avatarView).setGravity(53).apply();
        this.redTouch.setRedTypeInfo((BusinessInfoCheckUpdate$RedTypeInfo) redTypeInfo);
        this.redTouch.setVisibility(View.VISIBLE);
    }

    private void updateBannerDesc() {
        if (QLog.isColorLevel()) {
            QLog.d("BestFriendContainer", 2, "updateBannerDesc");
        }
        // Does nothing until the activity and its app interface exist. Otherwise, the description
        // task is placed ahead of other pending background work.
        if (activity == null || activity.app == null) {
            return;
        }

        ThreadManager.getSubThreadHandler().postAtFrontOfQueue(new BannerDescTask(this));
    }

    /**
     * 单项布局（顶部标题、邀请）
     */
    private SingleLayoutHelper createBannerLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        return layoutHelper;
    }

    /**
     * 卡片
     */
    private GridLayoutHelper createCardLayoutHelper() {
        // Two equal-weight columns with an 8dp gap between them. The side and bottom margins come
        // from CardAdapter's constants.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setColumnWeights(new float[]{50f, 50f});
        layoutHelper.setHGap(ViewUtils.dpToPx(8.0F));
        layoutHelper.setMarginLeft(CardAdapter.SIDE_MARGIN);
        layoutHelper.setMarginRight(CardAdapter.SIDE_MARGIN);
        layoutHelper.setMarginBottom(CardAdapter.BOTTOM_MARGIN);
        return layoutHelper;
    }
    /**
     * 推荐好友标题、列表及底部
     */
    private LinearLayoutHelper createLinearLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(0xF8F8FA);
        return layoutHelper;
    }

    private void applyScroll(boolean isShow, float ratio) {
        // When shown, the background alpha is capped at 0.97 while the mask follows ratio and the
        // banner icon fades inversely. A ratio of 0.99 gives background 0.97, mask 0.99 and icon
        // 0.01.
        if (isShow) {
            bgView.setBackgroundResource(2130844204);
            maskView.setVisibility(View.VISIBLE);
            bgView.setAlpha(ratio > 0.97f ? 0.97f : ratio);
            maskView.setAlpha(ratio);
            if (bannerAdapter != null) {
                bannerAdapter.bannerHeader.getIconView().setAlpha(1 - ratio);
            }
        } else {
            // Hiding clears the background, removes the mask and restores the banner icon to full
            // opacity.
            bgView.setBackgroundResource(0);
            maskView.setVisibility(View.GONE);
            if (bannerAdapter != null) {
                bannerAdapter.bannerHeader.getIconView().setAlpha(1);
            }
        }
    }
}
