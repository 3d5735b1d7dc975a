/*
 * Turns the handler's untyped update (a type plus an Object payload) into typed callbacks for
 * subclasses to override. Types 1, 3 and 5 unpack the payload as an Object array. Type 2 takes it
 * whole as a list, and type 4 as a boxed long. Each slot is cast to its hook's parameter. Every
 * hook is empty here, and an unknown type is ignored.
 */
package com.tencent.mobileqq.relation;

import com.tencent.mobileqq.app.BusinessObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer of RelationRecommendHandler (61): 1 a batch of friend requests answered (failed uins,
 * added uins, request id), 2 the invites of the recommended friends answered (added uins), 3 a page
 * of the bound linked account's friend list (request sequence, code, friends, groups, next cookie), 4 an
 * account linked, 5 the linked account (its uin, 0 for none; the asker's key).
 */
public class RelationRecommendObserver
  implements BusinessObserver
{
  @Override
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    // A payload that is not an Object array leaves args null, and types 1 and 5 then skip their
    // hook instead of indexing into it.
    Object[] args = (data instanceof Object[]) ? (Object[])data : null;
    switch (type)
    {
    case 1:
      if (args != null) {
        onBatchAddFriends(isSuccess, (ArrayList)args[0], (ArrayList)args[1], (String)args[2]);
      }
      break;
    case 2:
      // Here the payload itself is the list, not an array, as it is for type 4, which passes the
      // boxed uin directly.
      onInviteRecommendFriends(isSuccess, (ArrayList)data);
      break;
    case 3:
      // Slots are read in a fixed order: boxed sequence, boxed code, friends, groups, then the raw
      // next cookie; the casts unbox the first two.
      onLinkedFriends(isSuccess, ((Long)args[0]).longValue(), ((Integer)args[1]).intValue(), (List)args[2], (List)args[3], (byte[])args[4]);
      break;
    case 5:
      if (args != null) {
        onFetchBoundQQ(isSuccess, ((Long)args[0]).longValue(), (String)args[1]);
      }
      break;
    case 4:
      onBindQQ(isSuccess, ((Long)data).longValue());
      break;
    default:
      break;
    }
  }

  protected void onBatchAddFriends(boolean isSuccess, ArrayList failedUins, ArrayList addedUins, String reqId) {}

  protected void onInviteRecommendFriends(boolean isSuccess, ArrayList addedUins) {}

  /** The linked account qqUin is bound to this account now (or could not be). */
  protected void onBindQQ(boolean isSuccess, long qqUin) {}

  /** A page of the bound linked account's friend list for request sequence recordId; code 2 bad ticket, 3 none bound, 1 other failure. */
  protected void onLinkedFriends(boolean isSuccess, long recordId, int code, List friends, List groups, byte[] cookie) {}
  protected void onFetchBoundQQ(boolean isSuccess, long qqUin, String key) {}
}
