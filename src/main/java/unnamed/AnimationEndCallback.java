/*
 * The check is an equality test. Every state other than 2, whether above or below it, starts the
 * end animation here, and state 2 starts nothing.
 */
package unnamed;

import com.tencent.biz.qqstory.takevideo.EditVideoDraft;
import com.tencent.mobileqq.activity.aio.item.CustomFrameAnimationDrawable$AnimationEndListener;

/**
 * The end of the draft's save animation: once the save is done (state past 2) the end animation
 * follows; while it still runs, the save's result starts it.
 */
public class AnimationEndCallback
  implements CustomFrameAnimationDrawable$AnimationEndListener
{
  private final EditVideoDraft draft;

  public AnimationEndCallback(EditVideoDraft draft)
  {
    this.draft = draft;
  }

  public void onAnimationEnd()
  {
    if (this.draft.state != 2) {
      this.draft.startEndAnimation();
    }
  }
}
