/*
 * Holds no views of its own; the base holder simply keeps the title row's view for the recycler.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of the title row above the recommended friends. */
public class RecommendFriendHeaderViewHolder extends RecyclerView.ViewHolder {
    public RecommendFriendHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
