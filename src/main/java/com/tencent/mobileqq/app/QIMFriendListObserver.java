package com.tencent.mobileqq.app;

import java.util.ArrayList;

/** Observer of QIMFriendListHandler (65): 1 invites answered (the linked uins invited, the failed items). */
public class QIMFriendListObserver
  implements BusinessObserver
{
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    if (type == 1)
    {
      Object[] a = (Object[])data;
      onInviteFriends(isSuccess, (ArrayList)a[0], (ArrayList)a[1]);
    }
  }

  /** invited: the linked uins invited; failed: PhoneContactInviteFailedItems. */
  protected void onInviteFriends(boolean isSuccess, ArrayList invited, ArrayList failed) {}
}
