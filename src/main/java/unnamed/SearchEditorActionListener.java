package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;

/** The keyboard's search action runs the search on what was typed. */
public class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private final MutilSelectManager manager;

  public SearchEditorActionListener(MutilSelectManager manager)
  {
    this.manager = manager;
  }

  public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    if (actionId == 3)
    {
      MutilSelectManager.updateSearchResult(this.manager);
      return true;
    }
    return false;
  }
}
