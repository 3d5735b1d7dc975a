/*
 * Scroll-state listener for the horizontal friend strip. It reaches the face decoder through the
 * adapter's static accessor. Any state other than idle, flinging included, pauses decoding, and
 * idle resumes it. Avatars are therefore decoded only while the strip is at rest.
 */
package unnamed;

import com.tencent.mobileqq.activity.contact.newfriend.AddFriendListOperatorBuilder;
import com.tencent.mobileqq.activity.contact.newfriend.AddFriendListOperatorBuilder$QQFriendListAdapter;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.HorizontalListView;
import com.tencent.widget.HorizontalListView$OnScrollStateChangedListener;

/** Pauses the linked friends' avatar decoding while the strip scrolls, and resumes it at rest. */
public class FriendListScrollListener implements HorizontalListView$OnScrollStateChangedListener {
    private final AddFriendListOperatorBuilder builder;

    public FriendListScrollListener(AddFriendListOperatorBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // The decoder is fetched on every change rather than kept, so whichever adapter the
        // builder holds at that moment is used.
        FaceDecoder decoder = AddFriendListOperatorBuilder$QQFriendListAdapter.getFaceDecoder(this.builder.friendListAdapter);
        if (state == HorizontalListView.SCROLL_STATE_IDLE) {
            decoder.resume();
        } else {
            decoder.pause();
        }
    }
}
