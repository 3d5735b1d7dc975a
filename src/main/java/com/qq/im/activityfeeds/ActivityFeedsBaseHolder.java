/*
 * Abstract base for feed row holders: subclasses supply createView and bindData, and every
 * lifecycle hook defaults to doing nothing.
 */
package com.qq.im.activityfeeds;

import android.view.View;

import com.tencent.mobileqq.app.BaseActivity;

public abstract class ActivityFeedsBaseHolder
{
  public View view;
  /**
   * Set by the second constructor; the no-argument constructor leaves it null.
   */
  public ActivityFeedsAdapter adapter;
  
  public ActivityFeedsBaseHolder() {}
  
  public ActivityFeedsBaseHolder(ActivityFeedsAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  /** Builds the row's view once (createView), tagged with this holder so a recycled view finds it. */
  public void initView(BaseActivity activity)
  {
    this.view = createView(activity);
    this.view.setTag(this);
  }
  
  public void onRecycle() {}
  
  public void onDestroy() {}
  
  public void reportExposure() {}
  
  public void onPause() {}
  
  public void onResume() {}
  
  public void onStart() {}
  
  public void onStop() {}
  
  public abstract View createView(BaseActivity activity);
  
  /**
   * Fills the already created view from one feed item.
   */
  public abstract void bindData(Object data);
}
