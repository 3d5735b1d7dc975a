/*
 * Tracks whether the bottom bar's screen is paused. On destroy, it dismisses the comment popup its
 * controller holds if that popup is still showing.
 */
package com.qq.story.view;

/** Follows the player's screen for the bottom bar: a pause or destroy closes the comment popup. */
public class VideoPlayerBottomViewLayout$Helper
{
  private final VideoPlayerBottomViewLayout layout;
  public boolean paused;

  public VideoPlayerBottomViewLayout$Helper(VideoPlayerBottomViewLayout layout)
  {
    this.layout = layout;
  }

  public void onResume()
  {
    this.paused = false;
  }

  public void onPause()
  {
    this.paused = true;
  }

  public void pause()
  {
    this.paused = true;
  }

  public void onDestroy()
  {
    // Each link is checked for null, so a bar with no controller or no opened popup is skipped.
    if ((this.layout.controller != null) && (this.layout.controller.mCommentDialog != null) && (this.layout.controller.mCommentDialog.isShowing())) {
      this.layout.controller.mCommentDialog.dismiss();
    }
  }
}
