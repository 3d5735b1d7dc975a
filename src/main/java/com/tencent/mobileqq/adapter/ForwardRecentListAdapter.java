/*
 * Shows recent conversations as forwarding targets, each row with a face and a resolved name. The
 * constructor starts an asynchronous load by posting a RecentListLoader to the ThreadManager
 * handler. items stays empty, so no rows show, until the static setItems replaces it.
 * toDisplayList, reached through the static buildDisplayList, turns each RecentUser into display
 * data, picking the name source by conversation type and falling back to the uin. getView binds
 * that data, adding a member count for discussions.
 */
package com.tencent.mobileqq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.app.CardHandler;
import com.tencent.mobileqq.app.DiscussionManager;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.PublicAccountDataManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.data.DiscussionInfo;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.data.PublicAccountInfo;
import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.expert.QExpertInfoManager;
import com.tencent.mobileqq.model.PhoneContactManager;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecentListLoader;

public class ForwardRecentListAdapter
  extends FacePreloadBaseAdapter
{
  QQAppInterface appInterface;
  CardHandler cardHandler;
  private Context context;
  private DiscussionManager discussionManager;
  private FriendsManager friendsManager;
  private View.OnClickListener itemClickListener;
  /**
   * getItem casts entries to ForwardRecentListAdapter$DisplayData, so this list has to hold only
   * those.
   */
  private List items = new ArrayList();
  private TroopManager troopManager;
  
  /**
   * Static entry point to the private toDisplayList.
   */
  public static ArrayList buildDisplayList(ForwardRecentListAdapter paramAdapter, List paramList)
  {
    return paramAdapter.toDisplayList(paramList);
  }
  
  /**
   * Replaces the whole row list with the given list itself, not a copy, and returns it unchanged.
   */
  public static List setItems(ForwardRecentListAdapter paramAdapter, List paramList)
  {
    paramAdapter.items = paramList;
    return paramList;
  }
  
  public ForwardRecentListAdapter(Context paramContext, QQAppInterface paramQQAppInterface, XListView paramXListView, List paramList, View.OnClickListener paramOnClickListener)
  {
    super(paramContext, paramQQAppInterface, paramXListView, 1, false);
    // toDisplayList relies on the managers set here, so they are in place before the load is
    // posted.
    setAppInterface(paramQQAppInterface);
    this.context = paramContext;
    this.itemClickListener = paramOnClickListener;
    loadRecentUsers(paramList);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return 0L;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ForwardRecentListAdapter$ForwardViewHolder localForwardViewHolder;
    if (paramView == null)
    {
      // Inflated only for new rows; the holder and the row click listener are attached once and
      // stay with the view when it is reused.
      paramView = View.inflate(this.context, 2130904827, null);
      localForwardViewHolder = new ForwardRecentListAdapter$ForwardViewHolder();
      localForwardViewHolder.nameText = ((TextView)paramView.findViewById(2131297044));
      // Lifts any width cap so the name can fill the row; discussion rows narrow it again below.
      localForwardViewHolder.nameText.setMaxWidth(2147483647);
      localForwardViewHolder.nameText.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
      localForwardViewHolder.countText = ((TextView)paramView.findViewById(2131303918));
      localForwardViewHolder.avatar = ((ImageView)paramView.findViewById(2131296901));
      // The avatar takes no clicks, focus or long clicks, so taps on it reach the row's listener.
      localForwardViewHolder.avatar.setClickable(false);
      localForwardViewHolder.avatar.setFocusable(false);
      localForwardViewHolder.avatar.setLongClickable(false);
      paramView.setTag(localForwardViewHolder);
      paramView.setOnClickListener(this.itemClickListener);
    }
    else
    {
      localForwardViewHolder = (ForwardRecentListAdapter$ForwardViewHolder)paramView.getTag();
    }
    // Each bind copies name, view type, uin and data onto the holder, so the click listener can
    // read the row's target from the view's tag.
    ForwardRecentListAdapter$DisplayData localDisplayData = (ForwardRecentListAdapter$DisplayData)getItem(paramInt);
    localForwardViewHolder.nameText.setText(localDisplayData.displayName);
    localForwardViewHolder.displayName = localDisplayData.displayName;
    localForwardViewHolder.viewType = localDisplayData.viewType;
    localForwardViewHolder.uin = localDisplayData.uin;
    localForwardViewHolder.data = localDisplayData;
    // Type 1028 rows get their drawable from QExpertInfoManager; every other type uses the face
    // for its view type and uin.
    if (localDisplayData.user.type == 1028) {
      localForwardViewHolder.avatar.setImageDrawable(QExpertInfoManager.getInstance().getExpertDrawable(this.appInterface, localDisplayData.uin));
    } else {
      localForwardViewHolder.avatar.setImageBitmap(getFaceBitmap(localDisplayData.viewType, localDisplayData.uin));
    }
    if (localDisplayData.user.type == 3000)
    {
      // WRAP_CONTENT lets the count fit next to the name; elsewhere the name takes the full width.
      localForwardViewHolder.nameText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
      localForwardViewHolder.countText.setVisibility(View.VISIBLE);
      DiscussionManager localDiscussionManager = (DiscussionManager)this.appInterface.getManager(52);
      // Shows the member count in parentheses, for example "(5)" for five members, looked up by
      // the holder's uin.
      localForwardViewHolder.countText.setText(String.format("(%d)", new Object[] { Integer.valueOf(localDiscussionManager.getMemberCount(localForwardViewHolder.uin)) }));
    }
    else
    {
      // Reset here because a recycled view may have last shown a discussion row.
      localForwardViewHolder.nameText.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
      localForwardViewHolder.countText.setVisibility(View.GONE);
    }
    return paramView;
  }
  
  @Override
  public boolean isEnabled(int paramInt)
  {
    // Rows are not enabled for the list's own item clicks; taps reach itemClickListener set on
    // each row view.
    return false;
  }
  
  public void loadRecentUsers(List paramList)
  {
    // Posts the loader instead of running it inline, so this returns before any data is ready.
    ThreadManager.getHandler().post(new RecentListLoader(this, paramList));
  }
  
  public void setAppInterface(QQAppInterface paramQQAppInterface)
  {
    this.appInterface = paramQQAppInterface;
    // Fetches the handler and managers once by their numeric ids; toDisplayList uses
    // friendsManager, troopManager and discussionManager.
    this.cardHandler = ((CardHandler)paramQQAppInterface.getBusinessHandler(2));
    this.friendsManager = ((FriendsManager)paramQQAppInterface.getManager(50));
    this.troopManager = ((TroopManager)paramQQAppInterface.getManager(51));
    this.discussionManager = ((DiscussionManager)paramQQAppInterface.getManager(52));
  }
  
  private ArrayList toDisplayList(List paramList)
  {
    // Builds one entry per recent user, in input order, sized to the input.
    ArrayList localArrayList = new ArrayList(paramList.size());
    for (int i = 0; i < paramList.size(); i++)
    {
      RecentUser localRecentUser = (RecentUser)paramList.get(i);
      ForwardRecentListAdapter$DisplayData localDisplayData = new ForwardRecentListAdapter$DisplayData();
      String uin = localRecentUser.uin;
      int type = localRecentUser.type;
      int viewType;
      String name;
      // Each case picks a name source and a face view type; a case may leave name null or empty
      // and rely on the uin check after the switch.
      switch (localRecentUser.type)
      {
      case 0:
      case 1000:
      case 1001:
      case 1003:
      case 1004:
      case 1005:
      case 1020:
      case 1022:
      case 1023:
      case 1024:
      case 1025:
      case 1027:
      case 1029:
      case 10002:
      {
        // A friend record with a non-empty uin supplies the starting name.
        Friends localFriends = this.friendsManager.findFriend(uin);
        if ((localFriends != null) && (localFriends.uin != null) && (localFriends.uin.length() > 0)) {
          name = ContactUtils.getFriendDisplayName(localFriends);
        } else {
          name = null;
        }
        // For types 1000 and 1020 the troop member name replaces the friend name outright, using
        // the troop code found from troopUin; type 1004 uses the group member name.
        if ((type == 1000) || (type == 1020))
        {
          String troopCode = this.troopManager.getTroopCodeByUin(localRecentUser.troopUin);
          name = ContactUtils.getTroopMemberName(this.appInterface, troopCode, uin);
        }
        else if (type == 1004)
        {
          name = ContactUtils.getGroupMemberName(this.appInterface, localRecentUser.troopUin, uin);
        }
        // If the name is still empty, asks ContactUtils for a name by uin.
        if ((name == null) || ("".equals(name))) {
          name = ContactUtils.getNameByUin(this.appInterface, uin, true);
        }
        viewType = 1;
        break;
      }
      case 1:
      {
        TroopInfo localTroopInfo = this.troopManager.findTroopInfo(uin);
        viewType = 4;
        // Prefers the stored troop name, then the record's displayName; a blank name such as "  "
        // trims to empty and falls back to the uin.
        if (localTroopInfo != null) {
          name = localTroopInfo.troopname;
        } else {
          name = localRecentUser.displayName;
        }
        if ((name == null) || (name.trim().equals(""))) {
          name = uin;
        }
        break;
      }
      case 1006:
      {
        // Preference order is phone contact name, then the name of the bound uin, then the raw
        // uin.
        String boundUin = ContactUtils.getBoundUin(this.appInterface, uin);
        PhoneContact localPhoneContact = ((PhoneContactManager)this.appInterface.getManager(10)).queryContactByUin(uin);
        if (localPhoneContact != null) {
          name = localPhoneContact.name;
        } else if (boundUin != null) {
          name = ContactUtils.getNameByUin(this.appInterface, boundUin, true);
        } else {
          name = uin;
        }
        viewType = 11;
        break;
      }
      case 1008:
      {
        PublicAccountInfo localPublicAccountInfo = ((PublicAccountDataManager)this.appInterface.getManager(55)).findPublicAccount(uin);
        // With no public account record, name stays null and becomes the uin below.
        name = localPublicAccountInfo != null ? localPublicAccountInfo.name : null;
        viewType = 1;
        break;
      }
      case 1021:
        name = ContactUtils.getNameByUin(this.appInterface, uin, true);
        viewType = 1;
        break;
      case 1028:
        name = QExpertInfoManager.getInstance().getExpertName(this.appInterface, uin);
        viewType = 1;
        break;
      case 3000:
      {
        DiscussionInfo localDiscussionInfo = this.discussionManager.findDiscussionInfo(uin);
        if (localDiscussionInfo == null) {
          name = localRecentUser.displayName;
        } else {
          name = localDiscussionInfo.discussionName;
        }
        // An unnamed discussion shows a fixed resource string rather than its uin.
        if (TextUtils.isEmpty(name)) {
          name = this.context.getResources().getString(2131365652);
        }
        viewType = 101;
        break;
      }
      case 6002:
        name = localRecentUser.displayName;
        viewType = 104;
        break;
      // Unknown types get the default view type and are named by uin.
      default:
        viewType = 1;
        name = null;
        break;
      }
      // Final fallback for every case: a null or empty name shows the uin.
      if (TextUtils.isEmpty(name)) {
        name = uin;
      }
      localDisplayData.displayName = name;
      localDisplayData.viewType = viewType;
      localDisplayData.uin = uin;
      localDisplayData.user = localRecentUser;
      localArrayList.add(localDisplayData);
    }
    return localArrayList;
  }
}
