/*
 * Each run flips the vote item's dashed flag and invalidates the view, so an even number of runs
 * leaves the flag as it started; DashFinishRunnable sets the final state outright.
 */
package unnamed;

import android.view.View;

import com.tencent.biz.qqstory.takevideo.doodle.layer.VoteLayer$VoteItem;
import com.tencent.biz.qqstory.takevideo.vote.VoteDashItem;

/**
 * One step of a poll's dash: the dashed frame is turned on or off and the view redrawn.
 */
public class DashStepRunnable
  implements Runnable
{
  private final VoteDashItem dashItem;
  private final VoteLayer$VoteItem voteItem;
  private final View view;

  public DashStepRunnable(VoteDashItem dashItem, VoteLayer$VoteItem voteItem, View view)
  {
    this.dashItem = dashItem;
    this.voteItem = voteItem;
    this.view = view;
  }

  public void run()
  {
    this.voteItem.dashed = !this.voteItem.dashed;
    // invalidate asks for a redraw so the flipped flag shows.
    this.view.invalidate();
  }
}
