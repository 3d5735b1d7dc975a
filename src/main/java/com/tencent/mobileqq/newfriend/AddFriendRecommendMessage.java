package com.tencent.mobileqq.newfriend;

/** The row of recommended friend cards (BestFriendManager's), built by AddFriendRecommendBuilder. */
public class AddFriendRecommendMessage
  extends NewFriendMessage
{
}
