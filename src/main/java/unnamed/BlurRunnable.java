/*
 * A Runnable that carries one loaded drawable to the blur context's static startBlur; it does no
 * blurring itself, and the thread that executes it decides where the work happens.
 */
package unnamed;

import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.mutilSelect.BlurContext;

/** Blurs the loaded thumbnail off the main thread. */
public class BlurRunnable
  implements Runnable
{
  private final BlurContext blurContext;
  private final URLDrawable drawable;

  public BlurRunnable(BlurContext blurContext, URLDrawable drawable)
  {
    this.blurContext = blurContext;
    this.drawable = drawable;
  }

  public void run()
  {
    BlurContext.startBlur(this.blurContext, this.drawable);
  }
}
