/*
 * Worker runnable: logs, reads the profile's fans from the handler's profile manager, logs the
 * count, then notifies the handler's observers with a two-element array holding the cached result
 * and that list.
 */
package unnamed;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileResult;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

/**
 * Reads a profile's stored fans and hands them to the observers as a cached 2368 result.
 */
public class CareListRefreshTask implements Runnable {

    final QIMProfileHandler handler;
    final QIMProfile profile;
    final Object resultData;

    public CareListRefreshTask(QIMProfileHandler handler, QIMProfile profile, Object resultData) {
        this.handler = handler;
        this.profile = profile;
        this.resultData = resultData;
    }

    @Override
    public void run() {
        QLog.i("QIMProfileHandler", 1, "start getFansList");
        List list = QIMProfileHandler.getProfileManager(handler).getFans(profile);
        // The log prints null instead of throwing when the manager returns no list; in that case
        // observers receive null in the array's second slot.
        QLog.i("QIMProfileHandler", 1, "end getFansList, size = " + (list == null ? "null" : list.size()));
        handler.notifyObservers(2368, true, new Object[]{QIMProfileResult.fromCache(resultData), list});
    }
}
