/*
 * Lets code outside the story get a share group's icon without knowing the icon manager.
 */
package com.tencent.biz.qqstory.boundaries;

import android.graphics.drawable.Drawable;

import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.shareGroup.icon.ShareGroupIconManager;

import java.util.List;

/** The story side's share-group pictures for code outside the story. */
public class StoryDepends$StoryShareGroup
{
  /** A share group's head picture from its members' union ids (ShareGroupIconManager, SuperManager 25). */
  public static Drawable getGroupHeadDrawable(List headerUnionIds)
  {
    // The list's toString serves as the icon's key, so the same ids in the same order give the
    // same key. A null list passes a null key.
    return ((ShareGroupIconManager)SuperManager.getInstance().getManager(25)).getIcon(headerUnionIds, headerUnionIds == null ? null : headerUnionIds.toString());
  }
}
