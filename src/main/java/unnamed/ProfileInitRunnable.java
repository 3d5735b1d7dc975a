/*
 * Runnable that calls the fragment's static initNameList2. The app and cardInfo are read from the
 * fragment when the task runs, not when it is constructed.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;

/** Off the UI thread: fills the card's name slots (remark, group card, contact name ...) and the name list. */
public class ProfileInitRunnable implements Runnable {
    final QIMProfileFragment fragment;

    public ProfileInitRunnable(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        QIMProfileFragment.initNameList2(this.fragment.app, this.fragment.cardInfo);
    }
}
