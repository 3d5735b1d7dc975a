/*
 * Runnable that enters the session's room, using the session's force-connect flag, but only if the
 * session has an AV controller and callCheckValid passes.
 */
package unnamed;

import com.qq.im.video.controller.VIASession;
import com.qq.im.video.tmg.OneFrameAVController;

/** Enters the session's room in the AV SDK; a forced connect opens the camera too. */
public class EnterRoomTask implements Runnable {
    private final VIASession session;

    public EnterRoomTask(VIASession session) {
        this.session = session;
    }

    @Override
    public void run() {
        OneFrameAVController controller = VIASession.getAvController(session);
        // If either check fails, the task does nothing.
        if (controller != null && VIASession.callCheckValid(session)) {
            controller.enterRoom(VIASession.getRoomId(session), VIASession.isForceConnect(session));
        }
    }
}
