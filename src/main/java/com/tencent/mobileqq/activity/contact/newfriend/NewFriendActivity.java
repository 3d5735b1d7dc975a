/*
 * Builds the new-friend list in two parts: a header LinearLayout of waiting applications, rebuilt
 * by refreshRequests from NewFriendMoreSysMsgAdapter, and the adapter rows set by setRows. Both
 * observers are registered before the two server requests go out, so their replies trigger a
 * rebuild of the matching part; doOnDestroy unregisters them and releases the list adapter.
 * refreshRequests also runs once before its request, so the header shows what the adapter already
 * holds until the reply comes.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.activity.contact.addcontact.InviteQQFriendActivity2;
import com.tencent.mobileqq.adapter.NewFriendMoreSysMsgAdapter;
import com.tencent.mobileqq.adapter.SystemMsgListAdapter;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.CardHandler;
import com.tencent.mobileqq.app.CardObserver;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.MayknowRecommendManager;
import com.tencent.mobileqq.newfriend.AddFriendOperatorTypeMessage;
import com.tencent.mobileqq.newfriend.AddFriendRecommendMessage;
import com.tencent.mobileqq.newfriend.BlankSpaceMessage;
import com.tencent.mobileqq.newfriend.NewFriendMessage;
import com.tencent.qim.R;
import com.tencent.widget.XListView;

import java.util.ArrayList;

/**
 * The new friends screen (friend requests and recommendations), opened with EntranceId. The friend
 * applications that wait for an answer head the list, with an agree button each; the other rows
 * come from the builders of SystemMsgListAdapter.
 */
public class NewFriendActivity
  extends BaseActivity
{
  /** The "type" extra the friend cards start this screen with. */
  public static final int defaultType = 0;
  private LinearLayout requestsView;
  private TextView emptyView;
  private NewFriendMoreSysMsgAdapter sysMsgAdapter;
  private SystemMsgListAdapter msgListAdapter;
  /**
   * Both callbacks ignore isSuccess and rebuild the header either way, so a failed reply still
   * redraws from whatever the adapter holds.
   */
  private final FriendListObserver friendListObserver = new FriendListObserver()
  {
    protected void onGetFriendSystemMsg(boolean isSuccess)
    {
      refreshRequests();
    }

    protected void onHandleFriendApply(boolean isSuccess, String uin, boolean agree)
    {
      refreshRequests();
    }
  };

  /**
   * The recommended friends are not read from the reply here; setRows rebuilds the whole row list.
   */
  private final CardObserver cardObserver = new CardObserver()
  {
    protected void onGetQimRecommend(boolean isSuccess, ArrayList friends)
    {
      setRows();
    }
  };

  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.new_friend_activity);
    XListView listView = (XListView)findViewById(R.id.new_friend_list);
    this.requestsView = new LinearLayout(this);
    this.requestsView.setOrientation(LinearLayout.VERTICAL);
    this.emptyView = new TextView(this);
    this.emptyView.setText(R.string.new_friend_no_request);
    this.requestsView.addView(this.emptyView);
    listView.addHeaderView(this.requestsView);
    this.sysMsgAdapter = new NewFriendMoreSysMsgAdapter(this, this.app);
    this.msgListAdapter = new SystemMsgListAdapter(this, this.app, listView);
    listView.setAdapter(this.msgListAdapter);
    setRows();
    this.app.addObserver(this.friendListObserver);
    this.app.addObserver(this.cardObserver);
    ((CardHandler)this.app.getBusinessHandler(2)).requestQimRecommend();
    refreshRequests();
    ((FriendListHandler)this.app.getBusinessHandler(1)).getFriendSystemMsg(0);
    return true;
  }

  /** The add-friend rows, then one row per person the account may know, then the recommended cards. */
  void setRows()
  {
    ArrayList<NewFriendMessage> rows = new ArrayList<NewFriendMessage>();
    // Each call builds a fresh list that replaces the old rows rather than adding to them; with
    // three people the account may know, the list holds six rows.
    rows.add(new BlankSpaceMessage(10, 0));
    rows.add(new AddFriendOperatorTypeMessage(0));
    rows.addAll(((MayknowRecommendManager)this.app.getManager(158)).getRecommendMessages());
    rows.add(new AddFriendRecommendMessage());
    this.msgListAdapter.setMessages(rows);
  }

  /** Lays out one row per waiting application above the other rows. */
  void refreshRequests()
  {
    // The adapter reloads first, so getCount below reflects the latest applications.
    this.sysMsgAdapter.refresh();
    // removeAllViews also takes out emptyView; it is added back last, so it always sits below the
    // rows.
    this.requestsView.removeAllViews();
    for (int i = 0; i < this.sysMsgAdapter.getCount(); i++) {
      // A null convertView makes each row a new view; with two applications the header holds two
      // rows and a hidden emptyView.
      this.requestsView.addView(this.sysMsgAdapter.getView(i, null, this.requestsView));
    }
    this.emptyView.setVisibility(this.sysMsgAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    this.requestsView.addView(this.emptyView);
  }

  /** Opens the whole list of the bound linked account's friends, to add or invite them. */
  public void openQQFriendList()
  {
    startActivity(new Intent(this, InviteQQFriendActivity2.class).putExtra("entrance", 1));
  }

  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // Unregistering keeps replies that arrive after the screen is gone from rebuilding its views.
    this.app.removeObserver(this.friendListObserver);
    this.app.removeObserver(this.cardObserver);
    this.msgListAdapter.destroy();
  }
}
