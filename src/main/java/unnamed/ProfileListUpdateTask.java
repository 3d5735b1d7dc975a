/*
 * When run, stores the given list as the profile's fans through the profile manager's saveFans,
 * passing both the profile and the list captured at construction.
 */
package unnamed;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;

import java.util.List;

public class ProfileListUpdateTask implements Runnable {

    final QIMProfileHandler handler;
    final QIMProfile profile;
    final List list;

    public ProfileListUpdateTask(QIMProfileHandler handler, QIMProfile profile, List list) {
        this.handler = handler;
        this.profile = profile;
        this.list = list;
    }

    @Override
    public void run() {
        QIMProfileHandler.getProfileManager(handler).saveFans(profile, list);
    }
}
