/*
 * One shared instance styles bubble text. Only isSend and the view are used; every other argument
 * is ignored.
 */
package com.tencent.mobileqq.bubble;

import android.graphics.Color;
import android.widget.TextView;

import com.tencent.mobileqq.app.QQAppInterface;

/** The text style of chat bubbles: a sent bubble's text is white, a received one's dark. */
public class BubbleUtils
{
  public static final BubbleUtils INSTANCE = new BubbleUtils();

  public void applyTextStyle(QQAppInterface app, boolean isSend, boolean isTroop, boolean isAnonymous, TextView view, String senderUin, int diyTextId)
  {
    // 0x222222 is a near-black gray.
    view.setTextColor(isSend ? Color.WHITE : Color.rgb(0x22, 0x22, 0x22));
  }
}
