/*
 * View holder for a grid cell whose item view is itself the StoryVideoGrid. The constructor casts
 * the view, so any other view type throws ClassCastException. The static getGrid returns the grid.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qq.im.profile.collection.ui.widget.StoryVideoGrid;

/** A cell of the select screen's grid; its view is the StoryVideoGrid. */
public class CollectionViewHolder extends RecyclerView.ViewHolder
{
  private final StoryVideoGrid grid;

  public CollectionViewHolder(View itemView)
  {
    super(itemView);
    this.grid = (StoryVideoGrid)itemView;
  }

  public static StoryVideoGrid getGrid(CollectionViewHolder holder)
  {
    return holder.grid;
  }
}
