/*
 * Keeps the troop settings member list in step after members are deleted. On a successful delete
 * for the screen's own troop, it finds the cached member entries whose uin is in the deleted list
 * and removes them. It then redraws the member row. A delete reported for another troop only
 * triggers the redraw.
 */
package unnamed;

import com.tencent.mobileqq.activity.ChatSettingForTroop;
import com.tencent.mobileqq.app.TroopObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import tencent.im.oidb.cmd0x899.oidb_0x899$memberlist;

public class ChatSettingTroopObserver extends TroopObserver
{
  public ChatSettingTroopObserver(ChatSettingForTroop troop)
  {
    this.troop = troop;
  }

  @Override
  protected void onDeleteTroopMembers(boolean paramBoolean, int paramInt, ArrayList paramArrayList, String paramString)
  {
    super.onDeleteTroopMembers(paramBoolean, paramInt, paramArrayList, paramString);
    if (paramBoolean)
    {
      // Stays empty when troop info or its uin is missing, so only a delete reported for this
      // troop's uin removes entries.
      String str = "";
      if ((troop.troopInfo != null) && (troop.troopInfo.troopuin != null))
        str = troop.troopInfo.troopuin;
      // Without a cached member list there is nothing to prune or redraw.
      if (troop.troopMembers == null)
        return;
      HashSet localHashSet = new HashSet();
      if ((paramString != null) && (paramString.equals(str)))
      {
        Iterator localIterator1 = paramArrayList.iterator();
        while (localIterator1.hasNext())
        {
          String uin = (String)localIterator1.next();
          Iterator localIterator2 = troop.troopMembers.iterator();
          while (localIterator2.hasNext())
          {
            oidb_0x899$memberlist member = (oidb_0x899$memberlist)localIterator2.next();
            // Member uins are numbers, so each one is turned into a string to compare; d deleted
            // uins against m members means d×m checks.
            if (uin.equals("" + member.uint64_member_uin.get()))
              localHashSet.add(member);
          }
        }
        // Matches are collected first and removed afterwards, so the member list is not changed
        // while it is being iterated.
        localIterator1 = localHashSet.iterator();
        while (localIterator1.hasNext())
        {
          oidb_0x899$memberlist local1 = (oidb_0x899$memberlist)localIterator1.next();
          troop.troopMembers.remove(local1);
        }
      }
      troop.showTroopMembers(troop.troopMembers);
    }
  }

  final ChatSettingForTroop troop;
}
