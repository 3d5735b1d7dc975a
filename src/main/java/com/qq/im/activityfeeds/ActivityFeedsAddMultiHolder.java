/*
 * Shows one activity-feed card for either a multi-friend-add feed or a multi-follow feed, with a
 * header title, an avatar and a paged carousel. createView must run first: it builds the pager,
 * the two adapters and the circle navigator that bindFeed fills. bindFeed picks a branch by feed
 * type, caches the title text on the feed, swaps or keeps the pager adapter, and resets the page
 * dots. refreshFeed updates the child layouts already shown in place. The feed stored by bindFeed
 * decides which report key onPageSelected and avatar clicks send.
 */
package com.qq.im.activityfeeds;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.activityfeeds.model.BaseActivityFeed;
import com.qq.im.activityfeeds.model.FeedAddMultiFriend;
import com.qq.im.activityfeeds.model.FeedFollowMultiDav;
import com.qq.im.profile.QIMProfileActivity;
import com.qq.im.widget.CircleNavigator;
import com.qq.im.widget.MagicIndicator;
import com.qq.im.widget.ViewPagerHelper;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.storyHome.discover.ShareDiscoverViewPager;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;

import java.util.LinkedList;

import unnamed.FollowDavAdapter;
import unnamed.FriendAddAdapter;

public class ActivityFeedsAddMultiHolder extends ActivityFeedsCommonHolder
  implements ViewPager.OnPageChangeListener, View.OnClickListener
{
  public CircleNavigator circleNavigator;
  private BaseActivity activity;
  /**
   * The last feed passed to bindFeed. Page and avatar reports read it to choose a friend or follow
   * report key.
   */
  private BaseActivityFeed feed;
  private TextView titleView;
  private ImageView avatarView;
  private MagicIndicator indicator;
  private ShareDiscoverViewPager viewPager;
  /**
   * Two adapters share one pager. bindFeed installs whichever one matches the feed type.
   */
  private FriendAddAdapter friendAdapter;
  private FollowDavAdapter followAdapter;

  /**
   * Static accessor that lets code outside the holder reach the activity, for example the
   * adapters, which receive this holder.
   */
  public static BaseActivity getActivity(ActivityFeedsAddMultiHolder paramHolder)
  {
    return paramHolder.activity;
  }

  public ActivityFeedsAddMultiHolder(ActivityFeedsAdapter paramActivityFeedsAdapter)
  {
    super(paramActivityFeedsAdapter);
  }

  @Override
  public View createView(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
    View localView = LayoutInflater.from(paramBaseActivity).inflate(2130903407, null);
    this.titleView = ((TextView)localView.findViewById(2131298214));
    this.avatarView = ((ImageView)localView.findViewById(2131298350));
    this.viewPager = ((ShareDiscoverViewPager)localView.findViewById(2131298352));
    this.indicator = ((MagicIndicator)localView.findViewById(2131298353));
    this.friendAdapter = new FriendAddAdapter(this);
    this.followAdapter = new FollowDavAdapter(this);
    // A 6 dp gap between pages, converted to pixels for the current screen density.
    this.viewPager.setPageMargin(AIOUtils.dpToPx(6.0F, this.activity.getResources()));
    // Keeps one page on each side of the current one alive. These are the attached children that
    // refreshFeed can reach.
    this.viewPager.setOffscreenPageLimit(1);
    this.viewPager.setAdapter(this.friendAdapter);
    this.titleView.setOnTouchListener(new ActivityFeedsCommonHolder.ClickSpanCompactToucListener());
    this.circleNavigator = new CircleNavigator(paramBaseActivity);
    this.circleNavigator.setIndicatorColor(-14605786);
    this.circleNavigator.setCircleColor(505487910);
    // Binding the indicator to the pager lets the dots follow swipes. The navigator itself is only
    // attached in bindFeed, once the item count is known.
    ViewPagerHelper.bind(this.indicator, this.viewPager);
    this.viewPager.addPageChangeListener(this);
    return localView;
  }

  /**
   * Refreshes the views already attached without touching the adapter. Children of the other
   * layout type are skipped, and a feed of any other type does nothing.
   */
  @Override
  public void refreshFeed(Object paramObject)
  {
    int i;
    if ((paramObject instanceof FeedAddMultiFriend))
    {
      i = this.viewPager.getChildCount();
      for (int k = 0; k < i; k++)
      {
        View localView = this.viewPager.getChildAt(k);
        if ((localView instanceof CommonAddFriendLayout))
          ((CommonAddFriendLayout)localView).refreshView();
      }
    }
    else if ((paramObject instanceof FeedFollowMultiDav))
    {
      i = this.viewPager.getChildCount();
      for (int k = 0; k < i; k++)
      {
        View localView = this.viewPager.getChildAt(k);
        if ((localView instanceof CommonFollowDavLayout))
          ((CommonFollowDavLayout)localView).refreshView();
      }
    }
  }

  @Override
  public void bindFeed(Object paramObject)
  {
    if ((paramObject instanceof FeedAddMultiFriend))
    {
      FeedAddMultiFriend localFeedAddMultiFriend = (FeedAddMultiFriend)paramObject;
      QQUserUIItem localQQUserUIItem1 = localFeedAddMultiFriend.fromUser;
      // createMultiAvatar takes a list, so the single sender is wrapped in a one-element list.
      LinkedList localLinkedList = new LinkedList();
      localLinkedList.add(localQQUserUIItem1);
      Drawable localDrawable = createMultiAvatar(this.activity.app, localLinkedList);
      this.avatarView.setImageDrawable(localDrawable);
      // The tag holds the sender's uin. onClick reads it back to open the profile.
      this.avatarView.setTag(getUin(localQQUserUIItem1));
      this.avatarView.setOnClickListener(this);
      // The title is built only once per feed object and cached on it, so binding the same feed
      // again reuses the spans.
      if (localFeedAddMultiFriend.titleText == null)
      {
        SpannableStringBuilder localSpannableStringBuilder3 = buildNickName(this.activity.app, localQQUserUIItem1, true, 9, false, true, true);
        localSpannableStringBuilder3.append("和");
        SpannableStringBuilder localSpannableStringBuilder4 = buildNickNames(this.activity.app, localFeedAddMultiFriend.getToUsers(), "、", 3, false, 9);
        localSpannableStringBuilder3.append(localSpannableStringBuilder4).append("成为了好友");
        SpannableString localSpannableString2 = formatFeedTime(localFeedAddMultiFriend.feedTime);
        localSpannableStringBuilder3.append(" ").append(localSpannableString2);
        localFeedAddMultiFriend.titleText = localSpannableStringBuilder3;
      }
      this.titleView.setText(localFeedAddMultiFriend.titleText);
      // Set the adapter again unless it already shows the same items
      int j = 1;
      // The adapter is kept only if the pager already uses friendAdapter and it is either empty or
      // holds the same users in the same order. For example, [A, B] against new data [A, C]
      // differs at index 1, so the adapter is set again. If the pager shows followAdapter, j stays
      // 1 and the adapter is swapped.
      if (this.viewPager.getAdapter() == this.friendAdapter)
      {
        if (this.friendAdapter.getCount() > 0)
        {
          int k = this.friendAdapter.getCount();
          if (k == localFeedAddMultiFriend.friendData.size())
          {
            j = 0;
            for (int m = 0; m < k; m++)
            {
              if (!this.friendAdapter.getUserAt(m).equals(((CommonAddFriendData)localFeedAddMultiFriend.friendData.get(m)).user))
              {
                j = 1;
                break;
              }
            }
          }
        }
        else
        {
          j = 0;
        }
      }
      // The items and the first page are set whether or not the adapter is set again. Only
      // setAdapter is skipped when the users match.
      this.friendAdapter.setItems(localFeedAddMultiFriend.friendData);
      this.viewPager.setCurrentItem(0);
      if (j != 0)
        this.viewPager.setAdapter(this.friendAdapter);
      // One dot per item, with the first selected to match setCurrentItem(0). The navigator is
      // attached again after it is configured.
      this.circleNavigator.setCircleCount(this.friendAdapter.getCount());
      this.circleNavigator.setSelectedIndex(0);
      this.indicator.setNavigator(this.circleNavigator);
    }
    else if ((paramObject instanceof FeedFollowMultiDav))
    {
      FeedFollowMultiDav localFeedFollowMultiDav = (FeedFollowMultiDav)paramObject;
      QQUserUIItem localQQUserUIItem2 = localFeedFollowMultiDav.fromUser;
      Drawable localDrawable = createAvatar(this.activity.app, localQQUserUIItem2);
      this.avatarView.setImageDrawable(localDrawable);
      this.avatarView.setTag(getUin(localQQUserUIItem2));
      this.avatarView.setOnClickListener(this);
      if (localFeedFollowMultiDav.titleText == null)
      {
        SpannableStringBuilder localSpannableStringBuilder1 = buildNickName(this.activity.app, localQQUserUIItem2, true, 6, false, true, true);
        localSpannableStringBuilder1.append("订阅了");
        SpannableStringBuilder localSpannableStringBuilder2 = buildNickNames(this.activity.app, localFeedFollowMultiDav.getToUsers(), "、", 3, false, 6);
        SpannableString localSpannableString1 = formatFeedTime(localFeedFollowMultiDav.feedTime);
        localSpannableStringBuilder1.append(localSpannableStringBuilder2).append(" ").append(localSpannableString1);
        localFeedFollowMultiDav.titleText = localSpannableStringBuilder1;
      }
      this.titleView.setText(localFeedFollowMultiDav.titleText);
      // Set the adapter again unless it already shows the same items
      int i = 1;
      // Same keep-or-reset rule as the friend branch, but the users are compared directly with the
      // feed's target list.
      if (this.viewPager.getAdapter() == this.followAdapter)
      {
        if (this.followAdapter.getCount() > 0)
        {
          int k = this.followAdapter.getCount();
          if (k == localFeedFollowMultiDav.getToUsers().size())
          {
            i = 0;
            for (int m = 0; m < k; m++)
            {
              if (!this.followAdapter.getUserAt(m).equals(localFeedFollowMultiDav.getToUsers().get(m)))
              {
                i = 1;
                break;
              }
            }
          }
        }
        else
        {
          i = 0;
        }
      }
      this.followAdapter.setItems(localFeedFollowMultiDav.getToUsers());
      this.viewPager.setCurrentItem(0);
      if (i != 0)
        this.viewPager.setAdapter(this.followAdapter);
      this.circleNavigator.setCircleCount(this.followAdapter.getCount());
      this.indicator.setNavigator(this.circleNavigator);
      this.circleNavigator.setSelectedIndex(0);
    }
    this.feed = ((BaseActivityFeed)paramObject);
  }

  @Override
  public void onPageScrolled(int paramInt, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    // Fires on every page change. Only a friend feed gives the friend key; any other feed,
    // including none bound yet, gives the follow key.
    if ((this.feed instanceof FeedAddMultiFriend))
    {
      ActivityFeedsReporter.report(this.activity.app, "addfriend_slip_card");
      return;
    }
    ActivityFeedsReporter.report(this.activity.app, "addkol_slip_card");
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onClick(View paramView)
  {
    // Only the avatar view is handled. Its tag must be the String uin set in bindFeed, so an
    // avatar without a tag does nothing.
    if (paramView.getId() == 2131298350)
    {
      Object localObject = paramView.getTag();
      if ((localObject instanceof String))
      {
        String str1 = (String)localObject;
        QIMProfileActivity.launch(this.activity.app, this.activity, str1, 98);
        // The report key follows the bound feed type, as in onPageSelected.
        String str2 = (this.feed instanceof FeedAddMultiFriend) ? "addfriend_uin_icon" : "addkol_uin_icon";
        ActivityFeedsReporter.report(this.activity.app, str2);
      }
    }
  }
}
