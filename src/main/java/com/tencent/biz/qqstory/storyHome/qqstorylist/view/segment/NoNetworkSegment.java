/*
 * A no-network notice row built on ToastSegmentView. createViewHolder inflates its layout, and
 * getView makes one child view visible and forces the row to a fixed 65 dp height before returning
 * it. onDetach runs the parent's detach work, then clears messages 1 and 2 from the inherited
 * handler.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.segment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.biz.qqstory.view.segment.ToastSegmentView;

public class NoNetworkSegment
  extends ToastSegmentView
{
  public static final String KEY = "NoNetworkSegment";
  
  public NoNetworkSegment(Context paramContext)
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
    return "NoNetworkSegment";
  }
  
  @Override
  public BaseViewHolder createViewHolder(int paramInt, ViewGroup paramViewGroup)
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    View itemView = inflater.inflate(2130904299, paramViewGroup, false);
    return new BaseViewHolder(itemView);
  }
  
  @Override
  public View getView(int paramInt, BaseViewHolder paramBaseViewHolder, ViewGroup paramViewGroup)
  {
    paramViewGroup = (ViewGroup)paramBaseViewHolder.findView(2131301759);
    paramViewGroup.setVisibility(View.VISIBLE);
    // The height is converted from density-independent units with UIUtils.dip2px using the row's
    // own context, and the width passed is -1, the platform's MATCH_PARENT value, so the notice
    // spans the list.
    paramInt = UIUtils.dip2px(paramBaseViewHolder.getItemView().getContext(), 65.0F);
    paramBaseViewHolder.getItemView().setLayoutParams(createLayoutParams(-1, paramInt));
    return paramBaseViewHolder.getItemView();
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    // Removing both message codes keeps messages queued while attached from being handled after
    // the segment leaves the list.
    handler.removeMessages(1);
    handler.removeMessages(2);
  }
}
