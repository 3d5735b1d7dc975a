/*
 * Background step of inviting new members. It reads the troop's stored member records from the
 * local database, keeps the valid uins and posts them to the UI handler. There the merge task adds
 * the live member list and starts the invite flow.
 */
package unnamed;

import com.tencent.mobileqq.activity.ChatSettingForTroop;
import com.tencent.mobileqq.data.TroopMemberInfo;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TroopMemberLoader implements Runnable
{
  public TroopMemberLoader(ChatSettingForTroop troop)
  {
    this.troop = troop;
  }
  public void run()
  {
    // Without troop data or a UI handler there is nowhere to post the result, so no query runs.
    if ((troop.troopInfoData == null) || (troop.uiHandler == null))
      return;
    List list = null;
    EntityManager em = troop.app.getEntityManagerFactory().createEntityManager();
    if (em != null)
    {
      list = em.query(TroopMemberInfo.class, false, "troopuin=? ", new String[] { troop.troopInfoData.troopUin }, null, null, null, null);
      em.close();
    }
    // If no entity manager is available or the query returns null, nothing is posted and the
    // invite flow does not start.
    if (list != null)
    {
      ArrayList uinList = new ArrayList(list.size());
      Iterator iter = list.iterator();
      while (iter.hasNext())
      {
        TroopMemberInfo info = (TroopMemberInfo)iter.next();
        // Records whose uin fails the validity check are dropped; duplicates are kept.
        if (Utils.isValidUin(info.memberuin))
          uinList.add(info.memberuin);
      }
      troop.uiHandler.post(new TroopMemberMergeTask(this, uinList));
    }
  }

  final ChatSettingForTroop troop;
}
