/*
 * Builds a row of text buttons in code and keeps the feed item and video bound last. bindVideo
 * stores them and redraws the comment count. A tap on the comment button opens a
 * StoryCommentPopupDialog for that video and stores it on the controller, so the lifecycle helper
 * can dismiss it. Only the comment button has a click listener.
 */
package com.qq.story.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;
import com.tencent.qim.R;

import java.util.List;

/**
 * The player overlay's bottom bar: who watched the user's own feed, and the comment (opens the
 * comment popup of the video), like, share and more buttons of the video shown.
 */
public class VideoPlayerBottomViewLayout
  extends LinearLayout
  implements View.OnClickListener
{
  public VideoPlayerOutViewController controller;
  public Dialog actionDialog;
  public final VideoPlayerBottomViewLayout$Helper lifecycleHelper = new VideoPlayerBottomViewLayout$Helper(this);
  /**
   * Both names point to one helper object, so pause state set through either is shared.
   */
  public final VideoPlayerBottomViewLayout$Helper pauseHelper = this.lifecycleHelper;
  public final TextView watchersText;
  public final TextView commentButton;
  public final TextView likeButton;
  public final TextView shareButton;
  public final TextView moreButton;
  public VideoListFeedItem feedItem;
  public StoryVideoItem videoItem;

  public VideoPlayerBottomViewLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    // The watcher text starts empty and hidden until showWatchers.
    this.watchersText = button(context, "");
    this.watchersText.setVisibility(GONE);
    this.commentButton = button(context, "评论");
    this.likeButton = button(context, "赞");
    this.shareButton = button(context, "分享");
    this.moreButton = button(context, "更多");
    this.commentButton.setOnClickListener(this);
  }

  private TextView button(Context context, String text)
  {
    TextView view = new TextView(context);
    view.setText(text);
    view.setTextColor(0xffffffff);
    // The padding is 20 raw pixels, not scaled by density.
    view.setPadding(20, 20, 20, 20);
    addView(view);
    return view;
  }

  /** Shows video of feed. */
  public void bindVideo(VideoListFeedItem feed, StoryVideoItem video, boolean animate)
  {
    this.feedItem = feed;
    this.videoItem = video;
    refreshMyVideo(video);
  }

  /** Draws the comment count of video, the one shown, again. */
  public void refreshMyVideo(StoryVideoItem video)
  {
    // A video other than the bound one is ignored, so a late update cannot change the button. A
    // count of 3 reads 评论 3, and 0 reads just 评论.
    if ((video != null) && (video.equals(this.videoItem))) {
      this.commentButton.setText(video.mCommentCount > 0 ? "评论 " + video.mCommentCount : "评论");
    }
  }

  public void showWatchers(int totalCount, String cursor, List watchers)
  {
    // A totalCount of 12 reads 12人看过.
    this.watchersText.setText(totalCount + "人看过");
    this.watchersText.setVisibility(VISIBLE);
  }

  public void hideWatchers()
  {
    this.watchersText.setVisibility(GONE);
  }

  /** The owner of the video shown is known: the more button shows. */
  public void updateOwnerViews(boolean known, boolean isQimVideo, boolean isFriend, boolean isVip)
  {
    // The more button is visible when known is true and gone otherwise.
    this.moreButton.setVisibility(known ? VISIBLE : GONE);
  }

  @Override
  public void onClick(View view)
  {
    // controller must be set before the comment button is tapped with a video bound, or the
    // assignment below throws NullPointerException.
    if ((view == this.commentButton) && (this.videoItem != null))
    {
      // The popup is keyed by the vid of the video shown; mode 1 is passed on unchanged.
      StoryCommentPopupDialog dialog = new StoryCommentPopupDialog(getContext(), this.videoItem.mVid, 1);
      dialog.setContentView(R.layout.story_comment_popup);
      this.controller.mCommentDialog = dialog;
      dialog.show();
    }
  }
}
