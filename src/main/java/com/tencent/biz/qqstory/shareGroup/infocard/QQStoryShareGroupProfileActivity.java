/*
 * start packs the opener's ids and source into the intent. doOnCreate reads only share_group_id
 * and looks it up in the in-memory ShareGroupManager, so a group not yet saved there shows as
 * missing. The page is filled once at creation and not refreshed.
 */
package com.tencent.biz.qqstory.shareGroup.infocard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupManager;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.qim.R;

/**
 * A share group's own page, opened by its id (or by the messenger group it stands for) from a
 * source: the group's name, member and video counts as ShareGroupManager holds them; an id it does
 * not know is said to be so.
 */
public class QQStoryShareGroupProfileActivity
  extends IphoneTitleBarActivity
{
  public static void start(Activity activity, int idType, String shareGroupId, String groupUin, int from, int reportSource)
  {
    Intent intent = new Intent(activity, QQStoryShareGroupProfileActivity.class);
    intent.putExtra("id_type", idType);
    intent.putExtra("share_group_id", shareGroupId);
    intent.putExtra("group_uin", groupUin);
    intent.putExtra("from", from);
    intent.putExtra("report_source", reportSource);
    // Started plainly, not for result, so the caller gets nothing back.
    activity.startActivity(intent);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.qqstory_share_group_profile);
    setTitle("圈子");
    TextView name = (TextView)findViewById(R.id.share_group_profile_name);
    TextView members = (TextView)findViewById(R.id.share_group_profile_members);
    TextView videos = (TextView)findViewById(R.id.share_group_profile_videos);
    // Manager 7 is cast to ShareGroupManager, whose map is filled through saveShareGroup; an id it
    // does not hold yields null.
    ShareGroupItem item = ((ShareGroupManager)SuperManager.getInstance().getManager(7)).getShareGroup(getIntent().getStringExtra("share_group_id"));
    // For an unknown group the count views are hidden rather than showing zeros, and creation
    // still reports success.
    if (item == null)
    {
      name.setText("圈子不存在");
      members.setVisibility(View.GONE);
      videos.setVisibility(View.GONE);
      return true;
    }
    name.setText(item.name);
    // Both counts pass through UIUtils.formatCount before their label prefix is added.
    members.setText("成员" + UIUtils.formatCount(item.memberCount));
    videos.setText("小视频" + UIUtils.formatCount(item.videoCount));
    return true;
  }
}
