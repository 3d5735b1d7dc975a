/*
 * A Runnable that passes the captured profile and list to the profile manager's saveCares when it
 * runs; only the reference is stored, so changes made to the list before the run are what get
 * saved.
 */
package unnamed;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;

import java.util.List;

/**
 * Deferred replacement of a profile's stored care list through the handler's profile manager.
 */
public class CareListUpdateTask implements Runnable {

    final QIMProfileHandler handler;
    final QIMProfile profile;
    final List list;

    public CareListUpdateTask(QIMProfileHandler handler, QIMProfile profile, List list) {
        this.handler = handler;
        this.profile = profile;
        this.list = list;
    }

    @Override
    public void run() {
        QIMProfileHandler.getProfileManager(handler).saveCares(profile, list);
    }
}
