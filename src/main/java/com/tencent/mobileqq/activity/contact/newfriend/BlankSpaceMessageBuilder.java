/*
 * Builds a spacer row in the new-friend list: the constructor computes the row's height and color
 * once, and getView applies them to a recycled or newly inflated container. For a
 * BlankSpaceMessage, the height is its dp value converted to pixels, and a non-zero color replaces
 * the default resource color. Any other message gives a zero-height row with the default color.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.av.utils.UITools;
import com.tencent.mobileqq.adapter.SystemMsgListAdapter;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.newfriend.BlankSpaceMessage;
import com.tencent.mobileqq.newfriend.NewFriendMessage;
import com.tencent.widget.AbsListView$LayoutParams;

public class BlankSpaceMessageBuilder
  extends NewFriendBaseBuilder
{
  private int bgColor;
  private AbsListView$LayoutParams lp;
  private final NewFriendMessage message;
  
  public BlankSpaceMessageBuilder(Context context, QQAppInterface app, SystemMsgListAdapter adapter, NewFriendMessage newFriendMessage)
  {
    super(context, app, adapter, newFriendMessage);
    this.message = newFriendMessage;
    initLayout();
  }
  
  private void initLayout()
  {
    int i = 0;
    this.bgColor = this.context.getResources().getColor(2131427397);
    if ((this.message instanceof BlankSpaceMessage))
    {
      BlankSpaceMessage blankMessage = (BlankSpaceMessage)this.message;
      // The int cast truncates any fraction in the converted pixel value.
      i = (int)UITools.dpToPx(this.context, (float)blankMessage.height);
      if (blankMessage.color != 0) {
        this.bgColor = blankMessage.color;
      }
    }
    this.lp = new AbsListView$LayoutParams(AbsListView$LayoutParams.MATCH_PARENT, i);
  }
  
  @Override
  public View getView(int position, View convertView)
  {
    BlankSpaceMessageBuilder$ViewHolder holder;
    // Views tagged with another holder type come from other builders, so only views carrying this
    // holder are reused.
    if ((convertView == null) || (!(convertView.getTag() instanceof BlankSpaceMessageBuilder$ViewHolder)))
    {
      holder = new BlankSpaceMessageBuilder$ViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(2130903368, null);
      holder.container = ((LinearLayout)convertView.findViewById(2131298148));
      convertView.setTag(holder);
    }
    else
    {
      holder = (BlankSpaceMessageBuilder$ViewHolder)convertView.getTag();
    }
    // Params and color are reapplied on every call, because a recycled view may have been bound by
    // a different blank-space builder.
    holder.container.setLayoutParams(this.lp);
    holder.container.setBackgroundColor(this.bgColor);
    return convertView;
  }
}
