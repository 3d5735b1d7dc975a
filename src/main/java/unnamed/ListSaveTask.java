/*
 * When run, hands the captured list to the profile manager's saveVideos, on whichever thread
 * executes it.
 */
package unnamed;

import com.qq.im.profile.QIMProfileHandler;

import java.util.List;

public class ListSaveTask implements Runnable {

    final QIMProfileHandler handler;
    final List list;

    public ListSaveTask(QIMProfileHandler handler, List list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public void run() {
        QIMProfileHandler.getProfileManager(handler).saveVideos(list);
    }
}
