/*
 * Bound to one LinkedQQFriendManager, and checks each response against the manager's current
 * record id. A successful page is turned into a record and applied. A non-empty cookie is sent
 * back to fetch the next page, so pages arrive strictly one after another and each request is
 * issued only after the previous answer.
 */
package unnamed;

import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$QQFriendListRecord;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * LinkedQQFriendManager's observer of the 0xac0 pages: a page of the manager's current sequence is
 * merged (the last one publishes the list) and the next page asked for; a failure reaches the
 * listeners with its code.
 */
public class LinkedQQFriendListObserver
  extends RelationRecommendObserver
{
  private final LinkedQQFriendManager manager;

  public LinkedQQFriendListObserver(LinkedQQFriendManager manager)
  {
    this.manager = manager;
  }

  @Override
  protected void onLinkedFriends(boolean isSuccess, long recordId, int code, List friends, List groups, byte[] cookie)
  {
    // A stale record id, meaning a request superseded by a newer one, is ignored entirely: nothing
    // is merged and no listener is called.
    if (recordId != LinkedQQFriendManager.accessRecordId(this.manager)) {
      return;
    }
    if (!isSuccess)
    {
      // a copy: a listener may leave while told (the invite list goes to the linked account's sign-in)
      Iterator it = new ArrayList(LinkedQQFriendManager.accessListeners(this.manager)).iterator();
      while (it.hasNext()) {
        ((LinkedQQFriendListListener)it.next()).onGetFriendListDone(code);
      }
      return;
    }
    // A null or empty cookie marks the last page. For example, a three-page list arrives with
    // cookies c1, c2 and then an empty one, and only the third apply is marked last.
    boolean last = (cookie == null) || (cookie.length == 0);
    LinkedQQFriendManager.accessApplyRecord(this.manager, LinkedQQFriendManager$QQFriendListRecord.fromResponse(friends, groups, last, cookie));
    if (!last) {
      try
      {
        // If the manager throws because no login signature is available, the error is only logged,
        // so paging stops without the listeners being told.
        this.manager.requestFriendList(cookie);
      }
      catch (IllegalAccessException e)
      {
        QLog.e("LinkedQQFriendListObserver", 1, "next page: no login sig", e);
      }
    }
  }
}
