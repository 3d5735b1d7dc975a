/*
 * Logs the flag, then finishes the beginner tasks on the activity's task manager, but only when
 * every condition holds.
 */
package unnamed;

import com.qq.im.beginner.BeginnerActivity;
import com.qq.im.beginner.BeginnerTaskManager;
import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader$OnGetDoTaskFlagListener;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.qphone.base.util.QLog;

/** The server's do-task flag for the old beginner page: a done task is kept in the task manager. */
public class VideoListListener implements BeginnerTaskVideoListLoader$OnGetDoTaskFlagListener {
    final BeginnerActivity activity;

    public VideoListListener(BeginnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetDoTaskFlag(boolean taskDone, ErrorMessage errorMessage) {
        if (QLog.isColorLevel()) {
            QLog.d("BeginnerActivity", 2, "onGetDoTaskFlag taskDone=" + taskDone + ", msg=" + errorMessage);
        }
        // The manager comes from a static accessor and may be null, which the next check handles.
        BeginnerTaskManager manager = BeginnerActivity.getTaskManager(this.activity);
        // All four must hold: a manager exists, the server says done, and the error message is
        // present and successful. A done flag with a null or failed error message finishes
        // nothing, and the null check keeps isSuccess from being called on null.
        if (manager != null && taskDone && errorMessage != null && errorMessage.isSuccess()) {
            manager.finishBeginnerTasks();
        }
    }
}
