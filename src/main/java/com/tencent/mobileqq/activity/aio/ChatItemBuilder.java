/*
 * The contract for turning one kind of chat message into a list row; BaseBubbleBuilder is one
 * implementation.
 */
package com.tencent.mobileqq.activity.aio;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.data.ChatMessage;

/** Builds the chat list's row of one kind of message. */
public interface ChatItemBuilder
{
  /**
   * position and count place the row in the list, convertView is a row to reuse or null, and a
   * non-null listener receives the bubble's long clicks and touches.
   */
  View getView(int position, int count, ChatMessage message, View convertView, ViewGroup parent, OnLongClickAndTouchListener listener);

  /** Binds a row again, e.g. when the message's send state changed. */
  void updateView(View view, ChatMessage message, int position);

  /** True when the message's row is laid out another way (sent rather than received). */
  boolean useAlternateViewType(ChatMessage message);
}
