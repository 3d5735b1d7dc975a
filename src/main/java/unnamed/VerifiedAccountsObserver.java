/*
 * Handles each search result for VerifiedAccountsActivity. It uses the activity's loadState, which
 * the refresh listener sets to 1 and the load-more listener sets to 2, to choose between appending
 * and replacing. It then closes the refresh and load-more widgets and switches between the list
 * and the empty layout.
 */
package unnamed;

import android.view.View;

import com.tencent.biz.qqstory.base.QQStoryObserver;
import com.tencent.biz.qqstory.pgc.VerifiedAccountsActivity;
import com.tencent.biz.qqstory.pgc.model.UserInfo;

import java.util.List;

/**
 * Takes a page of the verified-account search into the screen: the first load and a refresh
 * replace the list, a load-more adds to it; the cookie for the next page is kept, and an empty
 * first page shows the empty view.
 */
public class VerifiedAccountsObserver
  extends QQStoryObserver
{
  private final VerifiedAccountsActivity activity;

  public VerifiedAccountsObserver(VerifiedAccountsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSearchResult(boolean isSuccess, List<UserInfo> users, String nextCookie, boolean isEnd)
  {
    VerifiedAccountsActivity a = this.activity;
    if (isSuccess)
    {
      // Only a successful page advances the cookie. After a failure the old cookie stays, so the
      // next load-more asks for the same page again.
      a.searchCookie = nextCookie;
      // Any state other than 2, including the initial one, replaces the adapter's data.
      if (a.loadState == 2) {
        a.adapter.addData(users);
      } else {
        a.adapter.setData(users);
      }
    }
    // Only a pull-to-refresh has a refresh header to close.
    if (a.loadState == 1) {
      a.listView.completeRefresh(isSuccess);
    }
    // More pages can load only after a success that is not the last page. Success with isEnd false
    // gives true; any failure, or the last page, gives false.
    a.listView.loadMoreLayout.setLoadMoreComplete(isSuccess, isSuccess && !isEnd);
    // The adapter is checked after the merge. A failed load-more over existing rows keeps the list
    // visible; a failure with no rows shows the load-failed text; an empty success shows the
    // no-accounts text.
    if (a.adapter.getCount() == 0)
    {
      a.listView.setVisibility(View.GONE);
      a.emptyLayout.setVisibility(View.VISIBLE);
      a.emptyText.setText(isSuccess ? "暂无认证帐号" : "加载失败，请稍后再试");
    }
    else
    {
      a.emptyLayout.setVisibility(View.GONE);
      a.listView.setVisibility(View.VISIBLE);
    }
  }
}
