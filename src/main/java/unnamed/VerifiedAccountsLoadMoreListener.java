/*
 * Marks the activity as loading more, then asks searchAccounts for the page after the stored
 * searchCookie. VerifiedAccountsObserver reads the same loadState to append rather than replace.
 */
package unnamed;

import com.tencent.biz.qqstory.pgc.VerifiedAccountsActivity;
import com.tencent.biz.qqstory.view.widget.LoadingMoreHelper$OnLoadMoreListener;

/** The list reached its end: asks for the page after the kept cookie. */
public class VerifiedAccountsLoadMoreListener
  implements LoadingMoreHelper$OnLoadMoreListener
{
  private final VerifiedAccountsActivity activity;

  public VerifiedAccountsLoadMoreListener(VerifiedAccountsActivity activity)
  {
    this.activity = activity;
  }

  public boolean onLoadMore(boolean redDotShown)
  {
    // Must be set before the request is made, because the observer checks loadState == 2 to append
    // the results.
    this.activity.loadState = 2;
    // The boolean from searchAccounts is returned to LoadingMoreHelper unchanged.
    return this.activity.searchAccounts(this.activity.searchCookie);
  }

  public void onLoadMoreComplete() {}
}
