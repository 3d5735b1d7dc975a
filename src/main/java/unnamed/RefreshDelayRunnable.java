/*
 * Runnable that calls stopRefreshAnimation on the captured controller; the delay comes from how it
 * is posted.
 */
package unnamed;

import com.qq.story.view.VideoPlayerOutViewController;

/** Ends the refresh animation two seconds after it began. */
public class RefreshDelayRunnable
  implements Runnable
{
  private final VideoPlayerOutViewController controller;

  public RefreshDelayRunnable(VideoPlayerOutViewController controller)
  {
    this.controller = controller;
  }

  public void run()
  {
    this.controller.stopRefreshAnimation();
  }
}
