/*
 * Posted work that shows the fragment's guide bubble anchored on businessCardButton. It does
 * nothing if the fragment has no activity or that activity is finishing, so a run after the screen
 * closes is dropped.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;

/** Shows the guide bubble at the card button once that button is laid out. */
public class ShowGuideBubbleRunnable implements Runnable {
    final QIMProfileFragment fragment;

    public ShowGuideBubbleRunnable(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if ((this.fragment.activity != null) && (!this.fragment.activity.isFinishing())) {
            this.fragment.showGuideBubble(this.fragment.businessCardButton);
        }
    }
}
