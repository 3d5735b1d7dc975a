/*
 * Runnable wrapper that sends a finished bitmap through the session's callSendPicture, so the send
 * can be queued on whatever thread or handler the caller posts it to.
 */
package unnamed;

import android.graphics.Bitmap;

import com.qq.im.video.controller.VIASession;

/** Sends the framed photo to the peer as a chat picture. */
public class PostPictureTask implements Runnable {
    private final VIASession session;
    private final Bitmap bitmap;

    public PostPictureTask(VIASession session, Bitmap bitmap) {
        this.session = session;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        VIASession.callSendPicture(session, bitmap);
    }
}
