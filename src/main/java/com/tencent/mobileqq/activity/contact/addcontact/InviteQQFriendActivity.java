/*
 * Builds the screen that lists QQ contacts to invite, grouped in an expandable list. doOnCreate
 * first gathers recent one-to-one contacts into a leading group, then walks every friend group and
 * adds its friends; both go into groupedFriends, whose insertion order becomes the list's group
 * order. A friend already shown as recent reuses the same item object, so the status and signature
 * set in the friend pass also appear in the recent group. searchIndex maps uin to item for each
 * friend added, and both maps go to InviteQQFriendAdapter, which is released on destroy.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.os.Build;
import android.os.Bundle;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.proxy.RecentUserProxy;
import com.tencent.mobileqq.data.ExtensionInfo;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.Groups;
import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.widget.SwipPinnedHeaderExpandableListView;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InviteQQFriendActivity
  extends IphoneTitleBarActivity
  implements View.OnClickListener
{
  private InviteQQFriendAdapter adapter;
  private TextView closeButton;
  /**
   * Keys are one-entry SparseArrays from a group sequence id (0 for recent) to the group name;
   * values are the item lists.
   */
  private LinkedHashMap groupedFriends;
  private boolean hasRecent;
  private SwipPinnedHeaderExpandableListView listView;
  /**
   * uin to item for the recent group, consulted by loadFriendGroups to reuse items; null when
   * there are no recent users.
   */
  private Map recentItemMap;
  /**
   * uin to item for friends in friend groups; stays null when the friend list is not loaded yet
   * and is handed to the adapter as is.
   */
  private Map searchIndex;
  private TextView titleView;
  
  private void initViews()
  {
    this.titleView = ((TextView)findViewById(2131297256));
    this.closeButton = ((TextView)findViewById(2131297260));
    this.closeButton.setOnClickListener(this);
    this.closeButton.setVisibility(View.VISIBLE);
    this.closeButton.setText(2131366624);
    this.titleView.setText(getString(2131366331));
    // Content descriptions are set only when accessibility is on.
    if (AppSetting.accessibilityEnabled)
    {
      this.titleView.setContentDescription(getString(2131366331));
      this.closeButton.setContentDescription(getString(2131366623));
    }
  }
  
  private void loadRecentUsers()
  {
    RecentUserProxy localRecentUserProxy = this.app.getProxyManager().getRecentUserProxy();
    if (localRecentUserProxy != null)
    {
      List localList = localRecentUserProxy.getRecentList(true);
      if ((localList != null) && (!localList.isEmpty()))
      {
        this.recentItemMap = new HashMap();
        ArrayList localArrayList = new ArrayList();
        for (RecentUser localRecentUser : (List<RecentUser>)localList)
        {
          try
          {
            // Keeps a recent entry only if its uin parses to at least 10000, its type is 0 and it
            // is not the logged-in account. Example: "12345" of type 0 is kept, "9999" fails the
            // bound, and a non-numeric uin throws NumberFormatException, which is caught below, so
            // the entry is skipped.
            if ((Long.parseLong(localRecentUser.uin) >= 10000L) && (!localRecentUser.uin.equals(this.app.getAccount())) && (localRecentUser.type == 0) && (!localRecentUser.uin.equals(getCurrentAccountUin())))
            {
              InviteQQFriendAdapter$InviteFriendItem localInviteFriendItem = new InviteQQFriendAdapter$InviteFriendItem();
              localInviteFriendItem.category = 0;
              localInviteFriendItem.uin = localRecentUser.uin;
              localInviteFriendItem.name = ContactUtils.getDisplayName(this.app, localRecentUser.uin, localRecentUser.type);
              this.recentItemMap.put(localInviteFriendItem.uin, localInviteFriendItem);
              localArrayList.add(localInviteFriendItem);
            }
          }
          catch (Exception localException) {}
        }
        // The recent group is added only when an entry survived the filter, and since
        // loadRecentUsers runs first on a fresh map it becomes group 0.
        if (!localArrayList.isEmpty())
        {
          SparseArray localSparseArray = new SparseArray();
          localSparseArray.put(0, "最近联系人");
          this.groupedFriends.put(localSparseArray, localArrayList);
          this.hasRecent = true;
        }
      }
    }
  }
  
  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    boolean bool = super.doOnCreate(paramBundle);
    setContentView(2130903905);
    View localView = findViewById(2131297000);
    // In immersive mode the content is padded down by the status bar height so it is not drawn
    // beneath it; setFitsSystemWindows needs API 14.
    if (ImmersiveUtils.isSupporImmersive() == 1)
    {
      if (Build.VERSION.SDK_INT >= 14) {
        localView.setFitsSystemWindows(true);
      }
      localView.setPadding(0, ImmersiveUtils.getStatusBarHeight(this), 0, 0);
    }
    // Created before both loaders, which put into it; recent users load before friend groups so
    // recentItemMap exists when items are reused.
    this.groupedFriends = new LinkedHashMap();
    initViews();
    this.listView = ((SwipPinnedHeaderExpandableListView)findViewById(2131297533));
    this.listView.setContentBackground(2130837906);
    this.listView.setGroupIndicator(null);
    loadRecentUsers();
    loadFriendGroups();
    if (this.adapter == null)
    {
      this.adapter = new InviteQQFriendAdapter(this, this.app, this.groupedFriends, this.searchIndex, this.listView);
      this.listView.setAdapter(this.adapter);
    }
    // Only the recent group starts expanded, at index 0.
    if (this.hasRecent) {
      this.listView.expandGroupAt(0);
    }
    return bool;
  }
  
  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // The adapter is released only if doOnCreate built it.
    if (this.adapter != null) {
      this.adapter.release();
    }
  }
  
  protected void loadFriendGroups()
  {
    FriendsManager localFriendsManager = (FriendsManager)this.app.getManager(50);
    // Nothing is added while the friend list is not ready, so the screen may show only the recent
    // group.
    if (localFriendsManager.isFriendListLoaded())
    {
      this.searchIndex = new HashMap();
      if (localFriendsManager != null)
      {
        ArrayList localGroupList = localFriendsManager.getGroupList();
        if (localGroupList != null)
        {
          for (Entity localGroupEntity : (ArrayList<Entity>)localGroupList)
          {
            Groups localGroups = (Groups)localGroupEntity;
            String str = localGroups.group_name;
            SparseArray localSparseArray = new SparseArray();
            localSparseArray.put(localGroups.seqid, str);
            List localList = new ArrayList();
            ArrayList localFriendList = localFriendsManager.getGroupFriends(String.valueOf(localGroups.group_id));
            // Groups with no friends are left out; a group whose only member is the logged-in
            // account is still added, with an empty list.
            if ((localFriendList != null) && (localFriendList.size() != 0))
            {
              this.groupedFriends.put(localSparseArray, localList);
              for (Entity localFriendEntity : (ArrayList<Entity>)localFriendList)
              {
                Friends localFriends = (Friends)localFriendEntity;
                if (!localFriends.uin.equals(getCurrentAccountUin()))
                {
                  // Reuse the item already built for the recent contacts group
                  InviteQQFriendAdapter$InviteFriendItem localInviteFriendItem;
                  if ((this.recentItemMap != null) && (this.recentItemMap.containsKey(localFriends.uin)))
                  {
                    localInviteFriendItem = (InviteQQFriendAdapter$InviteFriendItem)this.recentItemMap.get(localFriends.uin);
                  }
                  else
                  {
                    localInviteFriendItem = new InviteQQFriendAdapter$InviteFriendItem();
                    localInviteFriendItem.category = 0;
                    localInviteFriendItem.uin = localFriends.uin;
                    localInviteFriendItem.name = localFriends.getFriendNickWithAlias();
                  }
                  ExtensionInfo localExtensionInfo = localFriendsManager.getExtensionInfo(localInviteFriendItem.uin);
                  if (localExtensionInfo != null) {
                    // The signature is the rich status's plain text and stays unset when there is
                    // no extension info.
                    localInviteFriendItem.signature = localExtensionInfo.getRichStatus().getPlainText();
                  }
                  // 2: has logged in to QIM
                  if (localFriends.isHasLoginQim != 0L) {
                    // QIM login wins over the invite check, so an invited friend who has logged in
                    // gets 2; otherwise 1 means FriendsManager reports an invite and 0 means
                    // neither.
                    localInviteFriendItem.status = 2;
                  } else if (localFriendsManager.isInvited(localInviteFriendItem.uin)) {
                    localInviteFriendItem.status = 1;
                  } else {
                    localInviteFriendItem.status = 0;
                  }
                  localList.add(localInviteFriendItem);
                  // Each friend added to a group is indexed, including items reused from the
                  // recent group.
                  this.searchIndex.put(localInviteFriendItem.uin, localInviteFriendItem);
                }
              }
            }
          }
        }
      }
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131297260: 
      // The right title button closes the screen.
      finish();
      break;
    default: 
      break;
    }
  }
  
  @Override
  protected boolean isWrapContent()
  {
    return false;
  }
}
