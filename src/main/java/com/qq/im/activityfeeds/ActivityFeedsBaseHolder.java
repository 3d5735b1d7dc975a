package com.qq.im.activityfeeds;

import android.view.View;

import com.tencent.mobileqq.app.BaseActivity;

/**
 * Base for feed rows: createView builds the view once, then bindData fills it for each row.
 */
public abstract class ActivityFeedsBaseHolder
{
  public View view;
  
  public void onPause() {}
  
  public void onResume() {}
  
  public void onStart() {}
  
  public void onStop() {}
  
  public abstract View createView(BaseActivity activity);
  
  public abstract void bindData(Object data);
}
