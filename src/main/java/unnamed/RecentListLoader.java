/*
 * One object runs twice. The first run, on a worker thread, builds the rows and posts the same
 * object to the UI handler. The second run, with rows already set, installs them into the adapter
 * and refreshes the list.
 */
package unnamed;

import com.tencent.mobileqq.adapter.ForwardRecentListAdapter;
import com.tencent.mobileqq.app.ThreadManager;

import java.util.ArrayList;
import java.util.List;

/** Builds the forward list's rows off the UI thread, then hands them to the list on it. */
public class RecentListLoader
  implements Runnable
{
  private final ForwardRecentListAdapter adapter;
  private final List users;
  private ArrayList rows;

  public RecentListLoader(ForwardRecentListAdapter adapter, List users)
  {
    this.adapter = adapter;
    this.users = users;
  }

  public void run()
  {
    // rows is still null on the first run only, so it decides which of the two phases runs.
    if (this.rows == null)
    {
      this.rows = ForwardRecentListAdapter.buildDisplayList(this.adapter, this.users);
      // Returning after the post keeps the adapter untouched off the UI thread.
      ThreadManager.getUIHandler().post(this);
      return;
    }
    ForwardRecentListAdapter.setItems(this.adapter, this.rows);
    this.adapter.notifyDataSetChanged();
  }
}
