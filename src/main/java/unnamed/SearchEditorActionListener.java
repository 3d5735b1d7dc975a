/*
 * Editor action handler shared by two screens. It is built with either a MutilSelectManager or a
 * SubSelector, sends the keyboard's search key to the matching search call, and ignores other
 * actions.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;
import com.tencent.mobileqq.activity.mutilSelect.SubSelector;

/** The keyboard's search action runs the search on what was typed. */
public class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  /**
   * Exactly one of manager and selector is set, by whichever constructor ran; the other stays
   * null.
   */
  private MutilSelectManager manager;
  private SubSelector selector;

  public SearchEditorActionListener(MutilSelectManager manager)
  {
    this.manager = manager;
  }

  public SearchEditorActionListener(SubSelector selector)
  {
    this.selector = selector;
  }

  public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    // Returning false for other actions lets the text view apply its default handling.
    if (actionId != EditorInfo.IME_ACTION_SEARCH) {
      return false;
    }
    // A null manager means this listener was built with a selector.
    if (this.manager != null) {
      MutilSelectManager.updateSearchResult(this.manager);
    } else {
      SubSelector.triggerSearchFilter(this.selector);
    }
    return true;
  }
}
