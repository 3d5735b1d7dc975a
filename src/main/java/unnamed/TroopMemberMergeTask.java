/*
 * Runs on the UI handler with the uins loaded from the database. It adds any uins from the
 * screen's live member list that are missing, then opens the invite flow with the combined list
 * and reports the click.
 */
package unnamed;

import com.tencent.mobileqq.activity.ChatSettingForTroop;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x899.oidb_0x899$memberlist;

class TroopMemberMergeTask implements Runnable
{
  TroopMemberMergeTask(TroopMemberLoader owner, ArrayList uinList)
  {
    this.owner = owner;
    this.uinList = uinList;
  }
  public void run()
  {
    // Live member uins are compared as decimal strings, the same form as the database uins, so a
    // live uin is added only when it is not already present.
    if (owner.troop.troopMembers != null)
      for (oidb_0x899$memberlist tmp : (List<oidb_0x899$memberlist>)owner.troop.troopMembers)
        if (!uinList.contains(""+tmp.uint64_member_uin.get()))
          uinList.add(""+tmp.uint64_member_uin.get());
    // The owner-or-admin flag is read when this task runs, not when the loader started.
    ChatSettingForTroop.inviteMembers(owner.troop, owner.troop.troopInfoData.troopUin, owner.troop.troopInfoData.isOwnerOrAdim(), uinList);
    owner.troop.report("Grp", "Clk_invite_new", "0");
  }
  final TroopMemberLoader owner;
  final ArrayList uinList;
}
