/*
 * Supplies the multi-select screen's starting contact, thumbnail and video flag, and receives the
 * chosen contacts together with the story options.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import java.util.ArrayList;

public abstract interface MutilSelectManager$MutilSelectedResult
{
  public abstract MutilSelectManager$SelectedItem getInitialItem();
  
  public abstract String getThumbPath();
  
  public abstract void onSelected(ArrayList selectedItems, MutilSelectManager$StorySelectResult storySelectResult);
  
  public abstract boolean isVideo();
}
