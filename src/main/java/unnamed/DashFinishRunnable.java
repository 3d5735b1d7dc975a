/*
 * Ends a vote item's dash: it sets the item's dashed flag to the given final state, clears the
 * dash item's running flag, redraws the view, then calls the optional onFinish.
 */
package unnamed;

import android.view.View;

import com.tencent.biz.qqstory.takevideo.doodle.layer.VoteLayer$VoteItem;
import com.tencent.biz.qqstory.takevideo.vote.VoteDashItem;

/**
 * The end of a poll's dash: the frame is left in its final state, the dash may start again, and
 * onFinish runs.
 */
public class DashFinishRunnable
  implements Runnable
{
  private final VoteDashItem dashItem;
  private final VoteLayer$VoteItem voteItem;
  private final boolean finalState;
  private final View view;
  private final Runnable onFinish;

  public DashFinishRunnable(VoteDashItem dashItem, VoteLayer$VoteItem voteItem, boolean finalState, View view, Runnable onFinish)
  {
    this.dashItem = dashItem;
    this.voteItem = voteItem;
    this.finalState = finalState;
    this.view = view;
    this.onFinish = onFinish;
  }

  public void run()
  {
    this.voteItem.dashed = this.finalState;
    // Cleared before onFinish runs, so code in onFinish sees the dash as not running.
    VoteDashItem.setRunning(this.dashItem, false);
    this.view.invalidate();
    // onFinish may be null, in which case the dash just ends.
    if (this.onFinish != null) {
      this.onFinish.run();
    }
  }
}
