/*
 * Runnable that, when both the local and the remote user status are NONE and an AV controller
 * exists, posts a main-thread step that exits the room. The posted step checks both statuses
 * again, together with callCheckValid, because they can change between posting and running.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.qq.im.video.controller.VIASession;
import com.qq.im.video.controller.VIASession$UserStatus;

/** When neither side has audio or video any more, the session leaves its room (on the main thread). */
public class ExitRoomCheckTask implements Runnable {
    private final VIASession session;

    public ExitRoomCheckTask(VIASession session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (VIASession.getLocalUserStatus(session) == VIASession$UserStatus.NONE
                && VIASession.getRemoteUserStatus(session) == VIASession$UserStatus.NONE
                && VIASession.getAvController(session) != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // If either user has become active before this runs, no exit happens; the
                    // controller itself is not checked again here.
                    if (VIASession.getLocalUserStatus(session) == VIASession$UserStatus.NONE
                            && VIASession.getRemoteUserStatus(session) == VIASession$UserStatus.NONE
                            && VIASession.callCheckValid(session)) {
                        VIASession.callExitRoom(session);
                    }
                }
            });
        }
    }
}
