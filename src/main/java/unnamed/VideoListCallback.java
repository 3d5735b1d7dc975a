/*
 * Only logs the do-task flag and the error message under the NewBeginnerActivity tag. Unlike
 * VideoListListener, it never finishes tasks or changes the activity.
 */
package unnamed;

import com.qq.im.beginner.NewBeginnerActivity;
import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader$OnGetDoTaskFlagListener;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.qphone.base.util.QLog;

/** The server's do-task flag for the beginner page. */
public class VideoListCallback implements BeginnerTaskVideoListLoader$OnGetDoTaskFlagListener {
    final NewBeginnerActivity activity;

    public VideoListCallback(NewBeginnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetDoTaskFlag(boolean taskDone, ErrorMessage errorMessage) {
        // The guard stops the message string from being built when that log level is off.
        if (QLog.isColorLevel()) {
            QLog.d("NewBeginnerActivity", 2, "onGetDoTaskFlag taskDone=" + taskDone + ", msg=" + errorMessage);
        }
    }
}
