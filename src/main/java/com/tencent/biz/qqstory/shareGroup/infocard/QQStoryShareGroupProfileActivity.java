package com.tencent.biz.qqstory.shareGroup.infocard;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mobileqq.app.BaseActivity;

/** A share group's own page, opened by its id (or by the messenger group it stands for) from a source. */
public class QQStoryShareGroupProfileActivity
  extends BaseActivity
{
  public static void start(Activity activity, int idType, String shareGroupId, String groupUin, int from, int reportSource)
  {
    Intent intent = new Intent(activity, QQStoryShareGroupProfileActivity.class);
    intent.putExtra("id_type", idType);
    intent.putExtra("share_group_id", shareGroupId);
    intent.putExtra("group_uin", groupUin);
    intent.putExtra("from", from);
    intent.putExtra("report_source", reportSource);
    activity.startActivity(intent);
  }
}
