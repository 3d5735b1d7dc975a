package com.qq.im.follow;

import java.util.ArrayList;

/**
 * Holds the phone numbers of the last contact status query for the owning manager.
 */
public class FollowListManager$PhoneContactReq
{
  public ArrayList phoneNumbers;
  public long timestamp;
  final FollowListManager manager;
  
  public FollowListManager$PhoneContactReq(FollowListManager paramFollowListManager)
  {
    this.manager = paramFollowListManager;
  }
}
