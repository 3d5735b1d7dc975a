/*
 * Feeds a grid of answer entries: each cell shows a user's avatar, nick, optional description and
 * up to three answers, plus an add-friend or a chat button depending on the relationship. getView
 * inflates or recycles a cell and bindView fills it, storing the user's uin as a tag on the three
 * clickable views. onClick reads that tag back and, by view id, opens the profile, starts a chat,
 * or calls addFriend. addFriend registers an observer and then sends the request. setData replaces
 * the whole list and refreshes the grid.
 */
package com.qq.im.lightqa;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ChatActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;

import unnamed.AddFriendObserver;

public class LightQAGridAdapter extends BaseAdapter
  implements View.OnClickListener
{
  /**
   * The adapter's own list; bindView casts each element to LQAAnswer, so it must hold only those.
   */
  private ArrayList items = new ArrayList();
  private LayoutInflater inflater;
  private BaseActivity activity;
  
  /**
   * Static accessor for the private activity, taking the adapter explicitly.
   */
  public static BaseActivity getActivity(LightQAGridAdapter adapter)
  {
    return adapter.activity;
  }
  
  public LightQAGridAdapter(BaseActivity activity)
  {
    this.inflater = LayoutInflater.from(activity);
    this.activity = activity;
  }
  
  public void setData(ArrayList list)
  {
    // The list is cleared and refilled rather than reassigned, so later changes to the caller's
    // list object do not reach the adapter.
    this.items.clear();
    this.items.addAll(list);
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // Ids are just positions, so they are not stable across setData calls.
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    LightQAGridAdapter$LightPublicViewHolder holder;
    // A null convertView means no recycled cell is available, so a new one is inflated and its
    // holder is stored as the view tag; otherwise the holder is taken back from the tag.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(2130903402, parent, false);
      holder = new LightQAGridAdapter$LightPublicViewHolder();
      holder.profileView = convertView.findViewById(2131298328);
      holder.avatarView = ((ImageView)convertView.findViewById(2131297219));
      holder.nickView = ((TextView)convertView.findViewById(2131296936));
      holder.descView = ((TextView)convertView.findViewById(2131298332));
      holder.addButton = ((Button)convertView.findViewById(2131298329));
      holder.chatButton = ((Button)convertView.findViewById(2131298330));
      holder.moreView = convertView.findViewById(2131298334);
      // Answer views are added in display order; bindView indexes answerViews 0 to 2, so this
      // order decides which answer lands in which row.
      TextView firstAnswerView = (TextView)convertView.findViewById(2131298333);
      holder.answerViews.add(firstAnswerView);
      TextView secondAnswerView = (TextView)convertView.findViewById(2131298335);
      holder.answerViews.add(secondAnswerView);
      TextView thirdAnswerView = (TextView)convertView.findViewById(2131298336);
      holder.answerViews.add(thirdAnswerView);
      // One listener serves all three clickable views, and onClick tells them apart by view id;
      // the more view and the answer rows get no listener here.
      holder.profileView.setOnClickListener(this);
      holder.addButton.setOnClickListener(this);
      holder.chatButton.setOnClickListener(this);
      convertView.setTag(holder);
    }
    else
    {
      holder = (LightQAGridAdapter$LightPublicViewHolder)convertView.getTag();
    }
    bindView(holder, position);
    return convertView;
  }
  
  private void bindView(LightQAGridAdapter$LightPublicViewHolder holder, int position)
  {
    LQAAnswer answer = (LQAAnswer)this.items.get(position);
    holder.nickView.setText(answer.mNick);
    // An empty or null description hides the view entirely rather than showing a blank line.
    if (TextUtils.isEmpty(answer.mDesc))
    {
      holder.descView.setVisibility(View.GONE);
    }
    else
    {
      holder.descView.setText(answer.mDesc);
      holder.descView.setVisibility(View.VISIBLE);
    }
    // The avatar is looked up by uin string; each rebind sets a fresh drawable, so a recycled cell
    // does not keep the previous user's face.
    FaceDrawable drawable = FaceDrawable.getFaceDrawable(this.activity.app, String.valueOf(answer.mUid), (byte)2);
    holder.avatarView.setImageDrawable(drawable);
    int size = answer.mAnswerList.size();
    // Rows beyond the answer count are hidden and answers beyond three are not shown. For example,
    // with 2 answers rows 0 and 1 are filled and row 2 is hidden; with 5 answers only the first
    // three appear.
    for (int i = 0; i < 3; i++)
    {
      TextView answerView = (TextView)holder.answerViews.get(i);
      if (i < size)
      {
        answerView.setText((CharSequence)answer.mAnswerList.get(i));
        answerView.setVisibility(View.VISIBLE);
      }
      else
      {
        answerView.setVisibility(View.GONE);
      }
    }
    // The more view appears once there are at least two answers, e.g. size 2 shows it and size 1
    // hides it.
    if (size > 1) {
      holder.moreView.setVisibility(View.VISIBLE);
    } else {
      holder.moreView.setVisibility(View.GONE);
    }
    FriendsManager friendsManager = (FriendsManager)this.activity.app.getManager(50);
    // The add button shows only for a non-friend who is not the signed-in account, and the chat
    // button only for a friend who is not that account. For one's own entry both stay hidden.
    if ((!friendsManager.isFriend(String.valueOf(answer.mUid))) && (!String.valueOf(answer.mUid).equals(this.activity.app.getCurrentAccountUin()))) {
      holder.addButton.setVisibility(View.VISIBLE);
    } else {
      holder.addButton.setVisibility(View.GONE);
    }
    if ((friendsManager.isFriend(String.valueOf(answer.mUid))) && (!String.valueOf(answer.mUid).equals(this.activity.app.getCurrentAccountUin()))) {
      holder.chatButton.setVisibility(View.VISIBLE);
    } else {
      holder.chatButton.setVisibility(View.GONE);
    }
    // The uin is kept on each clickable view for onClick.
    holder.addButton.setTag(2131296366, String.valueOf(answer.mUid));
    holder.chatButton.setTag(2131296366, String.valueOf(answer.mUid));
    holder.profileView.setTag(2131296366, String.valueOf(answer.mUid));
  }
  
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    // A missing or non-String tag gives an empty uin, and every case below then does nothing.
    Object tag = view.getTag(2131296366);
    String uin;
    if ((tag instanceof String)) {
      uin = (String)tag;
    } else {
      uin = "";
    }
    switch (id)
    {
    case 2131298328: 
      if (!TextUtils.isEmpty(uin)) {
        QIMProfileActivity.openProfile(this.activity.app, this.activity, 0, uin, null, 103);
      }
      break;
    case 2131298329: 
      if (!TextUtils.isEmpty(uin))
      {
        // When offline, a toast is shown and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(BaseApplicationImpl.sApplication))
        {
          QQToast.makeText(BaseApplicationImpl.sApplication, 4, 2131365086, 0).show();
          break;
        }
        addFriend(this.activity, uin);
      }
      break;
    case 2131298330: 
      if (!TextUtils.isEmpty(uin))
      {
        FriendsManager friendsManager = (FriendsManager)this.activity.app.getManager(50);
        // The chat intent gets the uin, the uin type 0 and the friend's name; an unknown friend
        // gets an empty name instead of null.
        Intent intent = AIOUtils.prepareAioIntent(new Intent(this.activity, ChatActivity.class), null);
        intent.putExtra("uin", uin);
        intent.putExtra("uintype", 0);
        Friends friends = friendsManager.findFriend(uin, false);
        intent.putExtra("uinname", friends != null ? friends.name : "");
        intent.putExtra("entrance", 0);
        this.activity.startActivity(intent);
      }
      break;
    default: 
      break;
    }
  }
  
  public void addFriend(BaseActivity activity, String uin)
  {
    // The request id is the current time in milliseconds, so two calls within the same millisecond
    // share an id.
    String reqId = String.valueOf(System.currentTimeMillis());
    if (QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.", 2, "addFriend frienduin = " + uin + ",reqID = " + reqId);
    }
    // The observer gets the adapter, request id, activity and uin so the response can be matched
    // to this request.
    AddFriendObserver observer = new AddFriendObserver(this, reqId, activity, uin);
    ArrayList friendInfoList = new ArrayList();
    cmd0xa7d$OneAddFriendInfo friendInfo = new cmd0xa7d$OneAddFriendInfo();
    // Long.parseLong throws NumberFormatException if uin is not numeric; the onClick path only
    // guards against an empty uin.
    friendInfo.uint64_uin.set(Long.parseLong(uin));
    friendInfoList.add(friendInfo);
    RelationRecommendHandler handler = (RelationRecommendHandler)activity.app.getBusinessHandler(61);
    long selfUin = Long.valueOf(activity.app.getAccount()).longValue();
    // The observer is added before the request is sent, so it is in place before any response.
    activity.app.addObserver(observer, false);
    handler.requestAddFriends(selfUin, friendInfoList, reqId, 3913, 1);
  }
}
