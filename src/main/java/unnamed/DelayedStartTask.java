/*
 * Starts a 300 ms fade from full to zero opacity on the draft's animation view, with the draft as
 * the animation listener so it hears when the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import com.tencent.biz.qqstory.takevideo.EditVideoDraft;

/**
 * Fades out the draft's last still frame (saved or cancelled); the fade's end unlocks the
 * controls again.
 */
public class DelayedStartTask
  implements Runnable
{
  private final EditVideoDraft draft;
  private final boolean success;

  public DelayedStartTask(EditVideoDraft draft, boolean success)
  {
    this.draft = draft;
    this.success = success;
  }

  public void run()
  {
    AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
    fade.setDuration(300L);
    fade.setAnimationListener(this.draft);
    this.draft.animationView.startAnimation(fade);
  }
}
