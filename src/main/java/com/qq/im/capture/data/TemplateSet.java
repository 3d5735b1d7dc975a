/*
 * A ComboSet for one template item that exposes the item and its piece list under other names.
 */
package com.qq.im.capture.data;

import java.util.ArrayList;

/** The combo pieces of a capture template (item is the QIMTemplateItem; combos are its pieces). */
public class TemplateSet
  extends ComboSet
{
  public Object item;
  public ArrayList combos;

  public TemplateSet(QIMTemplateItem item)
  {
    super(item);
    this.item = item;
    // combos is the same list object as items, so a piece added through either name shows up in
    // both.
    this.combos = this.items;
  }
}
