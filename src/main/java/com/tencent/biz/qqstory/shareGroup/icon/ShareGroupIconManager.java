/*
 * Supplies a share group's icon as a solid colour derived from the group name.
 */
package com.tencent.biz.qqstory.shareGroup.icon;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.biz.qqstory.model.IManager;

import java.util.List;

/** A share group's icon (SuperManager 25): a colour made from its name while the members' faces are not composed. */
public class ShareGroupIconManager
  implements IManager
{
  public void onInit() {}

  public void onDestroy() {}

  public Drawable getIcon(List<String> headerUnionIds, String name)
  {
    // A null name hashes to 0, which gives the colour 0xFF404040.
    int hash = name == null ? 0 : name.hashCode();
    // Each RGB channel keeps its low seven bits and gets bit 6 set, so it lies in 64 to 127 and
    // alpha is opaque; the same name always gives the same colour.
    return new ColorDrawable(0xFF000000 | (hash & 0x7F7F7F) | 0x404040);
  }
}
