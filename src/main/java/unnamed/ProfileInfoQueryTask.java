/*
 * Looks up one profile by uin and sourceTag through the handler's profile manager in the
 * background. It reports to the handler's observers with code 2370, success true and the payload
 * [result, profile].
 */
package unnamed;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileResult;
import com.tencent.qphone.base.util.QLog;

public class ProfileInfoQueryTask implements Runnable {

    final QIMProfileHandler handler;
    final Object resultData;
    final long uin;
    final String sourceTag;

    public ProfileInfoQueryTask(QIMProfileHandler handler, Object resultData, long uin, String sourceTag) {
        this.handler = handler;
        this.resultData = resultData;
        this.uin = uin;
        this.sourceTag = sourceTag;
    }

    @Override
    public void run() {
        // Unlike the list queries, this task builds the result wrapper from resultData before the
        // lookup starts.
        QIMProfileResult result = QIMProfileResult.fromCache(resultData);
        QLog.i("QIMProfileHandler", 1, "start getProfileInfo");
        final QIMProfile profile = QIMProfileHandler.getProfileManager(handler).getProfile(uin, sourceTag, true);
        // The profile is logged and delivered even when it is null.
        QLog.i("QIMProfileHandler", 1, "end getProfileInfo, profile =  " + profile);
        handler.notifyObservers(2370, true, new Object[]{result, profile});
    }
}
