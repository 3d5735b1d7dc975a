/*
 * Backs an expandable list of friend groups whose headers can be selected. Groups come from the
 * groups list, and each group's friends come from childrenByGroupId under the group's group_id.
 * This class never assigns those two fields or context, so they have to be set before the list
 * queries the adapter. Friend rows are bound by display name and uin. Tapping a group header
 * toggles that group's position in the inherited selectionManager.
 */
package com.tencent.mobileqq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.Groups;
import com.tencent.mobileqq.utils.ContactUtils;

import java.util.HashMap;
import java.util.List;

public class ForwardSelectionFriendListAdapter
  extends BaseFacePreloadExpandableListAdapter
  implements View.OnClickListener
{
  /**
   * Shared by every instance; starts at 1003 and changes only through setSortMode.
   */
  public static int sortMode = 1003;
  protected Context context;
  protected HashMap childrenByGroupId;
  protected List groups;
  private View.OnClickListener itemClickListener;
  
  public static int getSortMode()
  {
    return sortMode;
  }
  
  public static void setSortMode(int paramInt)
  {
    sortMode = paramInt;
  }
  
  protected ForwardSelectionFriendListAdapter()
  {
    super(null, null, null);
  }
  
  @Override
  public Object getChild(int paramInt1, int paramInt2)
  {
    return getChildrenOfGroup(paramInt1).get(paramInt2);
  }
  
  @Override
  public long getChildId(int paramInt1, int paramInt2)
  {
    return 0L;
  }
  
  @Override
  public int getChildrenCount(int paramInt)
  {
    // A group whose id has no entry in the map counts as having no friends.
    if (getChildrenOfGroup(paramInt) == null) {
      return 0;
    }
    return getChildrenOfGroup(paramInt).size();
  }
  
  @Override
  public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    Object localObject;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(2130904827, paramViewGroup, false);
      localObject = new ForwardSelectionFriendListAdapter$ViewTag();
      ((ForwardSelectionFriendListAdapter$ViewTag)localObject).avatar = ((ImageView)paramView.findViewById(2131296901));
      ((ForwardSelectionFriendListAdapter$ViewTag)localObject).nameText = ((TextView)paramView.findViewById(2131297603));
      // The listener is attached only if present at inflation, so recycled rows keep whatever was
      // set then.
      if (this.itemClickListener != null) {
        paramView.setOnClickListener(this.itemClickListener);
      }
      paramView.setTag(localObject);
    }
    else
    {
      localObject = (ForwardSelectionFriendListAdapter$ViewTag)paramView.getTag();
    }
    // Each bind rewrites name, uin and friend on the reused holder before bindHolder runs.
    Friends localFriends = (Friends)getChild(paramInt1, paramInt2);
    String str = ContactUtils.getFriendDisplayName(localFriends);
    ((ForwardSelectionFriendListAdapter$ViewTag)localObject).nameText.setText(str);
    ((ForwardSelectionFriendListAdapter$ViewTag)localObject).uin = localFriends.uin;
    ((ForwardSelectionFriendListAdapter$ViewTag)localObject).friend = localFriends;
    bindHolder((ForwardSelectionFriendListAdapter$ViewTag)localObject, null);
    // With accessibility on, the row is announced by the friend's display name.
    if (AppSetting.accessibilityEnabled) {
      paramView.setContentDescription(str);
    }
    return paramView;
  }
  
  public List getChildrenOfGroup(int paramInt)
  {
    // Resolves the position to a group and then finds its friends by group_id; returns null when
    // the map has no entry.
    paramInt = ((Groups)getGroup(paramInt)).group_id;
    return (List)this.childrenByGroupId.get(Integer.valueOf(paramInt));
  }
  
  @Override
  public int getGroupCount()
  {
    return this.groups.size();
  }
  
  @Override
  public long getGroupId(int paramInt)
  {
    return 0L;
  }
  
  @Override
  public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    ForwardSelectionFriendListAdapter$GroupViewTag localGroupViewTag;
    if (paramView == null)
    {
      // Group headers use the adapter itself as click listener, set once at inflation.
      paramView = LayoutInflater.from(this.context).inflate(2130903192, paramViewGroup, false);
      localGroupViewTag = new ForwardSelectionFriendListAdapter$GroupViewTag();
      localGroupViewTag.nameText = ((TextView)paramView.findViewById(2131297557));
      localGroupViewTag.countText = ((TextView)paramView.findViewById(2131297558));
      paramView.setTag(localGroupViewTag);
      paramView.setOnClickListener(this);
    }
    else
    {
      localGroupViewTag = (ForwardSelectionFriendListAdapter$GroupViewTag)paramView.getTag();
    }
    Groups localGroups = (Groups)getGroup(paramInt);
    localGroupViewTag.nameText.setText(localGroups.group_name);
    // Shows how many friends the group has, 0 when it has none.
    localGroupViewTag.countText.setText(String.valueOf(getChildrenCount(paramInt)));
    // Updated on each bind so a recycled header reports its current group to onClick.
    localGroupViewTag.groupPosition = paramInt;
    if (AppSetting.accessibilityEnabled) {
      paramView.setContentDescription(localGroups.group_name);
    }
    return paramView;
  }
  
  @Override
  public Object getGroup(int paramInt)
  {
    return this.groups.get(paramInt);
  }
  
  @Override
  public boolean hasStableIds()
  {
    return false;
  }
  
  @Override
  public boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return true;
  }
  
  @Override
  public boolean isEmpty()
  {
    // Only a null groups list counts as empty; an empty list does not.
    return this.groups == null;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Toggles selection of the tapped group by the position stored in the header's tag.
    ForwardSelectionFriendListAdapter$GroupViewTag localGroupViewTag = (ForwardSelectionFriendListAdapter$GroupViewTag)paramView.getTag();
    if (this.selectionManager.isSelected(localGroupViewTag.groupPosition)) {
      this.selectionManager.deselect(localGroupViewTag.groupPosition);
    } else {
      this.selectionManager.select(localGroupViewTag.groupPosition);
    }
  }
}
