package com.tencent.biz.qqstory.shareGroup.addvideo;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$MutilSelectedResult;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$SelectedItem;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$StorySelectResult;
import com.tencent.mobileqq.app.QQAppInterface;

import java.util.ArrayList;

/**
 * Adds the user's videos to share groups: opens the multi-select picker (MutilSelectManager) over
 * the account's share groups, which opens the share-group picker (StoryShareGroupMultiSelectionActivity)
 * over its list by hash_code; the send comes back to the caller under requestCode.
 */
public class AddVideoController
  implements MutilSelectManager$MutilSelectedResult
{
  private final QQAppInterface app;

  public AddVideoController(QQAppInterface app)
  {
    this.app = app;
  }

  public void startAddVideo(Activity activity, int shareGroupType, String shareGroupId, String shareGroupName, String groupUin, int requestCode, int from)
  {
    MutilSelectManager.resultCallback = this;
    activity.startActivityForResult(new Intent(activity, MutilSelectManager.class), requestCode);
  }

  public MutilSelectManager$SelectedItem getInitialItem()
  {
    return null;
  }

  public String getThumbPath()
  {
    return null;
  }

  /** The picks reach the caller as the picker's result; the slice holds no command that adds videos to a group. */
  public void onSelected(ArrayList selectedItems, MutilSelectManager$StorySelectResult storySelectResult) {}

  public boolean isVideo()
  {
    return true;
  }
}
