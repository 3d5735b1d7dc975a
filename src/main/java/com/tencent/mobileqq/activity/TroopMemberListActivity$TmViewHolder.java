/*
 * Looks up, once per inflated row, every view the member list binds, so rebinding a reused row
 * skips findViewById. One holder type serves both kinds of row: a section title or a member item.
 * The activity's bindMemberView fills it and toggles which part is visible.
 */
package com.tencent.mobileqq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.adapter.FacePreloadBaseAdapter$ViewHolder;
import com.tencent.qim.R;

/** A row of the member list: a section title, or a member (face, name, extra line, check mark). */
public class TroopMemberListActivity$TmViewHolder
  extends FacePreloadBaseAdapter$ViewHolder
{
  public TextView groupTitleView;
  public TroopMemberListActivity$MemberItemLayout itemLayout;
  public View headLayout;
  public View contentLayout;
  public View operationView;
  public View extraLayout;
  public ImageView checkMark;
  public TextView nameView;

  public TroopMemberListActivity$TmViewHolder(View row)
  {
    // A view whose id is missing from the row's layout stays null. A cast fails if the id holds a
    // view of another type.
    this.groupTitleView = (TextView)row.findViewById(R.id.troop_member_group_title);
    this.itemLayout = (TroopMemberListActivity$MemberItemLayout)row.findViewById(R.id.troop_member_item);
    this.headLayout = row.findViewById(R.id.troop_member_head);
    this.contentLayout = row.findViewById(R.id.troop_member_content);
    this.operationView = row.findViewById(R.id.troop_member_operation);
    this.extraLayout = row.findViewById(R.id.troop_member_extra);
    this.checkMark = (ImageView)row.findViewById(R.id.troop_member_check);
    this.nameView = (TextView)row.findViewById(R.id.troop_member_name);
    // faceView belongs to the base holder, as does uin; bindMemberView sets the face image and the
    // uin on each bind.
    this.faceView = (ImageView)row.findViewById(R.id.troop_member_face);
  }
}
