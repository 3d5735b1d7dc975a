/*
 * bindData reads the shared ActivityFeedsManager each time the row is bound. When isEnd is set it
 * shows the end text; otherwise it shows the loading text and calls requestFeeds(true) if the
 * adapter's last feed is a different object from the one the last request was made after. Because
 * feeds are compared by identity, binding again with the same list asks only once.
 */
package com.qq.im.activityfeeds;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.utils.ViewUtils;

/**
 * The last row of the feed list: while more pages are left, showing it asks for the next page
 * (once for the feeds it follows); after the last page it says there is no more.
 */
public class ActivityFeedLoadMoreHolder
  extends ActivityFeedsBaseHolder
{
  private TextView textView;
  /** The last feed shown when the next page was asked for: a failed page is not asked again until the feeds change. */
  private Object requestedAfter;

  public ActivityFeedLoadMoreHolder(ActivityFeedsAdapter adapter)
  {
    super(adapter);
  }

  @Override
  public View createView(BaseActivity activity)
  {
    this.textView = new TextView(activity);
    this.textView.setGravity(Gravity.CENTER);
    this.textView.setMinHeight(ViewUtils.dpToPx(48.0F));
    return this.textView;
  }

  @Override
  public void bindData(Object data)
  {
    ActivityFeedsManager manager = ActivityFeedsManager.getInstance();
    if (manager.isEnd)
    {
      this.textView.setText("没有更多了");
      return;
    }
    this.textView.setText("正在加载...");
    // With no feeds, last is null, the same as requestedAfter's starting value, so an empty list
    // sends no request.
    Object last = this.adapter.feeds.isEmpty() ? null : this.adapter.feeds.get(this.adapter.feeds.size() - 1);
    if (last != this.requestedAfter)
    {
      this.requestedAfter = last;
      manager.requestFeeds(true);
    }
  }
}
