/*
 * View tag set by RDBaseListAdapter that records the layout, the bound position and the holder, so
 * a recycled view can return its holder.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.doodle.control.RDBaseListLayout;

public class ListItemTag
{
  final RDBaseListLayout layout;
  public int position;
  public Object holder;

  public ListItemTag(RDBaseListLayout paramRDBaseListLayout, int paramInt, Object paramObject)
  {
    this.layout = paramRDBaseListLayout;
    this.position = paramInt;
    this.holder = paramObject;
  }
}
