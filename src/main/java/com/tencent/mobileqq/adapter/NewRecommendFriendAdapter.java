/*
 * Static entry point only; it keeps no state and is not an Android adapter.
 */
package com.tencent.mobileqq.adapter;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.data.MayKnowRecommend;

import java.util.List;

/** The may-know list's detail page: the profile card of the tapped person. */
public class NewRecommendFriendAdapter
{
  /** recommends: the whole list the row came from; recommend: the one tapped, whose card opens. */
  public static void openRecommendDetail(BaseActivity activity, List recommends, MayKnowRecommend recommend)
  {
    // Opens the card with the host activity's app and the tapped recommendation's uin and nick; 0
    // and 98 are passed as they stand.
    QIMProfileActivity.openProfile(activity.app, activity, 0, recommend.uin, recommend.nick, 98);
  }
}
