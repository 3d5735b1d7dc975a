/*
 * Holds a controller and a feed id; loadWatchers sends no request and posts a result to the
 * controller at once through its static helper.
 */
package unnamed;

import com.qq.story.view.VideoPlayerOutViewController;

import java.util.ArrayList;

/**
 * Loads who watched the user's own feed, page by page. The slice holds no watcher command, so a
 * load answers one empty, last page (the controller hides the watchers).
 */
public class WatcherHelper
{
  private final VideoPlayerOutViewController controller;
  private final String feedId;
  public boolean isFirstPage = true;
  public int totalCount;
  public String cursor;

  public WatcherHelper(VideoPlayerOutViewController controller, String feedId)
  {
    this.controller = controller;
    this.feedId = feedId;
  }

  public void loadWatchers()
  {
    // The two flags are true and the list is new and empty, so each call reports a successful,
    // final page with no watchers for this feed.
    VideoPlayerOutViewController.callRunWatcherUpdateOnMain(this.controller, true, true, new ArrayList(), this.feedId);
  }
}
