package com.tencent.biz.qqstory.shareGroup.addvideo;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mobileqq.app.QQAppInterface;

/** Adds the user's videos to a share group: opens the video picker for it, answered with requestCode. */
public class AddVideoController
{
  private final QQAppInterface app;

  public AddVideoController(QQAppInterface app)
  {
    this.app = app;
  }

  public void startAddVideo(Activity activity, int shareGroupType, String shareGroupId, String shareGroupName, String groupUin, int requestCode, int from)
  {
    Intent intent = new Intent();
    intent.setClassName(activity, "com.tencent.mobileqq.activity.mutilSelect.StoryShareGroupMultiSelectionActivity");
    intent.putExtra("share_group_type", shareGroupType);
    intent.putExtra("share_group_id", shareGroupId);
    intent.putExtra("share_group_name", shareGroupName);
    intent.putExtra("group_uin", groupUin);
    intent.putExtra("from", from);
    activity.startActivityForResult(intent, requestCode);
  }
}
