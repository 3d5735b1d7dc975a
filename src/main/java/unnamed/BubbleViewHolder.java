/*
 * A holder subclass that adds only a public bubbleLayout field; the constructor stores nothing, so
 * the field stays null until something assigns it.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$ViewHolder;
import com.tencent.mobileqq.activity.aio.item.VIPDonateMsgItemBuilder;

/** The VIP donate row's holder: keeps the bubble layout built once for the row. */
public class BubbleViewHolder
  extends BaseBubbleBuilder$ViewHolder
{
  public RelativeLayout bubbleLayout;

  public BubbleViewHolder(VIPDonateMsgItemBuilder builder, Object unused) {}
}
