/*
 * Gives the video view rounded corners: the outline spans the whole view, from (0,0) to its
 * current size, with the radius that StoryVideoView reports.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.qq.im.beginner.view.StoryVideoView;

/**
 * Clips a sample video to a rounded rectangle of the view's corner radius.
 */
public class StoryVideoOutlineProvider extends ViewOutlineProvider
{
  private final StoryVideoView view;

  public StoryVideoOutlineProvider(StoryVideoView view)
  {
    this.view = view;
  }

  @Override
  public void getOutline(View v, Outline outline)
  {
    // Width and height are read on each call, so a new outline follows the new size.
    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), StoryVideoView.getCornerRadius(this.view));
  }
}
