/*
 * Posted work that calls scrollToCurrentFeed on the controller with both arguments 0 when it runs.
 */
package unnamed;

import com.qq.story.StoryFeedQuickController;

/** Scrolls the drawer's feed list to the feed that is playing. */
public class QuickBarScrollRunnable
  implements Runnable
{
  private final StoryFeedQuickController controller;

  public QuickBarScrollRunnable(StoryFeedQuickController controller)
  {
    this.controller = controller;
  }

  public void run()
  {
    this.controller.scrollToCurrentFeed(0, 0);
  }
}
