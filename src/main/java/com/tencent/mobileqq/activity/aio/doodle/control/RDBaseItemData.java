/*
 * Base item data for RDBaseListLayout; it holds only the selected flag, which selectItem sets and
 * clears.
 */
package com.tencent.mobileqq.activity.aio.doodle.control;

/** An item of an RDBaseListLayout; it carries its selected state. */
public class RDBaseItemData
{
  private boolean selected;

  public boolean isSelected()
  {
    return this.selected;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }
}
