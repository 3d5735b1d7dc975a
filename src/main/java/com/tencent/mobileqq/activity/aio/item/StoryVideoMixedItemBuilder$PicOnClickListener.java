/*
 * Handles taps on a story-video thumbnail. A tap within a second of the last accepted one is
 * dropped. Otherwise the thumbnail's URLDrawable status picks the action: start a download not yet
 * begun, open the story player, or retry the download when the network is available.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.app.Activity;
import android.view.View;

import com.qq.story.QIMStoryPlayVideoActivity;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.data.MessageForStoryVideoMixMsg;
import com.tencent.mobileqq.utils.NetworkUtil;

public class StoryVideoMixedItemBuilder$PicOnClickListener
  implements View.OnClickListener
{
  public long lastClickTime;
  private final Activity activity;
  public MessageForStoryVideoMixMsg message;
  public SessionInfo sessionInfo;
  
  public StoryVideoMixedItemBuilder$PicOnClickListener(Activity activity, MessageForStoryVideoMixMsg message, SessionInfo sessionInfo)
  {
    this.activity = activity;
    this.message = message;
    this.sessionInfo = sessionInfo;
  }
  
  @Override
  public void onClick(View view)
  {
    AIOUtils.userClicked = true;
    long now = System.currentTimeMillis();
    // ignore repeated clicks within one second
    if (now - this.lastClickTime < 1000L) {
      return;
    }
    this.lastClickTime = now;
    // The casts assume the view is a URLImageView holding a URLDrawable; with no drawable, the tap
    // only updates lastClickTime.
    URLDrawable drawable = (URLDrawable)((URLImageView)view).getDrawable();
    if (drawable != null) {
      switch (drawable.getStatus())
      {
      case 0: 
        if (!drawable.isDownloadStarted()) {
          drawable.startDownload();
        }
        break;
      case 1: 
        // Interaction type 6 opens the player with interaction disabled; every other type enables
        // it.
        boolean canInteract = this.message.interactType != 6;
        QIMStoryPlayVideoActivity.start(this.activity, this.message.mVideoVid, null, canInteract, view);
        break;
      case 2: 
        if (NetworkUtil.isNetworkAvailable(view.getContext())) {
          drawable.restartDownload();
        }
        break;
      default: 
        break;
      }
    }
  }
}
