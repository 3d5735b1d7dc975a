/*
 * Backs an expandable list of linked friends, read live from the LinkedQQFriendManager singleton,
 * with one action button per row chosen by the friend's sort rank. onClick sends either an add
 * request or an invite and disables the button. Two observers, registered in the constructor and
 * removed by release, record the ids the server accepted in the asked and invited sets and redraw.
 * getChildView combines those sets with the friend's own flags to label each button.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.qq.im.Friend.QimFriendInviteItem;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QIMFriendListHandler;
import com.tencent.mobileqq.app.QIMFriendListObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.qim.R;
import com.tencent.widget.SwipPinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;

/**
 * The linked friends by group (LinkedQQFriendManager's display groups). A friend on the app
 * can be added (rank 101; "等待验证" once asked) or is a friend already (102); a friend not on the
 * app can be invited (103; "已邀请" once sent).
 */
public class InviteQQFriendAdapter2
  extends BaseExpandableListAdapter
  implements View.OnClickListener
{
  private final BaseActivity activity;
  private final QQAppInterface app;
  private final SwipPinnedHeaderExpandableListView listView;
  private final LinkedQQFriendManager manager = LinkedQQFriendManager.getInstance();
  /**
   * Uins whose invite the server reported as sent; held only by this adapter, so a new adapter
   * starts empty.
   */
  private final Set<Long> invited = new HashSet<Long>();
  /**
   * qimFlag values from successful add answers; keyed by qimFlag because that is the id onClick
   * sends in the add request.
   */
  private final Set<Long> asked = new HashSet<Long>();
  private final QIMFriendListObserver inviteObserver = new QIMFriendListObserver()
  {
    protected void onInviteFriends(boolean isSuccess, ArrayList invitedUins, ArrayList failed)
    {
      if (isSuccess)
      {
        // Failures change nothing, so a button disabled in onClick stays disabled until its row is
        // next bound.
        InviteQQFriendAdapter2.this.invited.addAll(invitedUins);
        notifyDataSetChanged();
      }
    }
  };
  private final RelationRecommendObserver addObserver = new RelationRecommendObserver()
  {
    protected void onBatchAddFriends(boolean isSuccess, ArrayList failedUins, ArrayList addedUins, String reqId)
    {
      if (isSuccess)
      {
        InviteQQFriendAdapter2.this.asked.addAll(addedUins);
        notifyDataSetChanged();
      }
    }
  };

  public InviteQQFriendAdapter2(BaseActivity activity, QQAppInterface app, SwipPinnedHeaderExpandableListView listView)
  {
    this.activity = activity;
    this.app = app;
    this.listView = listView;
    app.addObserver(this.inviteObserver);
    app.addObserver(this.addObserver);
  }

  public void release()
  {
    this.app.removeObserver(this.inviteObserver);
    this.app.removeObserver(this.addObserver);
  }

  /**
   * Counts and items come straight from the manager on every call, so each redraw shows the
   * manager's current state.
   */
  public int getGroupCount()
  {
    return this.manager.getGroupCount();
  }

  public int getChildrenCount(int groupPosition)
  {
    return this.manager.getFriendCount(groupPosition);
  }

  public Object getGroup(int groupPosition)
  {
    return this.manager.getGroup(groupPosition);
  }

  public Object getChild(int groupPosition, int childPosition)
  {
    return this.manager.getFriend(groupPosition, childPosition);
  }

  /**
   * Group and child ids are plain positions, consistent with hasStableIds returning false.
   */
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }

  public boolean hasStableIds()
  {
    return false;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }

  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.invite_qq_friend_group, parent, false);
    }
    LinkedQQFriendManager$GroupInfo group = this.manager.getGroup(groupPosition);
    ((TextView)convertView.findViewById(R.id.invite_group_name)).setText(group.groupName);
    ((TextView)convertView.findViewById(R.id.invite_group_count)).setText(String.valueOf(getChildrenCount(groupPosition)));
    return convertView;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    InviteQQFriendAdapter2$ChildHolder holder;
    // New rows get a holder and the status click listener once; recycled rows reuse both through
    // the view's tag.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.invite_qq_friend_item, parent, false);
      holder = new InviteQQFriendAdapter2$ChildHolder();
      holder.nameText = (TextView)convertView.findViewById(R.id.invite_friend_name);
      holder.dovNickText = (TextView)convertView.findViewById(R.id.invite_friend_dov_nick);
      holder.statusText = (TextView)convertView.findViewById(R.id.invite_friend_status);
      holder.statusText.setOnClickListener(this);
      convertView.setTag(holder);
    }
    else
    {
      holder = (InviteQQFriendAdapter2$ChildHolder)convertView.getTag();
    }
    LinkedQQFriendManager$FriendInfo friend = this.manager.getFriend(groupPosition, childPosition);
    holder.friend = friend;
    holder.nameText.setText(friend.nickName);
    holder.dovNickText.setText(friend.dovNick == null ? "" : "昵称：" + friend.dovNick);
    // The friend is re-tagged on every bind, so a tap on a recycled row acts on the friend now
    // shown.
    holder.statusText.setTag(friend);
    switch (friend.getSortRank())
    {
    case 101:
      // Rank 101 shows the waiting text when the manager's statusFlag is 2, or when this adapter
      // saw a successful add for the friend's qimFlag. For example, once adding qimFlag 123
      // succeeds, asked holds 123 and the row shows waiting, disabled.
      boolean waiting = (friend.statusFlag == 2L) || (this.asked.contains(Long.valueOf(friend.qimFlag)));
      holder.statusText.setText(waiting ? "等待验证" : "添加");
      holder.statusText.setEnabled(!waiting);
      break;
    case 102:
      holder.statusText.setText("已是密友");
      holder.statusText.setEnabled(false);
      break;
    // Any rank other than 101 and 102 is treated as invitable and is looked up in invited by uin.
    default:
      boolean sent = this.invited.contains(Long.valueOf(friend.uin));
      holder.statusText.setText(sent ? "已邀请" : "邀请");
      holder.statusText.setEnabled(!sent);
    }
    return convertView;
  }

  public void onClick(View v)
  {
    LinkedQQFriendManager$FriendInfo friend = (LinkedQQFriendManager$FriendInfo)v.getTag();
    if (friend == null) {
      return;
    }
    // The add request carries the friend's qimFlag and uses the current time in milliseconds as
    // its request id.
    if (friend.getSortRank() == 101)
    {
      ArrayList list = new ArrayList();
      cmd0xa7d$OneAddFriendInfo info = new cmd0xa7d$OneAddFriendInfo();
      info.uint64_uin.set(friend.qimFlag);
      list.add(info);
      ((RelationRecommendHandler)this.app.getBusinessHandler(61)).requestAddFriends(this.app.getLongAccountUin(), list, String.valueOf(System.currentTimeMillis()), 3910, 1);
    }
    else if (friend.getSortRank() == 103)
    {
      ArrayList<QimFriendInviteItem> items = new ArrayList<QimFriendInviteItem>();
      items.add(new QimFriendInviteItem(1L, friend.uin, "", ""));
      ((QIMFriendListHandler)this.app.getBusinessHandler(65)).inviteFriends(items);
    }
    // Disabled after either branch, and also for a rank that matches neither, so one tap sends at
    // most one request from this button until its row is rebound.
    v.setEnabled(false);
  }
}
