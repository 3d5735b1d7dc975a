/*
 * A self-rescheduling heartbeat. Each run, under the session's heartbeat lock, sends one beat
 * stamped with a sequence number, queues that number as pending, and posts itself again on the
 * background handler after PERIOD.
 */
package unnamed;

import android.os.SystemClock;

import com.qq.im.video.controller.VIASession;
import com.qq.im.video.proto.VIAHandler;
import com.tencent.mobileqq.app.ThreadManager;

/** The room's heartbeat: while the flag is up, sends one beat (its seq kept as pending) and comes again. */
public class HeartBeatTask implements Runnable {
    /** Time between two beats. */
    public static final long PERIOD = 5000L;
    private final VIASession session;

    public HeartBeatTask(VIASession session) {
        this.session = session;
    }

    @Override
    public void run() {
        synchronized (VIASession.getHeartBeatLock(session)) {
            VIAHandler handler = VIASession.getViaHandler(session);
            // Lowering the flag or clearing the handler stops the loop, because the task is then
            // not posted again.
            if (!VIASession.getHeartBeatFlag(session).get() || handler == null) {
                return;
            }
            long seq = SystemClock.uptimeMillis();
            VIASession.getSeqQueue(session).add(seq);
            handler.sendHeartBeat(VIASession.getLocalUin(session), VIASession.getRoomId(session), seq);
            ThreadManager.getBackgroundHandler().postDelayed(this, PERIOD);
        }
    }
}
