/*
 * Runnable that tells the beginner activity's task-card adapter its data changed so the grid
 * rebinds; it does nothing while the activity has no adapter.
 */
package unnamed;

import com.qq.im.beginner.NewBeginnerActivity;
import com.qq.im.beginner.view.TaskCardAdapter;

/** Shows the changed task list on the beginner page's grid. */
public class RefreshTaskListRunnable implements Runnable {
    final NewBeginnerActivity activity;

    public RefreshTaskListRunnable(NewBeginnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TaskCardAdapter adapter = NewBeginnerActivity.getTaskCardAdapter(this.activity);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
