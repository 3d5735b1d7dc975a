/*
 * When run, writes the captured profile through saveProfile on the handler's profile manager. The
 * profile is held by reference, so any changes made to it before run are what get saved.
 */
package unnamed;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;

public class ProfileCacheTask implements Runnable {

    final QIMProfileHandler handler;
    final QIMProfile profile;

    public ProfileCacheTask(QIMProfileHandler handler, QIMProfile profile) {
        this.handler = handler;
        this.profile = profile;
    }

    @Override
    public void run() {
        QIMProfileHandler.getProfileManager(handler).saveProfile(profile);
    }
}
