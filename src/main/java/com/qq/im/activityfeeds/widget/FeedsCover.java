/*
 * A rounded thumbnail that tracks one video and a play state. The adapter sets the corner radius,
 * the manager and the video on each bind, and setVideo resets the state to 0 and reloads the
 * thumbnail. startPlay moves to 1 and registers with the manager, which pauses the cover that was
 * playing before. pausePlay moves 1 to 2 and unregisters.
 */
package com.qq.im.activityfeeds.widget;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.qq.im.activityfeeds.model.BaseActivityFeed;
import com.qq.im.activityfeeds.video.play.ActivityFeedsAutoPlayManager;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.image.URLDrawable;

import java.io.File;
import java.util.List;

/**
 * The cover of a feed's single video, with rounded corners. It can play once the video's file is
 * downloaded; its play state is 0 idle, 1 playing, 2 paused.
 */
public class FeedsCover
  extends ImageView
{
  private StoryVideoItem video;
  private ActivityFeedsAutoPlayManager autoPlayManager;
  private int playState;
  private float cornerRadius;

  public FeedsCover(Context context)
  {
    this(context, null);
  }

  public FeedsCover(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setScaleType(ImageView.ScaleType.CENTER_CROP);
  }

  public void setCornerRadius(int radius)
  {
    this.cornerRadius = radius;
    setOutlineProvider(new ViewOutlineProvider()
    {
      public void getOutline(View view, Outline outline)
      {
        // Reads cornerRadius when the outline is computed, so the rounded rect follows the view's
        // current size.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), FeedsCover.this.cornerRadius);
      }
    });
    // Clips drawing to that rounded rect.
    setClipToOutline(true);
  }

  public void setAutoPlayManager(ActivityFeedsAutoPlayManager autoPlayManager)
  {
    this.autoPlayManager = autoPlayManager;
  }

  public void setCoverSize(int width, int height)
  {
    ViewGroup.LayoutParams params = getLayoutParams();
    // Does nothing before the view has layout params or when the size is unchanged, which avoids a
    // needless relayout.
    if ((params != null) && ((params.width != width) || (params.height != height)))
    {
      params.width = width;
      params.height = height;
      setLayoutParams(params);
    }
  }

  public void setVideo(StoryVideoItem video)
  {
    // Changing the video while playing pauses first, so the manager drops this cover.
    if ((this.video != video) && (this.playState == 1)) {
      pausePlay();
    }
    this.video = video;
    this.playState = 0;
    refresh();
  }

  /** Shows the current video's cover again. */
  public void refresh()
  {
    // URLDrawable loads the thumbnail by URL; no video or an empty URL clears the image.
    if ((this.video != null) && (!TextUtils.isEmpty(this.video.mVideoThumbnailUrl))) {
      setImageDrawable(URLDrawable.getDrawable(this.video.mVideoThumbnailUrl));
    } else {
      setImageDrawable(null);
    }
  }

  public boolean isLoaded()
  {
    // True once any video is set; it says nothing about the video's file.
    return this.video != null;
  }

  public void onVideoListUpdated(BaseActivityFeed feed, List<StoryVideoItem> videos)
  {
    if ((videos != null) && (!videos.isEmpty())) {
      // Only the list's first video is shown; a null or empty list keeps the current one.
      setVideo(videos.get(0));
    }
  }

  public StoryVideoItem getCurrentVideo()
  {
    return this.video;
  }

  /** The video's file is on the device. */
  public boolean isPlayable()
  {
    // Checks the disk on every call.
    return (this.video != null) && (!TextUtils.isEmpty(this.video.mLocalVideoPath)) && (new File(this.video.mLocalVideoPath).exists());
  }

  public int getPlayState()
  {
    return this.playState;
  }

  public void startPlay()
  {
    if (!isPlayable()) {
      return;
    }
    this.playState = 1;
    if (this.autoPlayManager != null) {
      this.autoPlayManager.play(this);
    }
  }

  public void pausePlay()
  {
    // Only a playing cover becomes paused, and states 0 and 2 stay as they are, but the manager is
    // told either way.
    if (this.playState == 1) {
      this.playState = 2;
    }
    if (this.autoPlayManager != null) {
      this.autoPlayManager.stop(this);
    }
  }
}
