/*
 * Turns a local thumbnail file into a URLDrawable for the BlurContext and blurs it as soon as it
 * is loaded: at once when the drawable is already loaded, otherwise from onLoadSuccessed after run
 * registers this object and starts the load.
 */
package unnamed;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableListener;
import com.tencent.mobileqq.activity.mutilSelect.BlurContext;

import java.io.File;

/** Loads the thumbnail of the item being sent and blurs it once it has loaded. */
public class ThumbLoadRunnable
  implements Runnable, URLDrawable$URLDrawableListener
{
  private final String thumbPath;
  private final BlurContext blurContext;

  public ThumbLoadRunnable(String thumbPath, BlurContext blurContext)
  {
    this.thumbPath = thumbPath;
    this.blurContext = blurContext;
  }

  public void run()
  {
    URLDrawable drawable = URLDrawable.getDrawable(new File(this.thumbPath), null);
    BlurContext.setUrlDrawable(this.blurContext, drawable);
    if (drawable.getStatus() == URLDrawable.SUCCESSED)
    {
      BlurContext.startBlur(this.blurContext, drawable);
      return;
    }
    // The listener is set before startDownload so that a load finishing quickly still reaches
    // onLoadSuccessed.
    drawable.setURLDrawableListener(this);
    drawable.startDownload();
  }

  public void onLoadSuccessed(URLDrawable drawable)
  {
    BlurContext.startBlur(this.blurContext, drawable);
  }

  public void onLoadFialed(URLDrawable drawable, Throwable cause)
  {
    BlurContext.setRetryCount(this.blurContext, 1);
  }

  public void onLoadCanceled(URLDrawable drawable) {}

  public void onLoadProgressed(URLDrawable drawable, int progress) {}
}
