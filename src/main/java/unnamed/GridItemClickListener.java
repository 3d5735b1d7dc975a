/*
 * Item click handler for a selected-items grid, built for either a MutilSelectManager or a
 * StoryShareGroupMultiSelectionActivity; the constructor used sets one of the two fields. The
 * clicked item is read from the adapter at that position and removed from its owner's selection.
 * The owner's onItemRemoved then runs.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$SelectedItem;
import com.tencent.mobileqq.activity.mutilSelect.StoryShareGroupMultiSelectionActivity;

import java.util.ArrayList;

/** A tap on a picked item in the selected-items strip takes it out of the selection. */
public class GridItemClickListener
  implements AdapterView.OnItemClickListener
{
  private MutilSelectManager manager;
  private StoryShareGroupMultiSelectionActivity shareGroupActivity;

  public GridItemClickListener(MutilSelectManager manager)
  {
    this.manager = manager;
  }

  public GridItemClickListener(StoryShareGroupMultiSelectionActivity activity)
  {
    this.shareGroupActivity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    MutilSelectManager$SelectedItem item = (MutilSelectManager$SelectedItem)parent.getAdapter().getItem(position);
    // The manager route wins when the manager is set. The overlay is removed first, then the item
    // leaves the manager's list and the story controller before onItemRemoved.
    if (this.manager != null)
    {
      this.manager.removeOverlay();
      this.manager.selectedItems.remove(item);
      this.manager.storyController.removeSelectedItem(item);
      this.manager.onItemRemoved();
      return;
    }
    ArrayList items = StoryShareGroupMultiSelectionActivity.getSelectedItems(this.shareGroupActivity);
    // The list drops whatever the map's removeItem returns for the item, so the list and the map
    // lose the same entry.
    items.remove(StoryShareGroupMultiSelectionActivity.getSelectedItemMap(this.shareGroupActivity).removeItem(item));
    this.shareGroupActivity.onItemRemoved();
  }
}
