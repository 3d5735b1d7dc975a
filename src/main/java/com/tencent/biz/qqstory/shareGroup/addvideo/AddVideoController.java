/*
 * Launches StoryPickerActivity for result, passing only the group id, which the picker uses as the
 * target of its AddGroupVideoRequest.
 */
package com.tencent.biz.qqstory.shareGroup.addvideo;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mobileqq.app.QQAppInterface;

/**
 * Adds the user's own story videos to a share group: opens the picker (StoryPickerActivity) on the
 * group; the send comes back to the caller under requestCode.
 */
public class AddVideoController
{
  private final QQAppInterface app;

  public AddVideoController(QQAppInterface app)
  {
    this.app = app;
  }

  public void startAddVideo(Activity activity, int shareGroupType, String shareGroupId, String shareGroupName, String groupUin, int requestCode, int from)
  {
    Intent intent = new Intent(activity, StoryPickerActivity.class);
    // This key must match what StoryPickerActivity reads in doOnCreate; without it the add request
    // would carry a null group id.
    intent.putExtra("share_group_id", shareGroupId);
    activity.startActivityForResult(intent, requestCode);
  }
}
