package com.qq.im.activityfeeds;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.utils.ViewUtils;

/** The first row of the feed list: the search bar the list keeps scrolled just out of sight. */
public class ActivityFeedSearchHolder
  extends ActivityFeedsBaseHolder
{
  @Override
  public View createView(BaseActivity activity)
  {
    TextView bar = new TextView(activity);
    bar.setGravity(Gravity.CENTER);
    bar.setHeight(ViewUtils.dpToPx(38.0F));
    bar.setText("搜索");
    return bar;
  }

  @Override
  public void bindData(Object data) {}
}
