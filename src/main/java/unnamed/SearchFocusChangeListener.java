/*
 * When the search field gains focus, creates a ContactSearchFragment of search type -1 and adds it
 * into the owner's search result container, for either a MutilSelectManager or a SubSelector. The
 * fragment is stored on the owner before the transaction is committed. Because of this, the null
 * check at the top turns every later focus gain into a no-op, and the fragment is made only once
 * per screen.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;
import com.tencent.mobileqq.activity.mutilSelect.SubSelector;
import com.tencent.mobileqq.search.fragment.ContactSearchFragment;

/** The first focus on the search box puts the friend search (search type -1) into the result area. */
public class SearchFocusChangeListener
  implements View.OnFocusChangeListener
{
  private MutilSelectManager manager;
  private SubSelector selector;

  public SearchFocusChangeListener(MutilSelectManager manager)
  {
    this.manager = manager;
  }

  public SearchFocusChangeListener(SubSelector selector)
  {
    this.selector = selector;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    if (!hasFocus) {
      return;
    }
    FragmentActivity activity;
    View panel;
    ContactSearchFragment fragment;
    if (this.manager != null)
    {
      // An existing fragment means the panel is already set up; adding another would stack two
      // fragments in the same container.
      if (this.manager.contactSearchFragment != null) {
        return;
      }
      // Only the manager path removes its overlay before the fragment is added.
      this.manager.removeOverlay();
      fragment = ContactSearchFragment.newInstance(-1, this.manager, null);
      this.manager.contactSearchFragment = fragment;
      activity = this.manager;
      panel = MutilSelectManager.getSearchResultView(this.manager);
    }
    else
    {
      if (this.selector.contactSearchFragment != null) {
        return;
      }
      fragment = ContactSearchFragment.newInstance(-1, this.selector, null);
      this.selector.contactSearchFragment = fragment;
      activity = this.selector;
      panel = SubSelector.getSearchPanel(this.selector);
    }
    // The fragment is added to the container whose id is the panel's id. commitAllowingStateLoss
    // lets the add go through even after the activity has saved its state, but the add is then
    // lost if the activity is restored.
    activity.getSupportFragmentManager().beginTransaction().add(panel.getId(), fragment).commitAllowingStateLoss();
  }
}
