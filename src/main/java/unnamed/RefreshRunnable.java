/*
 * Runnable that makes the popup's comment adapter rebind its rows; the adapter is fetched through
 * the dialog's static accessor.
 */
package unnamed;

import com.qq.story.view.StoryCommentPopupDialog;

/** Draws the popup's comment list again. */
public class RefreshRunnable
  implements Runnable
{
  private final StoryCommentPopupDialog dialog;

  public RefreshRunnable(StoryCommentPopupDialog dialog)
  {
    this.dialog = dialog;
  }

  public void run()
  {
    // With no adapter yet, the run does nothing.
    if (StoryCommentPopupDialog.getCommentAdapter(this.dialog) != null) {
      StoryCommentPopupDialog.getCommentAdapter(this.dialog).notifyDataSetChanged();
    }
  }
}
