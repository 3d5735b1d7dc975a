package com.tencent.mobileqq.activity.contact.newfriend;

import com.tencent.mobileqq.app.BaseActivity;

/** The new friends screen (friend requests and recommendations), opened with EntranceId. */
public class NewFriendActivity
  extends BaseActivity
{
}
