/*
 * When run, sets the list's over-scroll mode back to OVER_SCROLL_ALWAYS; when that happens depends
 * only on how the task is posted, as run itself checks nothing.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.views.OverScrollListView;

/** Lets the list over-scroll again after a released over-scroll has settled. */
public class OverScrollResetTask implements Runnable {
    final OverScrollListView listView;

    public OverScrollResetTask(OverScrollListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
