package com.qq.story;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.qq.story.view.StoryPlayerTipsView;
import com.tencent.biz.qqstory.videoplayer.StoryVideoPlayer;

/**
 * The QIM story player: the story pager with a loading view and a tip over it, run by a QIM play
 * mode.
 */
public class NewStoryVideoPlayer
  extends StoryVideoPlayer
  implements IStoryVideoPlayer
{
  public final ProgressBar loadingView;
  public final StoryPlayerStatus playerStatus;

  public NewStoryVideoPlayer(Activity activity)
  {
    super(activity);
    this.loadingView = new ProgressBar(activity);
    addView(this.loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    StoryPlayerTipsView tipsView = new StoryPlayerTipsView(activity);
    addView(tipsView, new FrameLayout.LayoutParams(-1, -1));
    this.playerStatus = new StoryPlayerStatus(tipsView);
  }

  public View getLoadingView()
  {
    return this.loadingView;
  }

  public StoryPlayerStatus getPlayerStatus()
  {
    return this.playerStatus;
  }

  public void closePlayer()
  {
    this.activity.finish();
  }
}
