/*
 * Builds its two children in code: the owner's name at the bottom left and a hidden progress bar
 * at the top center. bindFeed sets the name from the feed's user, onFeedReload and onFeedRefreshed
 * show and hide the spinner, and setLayerVisibility hides the whole layer.
 */
package com.qq.story.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.storyHome.model.StoryHomeFeed;

/**
 * The layer over a story tab page: whose feed it is, and a spinner at the top while the feeds
 * are reloaded. Hidden while the drawer is open.
 */
public class VideoOperationLayer
  extends FrameLayout
{
  public final TextView ownerView;
  public final ProgressBar refreshView;

  public VideoOperationLayer(Context context)
  {
    super(context);
    this.ownerView = new TextView(context);
    this.ownerView.setTextColor(0xFFFFFFFF);
    this.ownerView.setShadowLayer(2, 0, 1, 0xFF000000);
    // 12 dp converted to pixels: at density 3.0 this is 36 px, and fractions are truncated.
    int pad = (int)(12 * context.getResources().getDisplayMetrics().density);
    this.ownerView.setPadding(pad, pad, pad, pad);
    addView(this.ownerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
    this.refreshView = new ProgressBar(context);
    this.refreshView.setVisibility(View.GONE);
    addView(this.refreshView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
  }

  public void bindFeed(StoryHomeFeed feed)
  {
    this.ownerView.setText(PlayModeUtils.getUserName(feed.getFeedItem().mUserUIItem));
  }

  public void onFeedReload()
  {
    // Calls are not counted, so one onFeedRefreshed hides the spinner however many reloads began.
    this.refreshView.setVisibility(View.VISIBLE);
  }

  public void onFeedRefreshed()
  {
    this.refreshView.setVisibility(View.GONE);
  }

  public void setLayerVisibility(int visibility)
  {
    setVisibility(visibility);
  }
}
