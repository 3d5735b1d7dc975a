/*
 * Runnable that fills the profile card's name list from the fragment's app and cardInfo, then
 * updates the profile name shown from that same cardInfo.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;

/** A profile opened from a security source: its name slots are filled the same way, before the card shows. */
public class SecurityProfileRunnable implements Runnable {
    final QIMProfileFragment fragment;

    public SecurityProfileRunnable(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        QIMProfileFragment.initNameList2(this.fragment.app, this.fragment.cardInfo);
        QIMProfileFragment.updateProfileName(this.fragment.cardInfo);
    }
}
