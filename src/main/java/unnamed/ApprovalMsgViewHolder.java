/*
 * Bubble view holder for ApprovalMsgBuilder rows. It keeps a content layout, a title text view, a
 * DingdongMsgItemTitleImageView, and summary, detail and extra text views in public fields for
 * callers to fill, plus the builder passed to its constructor.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder;
import com.tencent.mobileqq.activity.aio.item.ApprovalMsgBuilder;

import cooperation.dingdong.DingdongMsgItemTitleImageView;

public class ApprovalMsgViewHolder extends BaseBubbleBuilder.ViewHolder
{
  public LinearLayout contentLayout;
  public TextView titleView;
  public DingdongMsgItemTitleImageView titleImageView;

  public TextView summaryView;
  public TextView detailView;
  public TextView extraView;
  final ApprovalMsgBuilder builder;

  public ApprovalMsgViewHolder(ApprovalMsgBuilder paramApprovalMsgBuilder)
  {
    this.builder = paramApprovalMsgBuilder;
  }
}
