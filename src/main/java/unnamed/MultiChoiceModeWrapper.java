/*
 * Forwards every multi-choice action mode callback to the listener given to setCallback and adds
 * list bookkeeping around the calls. The wrapped listener is used without a null check, so
 * setCallback must run before any callback arrives. Long-click is disabled while the mode is
 * active and re-enabled when it is destroyed.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.tencent.widget.AbsListView;

public class MultiChoiceModeWrapper implements AbsListView.MultiChoiceModeListener {
    private AbsListView.MultiChoiceModeListener wrapped;
    final AbsListView listView;

    public MultiChoiceModeWrapper(AbsListView absListView) {
        this.listView = absListView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Long-click is disabled only if the wrapped listener accepted the mode.
        if (!this.wrapped.onCreateActionMode(actionMode, menu)) {
            return false;
        }
        this.listView.setLongClickable(false);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return this.wrapped.onPrepareActionMode(actionMode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return this.wrapped.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // The listener runs first. The list then drops its action mode reference, clears all
        // checks, marks data changed and remembers sync state before requesting layout.
        this.wrapped.onDestroyActionMode(actionMode);
        this.listView.mChoiceActionMode = null;
        this.listView.clearChoices();
        this.listView.mDataChanged = true;
        this.listView.rememberSyncState();
        this.listView.requestLayout();
        this.listView.setLongClickable(true);
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
        this.wrapped.onItemCheckedStateChanged(actionMode, position, id, checked);
        // Unchecking the last checked item finishes the action mode.
        if (this.listView.getCheckedItemCount() == 0) {
            actionMode.finish();
        }
    }

    public void setCallback(AbsListView.MultiChoiceModeListener listener) {
        this.wrapped = listener;
    }
}
