/*
 * Drives a list of feed face icons shown in a drawer beside the story player. It rebuilds its rows
 * from the presenter's feed list, grouped by date, and animates them in as the drawer opens.
 * initView must run first to bind the list, the footer spinner and the paddings, and setPresenter
 * then fills the rows; the adapter reads the items, paddings, isAnimating and the frame through
 * this controller. Drawer callbacks drive the reveal, scroll callbacks page in more feeds at the
 * list end, and a tap moves the frame's pager.
 */
package com.qq.story;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.tencent.biz.qqstory.storyHome.model.GeneralHomeFeed;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;
import com.tencent.widget.AdapterView;
import com.tencent.widget.AdapterView$OnItemClickListener;
import com.tencent.widget.SwipListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.QuickBarItemAnimationListener;
import unnamed.QuickBarScrollRunnable;

/**
 * 侧边feed快速浏览bar控制器
 */
public class StoryFeedQuickController implements StoryDrawerFrame$IDrawerCallbacks, AbsListView$OnScrollListener, AdapterView$OnItemClickListener
{
    private StoryFrame storyFrame;
    public SwipListView listView;
    public ImageView loadingImage;
    DOVStoryVideoPlayerPresenter presenter;
    public AnimationDrawable loadingAnimation;
    /**
     * Icon padding for the selected row and for the other rows, converted from 3dp and 6dp in
     * initView.
     */
    int selectedPadding = 0;
    public int normalPadding = 0;
    /**
     * Replaced as a whole by refreshItems, with one entry per GeneralHomeFeed in the presenter's
     * list, in the same order.
     */
    public ArrayList<StoryFeedQuickController$ListItemData> items = new ArrayList<>();
    /**
     * Set when the reveal animation starts and cleared when drawer progress drops below 10%. It
     * keeps the animation from restarting on every move event and keeps rebound rows visible.
     */
    public boolean isAnimating;
    /**
     * Set by onScroll; when it matches totalItemCount at idle, the next page is requested.
     */
    public int lastVisibleItem;
    public int totalItemCount;
    public View footerView;
    public StoryFeedQuickController$StoryFeedQuickBarAdapter adapter = new StoryFeedQuickController$StoryFeedQuickBarAdapter(this);
    public Runnable pendingScrollTask = new QuickBarScrollRunnable(this);
    /**
     * Time of the first drawer state change; it is written only while it is still 0.
     */
    public long startTime;

    /**
     * Must run before any call that touches listView or loadingImage. It registers this controller
     * for scrolls and clicks, adds the footer whose image drawable supplies the loading animation,
     * and converts both paddings to pixels for the screen density.
     */
    public void initView(ViewGroup viewGroup, StoryFrame frame)
    {
        Context context = viewGroup.getContext();
        storyFrame = frame;
        listView = (SwipListView) viewGroup.findViewById(2131300429);
        listView.setSelector(new ColorDrawable(0));
        listView.setCacheColorHint(0);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(2130844292);
        listView.setOnScrollListener(this);
        listView.setBackgroundColor(listView.getContext().getResources().getColor(2131427374));
        listView.setOnItemClickListener(this);
        listView.bringToFront();
        footerView = LayoutInflater.from(context).inflate(2130903961, null);
        listView.addFooterView(footerView);
        loadingImage = (ImageView) footerView.findViewById(2131300430);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        adapter = new StoryFeedQuickController$StoryFeedQuickBarAdapter(this);
        listView.setAdapter(adapter);
        selectedPadding = AIOUtils.dp2px(3.0f, context.getResources());
        normalPadding = AIOUtils.dp2px(6.0f, context.getResources());
    }

    public void setPresenter(DOVStoryVideoPlayerPresenter presenter)
    {
        this.presenter = presenter;
        refreshItems();
    }

    /**
     * Needs a presenter. It skips entries that are not GeneralHomeFeed and starts a new date group
     * whenever a feed's date differs from the previous one, and only a group's first item gets a
     * label and a year. The list is built apart and swapped in before notifying, so the adapter
     * never sees it half-built.
     */
    public void refreshItems()
    {
        ArrayList<StoryFeedQuickController$ListItemData> updated = new ArrayList<StoryFeedQuickController$ListItemData>();
        List feeds = presenter.getFeedList();
        String lastDate = "";
        // Starts as this year, so groups from this year show no badge. For a list running into
        // last year, only last year's first group keeps its year, because later groups then match
        // currentYear and are set to 0.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        int size = feeds.size();
        for (int i = 0; i < size; i++) {
            if (feeds.get(i) instanceof GeneralHomeFeed) {
                GeneralHomeFeed feed = (GeneralHomeFeed) feeds.get(i);
                String date = feed.getFeedItem().date;

                StoryFeedQuickController$ListItemData data = new StoryFeedQuickController$ListItemData();
                data.feed = feed;
                if (!TextUtils.equals(lastDate, date)) {
                    fillDateLabel(data, date);
                    lastDate = date;

                    // the year is only shown where it differs from the one shown before
                    if (currentYear != data.year)
                    {
                        currentYear = data.year;
                    } else
                    {
                        data.year = 0;
                    }
                }

                updated.add(data);
            }
        }

        items = updated;
        adapter.notifyDataSetChanged();
    }



    /**
     * Parses the date into year, month and day, with the month counted from 1, hence the +1 on
     * Calendar.MONTH. It labels the date as today, yesterday, or month and day, and stores the
     * parsed year whichever label is chosen.
     */
    private void fillDateLabel(StoryFeedQuickController$ListItemData itemData, String dateString) {
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, today.get(Calendar.MONTH));
        // Calendar is lenient by default, so on the first of a month day 0 rolls back to the last
        // day of the previous month, and on the first of the year to the previous year.
        yesterday.set(Calendar.DATE, today.get(Calendar.DATE) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);

        int[] dateInfo = UIUtils.parseDate(dateString);
        String dateLabel;

        if (today.get(Calendar.YEAR) == dateInfo[0] && today.get(Calendar.MONTH) + 1 == dateInfo[1]&& today.get(Calendar.DAY_OF_MONTH) == dateInfo[2])
        {
            dateLabel = "\u4eca\u5929";
        } else if (yesterday.get(Calendar.YEAR) + 0 == dateInfo[0] && yesterday.get(Calendar.MONTH) + 1 == dateInfo[1]&& yesterday.get(Calendar.DAY_OF_MONTH) == dateInfo[2])
        {
            dateLabel = "\u6628\u5929";
        } else
        {
            // Month and day numbers, each followed by a fixed suffix; 6 is only an initial
            // capacity.
            dateLabel = new StringBuilder(6).append(dateInfo[1]).append("\u6708").append(dateInfo[2]).append("\u65e5").toString();
        }

        itemData.year = dateInfo[0];
        itemData.dateLabel = dateLabel;
    }

    /**
     * The list position is used directly as the pager index, so rows and pager pages must be in
     * the same order.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if (storyFrame != null)
        {
            storyFrame.viewPager.setCurrentItem(position, false);
            StoryReportor.report("play_video", "clk_guide_bar", 0,0);
        }
    }

    /**
     * Rebuilds the rows, then keeps the footer animation looping while the presenter has more
     * pages, and hides and stops it once the end is reached.
     */
    public void onFeedItemBack() {
        refreshItems();

        if (QLog.isColorLevel()) {
            QLog.i("StoryFeedQuickBar", 2, "onLoad: onFeedItemBack: StoryFeedQuickBar");
        }
        if (!presenter.isEnd()) {
            loadingImage.setVisibility(View.VISIBLE);
            loadingAnimation.setOneShot(false);
            loadingAnimation.start();
        } else {
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
        }
    }

    @Override
    public void exposeGuideBar(int i, int i1) {
        StoryReportor.report("play_video", "exp_guide_bar", 0, 0);
    }


    /**
     * Each row slides in from one own width to the left while fading in over 250 ms, and rows are
     * staggered by 35 ms: index 3 starts at 105 ms and ends at 355 ms.
     */
    public Animation createItemAnimation(int index)
    {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(250);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(250);
        animationSet.setStartOffset(index * 35);

        return animationSet;
    }


    @Override
    public void onDrawerStateChanged(int i) {
        if (startTime == 0)
            startTime = System.currentTimeMillis();
    }

    @Override
    public void onDrawerMoving(int i, float progress) {

        if (QLog.isColorLevel())
        {
            QLog.i("StoryFeedQuickBar", 2, new StringBuilder("onDrawerMoving ").append(" scale ").append(progress).toString());
        }

        // Past 20% progress, with at least two children, the rows animate in once per opening.
        // Below 10%, every child except the footer is hidden and disabled and the flag is cleared,
        // so the next opening animates again. Between 10% and 20% nothing changes.
        if (!isAnimating && progress > 1 / 5f && listView.getChildCount() > 1)
        {
            animateItemsIn();
            isAnimating = true;
        } else if (progress < 0.1f)
        {
            int childIndex = 0;
            while (childIndex < listView.getChildCount())
            {
                View child = listView.getChildAt(childIndex);
                if (footerView != child)
                {
                    child.setAlpha(0.0f);
                    child.setEnabled(false);
                }
                childIndex++;
            }

            isAnimating = false;
        }
    }

    /**
     * Starts one staggered animation per attached child, the footer included, each with a listener
     * given this controller and the child.
     */
    public void animateItemsIn()
    {
        if (QLog.isColorLevel())
        {
            QLog.i("StoryFeedQuickBar", 2, "onDrawerOpened StoryFeedQuickBar");
        }

        int i = 0;
        while (i < listView.getChildCount())
        {
            View child = listView.getChildAt(i);
            Animation itemAnimation = createItemAnimation(i);
            itemAnimation.setAnimationListener(new QuickBarItemAnimationListener(this, child));
            child.startAnimation(itemAnimation);
            i++;
        }
    }

    @Override
    public void onDrawerOpenChanged(int i, boolean b) {

    }

    /**
     * Static accessor for the private frame, used by the adapter.
     */
    public static StoryFrame getStoryFrame(StoryFeedQuickController controller)
    {
        return controller.storyFrame;
    }

    public void refreshAdapter()
    {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        postScrollTask();
    }

    /**
     * Posting with no delay runs the task on a later turn of the UI thread's message loop, after
     * the current call returns.
     */
    public void postScrollTask()
    {
        listView.postDelayed(pendingScrollTask, 0);
    }

    /**
     * State 0 is idle, and the next page is requested only when the end position equals the total,
     * e.g. first 5 plus 6 visible against a total of 11. Any other state drops a queued scroll
     * task so it does not run while the list is moving.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int newState) {

    switch (newState) {
        case 0:
            if (lastVisibleItem == totalItemCount)   {
                loadNextPage();
            }
            break;
        default:
            listView.removeCallbacks(pendingScrollTask);
            break;
    }
    }

    public void loadNextPage() {
        if (QLog.isColorLevel()) {
            QLog.i("StoryFeedQuickBar", 2, "onLoad: loadNextPage: StoryFeedQuickBar");
        }

        // More is requested only when pages remain and no load is running, so repeated idle events
        // at the end do not stack requests.
        if (!presenter.isEnd()) {
            if (!presenter.isLoading()) {
                presenter.loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // One past the last visible position, so it equals the total exactly when the last row is
        // in view.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * Finds the first row whose feed id equals the current vid and leaves the list alone if none
     * matches. The row is placed half the list height minus eight normal paddings from the top,
     * over 1 ms: a 1000px list with an 18px padding puts it 356px down.
     */
    @Override
    public void scrollToCurrentFeed(int i, int i1)
    {
        String currentVid = storyFrame.getCurrentVid();
        int count = adapter.getCount();

        int index = 0;
        boolean ok = false;
        while (index < count) {
            if (TextUtils.equals(currentVid, ((StoryFeedQuickController$ListItemData) adapter.getItem(index)).feed.getFeedItem().feedId)) {
                ok = true;
                break;
            }
            index++;
        }

        if (!ok) {
            index = -1;
        }

        if (index != -1) {
            listView.smoothScrollToPositionFromTop(index, listView.getHeight() / 2 - normalPadding * 8, 1);
        }
    }
}
