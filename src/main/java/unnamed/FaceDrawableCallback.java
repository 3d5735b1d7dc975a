/*
 * Loading-state listener that invalidates the story face drawable on every change, whatever the
 * old and new states are, so that it is drawn again.
 */
package unnamed;

import com.tencent.biz.qqstory.view.widget.StoryFaceDrawable;
import com.tencent.mobileqq.util.FaceDrawable$OnLoadingStateChangeListener;

/**
 * Redraws a story face once its account face has loaded (or failed).
 */
public class FaceDrawableCallback
  implements FaceDrawable$OnLoadingStateChangeListener
{
  private final StoryFaceDrawable drawable;

  public FaceDrawableCallback(StoryFaceDrawable drawable)
  {
    this.drawable = drawable;
  }

  public void onLoadingStateChanged(int oldState, int newState)
  {
    this.drawable.invalidateSelf();
  }
}
