/*
 * First of two steps: builds a framed bitmap from the grabbed one through the session, then passes
 * the result to callPostPicture.
 */
package unnamed;

import android.graphics.Bitmap;

import com.qq.im.video.controller.VIASession;

/** Puts the grabbed frame into the photo frame and hands it on to be sent. */
public class ProcessPictureTask implements Runnable {
    private final VIASession session;
    private final Bitmap bitmap;

    public ProcessPictureTask(VIASession session, Bitmap bitmap) {
        this.session = session;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Bitmap framed = VIASession.callBuildPhotoFrame(session, bitmap);
        // A null frame stops the chain, so nothing is sent for a frame that could not be built.
        if (framed != null) {
            VIASession.callPostPicture(session, framed);
        }
    }
}
