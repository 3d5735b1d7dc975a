/*
 * Text watcher for MutilSelectManager's search field. After each edit it shows the search result
 * view and reruns updateSearchResult; when the field is empty it only hides that view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;

/** Typing shows the search results and searches again; an empty box hides them. */
public class SearchTextWatcher
  implements TextWatcher
{
  private final MutilSelectManager manager;

  public SearchTextWatcher(MutilSelectManager manager)
  {
    this.manager = manager;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    boolean empty = s.length() == 0;
    // 8 is View.GONE and 0 is View.VISIBLE. An emptied field leaves the previous results in place
    // but hidden, because no search runs.
    MutilSelectManager.getSearchResultView(this.manager).setVisibility(empty ? 8 : 0);
    if (!empty) {
      MutilSelectManager.updateSearchResult(this.manager);
    }
  }
}
