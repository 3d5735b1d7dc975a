/*
 * Shows a profile's feed through ProfileFeedPresenter. Until the presenter sets dataLoaded, it
 * adds one loading row and renders every row with the loading layout. After that it falls back to
 * the parent's rows, adds a year header above the first feed of each year, and gives each feed a
 * day label and a type-dependent action button. onResume copies the tab state from
 * MemoriesDoubleTabSegment into feedTabSelected. getViewType then returns 0 when this tab is not
 * selected or no year nodes were loaded, and MemoriesFeedEmptySegment uses that value to show
 * itself. getVideoIds collects real video ids from the loaded feeds.
 */
package com.tencent.biz.qqstory.storyHome.memory.view.segment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.shareGroup.ShareGroupUtil;
import com.tencent.biz.qqstory.storyHome.memory.controller.ProfileFeedPresenter;
import com.tencent.biz.qqstory.storyHome.memory.model.MomeriesYearNode;
import com.tencent.biz.qqstory.storyHome.model.HomeFeedPresenter;
import com.tencent.biz.qqstory.storyHome.model.StoryHomeFeed;
import com.tencent.biz.qqstory.storyHome.model.VideoListHomeFeed;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.IMyStoryListView;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.segment.FeedSegment;
import com.tencent.biz.qqstory.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class MemoriesFeedSegment
  extends FeedSegment
  implements ProfileFeedPresenter.FeedPresenterListener
{
  public MemoriesFeedSegment(Context paramContext, Activity paramActivity, int paramInt, IMyStoryListView paramIMyStoryListView, boolean paramBoolean)
  {
    super(paramContext, paramActivity, paramInt, paramIMyStoryListView, paramBoolean);
  }
  
  @Override
  protected HomeFeedPresenter createFeedPresenter(boolean paramBoolean)
  {
    // Several methods here cast feedPresenter to ProfileFeedPresenter to read dataLoaded and
    // yearNodes, so it has to be this type.
    return new ProfileFeedPresenter(this.activity, this, this, paramBoolean);
  }
  
  @Override
  public int getViewType()
  {
    // Returns 0 when the tab is not selected, 1 while loading, and the parent's type once the data
    // is loaded with at least one year node. Loaded data with zero year nodes also gives 0, which
    // is the case the empty placeholder reacts to.
    if (this.feedTabSelected) {
      if (!((ProfileFeedPresenter)this.feedPresenter).dataLoaded) {
        return 1;
      }
      if (((ProfileFeedPresenter)this.feedPresenter).yearNodes.size() > 0) {
        return super.getViewType();
      }
    }
    return 0;
  }
  
  @Override
  public void setSegmentVisible(boolean paramBoolean)
  {
    super.setSegmentVisible(paramBoolean);
    // Showing the segment refreshes it at once, so switchTab(1) reloads the rows.
    if (paramBoolean) {
      refresh();
    }
  }
  
  @Override
  public boolean isSegmentEmpty()
  {
    // A hidden segment reports itself empty whatever data the presenter holds.
    if (isSegmentVisible()) {
      return super.isSegmentEmpty();
    }
    return true;
  }
  
  @Override
  protected int getItemCount()
  {
    // One extra row beyond the parent's count until loading finishes. Before then, every row uses
    // type 3, the loading layout.
    if (((ProfileFeedPresenter)this.feedPresenter).dataLoaded) {
      return super.getItemCount();
    }
    return super.getItemCount() + 1;
  }
  
  @Override
  protected int getItemViewType(int paramInt)
  {
    if (((ProfileFeedPresenter)this.feedPresenter).dataLoaded) {
      return super.getItemViewType(paramInt);
    }
    // Every position gets type 3 before loading, so createViewHolder and getView below both branch
    // on this value.
    return 3;
  }
  
  @Override
  public BaseViewHolder createViewHolder(int paramInt, ViewGroup paramViewGroup)
  {
    BaseViewHolder localBaseViewHolder;
    if (getItemViewType(paramInt) == 3) {
      localBaseViewHolder = new BaseViewHolder(LayoutInflater.from(this.context).inflate(2130904280, paramViewGroup, false));
    } else {
      localBaseViewHolder = super.createViewHolder(paramInt, paramViewGroup);
    }
    return localBaseViewHolder;
  }
  
  @Override
  protected BaseViewHolder createDateHeaderHolder(int paramInt, ViewGroup paramViewGroup)
  {
    BaseViewHolder localBaseViewHolder = new BaseViewHolder(LayoutInflater.from(this.context).inflate(2130904244, paramViewGroup, false));
    // The holder is its own click listener for the header button.
    localBaseViewHolder.findViewById(2131301592).setOnClickListener(localBaseViewHolder);
    initHolder(localBaseViewHolder);
    return localBaseViewHolder;
  }
  
  @Override
  public View getView(int paramInt, BaseViewHolder paramBaseViewHolder, ViewGroup paramViewGroup)
  {
    if (getItemViewType(paramInt) == 3) {
      return paramBaseViewHolder.getItemView();
    }
    return super.getView(paramInt, paramBaseViewHolder, paramViewGroup);
  }
  
  @Override
  public void onFeedVisible(boolean paramBoolean)
  {
    // Forwards the presenter's visibility callback into the segment list.
    notifyVisibility(paramBoolean);
  }
  
  @Override
  protected void bindDateHeader(int paramInt, BaseViewHolder paramBaseViewHolder, boolean paramBoolean)
  {
    RelativeLayout localRelativeLayout = (RelativeLayout)paramBaseViewHolder.findViewById(2131301516);
    TextView localTextView1 = (TextView)paramBaseViewHolder.findViewById(2131301603);
    TextView localTextView2 = (TextView)paramBaseViewHolder.findViewById(2131301604);
    // The count text is hidden first so a reused holder never keeps an older year's count.
    localTextView2.setVisibility(8);
    List localList = this.feedPresenter.getFeeds();
    String str = ((StoryHomeFeed)localList.get(paramInt)).getFeedItem().date;
    String localPreviousDate = null;
    // The first feed has no predecessor and passes null, so it always gets a year header.
    if (paramInt > 0) {
      localPreviousDate = ((StoryHomeFeed)localList.get(paramInt - 1)).getFeedItem().date;
    }
    // Example: feeds from years Y, Y and Y−1 at positions 0, 1 and 2 give headers at 0 and 2 only.
    String localLabel = getYearChangeLabel(str, localPreviousDate);
    if (!TextUtils.isEmpty(localLabel))
    {
      localRelativeLayout.setVisibility(0);
      localTextView1.setVisibility(0);
      localTextView1.setText(localLabel);
      int[] arrayOfInt = UIUtils.parseDate(str);
      // The count comes from the first year node whose year matches the feed's parsed year. If no
      // node matches, the header shows the year without a count.
      Iterator localIterator = ((ProfileFeedPresenter)this.feedPresenter).yearNodes.iterator();
      while (localIterator.hasNext())
      {
        MomeriesYearNode localMomeriesYearNode = (MomeriesYearNode)localIterator.next();
        if (localMomeriesYearNode.year == arrayOfInt[0])
        {
          localTextView2.setVisibility(0);
          localTextView2.setText(String.format("共%d个小视频", new Object[] { Integer.valueOf(localMomeriesYearNode.videoCount) }));
          return;
        }
      }
      return;
    }
    // Without a year change, the whole header area is GONE.
    localRelativeLayout.setVisibility(8);
  }
  
  @Override
  protected void bindVideoFeed(int paramInt, BaseViewHolder paramBaseViewHolder, VideoListHomeFeed paramVideoListHomeFeed, QQUserUIItem paramQQUserUIItem)
  {
    RelativeLayout localRelativeLayout1 = (RelativeLayout)paramBaseViewHolder.findViewById(2131301605);
    RelativeLayout localRelativeLayout2 = (RelativeLayout)paramBaseViewHolder.findViewById(2131301606);
    TextView localTextView1 = (TextView)paramBaseViewHolder.findViewById(2131301607);
    TextView localTextView2 = (TextView)paramBaseViewHolder.findViewById(2131301608);
    Button localButton = (Button)paramBaseViewHolder.findViewById(2131301592);
    localRelativeLayout1.setVisibility(0);
    localRelativeLayout2.setVisibility(0);
    // The position is read here before paramInt is reused below for pixel sizes.
    localTextView1.setText(formatDateLabel(((StoryHomeFeed)this.feedPresenter.getFeeds().get(paramInt)).getFeedItem().date));
    String localSubtitle = getFeedSubtitle(paramVideoListHomeFeed.getVideoItems());
    if (!TextUtils.isEmpty(localSubtitle))
    {
      localTextView2.setVisibility(0);
      localTextView2.setText(localSubtitle);
    }
    else
    {
      localTextView2.setVisibility(8);
    }
    // For type 3 feeds, the button is hidden when the owner is already subscribed; otherwise it is
    // styled with 13dp horizontal and 3dp vertical padding. The 20dp touch expansion applies in
    // both cases.
    if (paramVideoListHomeFeed.getFeedItem().type == 3)
    {
      if (paramVideoListHomeFeed.getFeedItem().getOwner().isSubscribe())
      {
        localButton.setVisibility(8);
      }
      else
      {
        paramInt = UIUtils.dip2px(this.context, 13.0F);
        int i = UIUtils.dip2px(this.context, 3.0F);
        localButton.setText("订阅");
        localButton.setVisibility(0);
        localButton.setTextColor(this.context.getResources().getColor(2131427947));
        localButton.setBackgroundResource(2130841859);
        localButton.setPadding(paramInt, i, paramInt, i);
      }
      paramInt = UIUtils.dip2px(this.context, 20.0F);
      UIUtils.expandTouchArea(localButton, paramInt, paramInt, paramInt, paramInt);
    }
    else if (paramVideoListHomeFeed.getFeedItem().type == 1)
    {
      // Type 1 feeds show the button only for the user's own owner feed while share groups are not
      // disabled. The text colour and the cleared background apply in both branches. Other feed
      // types leave the button as it is.
      if ((paramVideoListHomeFeed.getFeedItem().isMyFeedItem()) && (paramVideoListHomeFeed.isOwnerFeed()) && (!ShareGroupUtil.shareGroupDisabled))
      {
        localButton.setText("创建圈子");
        localButton.setPadding(0, 0, 0, 0);
        localButton.setVisibility(0);
      }
      else
      {
        localButton.setVisibility(8);
      }
      localButton.setTextColor(this.context.getResources().getColor(2131427708));
      localButton.setBackgroundDrawable(null);
      paramInt = UIUtils.dip2px(this.context, 20.0F);
      UIUtils.expandTouchArea(localButton, paramInt, paramInt, paramInt, paramInt);
    }
  }
  
  /**
   * Uses Calendar fields 1, 2 and 5 (year, 0-based month, day of month), which is why the parsed
   * month is compared with month + 1. "Yesterday" is built by setting the day of month to today
   * minus one. A lenient Calendar rolls day 0 back, so on the 1st of a month it lands on the last
   * day of the previous month. A date that is neither today nor yesterday becomes a month-and-day
   * label such as 7月5日.
   */
  private String formatDateLabel(String paramString)
  {
    Calendar localCalendar1 = Calendar.getInstance();
    Calendar localCalendar2 = Calendar.getInstance();
    localCalendar2.set(1, localCalendar1.get(1));
    localCalendar2.set(2, localCalendar1.get(2));
    localCalendar2.set(5, localCalendar1.get(5) - 1);
    localCalendar2.set(11, 0);
    localCalendar2.set(12, 0);
    localCalendar2.set(13, 0);
    int[] arrayOfInt = UIUtils.parseDate(paramString);
    if ((localCalendar1.get(1) + 0 == arrayOfInt[0]) && (localCalendar1.get(2) + 1 == arrayOfInt[1]) && (localCalendar1.get(5) + 0 == arrayOfInt[2])) {
      return "今天";
    }
    if ((localCalendar2.get(1) + 0 == arrayOfInt[0]) && (localCalendar2.get(2) + 1 == arrayOfInt[1]) && (localCalendar2.get(5) + 0 == arrayOfInt[2])) {
      return "昨天";
    }
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(arrayOfInt[1]);
    localStringBuilder.append("月");
    localStringBuilder.append(arrayOfInt[2]);
    localStringBuilder.append("日");
    return localStringBuilder.toString();
  }
  
  /**
   * With no previous date the current year is returned. Otherwise the current year is returned
   * only when it differs from the previous feed's year, and null otherwise.
   */
  private String getYearChangeLabel(String paramString1, String paramString2)
  {
    Calendar localCalendar = Calendar.getInstance();
    Calendar localCalendar1 = Calendar.getInstance();
    localCalendar1.set(1, localCalendar.get(1));
    localCalendar1.set(2, localCalendar.get(2));
    localCalendar1.set(5, localCalendar.get(5) - 1);
    localCalendar1.set(11, 0);
    localCalendar1.set(12, 0);
    localCalendar1.set(13, 0);
    if (TextUtils.isEmpty(paramString2)) {
      return String.valueOf(UIUtils.parseDate(paramString1)[0]);
    }
    int[] arrayOfInt1 = UIUtils.parseDate(paramString2);
    int[] arrayOfInt2 = UIUtils.parseDate(paramString1);
    if (arrayOfInt1[0] != arrayOfInt2[0]) {
      return String.valueOf(arrayOfInt2[0]);
    }
    return null;
  }
  
  /**
   * Walks the feeds in order and looks only at video-list feeds, skipping fake vids. It returns as
   * soon as paramInt ids are gathered, or after the first video feed that produced any id.
   * Example: with paramInt 5 and a first video feed holding 3 real ids, it returns those 3 without
   * reading later feeds. With paramInt 0, the first real id already meets the limit, so one id is
   * returned.
   */
  public ArrayList getVideoIds(int paramInt)
  {
    ArrayList localArrayList = new ArrayList();
    if (this.feedPresenter.getFeeds().size() <= 0) {
      return localArrayList;
    }
    Object localObject1 = this.feedPresenter.getFeeds().iterator();
    while (((Iterator)localObject1).hasNext())
    {
      Object localObject2 = (StoryHomeFeed)((Iterator)localObject1).next();
      if ((localObject2 instanceof VideoListHomeFeed))
      {
        localObject2 = ((VideoListHomeFeed)localObject2).getVideoItems().iterator();
        while (((Iterator)localObject2).hasNext())
        {
          StoryVideoItem localStoryVideoItem = (StoryVideoItem)((Iterator)localObject2).next();
          if (!StoryVideoItem.isFakeVid(localStoryVideoItem.mVid))
          {
            localArrayList.add(localStoryVideoItem.mVid);
            if (localArrayList.size() >= paramInt) {
              return localArrayList;
            }
          }
        }
        if (localArrayList.size() > 0) {
          return localArrayList;
        }
      }
    }
    return localArrayList;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Runs after super.onResume so feedTabSelected matches the current tab before getViewType is
    // next asked. On another user's profile the state is 2, so this segment reports type 0.
    updateVisibilityFromTab();
  }
  
  private void updateVisibilityFromTab()
  {
    if (((MemoriesDoubleTabSegment)getSegmentList().getSegment("MemoriesDoubleTabSegment")).getTabState() == 1) {
      this.feedTabSelected = true;
    } else {
      this.feedTabSelected = false;
    }
  }
}
