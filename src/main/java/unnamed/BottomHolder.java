/*
 * A plain RecyclerView holder that only wraps the given item view and adds no fields.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of one item view of its section. */
public class BottomHolder extends RecyclerView.ViewHolder {
    public BottomHolder(View itemView) {
        super(itemView);
    }
}
