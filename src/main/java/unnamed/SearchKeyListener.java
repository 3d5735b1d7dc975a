package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$SelectedItem;

/**
 * Delete in the empty search box first marks the last picked item, and a second delete takes it
 * out of the selection.
 */
public class SearchKeyListener
  implements View.OnKeyListener
{
  private final MutilSelectManager manager;

  public SearchKeyListener(MutilSelectManager manager)
  {
    this.manager = manager;
  }

  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    if ((keyCode != KeyEvent.KEYCODE_DEL) || (event.getAction() != KeyEvent.ACTION_DOWN)) {
      return false;
    }
    if (MutilSelectManager.getSearchEditText(this.manager).getText().length() > 0) {
      return false;
    }
    MutilSelectManager$SelectedItem removed = MutilSelectManager.getGridAdapter(this.manager).removeLastItem();
    if (removed != null) {
      this.manager.storyController.removeSelectedItem(removed);
    }
    return false;
  }
}
