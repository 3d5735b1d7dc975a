/*
 * Per-row state that BaseBubbleBuilder.getView fills on every bind and reads back through the
 * row's tag, for example to resend a failed message.
 */
package com.tencent.mobileqq.activity.aio;

import android.view.View;

import com.tencent.mobileqq.data.ChatMessage;

/** What a bubble row keeps: its message, the bubble's content view and its position. */
public class BaseBubbleBuilder$ViewHolder
{
  public ChatMessage message;
  public View contentView;
  public int position;
}
