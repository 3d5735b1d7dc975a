/*
 * Sets the dialog's indicatorOffset from getTabLeftMargin for the dialog's current tabMode. As a
 * Runnable it reads both fields when it runs, not when it is created, so it sees the tab state at
 * that later moment.
 */
package unnamed;

import com.tencent.biz.qqstory.playvideo.viewpager.StoryPlayVideoDialog;

/**
 * After new tab texts are laid out, the indicator is placed under the selected tab again.
 */
public class UpdateTabLayoutRunnable
  implements Runnable
{
  private final StoryPlayVideoDialog dialog;

  public UpdateTabLayoutRunnable(StoryPlayVideoDialog dialog)
  {
    this.dialog = dialog;
  }

  public void run()
  {
    this.dialog.indicatorOffset = this.dialog.getTabLeftMargin(this.dialog.tabMode);
  }
}
