/*
 * Performs a deferred click on the adapter position held in position by calling performItemClick
 * on the list. Nothing happens while data has changed, without an adapter, or when isPending
 * returns false. An invalid position still gets a callback when mCallbackOnUnClickItem is set, and
 * then the id is 0 and the view may be null.
 */
package unnamed;

import android.view.View;
import android.widget.ListAdapter;

import com.tencent.widget.AbsListView;

public class ItemClickRunnable extends ListPendingRunnable implements Runnable {
    /**
     * The adapter position to click. It is public and is not set by any constructor.
     */
    public int position;
    final AbsListView listView;

    private ItemClickRunnable(AbsListView absListView) {
        super(absListView);
        this.listView = absListView;
    }

    /**
     * The marker argument is ignored; this constructor only delegates.
     */
    public ItemClickRunnable(AbsListView absListView, ConstructorMarker marker) {
        this(absListView);
    }

    @Override
    public void run() {
        if (!this.listView.mDataChanged) {
            ListAdapter listAdapter = this.listView.mAdapter;
            int itemPosition = this.position;
            boolean isValidPosition = listAdapter != null && this.listView.isValidPosition(itemPosition, listAdapter.getCount());
            if (listAdapter != null) {
                if (isValidPosition || this.listView.mCallbackOnUnClickItem) {
                    if (isPending()) {
                        long id;
                        // The child index is position minus mFirstPosition; for example, 15 with
                        // first position 10 is child 5.
                        View childAt = this.listView.getChildAt(itemPosition - this.listView.mFirstPosition);
                        if (childAt != null || this.listView.mCallbackOnUnClickItem) {
                            if (isValidPosition) {
                                id = listAdapter.getItemId(itemPosition);
                            } else {
                                id = 0;
                            }
                            this.listView.performItemClick(childAt, itemPosition, id);
                        }
                    }
                }
            }
        }
    }
}
