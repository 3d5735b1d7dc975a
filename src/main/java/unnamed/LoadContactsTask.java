/*
 * Copies the phone contact manager's list into the engine's own contact list, then marks the
 * engine loaded and calls scheduleNext.
 */
package unnamed;

import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovLocalSearchEngine;

import java.util.List;

/** Loads the phone book contacts for the local search engine; the engine is ready afterwards and runs what waited. */
public class LoadContactsTask
  implements Runnable
{
  final DovLocalSearchEngine engine;
  
  public LoadContactsTask(DovLocalSearchEngine engine)
  {
    this.engine = engine;
  }
  
  public void run()
  {
    List contacts = ((PhoneContactManagerImp)DovLocalSearchEngine.getPhoneContactManager(this.engine)).getContactList(false);
    List list = DovLocalSearchEngine.getPhoneContactList(this.engine);
    // If either list is null nothing is added, yet the engine is still marked loaded, so the
    // waiting work runs with whatever the list already holds.
    if ((contacts != null) && (list != null)) {
      list.addAll(contacts);
    }
    DovLocalSearchEngine.setContactsLoaded(this.engine, true);
    this.engine.scheduleNext();
  }
}
