/*
 * Holds a reference to a QIMProfileHandler; its run has no body, so executing it does no work.
 */
package unnamed;

import com.qq.im.profile.QIMProfileHandler;

public class NoopHandlerTask implements Runnable {

    final QIMProfileHandler handler;

    public NoopHandlerTask(QIMProfileHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
    }
}
