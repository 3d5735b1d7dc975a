/*
 * Backs an expandable list of friend groups whose rows each carry an invite button. The
 * constructor splits a LinkedHashMap into parallel group and child lists and registers an
 * observer. onClick sends a single-friend invite and disables the button. On a successful answer
 * the observer marks each invited uin in FriendsManager and on the matching rows, then redraws.
 * release must be called to unregister the observer.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.qq.im.Friend.QimFriendInviteItem;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QIMFriendListHandler;
import com.tencent.mobileqq.app.QIMFriendListObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.widget.SwipPinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The recent contacts and friend groups of the invite screen; a friend not yet on the app can be
 * invited (QIMFriendListHandler, 65), and shows "已邀请" once the invite is sent.
 */
public class InviteQQFriendAdapter
  extends BaseExpandableListAdapter
  implements View.OnClickListener
{
  private final BaseActivity activity;
  private final QQAppInterface app;
  /**
   * groups and children come from the same LinkedHashMap's keys and values, so index i of one
   * pairs with index i of the other.
   */
  private final ArrayList<SparseArray> groups;
  private final ArrayList<List> children;
  private final Map searchIndex;
  private final QIMFriendListObserver observer = new QIMFriendListObserver()
  {
    protected void onInviteFriends(boolean isSuccess, ArrayList invited, ArrayList failed)
    {
      // A failed answer changes nothing. A button disabled in onClick stays disabled until its row
      // is bound again, when status 0 enables it.
      if (!isSuccess) {
        return;
      }
      FriendsManager fm = (FriendsManager)InviteQQFriendAdapter.this.app.getManager(50);
      // Each uin is compared as a string with item.uin across every row of every group, so a
      // friend listed in several groups is updated in all of them. Only rows still at status 0
      // change; status 2 rows stay as they are.
      for (Object uin : invited)
      {
        fm.setInvited(String.valueOf(uin));
        for (List list : InviteQQFriendAdapter.this.children) {
          for (Object o : list)
          {
            InviteQQFriendAdapter$InviteFriendItem item = (InviteQQFriendAdapter$InviteFriendItem)o;
            if ((item.status == 0) && (item.uin.equals(String.valueOf(uin)))) {
              item.status = 1;
            }
          }
        }
      }
      notifyDataSetChanged();
    }
  };

  public InviteQQFriendAdapter(BaseActivity activity, QQAppInterface app, LinkedHashMap groupedFriends, Map searchIndex, SwipPinnedHeaderExpandableListView listView)
  {
    this.activity = activity;
    this.app = app;
    this.groups = new ArrayList<SparseArray>(groupedFriends.keySet());
    this.children = new ArrayList<List>(groupedFriends.values());
    this.searchIndex = searchIndex;
    app.addObserver(this.observer);
  }

  public void release()
  {
    this.app.removeObserver(this.observer);
  }

  public int getGroupCount()
  {
    return this.groups.size();
  }

  public int getChildrenCount(int groupPosition)
  {
    return this.children.get(groupPosition).size();
  }

  /**
   * Group title and id are read from index 0 of the key SparseArray, so each key needs at least
   * one entry.
   */
  public Object getGroup(int groupPosition)
  {
    return this.groups.get(groupPosition).valueAt(0);
  }

  public Object getChild(int groupPosition, int childPosition)
  {
    return this.children.get(groupPosition).get(childPosition);
  }

  public long getGroupId(int groupPosition)
  {
    return this.groups.get(groupPosition).keyAt(0);
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    // Child ids are plain positions, consistent with hasStableIds returning false.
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
    ((TextView)convertView.findViewById(R.id.invite_group_name)).setText(String.valueOf(getGroup(groupPosition)));
    ((TextView)convertView.findViewById(R.id.invite_group_count)).setText(String.valueOf(getChildrenCount(groupPosition)));
    return convertView;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.invite_qq_friend_item, parent, false);
      // The click listener is attached once per inflated row. The tag set below is replaced on
      // every bind, so a recycled row's button always refers to its current item.
      convertView.findViewById(R.id.invite_friend_status).setOnClickListener(this);
    }
    InviteQQFriendAdapter$InviteFriendItem item = (InviteQQFriendAdapter$InviteFriendItem)getChild(groupPosition, childPosition);
    ((TextView)convertView.findViewById(R.id.invite_friend_name)).setText(item.name);
    ((TextView)convertView.findViewById(R.id.invite_friend_dov_nick)).setText(item.signature == null ? "" : item.signature);
    TextView action = (TextView)convertView.findViewById(R.id.invite_friend_status);
    action.setTag(item);
    // Status 2 and 1 each get their own text and any other value gets the invite text; only status
    // 0 leaves the button enabled.
    action.setText(item.status == 2 ? "已登录" : item.status == 1 ? "已邀请" : "邀请");
    action.setEnabled(item.status == 0);
    return convertView;
  }

  public void onClick(View v)
  {
    InviteQQFriendAdapter$InviteFriendItem item = (InviteQQFriendAdapter$InviteFriendItem)v.getTag();
    // Ignores taps on a button with no tag, or whose item has already left status 0.
    if ((item == null) || (item.status != 0)) {
      return;
    }
    ArrayList<QimFriendInviteItem> items = new ArrayList<QimFriendInviteItem>();
    items.add(new QimFriendInviteItem(1L, Long.parseLong(item.uin), "", ""));
    ((QIMFriendListHandler)this.app.getBusinessHandler(65)).inviteFriends(items);
    // Disabled at once so repeated taps before the answer do not send again; status itself changes
    // only when the observer hears of success.
    v.setEnabled(false);
  }
}
