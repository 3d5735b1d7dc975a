/*
 * Key handler for the search field of the send-to screen (MutilSelectManager) or the contact
 * picker (SubSelector). A delete key press while the field is empty calls removeLastItem on the
 * grid of picked items. On the manager path, any item that comes back is also removed from the
 * story controller's selection.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.mobileqq.activity.mutilSelect.GridViewAdapter;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$SelectedItem;
import com.tencent.mobileqq.activity.mutilSelect.SubSelector;

/**
 * Delete in the empty search box first marks the last picked item, and a second delete takes it
 * out of the selection (in the send-to screen or in the contact picker).
 */
public class SearchKeyListener
  implements View.OnKeyListener
{
  /**
   * One of the two is set by the constructor used; the other is null.
   */
  private MutilSelectManager manager;
  private SubSelector selector;

  public SearchKeyListener(MutilSelectManager manager)
  {
    this.manager = manager;
  }

  public SearchKeyListener(SubSelector selector)
  {
    this.selector = selector;
  }

  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    // Only the down event counts, so one press acts once and not again on key up.
    if ((keyCode != KeyEvent.KEYCODE_DEL) || (event.getAction() != KeyEvent.ACTION_DOWN)) {
      return false;
    }
    EditText search = this.manager != null ? MutilSelectManager.getSearchEditText(this.manager) : SubSelector.getSearchEditText(this.selector);
    // With text in the field, the key deletes characters as usual.
    if (search.getText().length() > 0) {
      return false;
    }
    GridViewAdapter grid = this.manager != null ? MutilSelectManager.getGridAdapter(this.manager) : SubSelector.getGridViewAdapter(this.selector);
    // A null return means no item left the grid, so the controller is not touched.
    MutilSelectManager$SelectedItem removed = grid.removeLastItem();
    if ((removed != null) && (this.manager != null)) {
      this.manager.storyController.removeSelectedItem(removed);
    }
    // Returning false in every case lets the field still process the key normally.
    return false;
  }
}
