/*
 * Builds the face drawable for the given uin and, when getHandler returns a handler, sends the
 * drawable as message 0's obj for that handler's thread to apply; with no handler the drawable is
 * dropped.
 */
package unnamed;

import android.os.Handler;

import com.qq.im.beginner.NewBeginnerActivity;
import com.tencent.mobileqq.util.FaceDrawable;

/** Makes the account's own face drawable and hands it to the page's handler as message 0. */
public class UpdateSelfFaceRunnable implements Runnable {
    final NewBeginnerActivity activity;
    final String uin;

    public UpdateSelfFaceRunnable(NewBeginnerActivity activity, String uin) {
        this.activity = activity;
        this.uin = uin;
    }

    @Override
    public void run() {
        FaceDrawable drawable = FaceDrawable.getFaceDrawable(this.activity.app, this.uin, (byte) 3);
        Handler handler = NewBeginnerActivity.getHandler(this.activity);
        if (handler != null) {
            handler.obtainMessage(0, drawable).sendToTarget();
        }
    }
}
