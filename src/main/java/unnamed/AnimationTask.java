/*
 * The task reposts itself every 3000 ms on the container, even with a single card. It stops only
 * by returning while paused, so resuming needs a new post to restart the cycle.
 */
package unnamed;

import com.qq.im.Friend.FriendFromQQActivity;
import com.qq.im.profile.views.ScrollableViewPager;

/** Moves the friends' pager on by one card every three seconds, round, until the screen pauses it. */
public class AnimationTask
  implements Runnable
{
  private final FriendFromQQActivity activity;

  public AnimationTask(FriendFromQQActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (FriendFromQQActivity.isPaused(this.activity)) {
      return;
    }
    ScrollableViewPager pager = FriendFromQQActivity.getViewPager(this.activity);
    int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    if (count > 1)
    {
      FriendFromQQActivity.incrementIndex(this.activity);
      // The index keeps growing and the modulo wraps it. For example, with 3 cards, index 4 shows
      // card 1.
      pager.setCurrentItem(FriendFromQQActivity.getIndex(this.activity) % count, true);
    }
    FriendFromQQActivity.getContainer(this.activity).postDelayed(this, 3000L);
  }
}
