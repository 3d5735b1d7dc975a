/*
 * When run, saves the given list as story collections through the handler's profile manager, keyed
 * by the profile's fakeUin. fakeUin is read when run executes, not when the task is built.
 */
package unnamed;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;

import java.util.List;

public class FakeUinListUpdateTask implements Runnable {

    final QIMProfileHandler handler;
    final QIMProfile profile;
    final List list;

    public FakeUinListUpdateTask(QIMProfileHandler handler, QIMProfile profile, List list) {
        this.handler = handler;
        this.profile = profile;
        this.list = list;
    }

    @Override
    public void run() {
        QIMProfileHandler.getProfileManager(handler).saveStoryCollections(profile.fakeUin, list);
    }
}
