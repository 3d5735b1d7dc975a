/*
 * Handles one 0x88d reply. A nonzero code, missing data or an unparsable body is logged and ends
 * the call with nothing changed. Otherwise each group entry updates both TroopManager's stored
 * record, which is then saved, and the matching adapter rows. Passing this same observer to
 * requestGroupInfos chains the batches, and a null or empty remainder ends the chain.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.mobileqq.activity.selectmember.TroopListAdapter;
import com.tencent.mobileqq.activity.selectmember.TroopListAdapter$TroopListItem;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import tencent.im.oidb.cmd0x88d.oidb_0x88d$GroupInfo;
import tencent.im.oidb.cmd0x88d.oidb_0x88d$RspBody;
import tencent.im.oidb.cmd0x88d.oidb_0x88d$RspGroupInfo;

/**
 * Takes the group details of OidbSvc.0x88d_0 into the account's groups and the rows shown
 * (owner, name, member count, whether members may start a discussion), then asks for the next
 * batch of uins left in "TroopList".
 */
public class TroopListObserver
  extends ProtoUtils$TroopProtocolObserver
{
  private final TroopListAdapter adapter;

  public TroopListObserver(TroopListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onResult(int code, byte[] data, Bundle extras)
  {
    QQAppInterface app = TroopListAdapter.getApp(this.adapter);
    if ((code != 0) || (data == null))
    {
      QLog.e("TroopListAdapter", 1, "0x88d failed: " + code);
      return;
    }
    oidb_0x88d$RspBody rsp = new oidb_0x88d$RspBody();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (Exception e)
    {
      QLog.e("TroopListAdapter", 1, "0x88d answer unreadable", e);
      return;
    }
    TroopManager manager = (TroopManager)app.getManager(51);
    for (oidb_0x88d$RspGroupInfo info : rsp.stzrspgroupinfo.get())
    {
      // Groups whose own result is nonzero are skipped, while the other groups in the same reply
      // still update.
      if (info.uint32_result.get() != 0) {
        continue;
      }
      String uin = String.valueOf(info.uint64_group_code.get());
      TroopInfo stored = manager.findTroopInfo(uin);
      if (stored != null)
      {
        apply(stored, info.stgroupinfo);
        manager.saveTroopInfo(stored);
      }
      // Every row is scanned rather than stopping at the first match, so several rows for one uin
      // all get the new values.
      for (int i = 0; i < this.adapter.getCount(); i++)
      {
        TroopListAdapter$TroopListItem row = (TroopListAdapter$TroopListItem)this.adapter.getItem(i);
        if ((row.troopInfo != null) && (uin.equals(row.troopInfo.troopuin))) {
          apply(row.troopInfo, info.stgroupinfo);
        }
      }
    }
    // One refresh after the whole batch, rather than one per group.
    this.adapter.notifyDataSetChanged();
    ArrayList<String> rest = extras == null ? null : extras.getStringArrayList("TroopList");
    if ((rest != null) && (!rest.isEmpty())) {
      TroopListAdapter.requestGroupInfos(app, this, rest);
    }
  }

  private static void apply(TroopInfo troop, oidb_0x88d$GroupInfo info)
  {
    // Each field is copied only when has() reports it present, so fields that the reply leaves out
    // keep their current values.
    if (info.uint64_group_owner.has()) {
      troop.troopowneruin = String.valueOf(info.uint64_group_owner.get());
    }
    if (info.string_group_name.has()) {
      troop.troopname = info.string_group_name.get();
    }
    if (info.uint32_group_member_num.has()) {
      troop.wMemberNum = info.uint32_group_member_num.get();
    }
    if (info.uint32_group_flag_ext.has()) {
      troop.dwGroupFlagExt = info.uint32_group_flag_ext.get();
    }
  }
}
