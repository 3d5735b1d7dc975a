/*
 * Observer for the fans fragment that keeps its FansListAdapter in step: pulled pages replace or
 * append data, removals with op type 2 drop uins, and changes redraw the rows. After a replace,
 * append or removal, the empty view shows exactly when the adapter has no rows.
 */
package unnamed;

import android.view.View;

import com.qq.im.contact.FansContactFragment;
import com.qq.im.contact.FansObserver;
import com.qq.im.contact.adapter.FansListAdapter;

import java.util.List;

/**
 * The fans page's observer: a first page replaces the rows, a later page adds to them, a push that
 * removed fans takes their rows away, a changed fan is redrawn; the empty hint follows the count.
 */
public class FansObserverImpl
  extends FansObserver
{
  final FansContactFragment fragment;

  public FansObserverImpl(FansContactFragment fragment)
  {
    this.fragment = fragment;
  }

  private void updateEmptyView()
  {
    FansContactFragment.emptyViewOf(this.fragment).setVisibility(FansContactFragment.adapterOf(this.fragment).getCount() > 0 ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onFansPulled(boolean isSuccess, List list, byte[] cookie, boolean isPaging)
  {
    FansListAdapter adapter = FansContactFragment.adapterOf(this.fragment);
    // A failed pull, or a missing adapter, leaves the list and the empty view as they are.
    if ((!isSuccess) || (adapter == null)) {
      return;
    }
    // A paging pull appends data with the new cookie; any other pull replaces both the data and
    // the cookie.
    if (isPaging) {
      adapter.addData(list, cookie);
    } else {
      adapter.setData(list, cookie);
    }
    updateEmptyView();
  }

  @Override
  protected void onFansRemoved(boolean isSuccess, int opType, String[] uins)
  {
    FansListAdapter adapter = FansContactFragment.adapterOf(this.fragment);
    // Only op type 2 removes rows; every other op type, and a null uin array, is ignored.
    if ((adapter != null) && (opType == 2) && (uins != null))
    {
      adapter.removeData(uins);
      updateEmptyView();
    }
  }

  @Override
  public void onFansChanged(boolean isSuccess, List uins)
  {
    FansListAdapter adapter = FansContactFragment.adapterOf(this.fragment);
    // A change only redraws the rows; the empty view is not checked again here.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }
}
