/*
 * A feed-list row that gives ActivityFeedNotifyControl's notice view a home. createView makes an
 * empty frame, and bindData moves the notice view into it from wherever it sits.
 */
package com.qq.im.activityfeeds;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tencent.mobileqq.app.BaseActivity;

/** The second row of the feed list: holds the unread-notification view of ActivityFeedNotifyControl. */
public class ActivityFeedUnreadHolder
  extends ActivityFeedsBaseHolder
{
  private final ViewGroup notifyView;
  private FrameLayout frame;

  public ActivityFeedUnreadHolder(ViewGroup notifyView)
  {
    this.notifyView = notifyView;
  }

  @Override
  public View createView(BaseActivity activity)
  {
    this.frame = new FrameLayout(activity);
    return this.frame;
  }

  @Override
  public void bindData(Object data)
  {
    // Does nothing without a view, or when the view already sits in this frame; createView must
    // have run first.
    if ((this.notifyView == null) || (this.notifyView.getParent() == this.frame)) {
      return;
    }
    ViewParent parent = this.notifyView.getParent();
    // A view can have only one parent, so it is detached from its old one before addView.
    if ((parent instanceof ViewGroup)) {
      ((ViewGroup)parent).removeView(this.notifyView);
    }
    this.frame.addView(this.notifyView);
  }
}
