/*
 * Runnable that starts the AV SDK only while the session is still valid. It creates the
 * OneFrameAVController once, with the local uin as a string and the local and remote view groups,
 * then calls startContext.
 */
package unnamed;

import com.qq.im.video.controller.VIASession;
import com.qq.im.video.tmg.OneFrameAVController;

/** Starts the AV SDK for the session with its two video views; the SDK answers onStartContextComplete. */
public class StartContextTask implements Runnable {
    private final VIASession session;

    public StartContextTask(VIASession session) {
        this.session = session;
    }

    @Override
    public void run() {
        // A session that is no longer valid gets no controller and no start.
        if (!VIASession.callCheckValid(session)) {
            return;
        }
        OneFrameAVController controller = VIASession.getAvController(session);
        // setAvController returns the controller it stores, so a second run reuses it and only
        // calls startContext again.
        if (controller == null) {
            controller = VIASession.setAvController(session, new OneFrameAVController(String.valueOf(VIASession.getLocalUin(session)),
                    session, VIASession.getLocalViewGroup(session), VIASession.getRemoteViewGroup(session)));
        }
        controller.startContext();
    }
}
