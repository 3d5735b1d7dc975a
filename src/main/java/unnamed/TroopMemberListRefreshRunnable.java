/*
 * Wraps notifyDataSetChanged so it can be posted to the UI thread, where adapter changes must be
 * announced; it changes no data itself.
 */
package unnamed;

import com.tencent.mobileqq.activity.TroopMemberListActivity$ListAdapter;

/** Shows the member list's rebuilt sections, on the UI thread. */
public class TroopMemberListRefreshRunnable
  implements Runnable
{
  private final TroopMemberListActivity$ListAdapter adapter;

  public TroopMemberListRefreshRunnable(TroopMemberListActivity$ListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void run()
  {
    this.adapter.notifyDataSetChanged();
  }
}
