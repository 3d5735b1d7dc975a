/*
 * When run, passes the captured QIMProfile to the profile manager's saveProfile, on whichever
 * thread executes it.
 */
package unnamed;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;

public class ProfileSaveTask implements Runnable {

    final QIMProfileHandler handler;
    final QIMProfile profile;

    public ProfileSaveTask(QIMProfileHandler handler, QIMProfile profile) {
        this.handler = handler;
        this.profile = profile;
    }

    @Override
    public void run() {
        QIMProfileHandler.getProfileManager(handler).saveProfile(profile);
    }
}
