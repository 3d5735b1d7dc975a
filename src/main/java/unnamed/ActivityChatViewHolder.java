/*
 * View holder for one ActivityChatItemBuilder row. It keeps an icon view and three text views in
 * public fields for callers to fill, plus the builder passed to its constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.AbstractChatItemBuilder;
import com.tencent.mobileqq.activity.aio.item.ActivityChatItemBuilder;

public class ActivityChatViewHolder extends AbstractChatItemBuilder.ViewHolder
{
  public ImageView iconView;
  public TextView titleView;
  public TextView contentView;
  public TextView actionView;
  final ActivityChatItemBuilder builder;

  public ActivityChatViewHolder(ActivityChatItemBuilder paramActivityChatItemBuilder)
  {
    this.builder = paramActivityChatItemBuilder;
  }
}
