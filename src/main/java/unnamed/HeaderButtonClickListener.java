/*
 * A click listener that starts short-video capture from the frame's activity with fixed arguments.
 */
package unnamed;

import android.view.View;

import com.qq.im.QIMShortVideoUtils;
import com.qq.im.profile.content.StoryShareGroupFrame;

/** The empty circle tab's button (own profile): opens the camera to record a story to share. */
public class HeaderButtonClickListener implements View.OnClickListener {
    final StoryShareGroupFrame frame;

    public HeaderButtonClickListener(StoryShareGroupFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        // The activity is looked up at click time, so the current host is used.
        QIMShortVideoUtils.openShortVideo(this.frame.getActivity(), 4, 10002, 20, -1);
    }
}
