/*
 * Retry click: besides hiding the tip and showing the loading view, it sets the player status code
 * back to 0 before loadNextPage, so the status no longer holds its earlier code.
 */
package unnamed;

import android.view.View;

import com.qq.story.playmode.QIMUidPlayMode;

/** The uid play mode's retry tip: hides the tip, shows the loading view and asks for the page again. */
public class UidTipsClickListener implements View.OnClickListener
{
  private final QIMUidPlayMode mode;

  public UidTipsClickListener(QIMUidPlayMode mode)
  {
    this.mode = mode;
  }

  public void onClick(View v)
  {
    this.mode.storyPlayer.getPlayerStatus().tipsView.setVisibility(View.GONE);
    this.mode.storyPlayer.getPlayerStatus().statusCode = 0;
    this.mode.storyPlayer.getLoadingView().setVisibility(View.VISIBLE);
    this.mode.moreVideoLoader.loadNextPage();
  }
}
