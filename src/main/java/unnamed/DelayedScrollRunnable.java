/*
 * Scrolls the comment list to the adapter's last index when run; with no adapter it does nothing.
 */
package unnamed;

import com.qq.story.view.StoryCommentPopupDialog;

/** Scrolls the popup's comments to the last one. */
public class DelayedScrollRunnable
  implements Runnable
{
  private final StoryCommentPopupDialog dialog;

  public DelayedScrollRunnable(StoryCommentPopupDialog dialog)
  {
    this.dialog = dialog;
  }

  public void run()
  {
    if (StoryCommentPopupDialog.getCommentAdapter(this.dialog) != null) {
      // With an empty adapter the index passed is 0 - 1 = -1, and the scroll helper receives it as
      // is.
      StoryCommentPopupDialog.scrollToPosition(this.dialog, StoryCommentPopupDialog.getCommentAdapter(this.dialog).getItemCount() - 1);
    }
  }
}
