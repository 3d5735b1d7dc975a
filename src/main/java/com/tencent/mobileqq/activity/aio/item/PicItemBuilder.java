/*
 * Builds the bubble for picture messages: a ChatThumbView showing the thumbnail drawable that
 * StoryVideoMixedItemBuilder.getThumbDrawable computes from the message.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$ViewHolder;
import com.tencent.mobileqq.activity.aio.BaseChatItemLayout;
import com.tencent.mobileqq.activity.aio.OnLongClickAndTouchListener;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.anim.AIOAnimationConatiner;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageForPic;

/**
 * The bubble of a picture: its thumbnail, from the file on this device when it is here, else
 * loaded from the URL the picture was uploaded to.
 */
public class PicItemBuilder
  extends BaseBubbleBuilder
{
  public PicItemBuilder(QQAppInterface app, BaseAdapter adapter, Context context, SessionInfo sessionInfo, AIOAnimationConatiner animContainer)
  {
    super(app, adapter, context, sessionInfo, animContainer);
  }

  /**
   * Uses the plain base holder, since this bubble keeps no extra views in it.
   */
  @Override
  protected BaseBubbleBuilder$ViewHolder createViewHolder()
  {
    return new BaseBubbleBuilder$ViewHolder();
  }

  @Override
  protected View getBubbleView(ChatMessage message, BaseBubbleBuilder$ViewHolder holder, View convertView, BaseChatItemLayout itemLayout, OnLongClickAndTouchListener listener)
  {
    // The recycled view is reused only when it is already a ChatThumbView; any other recycled view
    // is ignored and a new one is made. The cast to MessageForPic holds because ItemBuilderFactory
    // routes only TYPE_PIC messages here.
    ChatThumbView thumb = convertView instanceof ChatThumbView ? (ChatThumbView)convertView : new ChatThumbView(this.context);
    thumb.setImageDrawable(StoryVideoMixedItemBuilder.getThumbDrawable(this.context, (MessageForPic)message));
    return thumb;
  }
}
