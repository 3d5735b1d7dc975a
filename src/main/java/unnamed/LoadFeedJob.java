/*
 * Only posts an empty MSG_NOTIFY_UI message to the frame's handler; the redraw happens later, on
 * that handler's thread.
 */
package unnamed;

import com.qq.story.StoryFrame;

/**
 * Without a network the story tab shows the feeds it already holds: the frame is told to redraw
 * them.
 */
public class LoadFeedJob
  implements Runnable
{
  private final StoryFrame frame;

  public LoadFeedJob(StoryFrame frame)
  {
    this.frame = frame;
  }

  public void run()
  {
    this.frame.handler.sendEmptyMessage(StoryFrame.MSG_NOTIFY_UI);
  }
}
