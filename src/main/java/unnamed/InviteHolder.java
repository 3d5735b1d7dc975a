/*
 * A plain RecyclerView holder that only wraps the item view it is given.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of one item view of its section. */
public class InviteHolder extends RecyclerView.ViewHolder {
    public InviteHolder(View itemView) {
        super(itemView);
    }
}
