package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;
import com.tencent.mobileqq.search.fragment.ContactSearchFragment;

/** The first focus on the search box puts the friend search (search type -1) into the result area. */
public class SearchFocusChangeListener
  implements View.OnFocusChangeListener
{
  private final MutilSelectManager manager;

  public SearchFocusChangeListener(MutilSelectManager manager)
  {
    this.manager = manager;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    if ((!hasFocus) || (this.manager.contactSearchFragment != null)) {
      return;
    }
    this.manager.removeOverlay();
    this.manager.contactSearchFragment = ContactSearchFragment.newInstance(-1, this.manager, null);
    this.manager.getSupportFragmentManager().beginTransaction().add(MutilSelectManager.getSearchResultView(this.manager).getId(), this.manager.contactSearchFragment).commitAllowingStateLoss();
  }
}
