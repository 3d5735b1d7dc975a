/*
 * Profile observer for the fans page. It turns a successful list of profiles into uin strings,
 * removes them from the adapter and shows the empty view when nothing is left.
 */
package unnamed;

import android.view.View;

import com.qq.im.contact.FansContactFragment;
import com.qq.im.contact.adapter.FansListAdapter;
import com.qq.im.profile.QIMProfileObserver;
import com.qq.im.profile.QIMProfileResult;

import java.util.List;

/** The fans page's profile observer: the fans the server removed (event 2420) leave the list. */
public class ProfileObserverImpl
  extends QIMProfileObserver
{
  final FansContactFragment fragment;

  public ProfileObserverImpl(FansContactFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onProfileListLoaded(QIMProfileResult result, List profiles)
  {
    FansListAdapter adapter = FansContactFragment.adapterOf(this.fragment);
    // A missing adapter, an unsuccessful or missing result, or an empty list changes nothing.
    if ((adapter == null) || (result == null) || (!result.success) || (profiles == null) || (profiles.isEmpty())) {
      return;
    }
    String[] uins = new String[profiles.size()];
    for (int i = 0; i < uins.length; i++) {
      // Each element is turned into a string with String.valueOf, so it must print as the uin the
      // adapter stores.
      uins[i] = String.valueOf(profiles.get(i));
    }
    adapter.removeData(uins);
    // The empty view becomes visible once the count drops to 0 and stays hidden otherwise.
    FansContactFragment.emptyViewOf(this.fragment).setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
  }
}
