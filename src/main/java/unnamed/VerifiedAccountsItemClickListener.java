/*
 * Turns a tapped row into an adapter item and reports a "search" / "clk_account" event that
 * carries that item's uid. Nothing else happens on the tap.
 */
package unnamed;

import android.view.View;

import com.tencent.biz.qqstory.pgc.VerifiedAccountsActivity;
import com.tencent.biz.qqstory.pgc.model.UserInfo;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.widget.AdapterView;
import com.tencent.widget.AdapterView$OnItemClickListener;

/**
 * A tapped account is reported with its uid; its profile is not opened from here.
 */
public class VerifiedAccountsItemClickListener
  implements AdapterView$OnItemClickListener
{
  private final VerifiedAccountsActivity activity;

  public VerifiedAccountsItemClickListener(VerifiedAccountsActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // List positions include header views, so the header count is subtracted. With one header, a
    // tap at position 3 is adapter item 2, and a tap on the header itself gives -1.
    int index = position - this.activity.listView.getHeaderViewsCount();
    // Negative indexes and indexes at or past the adapter count are dropped here, so getItem is
    // only called with a valid index.
    if (index < 0 || index >= this.activity.adapter.getCount()) {
      return;
    }
    UserInfo info = this.activity.adapter.getItem(index);
    StoryReportor.reportEvent("search", "clk_account", 0, 0, info.uid);
  }
}
