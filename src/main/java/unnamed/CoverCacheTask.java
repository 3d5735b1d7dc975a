/*
 * When run, looks up the manager registered under id 228 on the handler's app, casts it to
 * QIMCoverManager and calls loadCoverWithData with the cover and extra captured at construction.
 */
package unnamed;

import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.cover.QIMCoverManager;
import com.qq.im.profile.cover.QIMDynamicCover;

public class CoverCacheTask implements Runnable {

    final QIMProfileHandler handler;
    final QIMDynamicCover cover;
    final Object extra;

    public CoverCacheTask(QIMProfileHandler handler, QIMDynamicCover cover, Object extra) {
        this.handler = handler;
        this.cover = cover;
        this.extra = extra;
    }

    @Override
    public void run() {
        ((QIMCoverManager) handler.app.getManager(228)).loadCoverWithData(cover, extra);
    }
}
