/*
 * Listener for the beginner task manager's result. It only logs the state, and only at QLog's
 * color level; the activity is never touched.
 */
package unnamed;

import com.qq.im.beginner.BeginnerActivity;
import com.qq.im.beginner.BeginnerTaskManager$TaskDoneListener;
import com.tencent.qphone.base.util.QLog;

/** Told by the task manager whether the account has done the beginner tasks. */
public class TaskManagerListener implements BeginnerTaskManager$TaskDoneListener {
    final BeginnerActivity activity;

    public TaskManagerListener(BeginnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskDone(int state) {
        // The check skips building the log string when that level is off.
        if (QLog.isColorLevel()) {
            QLog.d("BeginnerActivity", 2, "checkTaskDone state=" + state);
        }
    }
}
