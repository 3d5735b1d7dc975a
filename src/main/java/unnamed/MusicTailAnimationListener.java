/*
 * Animator listener that acts only when the animator ends. It restarts the manager's current frame
 * drawable and schedules MusicTailRunnable to swap in the looping music tail after one pass of
 * those frames.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.tencent.mobileqq.guide.UserGuideManager;

public class MusicTailAnimationListener
  implements Animator.AnimatorListener
{
  final UserGuideManager manager;
  final Context context;
  final ImageView guideView;
  
  public MusicTailAnimationListener(UserGuideManager paramUserGuideManager, Context paramContext, ImageView paramImageView)
  {
    this.manager = paramUserGuideManager;
    this.context = paramContext;
    this.guideView = paramImageView;
  }
  
  @Override
  public void onAnimationCancel(Animator paramAnimator) {}
  
  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    // With no current drawable, nothing is scheduled and no tail animation follows.
    if (UserGuideManager.getAnimationDrawable(this.manager) != null)
    {
      UserGuideManager.getAnimationDrawable(this.manager).restart();
      int i = 0;
      int j = 0;
      // total duration of the current frames, after which the tail animation takes over
      while (i <= UserGuideManager.getAnimationDrawable(this.manager).getLastFrameIndex())
      {
        j += UserGuideManager.getAnimationDrawable(this.manager).getFrame(i).duration;
        i += 1;
      }
      // For example, 10 frames of 67 ms give a 670 ms delay. The Handler binds to the calling
      // thread's Looper, so that thread must have one.
      new Handler().postDelayed(new MusicTailRunnable(this), j);
    }
  }
  
  @Override
  public void onAnimationRepeat(Animator paramAnimator) {}
  
  @Override
  public void onAnimationStart(Animator paramAnimator) {}
}
