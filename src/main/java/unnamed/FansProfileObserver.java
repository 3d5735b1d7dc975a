/*
 * Runs when the profile handler reports a loaded list of uins, and drops each of those fans from
 * the manager's in-memory map and list and from the persisted table. The manager's fields are
 * reached only through its static accessors. A failed or empty result leaves everything unchanged.
 */
package unnamed;

import com.qq.im.contact.FansManager;
import com.qq.im.contact.data.Fans;
import com.qq.im.profile.QIMProfileObserver;
import com.qq.im.profile.QIMProfileResult;
import com.tencent.mobileqq.persistence.TableBuilder;

import java.util.List;

/**
 * FansManager's profile observer: fans removed through the profile handler (event 2420, the uins
 * the server removed) leave the list, the map and the table, and the total goes down.
 */
public class FansProfileObserver
  extends QIMProfileObserver
{
  final FansManager manager;

  public FansProfileObserver(FansManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void onProfileListLoaded(QIMProfileResult result, List profiles)
  {
    if ((result == null) || (!result.success) || (profiles == null)) {
      return;
    }
    for (Object o : profiles)
    {
      // String.valueOf lets the list carry uins as numbers or strings; both become the text key
      // used by the map and the uin column.
      String uin = String.valueOf(o);
      Fans fans = (Fans)FansManager.mapOf(this.manager).remove(uin);
      if (fans != null) {
        FansManager.listOf(this.manager).remove(fans);
      }
      // The total drops by one if either the table had a row or the map had an entry, and it is
      // clamped at zero. For example, a total of 0 stays 0. A uin that appears twice in the list
      // is counted once, because the second pass finds no map entry and deletes no row.
      if (FansManager.entityManagerOf(this.manager).delete(TableBuilder.getTableName(Fans.class), "uin=?", new String[] { uin }) > 0 || fans != null) {
        FansManager.setTotalFansOf(this.manager, Math.max(0L, FansManager.totalFansOf(this.manager) - 1L));
      }
    }
  }
}
