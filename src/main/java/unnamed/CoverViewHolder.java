/*
 * A plain holder: items starts as an empty list and position at 0 until the code using the holder
 * sets them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A row of the cover chooser: its two cells (CoverItemViews) and the row it shows. */
public class CoverViewHolder {
    final List items = new ArrayList();
    int position;

    CoverViewHolder() {
    }
}
