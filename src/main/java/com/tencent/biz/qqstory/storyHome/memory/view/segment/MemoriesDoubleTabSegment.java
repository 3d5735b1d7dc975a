/*
 * Draws a two-tab header inside a segment list and keeps a tab state that decides which sibling
 * segment, looked up by name, is visible. The starting state depends on whether ownerId is the
 * current user: 1 for their own profile, 2 for anyone else's. A click on the first tab picks 1 or
 * 2 by the same test, and a click on the second tab picks 3. switchTab then toggles the feed,
 * video-list and share-group segments and calls notifyVisibility. MemoriesFeedSegment and
 * MemoriesFeedEmptySegment read getTabState to decide their own rows.
 */
package com.tencent.biz.qqstory.storyHome.memory.view.segment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.view.segment.SegmentView;

public class MemoriesDoubleTabSegment
  extends SegmentView
  implements View.OnClickListener
{
  public static final String KEY = "MemoriesDoubleTabSegment";
  // 1: feed list, 2: video list, 3: share groups
  private int tabState;
  private int mode;
  private String ownerId;
  
  public MemoriesDoubleTabSegment(Context paramContext, int paramInt, String paramString)
  {
    super(paramContext);
    this.mode = paramInt;
    this.ownerId = paramString;
    // This must run after ownerId is assigned, because the starting tab is chosen from it.
    initTabState();
  }
  
  @Override
  protected void onSegmentResume()
  {
    super.onSegmentResume();
    // State 3 has no refresh here; only the segment behind the first tab is refreshed on resume.
    if (this.tabState == 1)
    {
      MemoriesFeedSegment localMemoriesFeedSegment = (MemoriesFeedSegment)getSegmentList().getSegment("FeedSegment");
      if (localMemoriesFeedSegment != null) {
        localMemoriesFeedSegment.refresh();
      }
    }
    else if (this.tabState == 2)
    {
      MemoriesVideoListSegment localMemoriesVideoListSegment = (MemoriesVideoListSegment)getSegmentList().getSegment("MemoriesVideoListSegment");
      if (localMemoriesVideoListSegment != null) {
        localMemoriesVideoListSegment.refresh();
      }
    }
  }
  
  @Override
  public int getViewType()
  {
    // Always returns 1, so every row of this segment shares the one header layout.
    return 1;
  }
  
  @Override
  public String getSegmentName()
  {
    return "MemoriesDoubleTabSegment";
  }
  
  @Override
  public BaseViewHolder createViewHolder(int paramInt, ViewGroup paramViewGroup)
  {
    View localView = LayoutInflater.from(this.context).inflate(2130904276, paramViewGroup, false);
    BaseViewHolder localBaseViewHolder = new BaseViewHolder(localView);
    TextView localTextView1 = (TextView)localBaseViewHolder.findViewById(2131301709);
    TextView localTextView2 = (TextView)localBaseViewHolder.findViewById(2131301711);
    localTextView1.setOnClickListener(this);
    localTextView2.setOnClickListener(this);
    return localBaseViewHolder;
  }
  
  @Override
  public View getView(int paramInt, BaseViewHolder paramBaseViewHolder, ViewGroup paramViewGroup)
  {
    TextView localTextView1 = (TextView)paramBaseViewHolder.findViewById(2131301709);
    TextView localTextView2 = (TextView)paramBaseViewHolder.findViewById(2131301711);
    View localView1 = paramBaseViewHolder.findViewById(2131301710);
    View localView2 = paramBaseViewHolder.findViewById(2131301712);
    // The non-short-circuit | gives the same result as || here. States 1 and 2 highlight the first
    // tab; any other value, in practice 3, highlights the second.
    if ((this.tabState == 1) | (this.tabState == 2))
    {
      setTabStyle(localTextView1, localView1, true);
      setTabStyle(localTextView2, localView2, false);
    }
    else
    {
      setTabStyle(localTextView1, localView1, false);
      setTabStyle(localTextView2, localView2, true);
    }
    return paramBaseViewHolder.getItemView();
  }
  
  /**
   * The indicator is made INVISIBLE (4) rather than GONE, so it keeps its space and the tabs do
   * not shift when the selection changes.
   */
  private void setTabStyle(TextView paramTextView, View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      paramTextView.setTextColor(this.context.getResources().getColor(2131427948));
      paramView.setVisibility(0);
    }
    else
    {
      paramTextView.setTextColor(this.context.getResources().getColor(2131428003));
      paramView.setVisibility(4);
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Only the two TextViews wired in createViewHolder reach this method; any other id returns at
    // once.
    switch (paramView.getId())
    {
    default: 
      return;
    case 2131301709: 
      if (QQStoryContext.getInstance().isMyself(this.ownerId))
      {
        // A click on the tab that is already active does nothing, so segment visibility is not
        // toggled again.
        if (this.tabState != 1) {
          switchTab(1);
        }
      }
      else if (this.tabState != 2) {
        switchTab(2);
      }
      return;
    case 2131301711: 
      if (this.tabState != 3) {
        switchTab(3);
      }
      return;
    }
  }
  
  private void initTabState()
  {
    if (QQStoryContext.getInstance().isMyself(this.ownerId)) {
      this.tabState = 1;
    } else {
      this.tabState = 2;
    }
  }
  
  /**
   * The state is stored first so that getView and other segments' getTabState calls already see
   * the new tab. State 3 hides both the feed and the video list. States 1 and 2 show only their
   * own segment and hide share groups; the other list is left untouched. Missing segments are
   * skipped.
   */
  private void switchTab(int paramInt)
  {
    this.tabState = paramInt;
    MemoriesFeedSegment localMemoriesFeedSegment = (MemoriesFeedSegment)getSegmentList().getSegment("FeedSegment");
    MemoriesShareGroupSegment localMemoriesShareGroupSegment = (MemoriesShareGroupSegment)getSegmentList().getSegment("MemoriesShareGroupSegment");
    MemoriesVideoListSegment localMemoriesVideoListSegment = (MemoriesVideoListSegment)getSegmentList().getSegment("MemoriesVideoListSegment");
    if (this.tabState == 3)
    {
      if (localMemoriesFeedSegment != null) {
        localMemoriesFeedSegment.setSegmentVisible(false);
      }
      if (localMemoriesVideoListSegment != null) {
        localMemoriesVideoListSegment.setSegmentVisible(false);
      }
      if (localMemoriesShareGroupSegment != null) {
        localMemoriesShareGroupSegment.setSegmentVisible(true);
      }
    }
    else if (this.tabState == 1)
    {
      if (localMemoriesFeedSegment != null) {
        localMemoriesFeedSegment.setSegmentVisible(true);
      }
      if (localMemoriesShareGroupSegment != null) {
        localMemoriesShareGroupSegment.setSegmentVisible(false);
      }
    }
    else if (this.tabState == 2)
    {
      if (localMemoriesVideoListSegment != null) {
        localMemoriesVideoListSegment.setSegmentVisible(true);
      }
      if (localMemoriesShareGroupSegment != null) {
        localMemoriesShareGroupSegment.setSegmentVisible(false);
      }
    }
    // Runs after all the toggles so the list redraws this header with the new tab style.
    notifyVisibility(true);
  }
  
  public int getTabState()
  {
    return this.tabState;
  }
}
