/*
 * Loading state for FansManager. Preferences load in the constructor, the stored Fans rows load
 * once on the first onContactEntered, and updates request a first page of 50 through handler 110.
 * onFansUpdated requests at once while the fans are entered and otherwise marks the state dirty;
 * the next onFansEntered(true) then sends the request.
 */
package unnamed;

import com.qq.im.contact.FansHandler;
import com.qq.im.contact.FansManager;
import com.qq.im.contact.data.Fans;
import com.tencent.mobileqq.app.QQAppInterface;

import java.util.List;

/**
 * FansManager's loading side: the saved counts at start, the stored fans (newest first) when the
 * contacts screen is entered, and a new first page when a push changed the fans, at once while the
 * fans list is shown, else on the next entry.
 */
public class FansLoader
{
  final FansManager manager;
  final QQAppInterface app;
  public boolean loadFailed;
  private boolean fansEntered;
  private boolean dirty;
  private boolean loaded;

  public FansLoader(FansManager manager, QQAppInterface app)
  {
    this.manager = manager;
    this.app = app;
    manager.loadPrefs();
  }

  public void onContactEntered()
  {
    // loaded is set before the query runs, so an empty or failed query is never retried.
    if (this.loaded) {
      return;
    }
    this.loaded = true;
    // Rows come back ordered by fanTime descending, so the newest fan comes first.
    List<Fans> rows = FansManager.entityManagerOf(this.manager).query(Fans.class, false, null, null, null, null, "fanTime DESC", null);
    // Rows are copied only into an empty list, so fans already there are not added twice; each row
    // is also mapped by uin, and a repeated uin keeps the later row.
    if ((rows != null) && (FansManager.listOf(this.manager).isEmpty()))
    {
      FansManager.listOf(this.manager).addAll(rows);
      for (Fans fans : rows) {
        FansManager.mapOf(this.manager).put(fans.uin, fans);
      }
    }
  }

  public void onFansEntered(boolean entered)
  {
    this.fansEntered = entered;
    if ((entered) && (this.dirty)) {
      requestFirstPage();
    }
  }

  public void onFansUpdated()
  {
    if (this.fansEntered) {
      requestFirstPage();
    } else {
      this.dirty = true;
    }
  }

  private void requestFirstPage()
  {
    // dirty is cleared before the request goes out, so an update that arrives while the fans are
    // not entered marks it dirty again.
    this.dirty = false;
    ((FansHandler)this.app.getBusinessHandler(110)).requestFansList(50, null);
  }
}
