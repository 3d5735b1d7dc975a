/*
 * May run on any thread, because it only reposts the work to the UI handler; loadMore on the
 * dialog's presenter therefore always runs on the UI thread.
 */
package unnamed;

import com.qq.story.view.StoryCommentPopupDialog;
import com.tencent.mobileqq.app.ThreadManager;

/** The popup asked for its next page of comments: the presenter loads it (from the UI thread). */
public class LoadCommentsTask
  implements Runnable
{
  private final StoryCommentPopupDialog dialog;

  public LoadCommentsTask(StoryCommentPopupDialog dialog)
  {
    this.dialog = dialog;
  }

  public void run()
  {
    ThreadManager.getUIHandler().post(new Runnable()
    {
      public void run()
      {
        // The presenter is read when the posted runnable runs, not when it is posted.
        LoadCommentsTask.this.dialog.presenter.loadMore();
      }
    });
  }
}
