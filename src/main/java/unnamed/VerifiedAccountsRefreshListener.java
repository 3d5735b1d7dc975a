/*
 * Sets loadState to 1 so VerifiedAccountsObserver replaces the list and closes the refresh header,
 * then searches with a null cookie. The cookie returned with that result starts paging again.
 */
package unnamed;

import com.tencent.biz.qqstory.pgc.VerifiedAccountsActivity;
import com.tencent.biz.qqstory.view.widget.QQStoryPullToRefreshListView$PullToRefreshListener;

/** A pull-to-refresh asks for the first page again. */
public class VerifiedAccountsRefreshListener
  implements QQStoryPullToRefreshListView$PullToRefreshListener
{
  private final VerifiedAccountsActivity activity;

  public VerifiedAccountsRefreshListener(VerifiedAccountsActivity activity)
  {
    this.activity = activity;
  }

  public void onRefresh()
  {
    this.activity.loadState = 1;
    this.activity.searchAccounts(null);
  }
}
