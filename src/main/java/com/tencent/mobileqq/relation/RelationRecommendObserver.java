package com.tencent.mobileqq.relation;

import com.tencent.mobileqq.app.BusinessObserver;

import java.util.ArrayList;

/**
 * Observer of RelationRecommendHandler (61): 1 a batch of friend requests answered (failed uins,
 * added uins, request id), 2 the invites of the recommended friends answered (added uins).
 */
public class RelationRecommendObserver
  implements BusinessObserver
{
  @Override
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    Object[] args = (data instanceof Object[]) ? (Object[])data : null;
    switch (type)
    {
    case 1:
      if (args != null) {
        onBatchAddFriends(isSuccess, (ArrayList)args[0], (ArrayList)args[1], (String)args[2]);
      }
      break;
    case 2:
      onInviteRecommendFriends(isSuccess, (ArrayList)data);
      break;
    default:
      break;
    }
  }

  protected void onBatchAddFriends(boolean isSuccess, ArrayList failedUins, ArrayList addedUins, String reqId) {}

  protected void onInviteRecommendFriends(boolean isSuccess, ArrayList addedUins) {}
}
