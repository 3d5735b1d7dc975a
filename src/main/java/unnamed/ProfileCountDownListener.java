/*
 * Timer-finish callback for the player's profile bar. It hides the countdown layout with GONE, so
 * the layout takes no space, and shows the add-friend icon in its place.
 */
package unnamed;

import android.view.View;

import com.qq.story.view.VideoPlayerBottomProfileView;
import com.tencent.mobileqq.widget.CountDownTimerView$OnTimerFinishListener;

/** The friend card's 24 hours ran out: the countdown gives way to the add-friend button again. */
public class ProfileCountDownListener implements CountDownTimerView$OnTimerFinishListener {
    final VideoPlayerBottomProfileView view;

    public ProfileCountDownListener(VideoPlayerBottomProfileView view) {
        this.view = view;
    }

    @Override
    public void onTimerFinish() {
        VideoPlayerBottomProfileView.getCountdownLayout(this.view).setVisibility(View.GONE);
        VideoPlayerBottomProfileView.getAddFriendIcon(this.view).setVisibility(View.VISIBLE);
    }
}
