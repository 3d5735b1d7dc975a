/*
 * Runnable that posts a RefreshRunnable for the dialog to the UI handler, so the refresh runs on
 * the main thread whatever thread runs this task.
 */
package unnamed;

import com.qq.story.view.StoryCommentPopupDialog;
import com.tencent.mobileqq.app.ThreadManager;

/** After the popup's first bind: the comment list is drawn again on the UI thread. */
public class CommentLoadTask
  implements Runnable
{
  private final StoryCommentPopupDialog dialog;
  private final boolean useCache;

  public CommentLoadTask(StoryCommentPopupDialog dialog, boolean useCache)
  {
    this.dialog = dialog;
    this.useCache = useCache;
  }

  public void run()
  {
    ThreadManager.getUIHandler().post(new RefreshRunnable(this.dialog));
  }
}
