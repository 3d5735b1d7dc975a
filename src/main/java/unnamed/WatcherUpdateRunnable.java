/*
 * Runnable that captures one watcher result (success, end flag, list, feed id) and replays it into
 * the controller's static callUpdateWatcherViews when run. Posting it is how a result reaches the
 * thread that updates the views.
 */
package unnamed;

import com.qq.story.view.VideoPlayerOutViewController;

import java.util.List;

/** Hands a page of watchers to the controller on the main thread. */
public class WatcherUpdateRunnable
  implements Runnable
{
  private final VideoPlayerOutViewController controller;
  private final boolean success;
  private final boolean isEnd;
  /**
   * Only the reference is kept, so changes made to the list before run are what the controller
   * receives.
   */
  private final List watchers;
  private final String feedId;

  public WatcherUpdateRunnable(VideoPlayerOutViewController controller, boolean success, boolean isEnd, List watchers, String feedId)
  {
    this.controller = controller;
    this.success = success;
    this.isEnd = isEnd;
    this.watchers = watchers;
    this.feedId = feedId;
  }

  public void run()
  {
    VideoPlayerOutViewController.callUpdateWatcherViews(this.controller, this.success, this.isEnd, this.watchers, this.feedId);
  }
}
