/*
 * When run, passes the list captured at construction to the profile manager's saveCovers; the list
 * is held by reference.
 */
package unnamed;

import com.qq.im.profile.QIMProfileHandler;

import java.util.List;

public class ListCacheTask implements Runnable {

    final QIMProfileHandler handler;
    final List list;

    public ListCacheTask(QIMProfileHandler handler, List list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public void run() {
        QIMProfileHandler.getProfileManager(handler).saveCovers(list);
    }
}
