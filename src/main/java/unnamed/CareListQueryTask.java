/*
 * Runs in the background to fetch a profile's list of cares from the handler's profile manager and
 * log its size. It then wraps resultData through QIMProfileResult.fromCache and notifies the
 * handler's observers with code 2367, success true and the payload [result, list].
 */
package unnamed;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileResult;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class CareListQueryTask implements Runnable {

    final QIMProfileHandler handler;
    final QIMProfile profile;
    final Object resultData;

    public CareListQueryTask(QIMProfileHandler handler, QIMProfile profile, Object resultData) {
        this.handler = handler;
        this.profile = profile;
        this.resultData = resultData;
    }

    @Override
    public void run() {
        QLog.i("QIMProfileHandler", 1, "start getCareList");
        List list = QIMProfileHandler.getProfileManager(handler).getCares(profile);
        // A null list is logged as "null" and is still delivered to observers unchanged.
        QLog.i("QIMProfileHandler", 1, "end getCareList, size = " +
                (list == null ? "null" : list.size()));
        final QIMProfileResult result = QIMProfileResult.fromCache(resultData);
        handler.notifyObservers(2367, true, new Object[]{result, list});
    }
}
