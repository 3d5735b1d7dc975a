/*
 * Lists the friends of the bound linked account that can be invited. canInviteQQFriends asks the
 * relation handler whether an account is bound. getIntimateFriends walks the groups
 * LinkedQQFriendManager holds, keeps friends whose qimFlag is 0, drops repeated uins and stops at
 * the requested count. Nothing is kept between calls: each list is built fresh from the linked
 * manager's current groups.
 */
package com.qq.im.invite;

import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$GroupInfo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.relation.RelationRecommendHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mqq.manager.Manager;

/**
 * Manager 227: whom the user can invite to the app, the friends of the bound linked account that have
 * no app account yet, as LinkedQQFriendManager last listed them.
 */
public class QIMInviteManager
  implements Manager
{
  private final QQAppInterface app;

  public QIMInviteManager(QQAppInterface app)
  {
    this.app = app;
  }

  /** Whether a linked account is bound, so that its friends can be invited. */
  public boolean canInviteQQFriends()
  {
    // A bound uin of 0 means no account is bound.
    return ((RelationRecommendHandler)this.app.getBusinessHandler(61)).getBoundQQ() != 0L;
  }

  /** Up to max linked friends without an app account, each once, in the order of the listed groups. */
  public List<QIMInviteManager$IntimateFriend> getIntimateFriends(int max)
  {
    List<QIMInviteManager$IntimateFriend> out = new ArrayList<QIMInviteManager$IntimateFriend>();
    Set<Long> seen = new HashSet<Long>();
    LinkedQQFriendManager linked = LinkedQQFriendManager.getInstance();
    // Both this loop and the inner check stop at max. With max 0 or below, the outer condition
    // fails at once and the list is empty.
    for (int g = 0; (g < linked.getGroupCount()) && (out.size() < max); g++)
    {
      LinkedQQFriendManager$GroupInfo group = linked.getGroup(g);
      if (group.friends == null) {
        continue;
      }
      // Walks a copy of the group's list, so a change to group.friends during the walk does not
      // disturb the iteration.
      for (Object o : new ArrayList(group.friends))
      {
        LinkedQQFriendManager$FriendInfo f = (LinkedQQFriendManager$FriendInfo)o;
        // seen.add runs only for friends with qimFlag 0, and it returns false for a uin already
        // taken. A friend in two groups therefore appears once, from its first group; e.g. uin 5
        // in groups 0 and 2 is taken from group 0.
        if ((f.qimFlag != 0L) || (!seen.add(Long.valueOf(f.uin))) || (out.size() >= max)) {
          continue;
        }
        QIMInviteManager$IntimateFriend friend = new QIMInviteManager$IntimateFriend();
        friend.uin = f.uin;
        friend.nickname = f.nickName;
        out.add(friend);
      }
    }
    return out;
  }

  public void onDestroy() {}
}
