/*
 * Follow observer for FansManager. A status query whose extra Bundle carries a uin updates the
 * care flags of that one uin, followed only when a successful answer lists a CareInfo with the
 * same uin. When a save of follow profiles succeeds, the care flags of the given uins are cleared.
 */
package unnamed;

import android.os.Bundle;

import com.qq.im.contact.FansManager;
import com.qq.im.follow.CareInfo;
import com.qq.im.follow.FollowObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * FansManager's follow observer: a fan followed back from the fans list (the request carries the
 * fan's uin in its Bundle) gets care flag 0x2 and leaves the pending set; a fan unfollowed loses it.
 */
public class FansFollowObserver
  extends FollowObserver
{
  final FansManager manager;

  public FansFollowObserver(FansManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void onFollowStatusQueried(boolean isSuccess, List careInfos, Object extra, int resultCode)
  {
    // A query without a Bundle extra, or without a uin in it, is ignored.
    if (!(extra instanceof Bundle)) {
      return;
    }
    String uin = ((Bundle)extra).getString("uin");
    if (uin == null) {
      return;
    }
    List<String> uins = new ArrayList<String>();
    uins.add(uin);
    if ((isSuccess) && (careInfos != null))
    {
      boolean followed = false;
      // Every info is scanned, and any single match sets followed to true.
      for (Object info : careInfos) {
        if ((info instanceof CareInfo) && (uin.equals(((CareInfo)info).uin))) {
          followed = true;
        }
      }
      FansManager.updateCareFlagsOf(this.manager, uins, followed);
    }
    else
    {
      // A failed answer, or one with a null list, is treated as not followed.
      FansManager.updateCareFlagsOf(this.manager, uins, false);
    }
  }

  @Override
  public void onFollowProfilesSaved(boolean isSuccess, List uins, List phones)
  {
    if ((isSuccess) && (uins != null)) {
      FansManager.clearCareFlagsOf(this.manager, uins);
    }
  }
}
