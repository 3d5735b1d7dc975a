/*
 * It adds nothing to ViewHolder; it only gives the section's item view its own holder type.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of one item view of its section. */
public class BannerHolder extends RecyclerView.ViewHolder {
    public BannerHolder(View itemView) {
        super(itemView);
    }
}
