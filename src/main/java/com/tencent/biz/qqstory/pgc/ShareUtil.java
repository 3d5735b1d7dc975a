/*
 * Starts the system share chooser with the video's URL as plain text, then tells the listener, if
 * one is set.
 */
package com.tencent.biz.qqstory.pgc;

import android.content.Context;
import android.content.Intent;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;

/**
 * Shares a story video out of the app: the system share sheet gets its link.
 */
public class ShareUtil
{
  private final Context context;
  private ShareUtil$OnShareListener listener;

  public ShareUtil(Context context)
  {
    this.context = context;
  }

  public void setShareCallback(ShareUtil$OnShareListener listener)
  {
    this.listener = listener;
  }

  /** type: where the share comes from (5 a friend's video, 6 a verified account's). */
  public void share(int type, StoryVideoItem item)
  {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, item.getVideoUrl());
    intent.putExtra("share_type", type);
    Intent chooser = Intent.createChooser(intent, null);
    // NEW_TASK lets startActivity work even when context is not an Activity, such as an
    // application context.
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(chooser);
    // The listener hears true as soon as the chooser has been started, before the user picks a
    // target or cancels.
    if (this.listener != null) {
      this.listener.onShareEnd(true);
    }
  }
}
