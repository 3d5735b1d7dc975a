/*
 * Forwards a tab list's scroll offset to the profile fragment, which moves its video view and
 * cover image by that amount.
 */
package unnamed;

import com.qq.im.profile.content.QIMProfileBaseFrame$FrameScrollChangeListener;
import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.widget.AbsListView;

/** A tab's list scrolled: the header (cover, video, tab bar) follows it. */
public class FrameScrollListener implements QIMProfileBaseFrame$FrameScrollChangeListener {
    final QIMProfileFragment fragment;

    public FrameScrollListener(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int offset, int header) {
        // Both parts get the same offset, so the video and the cover move together.
        this.fragment.scrollVideoView(offset);
        this.fragment.scrollCoverImage(offset);
    }
}
