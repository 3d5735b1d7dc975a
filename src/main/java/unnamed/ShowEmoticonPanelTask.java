/*
 * Runnable that calls the dialog's static showEmoticonPanel when run; the code that posts it
 * decides when that happens.
 */
package unnamed;

import com.tencent.biz.qqstory.comment.QQStoryInputDialog;

/**
 * Shows the input dialog's emoticon panel once the keyboard has gone.
 */
public class ShowEmoticonPanelTask
  implements Runnable
{
  private final QQStoryInputDialog dialog;

  public ShowEmoticonPanelTask(QQStoryInputDialog dialog)
  {
    this.dialog = dialog;
  }

  public void run()
  {
    QQStoryInputDialog.showEmoticonPanel(this.dialog);
  }
}
