/*
 * Target of the profile fragment's delayed play: it clears retryScheduled, then plays the video
 * handler's URI only if the fragment still has a video cover and a handler.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;

/** The delayed start of the cover video: plays the video the handler holds and lets a later retry be scheduled. */
public class DelayedPlayRunnable implements Runnable {
    final QIMProfileFragment fragment;

    public DelayedPlayRunnable(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Cleared first, even when nothing plays, so the flag never stays set after this run.
        this.fragment.retryScheduled = false;
        if ((this.fragment.getHasVideoCover()) && (this.fragment.getVideoHandler() != null)) {
            this.fragment.playVideo(this.fragment.getVideoHandler().getVideoUri());
        }
    }
}
