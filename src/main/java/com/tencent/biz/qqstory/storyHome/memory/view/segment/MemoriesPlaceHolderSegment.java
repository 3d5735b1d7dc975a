/*
 * Shows a full-height placeholder whose visibility is driven by MemoriesPlaceHolderPresenter. The
 * presenter starts on segment resume and stops on pause, and it reports changes through
 * onVisibleChanged, which this segment passes to notifyVisibility. A request to hide the segment
 * cancels the presenter's work before the visibility change goes any further. The row is sized to
 * the window height minus the status bar.
 */
package com.tencent.biz.qqstory.storyHome.memory.view.segment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.biz.qqstory.storyHome.memory.controller.MemoriesPlaceHolderPresenter;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.biz.qqstory.view.segment.SegmentView;

public class MemoriesPlaceHolderSegment
  extends SegmentView
  implements MemoriesPlaceHolderPresenter.MemoriesPlaceHolderPresenterListener
{
  public static final String KEY = "MemoriesPlaceHolderSegment";
  private MemoriesPlaceHolderPresenter presenter;
  
  public MemoriesPlaceHolderSegment(Context paramContext, String paramString, long paramLong)
  {
    super(paramContext);
    // The presenter takes this segment as its listener, so its onVisibleChanged callbacks arrive
    // here.
    this.presenter = new MemoriesPlaceHolderPresenter(paramLong, paramString, this);
  }
  
  @Override
  protected void onSegmentResume()
  {
    super.onSegmentResume();
    this.presenter.start();
  }
  
  @Override
  public void onSegmentPause()
  {
    super.onSegmentPause();
    this.presenter.stop();
  }
  
  @Override
  public int getViewType()
  {
    return 1;
  }
  
  @Override
  public String getSegmentName()
  {
    return "MemoriesPlaceHolderSegment";
  }
  
  @Override
  protected boolean onInterceptVisible(boolean paramBoolean)
  {
    // Hiding cancels the presenter and returns true; showing returns false and leaves the change
    // to the base class.
    if (!paramBoolean)
    {
      this.presenter.cancel();
      return true;
    }
    return false;
  }
  
  @Override
  public void onVisibleChanged(boolean paramBoolean)
  {
    notifyVisibility(paramBoolean);
  }
  
  @Override
  public BaseViewHolder createViewHolder(int paramInt, ViewGroup paramViewGroup)
  {
    View localView = LayoutInflater.from(this.context).inflate(2130904286, paramViewGroup, false);
    return new BaseViewHolder(localView);
  }
  
  @Override
  public View getView(int paramInt, BaseViewHolder paramBaseViewHolder, ViewGroup paramViewGroup)
  {
    // Example: a 1920px window with a 60px status bar gives a 1860px row. The height is set again
    // on every bind.
    paramInt = UIUtils.getWindowScreenHeight(this.context);
    int i = UIUtils.getStatusBarHeight(this.context);
    paramBaseViewHolder.getItemView().getLayoutParams().height = (paramInt - i);
    return paramBaseViewHolder.getItemView();
  }
}
