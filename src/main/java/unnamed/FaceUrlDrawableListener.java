/*
 * URLDrawable listener that invalidates the story face drawable when a load succeeds or fails, so
 * its next draw picks up the new image state.
 */
package unnamed;

import com.tencent.biz.qqstory.view.widget.StoryFaceDrawable;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableListener;

/**
 * Redraws a story face once its head image has loaded (or failed).
 */
public class FaceUrlDrawableListener
  implements URLDrawable$URLDrawableListener
{
  private final StoryFaceDrawable drawable;

  public FaceUrlDrawableListener(StoryFaceDrawable drawable)
  {
    this.drawable = drawable;
  }

  public void onLoadSuccessed(URLDrawable urlDrawable)
  {
    this.drawable.invalidateSelf();
  }

  public void onLoadFialed(URLDrawable urlDrawable, Throwable cause)
  {
    this.drawable.invalidateSelf();
  }

  /**
   * Cancel and progress events leave the drawable as it is and trigger no redraw.
   */
  public void onLoadCanceled(URLDrawable urlDrawable) {}

  public void onLoadProgressed(URLDrawable urlDrawable, int progress) {}
}
