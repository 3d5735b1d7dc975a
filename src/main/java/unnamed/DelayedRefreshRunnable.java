/*
 * Calls the popup presenter's loadData with false each time it runs.
 */
package unnamed;

import com.qq.story.view.StoryCommentPopupDialog;

/** Opened from a notice (source 4): the comments are fetched afresh once the popup has settled. */
public class DelayedRefreshRunnable
  implements Runnable
{
  private final StoryCommentPopupDialog dialog;

  public DelayedRefreshRunnable(StoryCommentPopupDialog dialog)
  {
    this.dialog = dialog;
  }

  public void run()
  {
    this.dialog.presenter.loadData(false);
  }
}
