/*
 * Runnable that stops the given AnimationDrawable and then sets the holder's likeAnimView to GONE;
 * both steps run every time, with no check of the current state.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.tencent.biz.qqstory.playmode.child.FriendsPlayMode;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;

/**
 * The double-tap like animation has run: it stops and hides.
 */
public class DoubleTapLikeRunnable
  implements Runnable
{
  private final FriendsPlayMode mode;
  private final AnimationDrawable animation;
  private final VideoPlayerPagerAdapter$VideoViewHolder holder;

  public DoubleTapLikeRunnable(FriendsPlayMode mode, AnimationDrawable animation, VideoPlayerPagerAdapter$VideoViewHolder holder)
  {
    this.mode = mode;
    this.animation = animation;
    this.holder = holder;
  }

  public void run()
  {
    // Nothing checks whether the animation is still running before stop is called, so the task can
    // be posted more than once.
    this.animation.stop();
    this.holder.likeAnimView.setVisibility(View.GONE);
  }
}
