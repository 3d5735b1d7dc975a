/*
 * Runs once with a handler, the data of an earlier result and a fakeUin key. It looks the cover up
 * through the handler's profile manager, logs it, and notifies the handler's observers with
 * success always true.
 */
package unnamed;

import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileResult;
import com.qq.im.profile.cover.QIMDynamicCover;
import com.tencent.qphone.base.util.QLog;

/**
 * Reads the stored dynamic cover of one fakeUin and hands it to the observers as a cached 2411
 * result; the cover may be null.
 */
public class KeyedRequestTask implements Runnable {

    final QIMProfileHandler handler;
    final Object resultData;
    final String key;

    public KeyedRequestTask(QIMProfileHandler handler, Object resultData, String key) {
        this.handler = handler;
        this.resultData = resultData;
        this.key = key;
    }

    @Override
    public void run() {
        QIMDynamicCover cover = QIMProfileHandler.getProfileManager(handler).getDynamicCover(key);
        QLog.i("QIMProfileHandler", 1, "end getDynamicCover, cover = " + cover);
        // The payload order is fixed: index 0 is the cached result wrapped from resultData, and
        // index 1 is the cover.
        handler.notifyObservers(2411, true, new Object[]{QIMProfileResult.fromCache(resultData), cover});
    }
}
