/*
 * Dismiss listener that starts the beginner task of the given type only when the task manager
 * exists, the task exists and is available, and the activity is not finishing.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.beginner.BeginnerActivity;
import com.qq.im.beginner.BeginnerTaskManager;
import com.qq.im.beginner.data.BeginnerTask;

/** When the "resources loading" dialog goes away, the task starts if its resources are there. */
public class ResourceDismissListener implements DialogInterface.OnDismissListener {
    final BeginnerActivity activity;
    final int type;

    public ResourceDismissListener(BeginnerActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BeginnerTaskManager manager = BeginnerActivity.getTaskManager(this.activity);
        // A missing manager is treated like a missing task, so the dismiss never throws for lack
        // of either.
        BeginnerTask task = manager == null ? null : manager.getTask(this.type);
        if (task != null && task.isAvailable() && !this.activity.isFinishing()) {
            BeginnerActivity.startTaskFor(this.activity, this.type, false);
        }
    }
}
