/*
 * Receives the troop's app list and caches it in the troop info manager: each app's info is stored
 * under its app id, then the list of ids is stored under the troop's uin. A failure, a null or
 * empty list, or a finishing screen leaves the cache unchanged.
 */
package unnamed;

import com.tencent.biz.helper.TroopCardAppInfoHelper$IGetAppInfoCB;
import com.tencent.mobileqq.activity.ChatSettingForTroop;
import com.tencent.mobileqq.data.TroopAppInfo;
import com.tencent.mobileqq.model.TroopInfoManager;

import java.util.ArrayList;
import java.util.Iterator;

public class TroopAppInfoCallback implements TroopCardAppInfoHelper$IGetAppInfoCB
{
  public TroopAppInfoCallback(ChatSettingForTroop troop)
  {
    this.troop = troop;
  }

  @Override
  public void onFailure()
  {
  }

  @Override
  public void onSuccess(ArrayList appList)
  {
    if (troop.isFinishing())
      return;
    if ((appList != null) && (appList.size() != 0))
    {
      ArrayList localArrayList = new ArrayList();
      // Manager id 36 is cast to the troop info manager; app info is stored under the app id boxed
      // as a Long.
      TroopInfoManager localTroopInfoManager = (TroopInfoManager)troop.app.getManager(36);
      Iterator localIterator = appList.iterator();
      Object localObject;
      while (localIterator.hasNext())
      {
        localObject = (TroopAppInfo)localIterator.next();
        localTroopInfoManager.putAppInfo(Long.valueOf(((TroopAppInfo)localObject).appId), (TroopAppInfo)localObject);
        // Ids keep the order of the list received, and repeated ids are not removed.
        localArrayList.add(Long.valueOf(((TroopAppInfo)localObject).appId));
      }
      localTroopInfoManager.putTroopAppIds(troop.troopInfoData.troopUin, localArrayList);
      if (!troop.isResumed)
      {
      }
    }
  }

  final ChatSettingForTroop troop;
}
