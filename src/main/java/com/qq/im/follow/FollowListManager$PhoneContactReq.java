package com.qq.im.follow;

import java.util.ArrayList;

/**
 * Holds the phone numbers of the last contact status query for the owning manager, and what the
 * server answered: the contacts to follow and where the query goes on (4294967295: finished).
 */
public class FollowListManager$PhoneContactReq
{
  public ArrayList phoneNumbers;
  public long nextIndex;
  public ArrayList<CareInfo> careInfoList;
  public long timestamp;
  final FollowListManager manager;
  
  public FollowListManager$PhoneContactReq(FollowListManager paramFollowListManager)
  {
    this.manager = paramFollowListManager;
  }
}
