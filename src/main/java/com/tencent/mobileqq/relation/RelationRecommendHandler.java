package com.tencent.mobileqq.relation;

import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.List;

import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;

/**
 * Recommended-friend requests (business handler 61): adding several recommended accounts at once
 * goes to the friend list handler, one friend request per account.
 */
public class RelationRecommendHandler
  extends BusinessHandler
{
  public RelationRecommendHandler(QQAppInterface app)
  {
    super(app);
  }

  public void requestAddFriends(long selfUin, List friendInfos, String reqId, int sourceId, int subSourceId)
  {
    FriendListHandler handler = (FriendListHandler)this.app.getBusinessHandler(1);
    for (Object info : friendInfos) {
      handler.addFriend(String.valueOf(((cmd0xa7d$OneAddFriendInfo)info).uint64_uin.get()), null, 0, (byte)0, "", sourceId, subSourceId, true, null, false, null, reqId);
    }
  }

  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data) {}
}
