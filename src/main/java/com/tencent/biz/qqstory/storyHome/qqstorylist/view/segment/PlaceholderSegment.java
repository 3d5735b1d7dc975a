/*
 * Shows an empty-state row, a title plus a day or night image, for another segment named by
 * segmentKey. onAttach and onShow look that segment up in the segment list and show this row only
 * when the lookup gives null or a type-0 segment. getView binds the title, falling back to a
 * string resource when it is empty, and picks the image from the current theme. onThemeChanged
 * repeats the image choice on the last holder created.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.segment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.view.segment.SegmentView;
import com.tencent.mobileqq.theme.ThemeUtil;

public class PlaceholderSegment
  extends SegmentView
{
  public static final String KEY = "PlaceholderSegment";
  private int dayImageRes;
  private BaseViewHolder holder;
  private int nightImageRes;
  private String segmentKey;
  private String title;
  
  public PlaceholderSegment(Context paramContext, String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    super(paramContext);
    // The inherited visibleByDefault flag is set false, and setSegmentVisible in updateVisibility
    // then decides whether the row shows.
    visibleByDefault = false;
    segmentKey = paramString1;
    title = paramString2;
    dayImageRes = paramInt1;
    nightImageRes = paramInt2;
  }
  
  @Override
  public int getViewType()
  {
    return 1;
  }
  
  @Override
  public String getSegmentName()
  {
    return "PlaceholderSegment";
  }
  
  @Override
  public BaseViewHolder createViewHolder(int paramInt, ViewGroup paramViewGroup)
  {
    View view = LayoutInflater.from(context).inflate(2130904236, paramViewGroup, false);
    // Kept so onThemeChanged can swap the image without a rebind; if several holders are created,
    // only the latest is updated.
    holder = new BaseViewHolder(view);
    return holder;
  }
  
  @Override
  public View getView(int paramInt, BaseViewHolder paramBaseViewHolder, ViewGroup paramViewGroup)
  {
    TextView titleView = (TextView)paramBaseViewHolder.findView(2131300346);
    ImageView imageView = (ImageView)paramBaseViewHolder.findView(2131300345);
    // A null or empty title, for example after setData(null), shows the fixed string resource
    // instead.
    if (TextUtils.isEmpty(title)) {
      titleView.setText(2131364363);
    } else {
      titleView.setText(title);
    }
    QQStoryContext.getInstance();
    if (ThemeUtil.isNowThemeIsNight(QQStoryContext.getAppRuntime(), false, null)) {
      imageView.setImageResource(nightImageRes);
    } else {
      imageView.setImageResource(dayImageRes);
    }
    return paramBaseViewHolder.getItemView();
  }
  
  @Override
  public void onThemeChanged()
  {
    super.onThemeChanged();
    // There is nothing to update before createViewHolder has run, and the image view lookup may
    // also return null, hence both checks.
    if (holder != null)
    {
      ImageView localImageView = (ImageView)holder.findView(2131300345);
      if (localImageView != null)
      {
        QQStoryContext.getInstance();
        if (ThemeUtil.isNowThemeIsNight(QQStoryContext.getAppRuntime(), false, null)) {
          localImageView.setImageResource(nightImageRes);
        } else {
          localImageView.setImageResource(dayImageRes);
        }
      }
    }
  }
  
  @Override
  public void onAttach()
  {
    updateVisibility();
  }
  
  @Override
  public void onShow()
  {
    updateVisibility();
  }
  
  @Override
  public void setData(Object paramObject)
  {
    // A null argument clears the title so getView uses the fallback text; any other value must be
    // a String or the cast throws ClassCastException.
    if (paramObject == null)
    {
      title = null;
      return;
    }
    title = ((String)paramObject);
  }
  
  // The placeholder is shown only while the watched segment is missing or empty.
  public void updateVisibility()
  {
    SegmentView localSegmentView = getSegmentList().getSegment(segmentKey);
    if ((localSegmentView == null) || (localSegmentView.getViewType() == 0))
    {
      setSegmentVisible(true);
      return;
    }
    setSegmentVisible(false);
  }
}
