/*
 * Static helpers that add panel views to a player page's panelLayout and register them in the page
 * holder. The three layout panels share addPanel, which inflates the layout, wires the given ids
 * to one listener that forwards clicks to adapter.playMode.onViewClick, and lets the holder
 * collect the panel's views. The barrage is built in code.
 */
package com.tencent.biz.qqstory.playmode;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.mobileqq.apollo.barrage.BarrageView;
import com.tencent.mobileqq.apollo.barrage.BarrageView$OnBarrageClickListener;
import com.tencent.qim.R;

/**
 * Builds the panels over a player page: the comment barrage, the top (owner, follow, close), the
 * bottom (like, comment, more) and the right (topic) panels. Clicks on their views go to the
 * adapter's play mode.
 */
public class PlayPanelController
{
  /** The barrage of the page's comments; a tap on a comment goes to mode. */
  public static void inflatePanel(LayoutInflater inflater, VideoPlayerPagerAdapter$VideoViewHolder holder, VideoPlayModeBase mode)
  {
    BarrageView barrageView = new BarrageView(inflater.getContext());
    barrageView.setId(R.id.story_player_barrage);
    // A mode that does not implement the listener still gets the barrage, just without tap
    // handling.
    if ((mode instanceof BarrageView$OnBarrageClickListener)) {
      barrageView.setOnBarrageClickListener((BarrageView$OnBarrageClickListener)mode);
    }
    // The height comes from the layout params the new barrage view already carries; the view spans
    // the full width and is pinned to the bottom.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barrageView.getLayoutParams().height, Gravity.BOTTOM);
    // 64dp above the bottom, scaled by display density and truncated: at density 2.75 that is 176
    // pixels.
    params.bottomMargin = (int)(inflater.getContext().getResources().getDisplayMetrics().density * 64.0F);
    holder.panelLayout.addView(barrageView, params);
    // Registering it by id is what makes the barrage reachable from the holder's viewMap.
    holder.viewMap.put(R.id.story_player_barrage, barrageView);
  }

  public static void initTopPanel(LayoutInflater inflater, VideoPlayerPagerAdapter adapter, VideoPlayerPagerAdapter$VideoViewHolder holder)
  {
    addPanel(inflater, adapter, holder, R.layout.story_player_top_panel, new int[] { R.id.story_player_avatar, R.id.story_player_nick, R.id.story_player_follow, R.id.story_player_close });
  }

  public static void initBottomPanel(LayoutInflater inflater, VideoPlayerPagerAdapter adapter, VideoPlayerPagerAdapter$VideoViewHolder holder)
  {
    addPanel(inflater, adapter, holder, R.layout.story_player_bottom_panel, new int[] { R.id.story_player_like, R.id.story_player_like_icon, R.id.story_player_like_count, R.id.story_player_comment, R.id.story_player_comment_icon, R.id.story_player_comment_count, R.id.story_player_more });
  }

  public static void initRightPanel(LayoutInflater inflater, VideoPlayerPagerAdapter adapter, VideoPlayerPagerAdapter$VideoViewHolder holder)
  {
    addPanel(inflater, adapter, holder, R.layout.story_player_right_panel, new int[] { R.id.story_player_topic_logo, R.id.story_player_topic_name });
  }

  private static void addPanel(LayoutInflater inflater, final VideoPlayerPagerAdapter adapter, VideoPlayerPagerAdapter$VideoViewHolder holder, int layout, int[] clickableIds)
  {
    // With attachToRoot false, the layout's root gets params built for panelLayout, and the
    // explicit addView then attaches it.
    View panel = inflater.inflate(layout, holder.panelLayout, false);
    holder.panelLayout.addView(panel);
    View.OnClickListener listener = new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // playMode is read at click time, so clicks go to whatever mode the adapter holds then,
        // not to the mode present when the panel was built.
        adapter.playMode.onViewClick(view);
      }
    };
    for (int id : clickableIds) {
      // Every listed id must exist in the layout; a missing one makes findViewById return null,
      // and this call then throws.
      panel.findViewById(id).setOnClickListener(listener);
    }
    holder.collectViews(panel);
  }
}
