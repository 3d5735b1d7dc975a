/*
 * Runnable that only invalidates the drawable, so it draws its current frame the next time its
 * host draws.
 */
package unnamed;

import com.tencent.biz.qqstory.view.widget.CustomAnimationDrawable;

/**
 * Redraws a CustomAnimationDrawable on the UI thread once its next frame is current.
 */
public class FrameUpdateTask
  implements Runnable
{
  private final CustomAnimationDrawable drawable;

  public FrameUpdateTask(CustomAnimationDrawable drawable)
  {
    this.drawable = drawable;
  }

  public void run()
  {
    this.drawable.invalidateSelf();
  }
}
