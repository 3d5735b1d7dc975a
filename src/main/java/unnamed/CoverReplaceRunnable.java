/*
 * Hides the fragment's still cover image when run, but only while the fragment still reports a
 * video cover.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.views.QIMProfileFragment;

/** Once the cover video runs, the still cover picture over it is hidden. */
public class CoverReplaceRunnable implements Runnable {
    final QIMProfileFragment fragment;

    public CoverReplaceRunnable(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Checked when the task runs, since the cover may have changed after it was posted;
        // without a video cover the picture stays visible.
        if (this.fragment.getHasVideoCover()) {
            this.fragment.coverImage.setVisibility(View.GONE);
        }
    }
}
