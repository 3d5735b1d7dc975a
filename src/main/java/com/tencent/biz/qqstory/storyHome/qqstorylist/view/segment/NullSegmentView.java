/*
 * A segment that takes a slot under a caller-supplied name yet yields nothing: view type 0, a null
 * holder and view, and any data dropped. PlaceholderSegment treats a segment reporting type 0 the
 * same as one that is missing.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.segment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.view.segment.SegmentView;

public class NullSegmentView
  extends SegmentView
{
  /**
   * Returned as the segment name in place of a fixed KEY constant.
   */
  private final String name;
  
  public NullSegmentView(Context paramContext, String paramString)
  {
    super(paramContext);
    name = paramString;
  }
  
  @Override
  public int getViewType()
  {
    return 0;
  }
  
  @Override
  public String getSegmentName()
  {
    return name;
  }
  
  @Override
  public BaseViewHolder createViewHolder(int paramInt, ViewGroup paramViewGroup)
  {
    return null;
  }
  
  @Override
  public View getView(int paramInt, BaseViewHolder paramBaseViewHolder, ViewGroup paramViewGroup)
  {
    return null;
  }
  
  @Override
  public void setData(Object paramObject) {}
}
