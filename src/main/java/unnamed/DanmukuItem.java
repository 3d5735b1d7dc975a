/*
 * Mutable per-item state wrapped around an adapter holder; item type and position are read from
 * and written to the holder itself instead of being kept here.
 */
package unnamed;

import com.tencent.mobileqq.widget.BaseDanmuAdapter$Holder;

/**
 * One danmaku on screen: its holder, the row it runs in and how far left it has moved.
 */
public class DanmukuItem
{
  public final BaseDanmuAdapter$Holder viewHolder;
  public int left;
  public int row;
  /**
   * Starts false, as left and row start at 0, until the code moving the items sets them.
   */
  public boolean attached;

  public DanmukuItem(BaseDanmuAdapter$Holder holder)
  {
    this.viewHolder = holder;
  }

  public int getItemType()
  {
    return this.viewHolder.itemType;
  }

  public void setPosition(int position)
  {
    this.viewHolder.position = position;
  }
}
