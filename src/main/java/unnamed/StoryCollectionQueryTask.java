/*
 * Fetches a profile's story collections from the handler's profile manager in the background and
 * logs the list size, printing null as "null". It then notifies observers with code 546, success
 * true and the payload [result, list].
 */
package unnamed;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileResult;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class StoryCollectionQueryTask implements Runnable {

    final QIMProfileHandler handler;
    final Object resultData;
    final QIMProfile profile;

    public StoryCollectionQueryTask(QIMProfileHandler handler, Object resultData, QIMProfile profile) {
        this.handler = handler;
        this.resultData = resultData;
        this.profile = profile;
    }

    @Override
    public void run() {
        // The result wrapper is made from resultData before the query runs, and a null list is
        // passed through to observers unchanged.
        QIMProfileResult result = QIMProfileResult.fromCache(resultData);
        QLog.i("QIMProfileHandler", 1, "start getStoryCollectionList");
        List list = QIMProfileHandler.getProfileManager(handler).getStoryCollections(profile);
        QLog.i("QIMProfileHandler", 1, "end getStoryCollectionList, size = " +
                (list == null ? "null" : list.size()));
        handler.notifyObservers(546,
                true, new Object[]{result, list});
    }
}
