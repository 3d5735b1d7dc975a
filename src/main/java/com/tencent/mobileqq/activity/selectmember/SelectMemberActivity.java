/*
 * One activity runs in two modes chosen in doOnCreate. In the group list, taps go through the
 * adapter's row click to onTroopClick; in the member list, showMembers fills the rows
 * asynchronously. Both modes edit the same picked list, and every change is followed by
 * updateDoneButton, so the title-bar count always matches what onClick returns.
 */
package com.tencent.mobileqq.activity.selectmember;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.mobileqq.activity.TroopMemberListActivity;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import tencent.im.oidb.cmd0x899.oidb_0x899$memberlist;

/**
 * Picking from the account's groups (TroopListAdapter): a tap on a group that may be picked
 * (discussions allowed, or the account owns or manages it) picks it or takes it back; "完成"
 * returns ret 0 and the picks as "result_set" (ResultRecord, type 1). Extras: "param_title",
 * "param_type" (the source type; 3000 asks the server for the groups' details); with
 * "param_only_troop_member" and "group_uin" the picks are that group's members instead (type 0).
 */
public class SelectMemberActivity
  extends IphoneTitleBarActivity
  implements View.OnClickListener
{
  private int sourceType;
  private XListView listView;
  private TroopListAdapter adapter;
  /**
   * Shared by both modes; picks are returned in result_set in the order they were made.
   */
  final ArrayList<ResultRecord> picked = new ArrayList<ResultRecord>();

  public int getSourceType()
  {
    return this.sourceType;
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    this.listView = new XListView(this);
    setContentView(this.listView);
    Intent intent = getIntent();
    this.sourceType = intent.getIntExtra("param_type", 0);
    String title = intent.getStringExtra("param_title");
    setTitle(title != null ? title : "选择群");
    setRightButton("完成", this);
    // Created in both modes, so doOnDestroy always has an adapter to destroy, though only the
    // group-list mode attaches it to the list.
    this.adapter = new TroopListAdapter(this, this.app, this.listView, 4, true, new View.OnClickListener()
    {
      public void onClick(View row)
      {
        onTroopClick(row);
      }
    });
    String groupUin = intent.getStringExtra("group_uin");
    // Member mode needs both the flag and a group uin; if either is missing the group list is
    // shown instead.
    if ((intent.getBooleanExtra("param_only_troop_member", false)) && (groupUin != null)) {
      showMembers(groupUin);
    }
    else
    {
      this.listView.setAdapter(this.adapter);
      // The adapter is filled once, from TroopManager's list at creation.
      this.adapter.refreshTroopList(this.app, ((TroopManager)this.app.getManager(51)).getTroopList());
      this.adapter.notifyDataSetChanged();
    }
    // Sets the button text even when nothing is picked yet, giving a plain 完成.
    updateDoneButton();
    return true;
  }

  /** Lists the members of groupUin (OidbSvc.0x899_0, answered to its members only); a tap picks one (type 0) or takes it back. */
  private void showMembers(final String groupUin)
  {
    final ArrayList<ResultRecord> members = new ArrayList<ResultRecord>();
    final ArrayAdapter<String> names = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice);
    // Multiple-choice mode lets the list check tapped rows itself, while picked holds the actual
    // records.
    this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    this.listView.setAdapter(names);
    this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        ResultRecord member = members.get(position);
        // ResultRecord doesn't override equals, so remove matches the same instance. Each member's
        // record is made once, so a second tap on a row removes it and a first tap adds it.
        if (!SelectMemberActivity.this.picked.remove(member)) {
          SelectMemberActivity.this.picked.add(member);
        }
        updateDoneButton();
      }
    });
    // Rows appear only when the request answers; until then the list is empty, and tapping done
    // returns an empty result.
    TroopMemberListActivity.requestMembers(this.app, groupUin, new Consumer<List<oidb_0x899$memberlist>>()
    {
      public void accept(List<oidb_0x899$memberlist> list)
      {
        for (oidb_0x899$memberlist m : list)
        {
          String uin = String.valueOf(m.uint64_member_uin.get());
          // A member with no group card shows its uin as the name; the group's uin is kept as
          // groupUin.
          members.add(new ResultRecord(uin, TextUtils.isEmpty(m.str_card.get()) ? uin : m.str_card.get(), 0, groupUin));
          // members and names grow together, so a row's position in onItemClick indexes the same
          // member.
          names.add(members.get(members.size() - 1).name);
        }
      }
    });
  }

  void onTroopClick(View row)
  {
    TroopListAdapter$TroopViewHolder holder = (TroopListAdapter$TroopViewHolder)row.getTag();
    // Ignores rows without a holder or group, and rows whose root view is disabled because the
    // group can't be picked.
    if ((holder == null) || (holder.troopInfo == null) || (!row.findViewById(com.tencent.qim.R.id.item_root).isEnabled())) {
      return;
    }
    TroopInfo troop = holder.troopInfo;
    // Picks are matched by uin, so a second tap on the same group takes it back. Returning right
    // after remove keeps the loop from continuing over a list it just changed.
    for (ResultRecord r : this.picked) {
      if (r.uin.equals(troop.troopuin))
      {
        this.picked.remove(r);
        updateDoneButton();
        return;
      }
    }
    // For a group, both uin and groupUin hold the troop uin.
    this.picked.add(new ResultRecord(troop.troopuin, troop.troopname, 1, troop.troopuin));
    updateDoneButton();
  }

  private void updateDoneButton()
  {
    // Shows the pick count: with three picks the text is 完成(3).
    this.rightViewText.setText(this.picked.isEmpty() ? "完成" : "完成(" + this.picked.size() + ")");
  }

  public void onClick(View v)
  {
    Intent data = new Intent();
    data.putExtra("ret", 0);
    // The records are parceled through ResultRecord.writeToParcel; the result is RESULT_OK with
    // ret 0 even when nothing is picked.
    data.putParcelableArrayListExtra("result_set", this.picked);
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    if (this.adapter != null) {
      this.adapter.destroy();
    }
  }
}
