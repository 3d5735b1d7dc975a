/*
 * Runnable that sets the StoryVideoView's cover image to GONE, so it no longer takes space and the
 * video behind it shows.
 */
package unnamed;

import android.view.View;

import com.qq.im.beginner.view.StoryVideoView;

/**
 * Once a sample video has been playing for a moment its cover is taken away.
 */
public class StoryVideoStartTask implements Runnable
{
  private final StoryVideoView view;

  public StoryVideoStartTask(StoryVideoView view)
  {
    this.view = view;
  }

  @Override
  public void run()
  {
    StoryVideoView.getCoverImage(this.view).setVisibility(View.GONE);
  }
}
