/*
 * Bound to one HasDialogPlayModeBase. On exit it walks every holder the mode's adapter keeps and
 * stops the barrage view each holder has registered under story_player_barrage.
 */
package unnamed;

import com.tencent.biz.qqstory.playmode.VideoPlayModeBase;
import com.tencent.biz.qqstory.playmode.VideoPlayModeBase$OnModeChangeListener;
import com.tencent.biz.qqstory.playmode.child.HasDialogPlayModeBase;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.mobileqq.apollo.barrage.BarrageView;
import com.tencent.qim.R;

/**
 * When the player leaves the mode, the comment barrages of its pages stop.
 */
public class ModeChangeListener
  implements VideoPlayModeBase$OnModeChangeListener
{
  private final HasDialogPlayModeBase mode;

  public ModeChangeListener(HasDialogPlayModeBase mode)
  {
    this.mode = mode;
  }

  public void onExitPlayMode(VideoPlayModeBase mode)
  {
    // The loop uses the mode held here, not the mode argument. Holders are visited by storage
    // index i, not by page position.
    for (int i = 0; i < this.mode.videoAdapter.holderMap.size(); i++)
    {
      VideoPlayerPagerAdapter$VideoViewHolder holder = (VideoPlayerPagerAdapter$VideoViewHolder)this.mode.videoAdapter.holderMap.valueAt(i);
      BarrageView barrageView = (BarrageView)holder.viewMap.get(R.id.story_player_barrage);
      // Holders without a barrage view are skipped.
      if (barrageView != null) {
        barrageView.stop();
      }
    }
  }
}
