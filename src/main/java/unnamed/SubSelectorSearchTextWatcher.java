/*
 * Text watcher on the selector's search box; only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mobileqq.activity.mutilSelect.SubSelector;

/** Typing in the contact picker shows the search results and searches again; an empty box hides them. */
public class SubSelectorSearchTextWatcher
  implements TextWatcher
{
  private final SubSelector selector;

  public SubSelectorSearchTextWatcher(SubSelector selector)
  {
    this.selector = selector;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    boolean empty = s.length() == 0;
    // 8 and 0 are View.GONE and View.VISIBLE: an empty box hides the search panel and any text
    // shows it.
    SubSelector.getSearchPanel(this.selector).setVisibility(empty ? 8 : 0);
    // The filter runs again only for non-empty text; clearing the box just hides the last results.
    if (!empty) {
      SubSelector.triggerSearchFilter(this.selector);
    }
  }
}
