package com.tencent.mobileqq.activity.selectmember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.widget.XListView;

import java.util.ArrayList;

/**
 * Picking from the account's groups (TroopListAdapter): a tap on a group that may be picked
 * (discussions allowed, or the account owns or manages it) picks it or takes it back; "完成"
 * returns ret 0 and the picks as "result_set" (ResultRecord, type 1). Extras: "param_title",
 * "param_type" (the source type; 3000 asks the server for the groups' details).
 */
public class SelectMemberActivity
  extends IphoneTitleBarActivity
  implements View.OnClickListener
{
  private int sourceType;
  private XListView listView;
  private TroopListAdapter adapter;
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
    this.adapter = new TroopListAdapter(this, this.app, this.listView, 4, true, new View.OnClickListener()
    {
      public void onClick(View row)
      {
        onTroopClick(row);
      }
    });
    this.listView.setAdapter(this.adapter);
    this.adapter.refreshTroopList(this.app, ((TroopManager)this.app.getManager(51)).getTroopList());
    this.adapter.notifyDataSetChanged();
    updateDoneButton();
    return true;
  }

  void onTroopClick(View row)
  {
    TroopListAdapter$TroopViewHolder holder = (TroopListAdapter$TroopViewHolder)row.getTag();
    if ((holder == null) || (holder.troopInfo == null) || (!row.findViewById(com.tencent.qim.R.id.item_root).isEnabled())) {
      return;
    }
    TroopInfo troop = holder.troopInfo;
    for (ResultRecord r : this.picked) {
      if (r.uin.equals(troop.troopuin))
      {
        this.picked.remove(r);
        updateDoneButton();
        return;
      }
    }
    this.picked.add(new ResultRecord(troop.troopuin, troop.troopname, 1, troop.troopuin));
    updateDoneButton();
  }

  private void updateDoneButton()
  {
    this.rightViewText.setText(this.picked.isEmpty() ? "完成" : "完成(" + this.picked.size() + ")");
  }

  public void onClick(View v)
  {
    Intent data = new Intent();
    data.putExtra("ret", 0);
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
