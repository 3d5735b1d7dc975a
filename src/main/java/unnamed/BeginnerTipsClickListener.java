/*
 * On a tap, hides the tips view, shows the loading view and asks the mode's video list loader for
 * its next page, so the spinner is already up while the request runs.
 */
package unnamed;

import android.view.View;

import com.qq.story.playmode.QIMBeginnerSquarePlayMode;

/** A tap on the square's empty or failed tip asks for the feed again. */
public class BeginnerTipsClickListener
  implements View.OnClickListener
{
  private final QIMBeginnerSquarePlayMode mode;

  public BeginnerTipsClickListener(QIMBeginnerSquarePlayMode mode)
  {
    this.mode = mode;
  }

  public void onClick(View view)
  {
    this.mode.storyPlayer.getPlayerStatus().tipsView.setVisibility(View.GONE);
    this.mode.storyPlayer.getLoadingView().setVisibility(View.VISIBLE);
    QIMBeginnerSquarePlayMode.getVideoListLoader(this.mode).fetchNextPage();
  }
}
