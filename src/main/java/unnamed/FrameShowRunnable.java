/*
 * Runnable that paints one frame index of a FrameAnimation into its ImageView and chains the next
 * index through showFrame. All state is read through FrameAnimation's static accessors. Each run
 * records its frame as current and the next as pending before scheduling it.
 */
package unnamed;

import com.qq.im.profile.collection.ui.widget.FrameAnimation;
import com.qq.im.profile.collection.ui.widget.FrameAnimation$AnimationListener;

/**
 * Shows one frame of a FrameAnimation and schedules the next: after the last frame it starts over
 * when looping, else it ends. Nothing happens once the animation is stopped.
 */
public class FrameShowRunnable implements Runnable
{
  final FrameAnimation animation;
  final int frame;

  public FrameShowRunnable(FrameAnimation animation, int frame)
  {
    this.animation = animation;
    this.frame = frame;
  }

  @Override
  public void run()
  {
    // A stop between scheduling and running makes this run a no-op. No next frame is scheduled, so
    // that also ends the chain.
    if (FrameAnimation.isStopped(this.animation)) {
      return;
    }
    FrameAnimation$AnimationListener listener = FrameAnimation.getListener(this.animation);
    // Start is reported only for frame 0, so a looped restart reports repeat and then start again
    // when frame 0 runs.
    if ((this.frame == 0) && (listener != null)) {
      listener.onAnimationStart();
    }
    FrameAnimation.getImageView(this.animation).setBackgroundResource(FrameAnimation.getFrames(this.animation)[this.frame]);
    FrameAnimation.setCurrentFrame(this.animation, this.frame);
    // E.g. with last frame 4, frames 0 to 3 chain to the next index, and frame 4 either loops back
    // to 0 or ends.
    if (this.frame < FrameAnimation.getLastFrame(this.animation))
    {
      FrameAnimation.setPendingFrame(this.animation, this.frame + 1);
      this.animation.showFrame(this.frame + 1);
    }
    else if (FrameAnimation.isLoop(this.animation))
    {
      if (listener != null) {
        listener.onAnimationRepeat();
      }
      FrameAnimation.setPendingFrame(this.animation, 0);
      this.animation.showFrame(0);
    }
    else if (listener != null)
    {
      listener.onAnimationEnd();
    }
  }
}
