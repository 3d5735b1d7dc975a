/*
 * Row that wraps one MayKnowRecommend, kept by reference in a public field as given.
 */
package com.tencent.mobileqq.newfriend;

import com.tencent.mobileqq.data.MayKnowRecommend;

/** A may-know row of MayknowRecommendManager. */
public class RecommendFriendMessage
  extends NewFriendMessage
{
  public MayKnowRecommend recommend;

  public RecommendFriendMessage(MayKnowRecommend recommend)
  {
    this.recommend = recommend;
  }
}
