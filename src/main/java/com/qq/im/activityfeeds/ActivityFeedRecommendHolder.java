/*
 * A feed-list card with a fixed title and a vertical list of names. createView builds the views,
 * and bindData fills the list from ActivityFeedsManager's recommend list, ignoring the data passed
 * in.
 */
package com.qq.im.activityfeeds;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.data.MayKnowRecommend;

import java.util.List;

/** The recommend card of the feed list: the people the account may know, by name. */
public class ActivityFeedRecommendHolder
  extends ActivityFeedsBaseHolder
{
  /**
   * Set by createView, so bindData must come after it.
   */
  private LinearLayout list;

  public ActivityFeedRecommendHolder(ActivityFeedsAdapter adapter)
  {
    super(adapter);
  }

  @Override
  public View createView(BaseActivity activity)
  {
    LinearLayout card = new LinearLayout(activity);
    card.setOrientation(LinearLayout.VERTICAL);
    TextView title = new TextView(activity);
    title.setText("可能认识的人");
    card.addView(title);
    this.list = new LinearLayout(activity);
    card.addView(this.list);
    return card;
  }

  @Override
  public void bindData(Object data)
  {
    // Cleared first so that a rebind replaces the names instead of adding to them.
    this.list.removeAllViews();
    List<MayKnowRecommend> recommends = ActivityFeedsManager.getInstance().getRecommendFriends();
    for (MayKnowRecommend recommend : recommends)
    {
      TextView name = new TextView(this.list.getContext());
      // Falls back to uin when a recommend has no nick.
      name.setText(recommend.nick != null ? recommend.nick : recommend.uin);
      this.list.addView(name);
    }
  }
}
