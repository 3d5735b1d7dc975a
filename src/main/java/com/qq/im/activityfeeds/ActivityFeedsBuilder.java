/*
 * Creates a holder for a row type (1 for normal rows, 4 for friendship or subscription rows),
 * builds its view and tags the view with the holder; any other type throws
 * IllegalArgumentException.
 */
package com.qq.im.activityfeeds;

import android.view.View;

import com.tencent.mobileqq.app.BaseActivity;

public class ActivityFeedsBuilder
{
  public static ActivityFeedsBaseHolder createHolder(BaseActivity activity, int type)
  {
    View view = null;
    ActivityFeedsBaseHolder holder;
    switch (type)
    {
    case 1: 
      holder = new ActivityFeedsNormalHolder();
      view = holder.createView(activity);
      break;
    case 4: 
      holder = new ActivityFeedsAddedOrFellowHolder();
      view = holder.createView(activity);
      break;
    default: 
      holder = null;
      break;
    }
    if ((holder == null) || (view == null)) {
      throw new IllegalArgumentException("invalid type" + type);
    }
    holder.view = view;
    view.setTag(holder);
    return holder;
  }
}
