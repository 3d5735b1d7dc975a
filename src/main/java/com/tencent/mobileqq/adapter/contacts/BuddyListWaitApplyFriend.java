/*
 * Renders one contact row with a name, an avatar and a 24-hour countdown measured from the entry's
 * add time. getChildView reuses a recycled view only when its tag is a WaitApplyChildTag,
 * otherwise it inflates a 66dp row, and it refills the row from the entity on every call. All
 * three id arrays are empty, and setMenuItems leaves only the first swipe-menu slot active.
 */
package com.tencent.mobileqq.adapter.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.database.UserEntry;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.widget.CountDownTimerView;
import com.tencent.widget.AbsListView$LayoutParams;
import com.tencent.widget.SwipRightMenuBuilder$SwipRightMenuItem;

import unnamed.BuddyWaitExpireCallback;

public class BuddyListWaitApplyFriend extends BuddyListItem
{
  private static final int[] EMPTY_CHILD_IDS = new int[0];
  private static final int[] EMPTY_GROUP_IDS = new int[0];
  private static final int[] EMPTY_IDS = new int[0];

  public BuddyListWaitApplyFriend(QQAppInterface appInterface, Context context, Entity entity)
  {
    super(appInterface, context, entity);
    this.type = 0;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent, View.OnClickListener listener)
  {
    BuddyListWaitApplyFriend$WaitApplyChildTag tag;
    // Only a tag of this class proves the recycled view has this row's layout, so any other view
    // is replaced by a fresh inflate.
    if ((convertView != null) && ((convertView.getTag() instanceof BuddyListWaitApplyFriend$WaitApplyChildTag)))
    {
      tag = (BuddyListWaitApplyFriend$WaitApplyChildTag)convertView.getTag();
    }
    else
    {
      convertView = LayoutInflater.from(this.context).inflate(2130903152, null);
      tag = new BuddyListWaitApplyFriend$WaitApplyChildTag();
      convertView.setLayoutParams(new AbsListView$LayoutParams(AbsListView$LayoutParams.MATCH_PARENT, AIOUtils.dp2px(66.0F, this.context.getResources())));
      tag.rootView = convertView;
      tag.nameView = ((TextView)convertView.findViewById(2131297364));
      tag.avatarView = ((ImageView)convertView.findViewById(2131296914));
      tag.countDownView = ((CountDownTimerView)convertView.findViewById(2131297365));
      convertView.setTag(tag);
    }
    tag.rootView.setBackgroundResource(2130838373);
    tag.entity = this.entity;
    if ((this.entity instanceof UserEntry))
    {
      UserEntry user = (UserEntry)this.entity;
      tag.nameView.setText(user.nickName);
      tag.id = user.unionId;
      // An entry with isFriend 3 and relationType 3 or 4 is non-pending. Type 3 gets the default
      // face and shows the phone when the nickname is empty. Type 4 gets a fixed label and icon
      // that replace the nickname. Every other entry is pending.
      if ((user.isFriend == 3) && ((user.relationType == 3) || (user.relationType == 4)))
      {
        tag.isPending = false;
        if (user.relationType == 3)
        {
          tag.avatarView.setImageBitmap(ImageUtil.getDefaultFaceBitmap());
          if (TextUtils.isEmpty(user.nickName))
            tag.nameView.setText(user.phone);
        }
        else if (user.relationType == 4)
        {
          tag.nameView.setText("微信好友");
          tag.avatarView.setImageResource(2130838572);
        }
      }
      else
      {
        // For relationType 2, the id switches from unionId to the qq field.
        if (user.relationType == 2)
          tag.id = user.qq;
        tag.isPending = true;
      }
      // 申请在添加后 24 小时内有效
      long elapsed = NetConnInfoCenter.getServerTimeMillis() - user.addTime * 1000L;
      // Cancelling first stops a countdown still running from the previous entry shown in this
      // recycled row.
      tag.countDownView.cancelCountDown();
      // A negative elapsed value, meaning an add time ahead of the server clock, is also shown as
      // expired.
      if ((elapsed >= 0L) && (elapsed <= 86400000L))
        tag.countDownView.startCountDown(86400000L - elapsed, new BuddyWaitExpireCallback(this, tag));
      else
        tag.countDownView.setText("已过期");
    }
    return convertView;
  }

  @Override
  protected int[] getChildIds()
  {
    return EMPTY_CHILD_IDS;
  }

  @Override
  protected int[] getGroupIds()
  {
    return EMPTY_GROUP_IDS;
  }

  @Override
  protected int[] getIds()
  {
    return EMPTY_IDS;
  }

  @Override
  protected void setMenuItems(int position, SwipRightMenuBuilder$SwipRightMenuItem[] items)
  {
    if ((items == null) || (items.length <= 0))
      return;
    int i = 0;
    // Slot 0 gets 0 for both id and type, and every later slot gets -1 in both. For example, three
    // items become (0,0), (-1,-1), (-1,-1).
    if (0 < items.length)
    {
      items[0].menuId = 0;
      items[0].menuType = 0;
      i = 1;
    }
    for (; i < items.length; i++)
    {
      items[i].menuId = -1;
      items[i].menuType = -1;
    }
  }
}
