/*
 * Plain holder for the story-posting choices handed to the selection callback with the contacts;
 * permissionType stays -1 until a caller sets it, and toString prints all five fields for logging.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import com.tencent.mobileqq.troop.data.TroopBarPOI;

import java.util.ArrayList;

public class MutilSelectManager$StorySelectResult
{
  public TroopBarPOI poi;
  public ArrayList uinList;
  public boolean addToStory;
  public ArrayList storyGroupIds;
  public int permissionType = -1;
  
  @Override
  public String toString()
  {
    return "StorySelectResult{addToStory=" + this.addToStory + ", permissionType=" + this.permissionType + ", uinList=" + this.uinList + ", storyGroupIds=" + this.storyGroupIds + ", poi=" + this.poi + "}";
  }
}
