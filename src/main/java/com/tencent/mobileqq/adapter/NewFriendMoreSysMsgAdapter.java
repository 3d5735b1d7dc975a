/*
 * Holds a snapshot list that refresh rebuilds from FriendsManager and shows as recycled rows. The
 * agree button carries its message as a tag, so onClick knows the applicant without a position.
 * After an agree the list itself doesn't change: the row stays until refresh runs again.
 */
package com.tencent.mobileqq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;

import java.util.ArrayList;

import tencent.mobileim.structmsg.structmsg$StructMsg;

/**
 * The friend applications that wait for the account's answer (as FriendsManager last fetched
 * them), one row each with the applicant's name, verify message and an agree button.
 */
public class NewFriendMoreSysMsgAdapter
  extends BaseAdapter
  implements View.OnClickListener
{
  private final Context context;
  private final QQAppInterface app;
  /**
   * Replaced as a whole by refresh and never edited in place; it starts empty, so getCount is 0
   * before the first refresh.
   */
  private ArrayList<NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg> msgs = new ArrayList<NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg>();

  public NewFriendMoreSysMsgAdapter(Context context, QQAppInterface app)
  {
    this.context = context;
    this.app = app;
  }

  /** The applications that still wait for an answer, newest first. */
  public static ArrayList<NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg> getUndecidedFriendMessages(QQAppInterface app)
  {
    ArrayList<NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg> list = new ArrayList<NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg>();
    // A null app gives an empty list instead of failing.
    if (app == null) {
      return list;
    }
    // The list keeps the order that getFriendSystemMsgs returns.
    for (structmsg$StructMsg msg : ((FriendsManager)app.getManager(50)).getFriendSystemMsgs()) {
      list.add(new NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg(msg));
    }
    return list;
  }

  public void refresh()
  {
    this.msgs = getUndecidedFriendMessages(this.app);
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.msgs.size();
  }

  public NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg getItem(int position)
  {
    return this.msgs.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      // A row is inflated only when no recycled view is given. Every field is then rewritten,
      // since a recycled row still holds the previous message.
      convertView = LayoutInflater.from(this.context).inflate(R.layout.new_friend_sys_msg_item, parent, false);
    }
    NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg msg = getItem(position);
    ((TextView)convertView.findViewById(R.id.new_friend_sys_msg_nick)).setText(TextUtils.isEmpty(msg.nick) ? msg.uin : msg.nick);
    TextView verify = (TextView)convertView.findViewById(R.id.new_friend_sys_msg_verify);
    verify.setText(msg.verifyMsg);
    // An empty verify message hides the line instead of leaving a blank one.
    verify.setVisibility(TextUtils.isEmpty(msg.verifyMsg) ? View.GONE : View.VISIBLE);
    View agree = convertView.findViewById(R.id.new_friend_sys_msg_agree);
    agree.setTag(msg);
    // Re-enabled on every bind, because a recycled button may have been disabled by an earlier tap
    // on another message.
    agree.setEnabled(true);
    agree.setOnClickListener(this);
    return convertView;
  }

  /** Agree: the answer comes back to the host's FriendListObserver, which refreshes. */
  public void onClick(View v)
  {
    // msg.uin came from String.valueOf of a long, so parsing it back in the call below always
    // succeeds.
    NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg msg = (NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg)v.getTag();
    // Disabled at once so repeated taps don't send the request again; it stays disabled until the
    // row is rebound.
    v.setEnabled(false);
    ((FriendListHandler)this.app.getBusinessHandler(1)).handleFriendApply(3, Long.parseLong(msg.uin), null, 0, 0, 0, null, false, 0L);
  }
}
