/*
 * Only afterTextChanged acts: the full text is trimmed and passed to onKeywordChanged, so leading
 * and trailing spaces never reach the search.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mobileqq.activity.contact.addcontact.SearchQQFriendActivity;

/** The linked-friend search box: each change searches for the trimmed text. */
public class QQFriendSearchTextWatcher
  implements TextWatcher
{
  private final SearchQQFriendActivity activity;

  public QQFriendSearchTextWatcher(SearchQQFriendActivity activity)
  {
    this.activity = activity;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    // For example, "  abc " searches for "abc", and input made only of spaces arrives as an empty
    // string.
    this.activity.onKeywordChanged(s.toString().trim());
  }
}
