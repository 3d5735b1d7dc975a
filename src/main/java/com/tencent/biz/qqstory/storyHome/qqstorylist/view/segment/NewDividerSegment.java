/*
 * A fixed divider row for the story list. createViewHolder inflates one layout resource into a
 * BaseViewHolder without attaching it to the parent, and getView returns that view unchanged, so
 * the divider carries no data and needs no binding. It reports view type 1 and its KEY string as
 * its name.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.segment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.view.segment.SegmentView;

public class NewDividerSegment
  extends SegmentView
{
  public static final String KEY = "NewDividerSegment";
  
  public NewDividerSegment(Context paramContext)
  {
    super(paramContext);
  }
  
  @Override
  public int getViewType()
  {
    return 1;
  }
  
  @Override
  public String getSegmentName()
  {
    return "NewDividerSegment";
  }
  
  @Override
  public BaseViewHolder createViewHolder(int paramInt, ViewGroup paramViewGroup)
  {
    return new BaseViewHolder(LayoutInflater.from(context).inflate(2130904229, paramViewGroup, false));
  }
  
  @Override
  public View getView(int paramInt, BaseViewHolder paramBaseViewHolder, ViewGroup paramViewGroup)
  {
    return paramBaseViewHolder.getItemView();
  }
}
