/*
 * Builds a two-section picker in code: recent chats above, friends below, each under its own
 * title. Row taps from both adapters come back to onClick, which reads the row's tag to find the
 * uin and type. It then hands them to pick, which uses the launch intent to decide whether the
 * answer goes to a web page through UiApiPlugin or back to the caller as an activity result. Both
 * adapters are destroyed with the activity.
 */
package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.adapter.ForwardFriendListAdapter;
import com.tencent.mobileqq.adapter.ForwardFriendListAdapter$ViewTag;
import com.tencent.mobileqq.adapter.ForwardRecentListAdapter;
import com.tencent.mobileqq.adapter.ForwardRecentListAdapter$ForwardViewHolder;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.jsp.UiApiPlugin;
import com.tencent.qim.R;
import com.tencent.widget.XListView;

import java.util.ArrayList;

/**
 * The forward picker: the recent chats, then the friends. A pick for a web page (forward_type 16,
 * UiApiPlugin.selectContact) is answered with the target's open id for the page's appid; any other
 * pick (ForwardBaseOption) returns the target as uin and uintype. Back returns a cancel.
 */
public class ForwardRecentActivity
  extends IphoneTitleBarActivity
  implements View.OnClickListener
{
  ForwardRecentListAdapter recentAdapter;
  ForwardFriendListAdapter friendAdapter;
  public XListView recentList;

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    XListView recents = this.recentList = new XListView(this);
    this.recentAdapter = new ForwardRecentListAdapter(this, this.app, recents,
        this.app.getProxyManager().getRecentUserProxy().getRecentList(true), this);
    recents.setAdapter(this.recentAdapter);
    XListView friends = new XListView(this);
    this.friendAdapter = new ForwardFriendListAdapter(this, this.app, friends,
        new ArrayList(((FriendsManager)this.app.getManager(50)).getAllFriends()));
    this.friendAdapter.setClickListener(this);
    friends.setAdapter(this.friendAdapter);
    addSection(root, R.string.forward_recent_chats, recents);
    addSection(root, R.string.forward_friends, friends);
    setContentView(root);
    setTitle(R.string.forward_select_contacts);
    return true;
  }

  private void addSection(LinearLayout root, int titleId, XListView list)
  {
    TextView title = new TextView(this);
    title.setText(titleId);
    root.addView(title);
    // Both lists get height 0 and weight 1, so they split the space left after the two titles
    // equally.
    root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
  }

  public void onClick(View view)
  {
    Object tag = view.getTag();
    if (tag instanceof ForwardRecentListAdapter$ForwardViewHolder) {
      // Recent rows supply both the uin and the session type of their recent user.
      pick(((ForwardRecentListAdapter$ForwardViewHolder)tag).data.user.uin, ((ForwardRecentListAdapter$ForwardViewHolder)tag).data.user.type);
    } else if (tag instanceof ForwardFriendListAdapter$ViewTag) {
      // Friend rows carry only a uin and are always picked as type 0.
      pick(((ForwardFriendListAdapter$ViewTag)tag).uin, 0);
    }
  }

  void pick(String uin, int uinType)
  {
    // A missing forward_type reads as -1 and takes the result path.
    if (getIntent().getIntExtra("forward_type", -1) == 16)
    {
      // On this path no result is set and the activity stays open; a missing appid is passed on as
      // -1.
      UiApiPlugin.requestOpenIds(this, this.app, getIntent().getLongExtra("appid", -1L), new String[] { uin }, new int[] { uinType });
      return;
    }
    // The result carries every original extra plus uin and uintype, so the caller gets its own
    // launch extras back alongside the target.
    setResult(RESULT_OK, new Intent().putExtras(getIntent()).putExtra("uin", uin).putExtra("uintype", uinType));
    finish();
  }

  @Override
  protected void doOnDestroy()
  {
    this.recentAdapter.destroy();
    this.friendAdapter.destroy();
    super.doOnDestroy();
  }
}
