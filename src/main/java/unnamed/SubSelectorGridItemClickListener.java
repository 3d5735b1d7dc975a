/*
 * Item click listener on the selector's grid of picked entries. It removes the adapter item at the
 * tapped position from the selector's selection, then notifies the selector through onItemRemoved.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.mobileqq.activity.mutilSelect.SubSelector;

/** A tap on a picked contact in the contact picker's strip takes it out of the selection. */
public class SubSelectorGridItemClickListener
  implements AdapterView.OnItemClickListener
{
  private final SubSelector selector;

  public SubSelectorGridItemClickListener(SubSelector selector)
  {
    this.selector = selector;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Removal is by object equality, not by index, so the adapter's item must equal the one held
    // in the selection.
    SubSelector.getSelectedItems(this.selector).remove(parent.getAdapter().getItem(position));
    this.selector.onItemRemoved();
  }
}
