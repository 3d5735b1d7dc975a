/*
 * Renders text bubbles as a TextView. Its text size comes from the session, its width is capped at
 * 65% of the screen, and its background and text colour depend on whether the message was sent or
 * received.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$ViewHolder;
import com.tencent.mobileqq.activity.aio.BaseChatItemLayout;
import com.tencent.mobileqq.activity.aio.OnLongClickAndTouchListener;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.anim.AIOAnimationConatiner;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageForText;
import com.tencent.qim.R;

/** The bubble of a text: the text on the sent or received bubble colour. A message of a kind without its own bubble shows its summary text here. */
public class TextItemBuilder
  extends BaseBubbleBuilder
{
  public TextItemBuilder(QQAppInterface app, BaseAdapter adapter, Context context, SessionInfo sessionInfo, AIOAnimationConatiner animContainer)
  {
    super(app, adapter, context, sessionInfo, animContainer);
  }

  @Override
  protected BaseBubbleBuilder$ViewHolder createViewHolder()
  {
    return new BaseBubbleBuilder$ViewHolder();
  }

  @Override
  protected View getBubbleView(ChatMessage message, BaseBubbleBuilder$ViewHolder holder, View convertView, BaseChatItemLayout itemLayout, OnLongClickAndTouchListener listener)
  {
    // A recycled TextView is restyled in full on every bind, so no setting from its previous
    // message carries over.
    TextView text = convertView instanceof TextView ? (TextView)convertView : new TextView(this.context);
    text.setTextSize(this.sessionInfo.textSize);
    // The cap is in pixels: a 1080 px wide screen gives 1080 × 0.65 = 702 px.
    text.setMaxWidth((int)(this.context.getResources().getDisplayMetrics().widthPixels * 0.65F));
    text.setBackgroundResource(message.isSend() ? R.drawable.aio_bubble_send : R.drawable.aio_bubble_recv);
    text.setTextColor(message.isSend() ? 0xffffffff : 0xff000000);
    // A MessageForText supplies its prepared sb. Every other class, and a text whose sb is null,
    // falls back to the raw msg field.
    CharSequence shown = message instanceof MessageForText ? ((MessageForText)message).sb : null;
    text.setText(shown != null ? shown : message.msg);
    return text;
  }
}
