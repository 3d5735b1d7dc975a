/*
 * A vertical video feed list that moves one item at a time so that the chosen item's center lines
 * up with the screen's vertical center. onInterceptTouchEvent and onTouchEvent record where a
 * gesture started and how fast it moves. They then pass taps to registered child views, report
 * header and footer pulls to listeners, or start a snap through smoothScrollToView, and
 * onScrollStateChanged finishes the snap and reports the settled item. updateCurrentItems
 * recomputes the centered child and its neighbours, and the snap, fade and full-screen code all
 * read those fields, so it must run before they are trusted. Scroll progress drives mask and child
 * alpha fades, while applyFullScreenLayout and restoreItemLayout resize the current item and, for
 * wide items, rotate it.
 */
package com.tencent.biz.pubaccount.readinjoy.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mfsdk.collector.DropFrameMonitor;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.VersionUtils;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ScreenOrientationListener;
import unnamed.DelayedSettleTask;
import unnamed.SmoothScrollTask;
import unnamed.RestoreTopTask;
import unnamed.RestoreLandscapeTask;
import unnamed.FullScreenTopTask;
import unnamed.ExpandStartTask;
import unnamed.HeaderClickListener;
import unnamed.FooterClickListener;

public class VideoFeedsListView extends ListView implements AbsListView$OnScrollListener {
    private static final String TAG = "Q.pubaccount.video.feeds.VideoFeedsListView";
    private Activity activity;
    /**
     * Y of the last ACTION_DOWN that was not an edge touch; every drag threshold in onTouchEvent
     * and the fling direction are measured from it.
     */
    private float touchStartY;
    private VelocityTracker velocityTracker;
    /**
     * Last vertical velocity in pixels per millisecond (computeCurrentVelocity(1));
     * smoothScrollToView divides distance by it to get a duration.
     */
    private int velocity;
    /**
     * Read once in the constructor and never updated afterwards.
     */
    private int screenHeight, screenWidth;
    /**
     * Y of the last ACTION_UP; compared with touchStartY to pick the fling direction in
     * onScrollStateChanged.
     */
    private float lastReleaseY;
    private ViewGroup downItemView;
    private ViewGroup upItemView;
    /**
     * Child views at the centered index and at index plus or minus one, refreshed by
     * updateCurrentItems; any of them can be null.
     */
    private ViewGroup currentItemView;
    /**
     * Top of the current item at the last refresh; onScroll measures fade progress as the distance
     * the item has moved from here.
     */
    private int currentItemTop;
    /**
     * True when the item below is the last data item; pulling up past it then reports
     * onFooterPulled instead of snapping further.
     */
    private boolean hasFooterItem;
    /**
     * True when the view above the current item is the header added by addHeaderFooterViews.
     */
    private boolean hasHeaderItem;
    private boolean isLandscapeItem;
    private int itemHeight;
    private boolean isFullScreen;
    /**
     * Set when a snap is posted and cleared when the list goes idle; while set, every touch is
     * swallowed.
     */
    private boolean isAutoScrolling;
    /**
     * Makes sure onHeaderPulled fires only once per gesture; cleared on each ACTION_DOWN.
     */
    private boolean bottomTriggered;
    /**
     * Set for a down press within 5dp of the top or bottom edge, so the rest of that gesture is
     * not handled.
     */
    private boolean ignoreTouch;
    private boolean scrollable = true;
    private ArrayList<VideoFeedsListView$ListViewEventListener> listeners = new ArrayList<>();
    private boolean detectOrientation = true;
    private OrientationEventListener orientationListener;
    /**
     * 0 while no wide item is expanded; otherwise the mode last passed to applyFullScreenLayout.
     */
    private int expandMode = 0;
    /**
     * -1 until a full-screen change is requested; enterFullScreen stores 1 and exitFullScreen
     * stores 0.
     */
    private int pendingState = -1;
    private boolean hasDrawn;
    private int touchedChildId;
    private boolean touchedRegisteredChild;
    private ArrayList<Integer> clickableChildIds = new ArrayList<>();
    /**
     * Set once a drag has triggered a snap, so later move events in the same gesture do not start
     * another.
     */
    private boolean gestureHandled;
    /**
     * Maps each orientation bucket to the last time it was seen, for isSingleDirectionSwipe.
     */
    private HashMap<Integer, Long> gestureTimes;
    private Context context;
    /**
     * Last state code seen by onScrollStateChanged; enterFullScreen refuses to run while it is 1.
     */
    private int scrollState;
    private AbsListView$OnScrollListener externalScrollListener;
    /**
     * Set when a snap targets a neighbour item, so that the next idle state refreshes the items
     * and reports onItemSettled.
     */
    private boolean isSnapPending;
    private long lastTouchTime;
    /**
     * Filled lazily on the first call to updateChildrenAlpha.
     */
    private HashMap<Integer, Integer> childAlphaMap = new HashMap<>();

    public VideoFeedsListView(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        // Index 0 is the width and index 1 is the height.
        int[] screenSize = VideoFeedsHelper.getScreenSize(this.context, this.activity);
        this.screenWidth = screenSize[0];
        this.screenHeight = screenSize[1];
        if (VersionUtils.isGingerBread()) {
            // 2 is View.OVER_SCROLL_NEVER, which turns off the over-scroll glow and stretch.
            setOverScrollMode(2);
        }
        initOrientationListener();
        this.velocityTracker = VelocityTracker.obtain();
        // Registered through super because this class overrides setOnScrollListener to store an
        // outside listener, which onScroll and onScrollStateChanged then forward to.
        super.setOnScrollListener(this);
    }

    /**
     * Static accessors read and write this view's private state from outside the class; the two
     * setters return the value they stored.
     */
    public static int getScrollState(VideoFeedsListView view) {
        return view.scrollState;
    }

    public static int setPendingState(VideoFeedsListView view, int pendingState) {
        view.pendingState = pendingState;
        return pendingState;
    }

    public static void applyFullScreenLayoutOf(VideoFeedsListView view, int mode) {
        view.applyFullScreenLayout(mode);
    }

    public static boolean isAutoScrolling(VideoFeedsListView view) {
        return view.isAutoScrolling;
    }

    public static boolean checkSingleDirectionSwipe(VideoFeedsListView view, int orientation) {
        return view.isSingleDirectionSwipe(orientation);
    }

    public static boolean setAutoScrolling(VideoFeedsListView view, boolean autoScrolling) {
        view.isAutoScrolling = autoScrolling;
        return autoScrolling;
    }

    public static int getPendingState(VideoFeedsListView view) {
        return view.pendingState;
    }

    public static boolean needDetectScreenOrientation(VideoFeedsListView view) {
        return view.detectOrientation;
    }

    public static int getExpandMode(VideoFeedsListView view) {
        return view.expandMode;
    }

    public static boolean isLandscapeItem(VideoFeedsListView view) {
        return view.isLandscapeItem;
    }

    public static int getCurrentItemTop(VideoFeedsListView view) {
        return view.currentItemTop;
    }

    private void initOrientationListener() {
        // gestureTimes is created here, so isSingleDirectionSwipe depends on this having run in
        // the constructor.
        this.gestureTimes = new HashMap<>();
        this.orientationListener = new ScreenOrientationListener(this, this.activity, 3);
        // Orientation events are only enabled when the device can report them.
        if (this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
    }

    // Records the orientation bucket and reports whether no other bucket was seen within the last 100 ms.
    private boolean isSingleDirectionSwipe(int orientation) {
        int bucket;
        // Buckets are 70–110 degrees as 1, 250–290 as 2, and anything else as 0.
        if ((orientation >= 70) && (orientation <= 110)) {
            bucket = 1;
        } else if ((orientation >= 250) && (orientation <= 290)) {
            bucket = 2;
        } else {
            bucket = 0;
        }
        long now = System.currentTimeMillis();
        this.gestureTimes.put(Integer.valueOf(bucket), Long.valueOf(now));
        // Entries are never removed; an old entry just stops counting once it is 100 ms or more
        // old. Example: bucket 0 stored at t=950 and bucket 1 arriving at t=1000 gives 50 < 100,
        // so the result is false.
        Iterator<Map.Entry<Integer, Long>> iterator = this.gestureTimes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Long> entry = iterator.next();
            // The entry for the current bucket was just stored, so it is skipped by the key check.
            if ((entry.getKey().intValue() != bucket) && (now - entry.getValue().longValue() < 100L)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Runs only on the first draw, once children are laid out: it finds the centered item,
        // hides its overlay, and reports it as settled, which is the same report
        // onScrollStateChanged gives after later snaps.
        if (!this.hasDrawn) {
            updateCurrentItems();
            View itemOverlay = this.currentItemView.findViewById(2131298491);
            if (VersionUtils.isHoneycomb()) {
                itemOverlay.setAlpha(0.0F);
            }
            if (this.listeners != null) {
                Iterator<VideoFeedsListView$ListViewEventListener> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onItemSettled(this.currentItemView.getTag());
                }
            }
            this.hasDrawn = true;
        }
    }

    public void addHeaderFooterViews(int firstItemHeight) {
        // The header fills the space above the first item so that the item starts at screen
        // center. Example: screenHeight 1920, firstItemHeight 1080 and 2dp = 6px gives 960 - 540 -
        // 6 = 414.
        int headerHeight = (int) (this.screenHeight / 2.0F - firstItemHeight / 2.0F - AIOUtils.dp2px(2.0F, this.context.getResources()));
        ViewGroup header = (ViewGroup) LayoutInflater.from(this.context).inflate(2130903695, null);
        View headerSpace = header.findViewById(2131299465);
        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerSpace.getLayoutParams();
        headerParams.height = headerHeight;
        headerSpace.setLayoutParams(headerParams);
        // updateCurrentItems compares the view above the current item with this id to set
        // hasHeaderItem.
        header.setId(2131296531);
        header.setOnClickListener(new HeaderClickListener(this));
        addHeaderView(header);
        // A footer one screen tall leaves enough room to scroll the last item up to screen center.
        int footerHeight = (int) (float) this.screenHeight;
        ViewGroup footer = (ViewGroup) LayoutInflater.from(this.context).inflate(2130903695, null);
        View footerSpace = footer.findViewById(2131299465);
        RelativeLayout.LayoutParams footerParams = (RelativeLayout.LayoutParams) footerSpace.getLayoutParams();
        footerParams.height = footerHeight;
        footerSpace.setLayoutParams(footerParams);
        footer.setId(2131296532);
        footer.setOnClickListener(new FooterClickListener(this));
        addFooterView(footer);
    }

    public void addListener(VideoFeedsListView$ListViewEventListener listener) {
        this.listeners.add(listener);
    }

    public void exitFullScreen() {
        if (this.isFullScreen) {
            // restoreItemLayout does nothing below Honeycomb, but pendingState is still set to 0.
            this.pendingState = 0;
            restoreItemLayout();
        }
    }

    public void enterFullScreen() {
        // Entering full screen is refused while the list is in state 1.
        if ((this.isFullScreen) || (this.scrollState == 1)) {
            return;
        }
        this.pendingState = 1;
        applyFullScreenLayout(1);
    }

    public long getLastTouchTime() {
        return this.lastTouchTime;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stamped on every intercepted event, even those that are then swallowed or passed on.
        this.lastTouchTime = System.currentTimeMillis();
        if (this.isAutoScrolling) {
            // Intercepting during a snap routes the gesture to onTouchEvent, which swallows it.
            return true;
        }
        if (this.isFullScreen) {
            // In full screen the children get all touches.
            return false;
        }
        if (event.getAction() == 0) {
            // Touches within 5dp of the top or bottom edge are not handled by the list.
            int edge = AIOUtils.dp2px(5.0F, this.context.getResources());
            if (event.getY() < edge || Math.abs(this.screenHeight - event.getY()) < edge) {
                this.ignoreTouch = true;
                return true;
            }
            // Per-gesture flags are reset here; onTouchEvent relies on them being fresh for each
            // gesture.
            this.isSnapPending = false;
            this.touchedRegisteredChild = false;
            this.gestureHandled = false;
            this.bottomTriggered = false;
            this.touchStartY = event.getY();
            this.ignoreTouch = false;
            // Refreshed before the hit test so the registered ids are looked up in the item now at
            // center.
            updateCurrentItems();
            if (this.currentItemView != null) {
                for (Integer childId : this.clickableChildIds) {
                    if (isPointInView(this.currentItemView.findViewById(childId.intValue()), event.getX(), event.getY())) {
                        this.touchedRegisteredChild = true;
                        this.touchedChildId = childId.intValue();
                        // Intercepting hands the whole gesture to onTouchEvent, which passes it to
                        // this child.
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        // Branches are checked in order, so auto-scrolling and full screen win over every other
        // case.
        if (this.isAutoScrolling) {
            result = true;
        } else if (this.isFullScreen) {
            result = false;
        } else if (!this.scrollable) {
            // With scrolling turned off, only a downward pull of more than 300px below a header is
            // detected, and the list does not scroll.
            if (hasHeaderItem && (event.getY() - this.touchStartY > 300.0F) && !this.bottomTriggered) {
                this.bottomTriggered = true;
                if (this.listeners != null) {
                    for (VideoFeedsListView$ListViewEventListener listener : this.listeners) {
                        listener.onHeaderPulled();
                    }
                }
            }
            result = false;
        } else if (this.touchedRegisteredChild) {
            View child = currentItemView.findViewById(touchedChildId);
            // Only non-move events (down, up, cancel) are passed on, and only while the finger is
            // within 150px of where it started, so a tap becomes a click and a drag does not.
            if (child != null && event.getAction() != 2 && Math.abs(event.getY() - this.touchStartY) < 150.0F) {
                child.onTouchEvent(event);
            }
            result = true;
        } else if (this.ignoreTouch) {
            result = false;
        } else {
            // releaseResources recycles and nulls the tracker, so a new one is obtained if touches
            // arrive afterwards.
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }

            this.velocityTracker.addMovement(event);

            if (event.getAction() == 1) {
                this.lastReleaseY = event.getY();
                // Lifting the finger more than 300px above the start while the last item is
                // current reports a footer pull, then snaps back to the current item.
                if (hasFooterItem && event.getY() + 300.0F < this.touchStartY) {
                    if (this.listeners != null) {
                        for (VideoFeedsListView$ListViewEventListener listener : this.listeners) {
                            listener.onFooterPulled();
                        }
                    }
                    smoothScrollToView(currentItemView, velocity);
                    return true;
                }
                this.velocityTracker.clear();
            } else if (event.getAction() == 2) {
                // Units of 1 give pixels per millisecond, which smoothScrollToView divides into a
                // distance to get milliseconds.
                this.velocityTracker.computeCurrentVelocity(1);
                this.velocity = (int) this.velocityTracker.getYVelocity();
                // Dragging down while the header is above is consumed, so the list does not move;
                // the pull is reported once the drag passes 300px.
                if (hasHeaderItem && event.getY() > this.touchStartY) {
                    if (event.getY() - this.touchStartY > 300.0F && !this.bottomTriggered) {
                        this.bottomTriggered = true;
                        if (this.listeners != null) {
                            for (VideoFeedsListView$ListViewEventListener listener : this.listeners) {
                                listener.onHeaderPulled();
                            }
                        }
                    }
                    return true;
                }
                // Likewise, a drag of more than 300px up while on the last item is consumed.
                if (hasFooterItem && event.getY() + 300.0F < this.touchStartY) {
                    return true;
                }
                if (gestureHandled) {
                    return true;
                }
                float delta = event.getY() - this.touchStartY;
                // A drag of at least itemHeight - 100 starts a snap before the finger lifts.
                // Example: itemHeight 1080 and a drag down of 980 snaps to the item above.
                if (delta > 0.0F && (this.itemHeight - 100 <= delta)) {
                    gestureHandled = true;
                    smoothScrollToView(upItemView, velocity);
                    return true;
                }
                if (delta < 0.0F && Math.abs(delta) >= this.itemHeight - 100) {
                    gestureHandled = true;
                    smoothScrollToView(downItemView, velocity);
                    return true;
                }
            }
            // Smaller drags scroll the list normally; the snap then happens in
            // onScrollStateChanged.
            result = super.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if ((currentItemView != null)) {
            // Progress is the fraction of an item height the current item has moved, rounded to
            // two decimals and capped at 1. Example: moving 270px with itemHeight 1080 gives 0.25.
            float progress = Math.round((float) Math.abs(currentItemView.getTop() - this.currentItemTop) / this.itemHeight * 100.0F) / 100.0F;
            updateMaskAlpha((progress > 1.0F) ? 1.0F : progress);
        }

        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == 0) {
            // Frame-drop monitoring runs for every non-idle state under the same tag.
            DropFrameMonitor.getInstance().stop("list_video_feeds", false);
        } else {
            DropFrameMonitor.getInstance().start("list_video_feeds");
        }
        switch (state) {
            case 0:
                // The list came to rest after state 1 without a snap running, so it is pulled back
                // to center on the current item.
                if (this.scrollState == 1 && !this.isAutoScrolling) {
                    smoothScrollToView(this.currentItemView, this.velocity);
                } else {
                    this.isAutoScrolling = false;
                    // For a finished neighbour snap, the old items' masks are set fully opaque,
                    // the items are refreshed, and the new items' masks are cleared. The order
                    // matters because updateMaskAlpha acts on whichever items are current.
                    if (this.isSnapPending) {
                        updateMaskAlpha(1.0F);
                    }
                    updateCurrentItems();
                    if (this.isSnapPending) {
                        updateMaskAlpha(0.0F);
                    }
                    // The settled report is skipped in full screen and for snaps back to the
                    // current item, because isSnapPending is only set for neighbours.
                    if (this.isSnapPending && this.listeners != null && !this.isFullScreen && this.currentItemView != null) {
                        for (VideoFeedsListView$ListViewEventListener listener : this.listeners) {
                            listener.onItemSettled(this.currentItemView.getTag());
                        }
                    }
                }
                this.scrollState = 0;
                break;
            case 1:
                this.scrollState = 1;
                break;
            case 2:
                if (!this.isAutoScrolling) {
                    // The fling direction comes from the release point: a finger that moved down
                    // goes to the item above, unless the header is there, and a finger that moved
                    // up goes to the item below, unless the last item is current. If the release
                    // point equals the start, no snap is made.
                    if (this.lastReleaseY > this.touchStartY) {
                        if (!this.hasHeaderItem) {
                            smoothScrollToView(this.upItemView, this.velocity);
                        } else {
                            smoothScrollToView(this.currentItemView, this.velocity);
                        }
                    } else if (this.lastReleaseY < this.touchStartY) {
                        if (!this.hasFooterItem) {
                            smoothScrollToView(this.downItemView, this.velocity);
                        } else {
                            smoothScrollToView(this.currentItemView, this.velocity);
                        }
                    }
                    this.scrollState = 2;
                    break;
                }
                // A fling that starts during a snap returns early: scrollState stays as it was and
                // the outside listener does not hear about it.
                return;
            default:
                break;
        }

        if (this.externalScrollListener != null) {
            this.externalScrollListener.onScrollStateChanged(view, state);
        }
    }

    private void updateMaskAlpha(float progress) {
        if (this.currentItemView != null) {
            // Masks use View.setAlpha, which exists only from Honeycomb on.
            if (VersionUtils.isHoneycomb()) {
                Object currentTag = this.currentItemView.getTag();
                if ((currentTag instanceof VideoFeedsAdapter$BaseItemHolder)) {
                    VideoFeedsAlphaMaskView currentMask = ((VideoFeedsAdapter$BaseItemHolder) currentTag).alphaMask;
                    if (currentMask != null) {
                        // The current item's mask darkens as progress rises.
                        currentMask.setAlpha(progress);
                    }
                }
                // If the current item has moved down, the item above is coming in, so its mask
                // clears as progress rises; otherwise the item below is treated as the one coming
                // in.
                if ((this.upItemView != null) && ((this.upItemView.getTag() instanceof VideoFeedsAdapter$BaseItemHolder)) && (this.currentItemView.getTop() > this.currentItemTop)) {
                    VideoFeedsAlphaMaskView upMask = ((VideoFeedsAdapter$BaseItemHolder) this.upItemView.getTag()).alphaMask;
                    if (upMask != null) {
                        upMask.setAlpha(1.0F - progress);
                    }
                } else if ((this.downItemView != null) && ((this.downItemView.getTag() instanceof VideoFeedsAdapter$BaseItemHolder))) {
                    VideoFeedsAlphaMaskView downMask = ((VideoFeedsAdapter$BaseItemHolder) this.downItemView.getTag()).alphaMask;
                    if (downMask != null) {
                        downMask.setAlpha(1.0F - progress);
                    }
                }
            }
            if ((this.currentItemView.getTag() instanceof VideoFeedsAdapter$BaseItemHolder)) {
                // The current item's content and the next item's overlay both fade out as progress
                // goes from 0 to 1.
                updateChildrenAlpha(((VideoFeedsAdapter$BaseItemHolder) this.currentItemView.getTag()).contentGroup, progress);
            }
            if ((this.downItemView != null) && ((this.downItemView.getTag() instanceof VideoFeedsAdapter$BaseItemHolder))) {
                updateChildrenAlpha(((VideoFeedsAdapter$BaseItemHolder) this.downItemView.getTag()).overlayGroup, progress);
            }
        }
    }

    // Fades the children of an item; childAlphaMap holds the full alpha of text views by id.
    private void updateChildrenAlpha(ViewGroup viewGroup, float progress) {
        if (this.childAlphaMap.size() == 0) {
            this.childAlphaMap.put(Integer.valueOf(2131299504), Integer.valueOf(230));
            this.childAlphaMap.put(Integer.valueOf(2131299508), Integer.valueOf(179));
            this.childAlphaMap.put(Integer.valueOf(2131299514), Integer.valueOf(255));
            this.childAlphaMap.put(Integer.valueOf(2131299505), Integer.valueOf(128));
            this.childAlphaMap.put(Integer.valueOf(2131299509), Integer.valueOf(179));
        }

        // Shared alpha for masks, button backgrounds and images. Example: progress 0.4 gives 255 *
        // 0.6 = 153.
        int alpha = (int) (255.0F * (1.0F - progress));
        int childCount = viewGroup.getChildCount();

        for (int index = 0; index < childCount; index++) {
            View child = viewGroup.getChildAt(index);
            // Button is tested before TextView because Button extends TextView; a button also gets
            // its background faded.
            if ((child instanceof VideoFeedsGradientMaskView)) {
                ((VideoFeedsGradientMaskView) child).setAlpha(alpha);
            } else if (((child instanceof Button)) && (this.childAlphaMap.containsKey(Integer.valueOf(child.getId())))) {
                // Keeps the RGB of the current text color and replaces the alpha byte with the
                // mapped full alpha scaled by 1 - progress. Example: mapped 230 at progress 0.5
                // gives 115.
                int color = 0xFFFFFF & ((TextView) child).getCurrentTextColor() | (int) (((Integer) this.childAlphaMap.get(Integer.valueOf(child.getId()))).intValue() * (1.0F - progress)) << 24;
                ((Button) child).setTextColor(color);
                ((Button) child).getBackground().mutate().setAlpha(alpha);
            } else if ((child instanceof ViewGroup)) {
                // Nested groups are walked recursively; text views not in the map and other views
                // are left unchanged.
                updateChildrenAlpha((ViewGroup) child, progress);
            } else if (((child instanceof TextView)) && (this.childAlphaMap.containsKey(Integer.valueOf(child.getId())))) {
                int color = 0xFFFFFF & ((TextView) child).getCurrentTextColor() | (int) (((Integer) this.childAlphaMap.get(Integer.valueOf(child.getId()))).intValue() * (1.0F - progress)) << 24;
                ((TextView) child).setTextColor(color);
            } else if ((child instanceof ImageView)) {
                VideoFeedsHelper.setImageAlpha((ImageView) child, alpha);
            }
        }
    }

    public void registerClickableChild(int childId) {
        // Duplicate ids are ignored; each id is looked up in the current item on every down press.
        if ((this.clickableChildIds != null) && (!this.clickableChildIds.contains(Integer.valueOf(childId)))) {
            this.clickableChildIds.add(Integer.valueOf(childId));
        }
    }

    private boolean isPointInView(View view, float x, float y) {
        boolean inside = false;
        if (view != null) {
            int[] location = new int[2];
            // Bounds are the view's position on screen plus its measured size, and edges count as
            // inside; a null view is never hit.
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = view.getMeasuredWidth() + left;
            int bottom = view.getMeasuredHeight() + top;
            if (top <= y && y <= bottom && left <= x && x <= right) {
                inside = true;
            }
        }
        return inside;
    }

    /**
     * After this, listeners is null, so the notification loops that check for null are skipped,
     * and a later touch obtains a new velocity tracker.
     */
    public void releaseResources() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
            this.orientationListener = null;
        }
        if (this.listeners != null) {
            this.listeners.clear();
            this.listeners = null;
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
        this.upItemView = null;
        this.currentItemView = null;
        this.downItemView = null;
        this.context = null;
        this.activity = null;
    }

    public void restoreItemLayout() {
        // Below Honeycomb nothing is restored, matching applyFullScreenLayout, which also does
        // nothing there.
        if (VersionUtils.isHoneycomb()) {
            this.isFullScreen = false;
            this.expandMode = 0;
            Iterator<VideoFeedsListView$ListViewEventListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onItemExpandChanged(this.currentItemView.getTag(), false);
            }
            if (this.downItemView != null) {
                // The down item's image is made visible again (0 is View.VISIBLE), and the view id
                // used depends on the holder type.
                if ((this.downItemView.getTag() instanceof VideoFeedsAdapter$VideoItemHolder)) {
                    VideoFeedsHelper.setImageVisibility((ImageView) this.downItemView.findViewById(2131299462), 0);
                } else if ((this.downItemView.getTag() instanceof VideoFeedsAdapter$ImageItemHolder)) {
                    VideoFeedsHelper.setImageVisibility((ImageView) this.downItemView.findViewById(2131299460), 0);
                }
            }
            if (!this.isLandscapeItem) {
                // A tall item returns to the height it had before full screen and to screen width;
                // the saved top is handed to a posted task so that it runs after the new layout.
                ViewGroup.LayoutParams itemParams = this.currentItemView.getLayoutParams();
                itemParams.height = this.itemHeight;
                itemParams.width = this.screenWidth;
                this.currentItemView.setLayoutParams(itemParams);
                int top = this.currentItemTop;
                post(new RestoreTopTask(this, top));
                View itemOverlay = this.currentItemView.findViewById(2131298491);
                if (itemOverlay != null) {
                    itemOverlay.setVisibility(0);
                }
                // A 500 ms fade-in, with fillAfter keeping the view at full opacity once it ends.
                AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                fadeIn.setDuration(500L);
                fadeIn.setFillAfter(true);
                this.currentItemView.startAnimation(fadeIn);
            } else {
                ViewGroup.LayoutParams itemParams = this.currentItemView.getLayoutParams();
                itemParams.height = this.itemHeight;
                itemParams.width = this.screenWidth;
                this.currentItemView.setLayoutParams(itemParams);
                for (int i = 0; i < this.currentItemView.getChildCount(); i++) {
                    View child = this.currentItemView.getChildAt(i);
                    // Rotation and shift applied by applyFullScreenLayout are undone on every
                    // child except one id, which was never rotated.
                    if ((child.getId() != 2131299510) && (VersionUtils.isHoneycomb())) {
                        child.setRotation(0.0F);
                        child.setTranslationX(0.0F);
                    }
                }
                post(new RestoreLandscapeTask(this));
                View itemOverlay = this.currentItemView.findViewById(2131298491);
                if (itemOverlay != null) {
                    itemOverlay.setVisibility(0);
                }
                View videoLayer = this.currentItemView.findViewById(2131299410);
                if (videoLayer != null) {
                    ViewGroup.LayoutParams layerParams = videoLayer.getLayoutParams();
                    // -1 is MATCH_PARENT; each layer goes back to filling the item, with its
                    // vertical shift removed.
                    layerParams.height = -1;
                    layerParams.width = -1;
                    videoLayer.setLayoutParams(layerParams);
                    if (VersionUtils.isHoneycomb()) {
                        videoLayer.setTranslationY(0.0F);
                    }
                }
                View coverLayer = this.currentItemView.findViewById(2131299469);
                if (coverLayer != null) {
                    ViewGroup.LayoutParams layerParams = coverLayer.getLayoutParams();
                    layerParams.height = -1;
                    layerParams.width = -1;
                    coverLayer.setLayoutParams(layerParams);
                    if (VersionUtils.isHoneycomb()) {
                        coverLayer.setTranslationY(0.0F);
                    }
                }
                View contentLayer = this.currentItemView.findViewById(2131299466);
                if (contentLayer != null) {
                    ViewGroup.LayoutParams layerParams = contentLayer.getLayoutParams();
                    layerParams.height = -1;
                    layerParams.width = -1;
                    contentLayer.setLayoutParams(layerParams);
                    if (VersionUtils.isHoneycomb()) {
                        contentLayer.setTranslationY(0.0F);
                    }
                }
                View imageLayer = this.currentItemView.findViewById(2131299459);
                if (imageLayer != null) {
                    ViewGroup.LayoutParams layerParams = imageLayer.getLayoutParams();
                    layerParams.height = -1;
                    layerParams.width = -1;
                    imageLayer.setLayoutParams(layerParams);
                    if (VersionUtils.isHoneycomb()) {
                        imageLayer.setTranslationY(0.0F);
                    }
                }
                AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                fadeIn.setDuration(500L);
                fadeIn.setFillAfter(true);
                this.currentItemView.startAnimation(fadeIn);
            }
        }
    }

    private void applyFullScreenLayout(int mode) {
        if (VersionUtils.isHoneycomb()) {
            this.isFullScreen = true;
            // Cleared so that an idle state reached during the change does not report
            // onItemSettled.
            this.isSnapPending = false;
            // isFullScreen is already true here, so this refresh only runs when the last known
            // item was wide and not yet expanded; otherwise the items from the last refresh are
            // used.
            updateCurrentItems();

            if (this.listeners != null) {
                Iterator<VideoFeedsListView$ListViewEventListener> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onItemExpandChanged(this.currentItemView.getTag(), true);
                }
            }
            if (!this.isLandscapeItem) {
                ViewGroup.LayoutParams itemParams = this.currentItemView.getLayoutParams();
                // A tall item is stretched to full screen height, and the saved top is handed to a
                // posted task that runs after layout.
                itemParams.height = this.screenHeight;
                itemParams.width = this.screenWidth;
                this.currentItemView.setLayoutParams(itemParams);
                int top = this.currentItemTop;
                post(new FullScreenTopTask(this, top));
                View itemOverlay = this.currentItemView.findViewById(2131298491);
                if (itemOverlay != null) {
                    // 8 is View.GONE.
                    itemOverlay.setVisibility(8);
                }
                AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                fadeIn.setDuration(500L);
                fadeIn.setFillAfter(true);
                this.currentItemView.startAnimation(fadeIn);
            } else {
                ViewGroup.LayoutParams itemParams = this.currentItemView.getLayoutParams();
                itemParams.height = this.screenHeight;
                // A wide item becomes a square with the screen height as its side, so that its
                // children can be rotated a quarter turn inside it.
                itemParams.width = this.screenHeight;
                this.currentItemView.setLayoutParams(itemParams);
                for (int i = 0; i < this.currentItemView.getChildCount(); i++) {
                    View child = this.currentItemView.getChildAt(i);
                    if ((child.getId() != 2131299510) && (VersionUtils.isHoneycomb())) {
                        // Mode 1 turns children clockwise and any other mode turns them
                        // counter-clockwise.
                        if (mode == 1) {
                            child.setRotation(90.0F);
                        } else {
                            child.setRotation(-90.0F);
                        }
                        // Shifts children left by half the difference between screen height and
                        // width. Example: 1920x1080 gives -(840)/2 = -420.
                        child.setTranslationX(-(this.screenHeight - this.screenWidth) / 2);
                    }
                }
                View itemOverlay = this.currentItemView.findViewById(2131298491);
                if (itemOverlay != null) {
                    itemOverlay.setVisibility(8);
                }
                // The start task is posted only for the first expansion; calling again with
                // another mode just changes the rotation.
                if (this.expandMode == 0) {
                    int top = this.currentItemTop;
                    post(new ExpandStartTask(this, top));
                }
                View coverLayer = this.currentItemView.findViewById(2131299469);
                if (coverLayer != null) {
                    ViewGroup.LayoutParams layerParams = coverLayer.getLayoutParams();
                    // Width and height are swapped so the layer covers the screen after rotation,
                    // and it is shifted down by the same half-difference used for the horizontal
                    // shift.
                    layerParams.height = this.screenWidth;
                    layerParams.width = this.screenHeight;
                    coverLayer.setLayoutParams(layerParams);
                    if (VersionUtils.isHoneycomb()) {
                        coverLayer.setTranslationY((this.screenHeight - this.screenWidth) / 2);
                    }
                }
                View videoLayer = this.currentItemView.findViewById(2131299410);
                if (videoLayer != null) {
                    ViewGroup.LayoutParams layerParams = videoLayer.getLayoutParams();
                    layerParams.height = this.screenWidth;
                    layerParams.width = this.screenHeight;
                    videoLayer.setLayoutParams(layerParams);
                    if (VersionUtils.isHoneycomb()) {
                        videoLayer.setTranslationY((this.screenHeight - this.screenWidth) / 2);
                    }
                }
                View contentLayer = this.currentItemView.findViewById(2131299466);
                if (contentLayer != null) {
                    ViewGroup.LayoutParams layerParams = contentLayer.getLayoutParams();
                    layerParams.height = this.screenWidth;
                    layerParams.width = this.screenHeight;
                    contentLayer.setLayoutParams(layerParams);
                    if (VersionUtils.isHoneycomb()) {
                        contentLayer.setTranslationY((this.screenHeight - this.screenWidth) / 2);
                    }
                }
                View imageLayer = this.currentItemView.findViewById(2131299459);
                if (imageLayer != null) {
                    ViewGroup.LayoutParams layerParams = imageLayer.getLayoutParams();
                    layerParams.height = this.screenWidth;
                    layerParams.width = this.screenHeight;
                    imageLayer.setLayoutParams(layerParams);
                    if (VersionUtils.isHoneycomb()) {
                        imageLayer.setTranslationY((this.screenHeight - this.screenWidth) / 2);
                    }
                }
                AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                fadeIn.setDuration(500L);
                fadeIn.setFillAfter(true);
                this.currentItemView.startAnimation(fadeIn);
                // Stored last, so the expandMode check above still sees the earlier value.
                this.expandMode = mode;
            }
        }
    }

    private void scrollToView(View target) {
        // A speed of 0 gives the default 400 ms duration.
        smoothScrollToView(target, 0);
    }

    public void scrollToNextItem() {
        if (this.isAutoScrolling) {
            // While a snap is running, the move is not made now; a DelayedSettleTask is posted 100
            // ms later instead.
            postDelayed(new DelayedSettleTask(this), 100L);
        } else if (this.downItemView != null) {
            scrollToView(this.downItemView);
        }
    }

    public void scrollToPreviousItem() {
        if (this.upItemView != null) {
            scrollToView(this.upItemView);
        }
    }

    private void smoothScrollToView(View target, int speed) {
        if (target != null) {
            if ((target == this.upItemView) || (target == this.downItemView)) {
                // Only neighbour targets mark a pending settle; snapping back to the current item
                // does not report onItemSettled.
                this.isSnapPending = true;
            }
            // Signed distance from screen center to the target's center; a positive value means
            // the target lies below center.
            int distance = (target.getTop() + target.getBottom()) / 2 - this.screenHeight / 2;
            int absDistance = Math.abs(distance);
            int absSpeed = Math.abs(speed);
            int duration;
            if (absSpeed == 0) {
                duration = 400;
            } else {
                // Pixels divided by pixels per millisecond gives milliseconds. Example: distance
                // 1080 at speed 3 gives 360 ms; at speed 10 it gives 108, which is clamped up to
                // 150.
                duration = absDistance / absSpeed;
            }
            // A distance of 1px or less starts no scroll and leaves isAutoScrolling unset.
            if (absDistance > 1) {
                int clampedDuration = duration;
                if (duration > 400) {
                    clampedDuration = 400;
                } else if (duration < 150) {
                    clampedDuration = 150;
                }
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "scroll distance = " + absDistance + "speed = " + absSpeed + "duration = " + clampedDuration);
                }
                // Set before posting so that touches and fling handling see the snap at once; the
                // idle state clears it.
                this.isAutoScrolling = true;
                post(new SmoothScrollTask(this, distance, clampedDuration));
            }
        }
    }

    private int findCenteredItemIndex() {
        // The result is an index among visible children, not an adapter position.
        int index, lastIndex = getLastVisiblePosition() - getFirstVisiblePosition();

        for (index = 0; index <= lastIndex; index++) {
            int top = getChildAt(index).getTop();
            int bottom = getChildAt(index).getBottom();
            // The child must strictly cover the screen's center line; if no child does, for
            // example when a boundary lies exactly on it, the result is -1.
            if ((top < this.screenHeight / 2) && (bottom > this.screenHeight / 2)) {
                return index;
            }
        }
        index = -1;
        return index;
    }

    private void updateCurrentItems() {
        // Skipped while a wide item is expanded or a tall item is full screen, so the fields keep
        // the item that was current before.
        if ((this.expandMode == 0) && (!this.isFullScreen || this.isLandscapeItem)) {
            int index = findCenteredItemIndex();
            currentItemView = (ViewGroup) getChildAt(index);
            downItemView = (ViewGroup) getChildAt(index + 1);
            upItemView = (ViewGroup) getChildAt(index - 1);
            if (this.currentItemView != null) {
                int width = Math.abs(this.currentItemView.getRight() - this.currentItemView.getLeft());
                int height = Math.abs(this.currentItemView.getBottom() - this.currentItemView.getTop());
                // An item wider than it is tall is treated as wide, which picks the rotated
                // full-screen path.
                if (width > height) {
                    this.isLandscapeItem = true;
                } else {
                    this.isLandscapeItem = false;
                }
                this.itemHeight = height;
                this.currentItemTop = this.currentItemView.getTop();
            }
            this.hasFooterItem = false;
            this.hasHeaderItem = false;
            // The item below is the last data item when its holder position equals count - 1 -
            // headers - footers. Example: count 12 with one header and one footer gives position
            // 9. Any non-null tag is cast to BaseItemHolder.
            if ((this.downItemView != null) && (this.downItemView.getTag() != null) && (((VideoFeedsAdapter$BaseItemHolder) this.downItemView.getTag()).position == getAdapter().getCount() - 1 - getHeaderViewsCount() - getFooterViewsCount())) {
                this.hasFooterItem = true;
            }
            if ((this.upItemView != null) && (this.upItemView.getId() == 2131296531)) {
                this.hasHeaderItem = true;
            }
        }
    }

    public void setNeedDetectScreenOrientation(boolean needDetect) {
        detectOrientation = needDetect;
    }

    @Override
    public void setOnScrollListener(AbsListView$OnScrollListener listener) {
        // Does not replace this view as the list's scroll listener; the listener stored here is
        // called from onScroll and onScrollStateChanged.
        externalScrollListener = listener;
    }

    public void setScrollable(boolean scroll) {
        // When false, onTouchEvent only looks for a header pull and lets the list do nothing else.
        scrollable = scroll;
    }

    public void toggleFullScreen() {
        if (isFullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }
}
