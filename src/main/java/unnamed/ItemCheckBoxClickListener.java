/*
 * A click listener on a cell's checkbox that maps the view back to its item and passes both to the
 * adapter's checkbox listener.
 */
package unnamed;

import android.view.View;

import com.tencent.biz.qqstory.shareGroup.widget.StoryPickerHorizontalListAdapter$ItemHolder;

/** A cell's checkbox: tells the strip's checkbox listener which video (by the position in its tag) was tapped. */
public class ItemCheckBoxClickListener
  implements View.OnClickListener
{
  private final StoryPickerHorizontalListAdapter$ItemHolder holder;

  public ItemCheckBoxClickListener(StoryPickerHorizontalListAdapter$ItemHolder holder)
  {
    this.holder = holder;
  }

  public void onClick(View v)
  {
    if (this.holder.adapter.checkBoxClickListener != null) {
      // The view's tag must hold an Integer position, which getItemAt turns into the item.
      this.holder.adapter.checkBoxClickListener.onCheckBoxClick(v, this.holder.adapter.getItemAt((Integer)v.getTag()));
    }
  }
}
