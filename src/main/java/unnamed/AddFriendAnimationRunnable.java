/*
 * Stops the add-friend animation, and hides the layout's icon only when both success and hide are
 * true.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.qq.story.view.VideoPlayerTopViewLayout;

/** After the add-friend animation: the icon goes once a request was sent, else it stays to try again. */
public class AddFriendAnimationRunnable
  implements Runnable
{
  private final VideoPlayerTopViewLayout layout;
  private final AnimationDrawable drawable;
  private final boolean success;
  private final boolean hide;
  private final int type;

  public AddFriendAnimationRunnable(VideoPlayerTopViewLayout layout, AnimationDrawable drawable, boolean success, boolean hide, int type)
  {
    this.layout = layout;
    this.drawable = drawable;
    this.success = success;
    this.hide = hide;
    this.type = type;
  }

  public void run()
  {
    this.drawable.stop();
    // For example, success true with hide false leaves the icon visible, and so does any failure.
    if ((this.success) && (this.hide)) {
      this.layout.addFriendIcon.setVisibility(View.GONE);
    }
  }
}
