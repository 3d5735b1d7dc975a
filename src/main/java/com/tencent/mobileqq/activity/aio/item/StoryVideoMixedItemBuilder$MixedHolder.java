/*
 * Holds the views of one story-video mixed item, filled by getMixedMsgLayout, plus the send
 * direction it was built for, which getBubbleView checks before reusing a recycled view.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$ViewHolder;
import com.tencent.mobileqq.widget.AnimationTextView;

public class StoryVideoMixedItemBuilder$MixedHolder
  extends BaseBubbleBuilder$ViewHolder
{
  public StoryVideoMixedItemBuilder$MixedHolder(StoryVideoMixedItemBuilder builder)
  {
    super();
  }
  
  ImageView iconView;
  boolean isSend;
  View receiverView;
  View senderView;
  ChatThumbView thumbView;
  AnimationTextView commentView;
  TextView defaultTextView;
}
