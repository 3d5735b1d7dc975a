/*
 * Item decoration that leaves a gap of one dp, in pixels, below every item, the last one included.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** One dp between the rows of the share-group list. */
public class SpacingDecoration
  extends RecyclerView.ItemDecoration
{
  private final int spacing;

  public SpacingDecoration(Context context)
  {
    // Density is pixels per dp; rounding gives 3 px at density 2.75 and 1 px at 0.75.
    this.spacing = Math.round(context.getResources().getDisplayMetrics().density);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    outRect.set(0, 0, 0, this.spacing);
  }
}
