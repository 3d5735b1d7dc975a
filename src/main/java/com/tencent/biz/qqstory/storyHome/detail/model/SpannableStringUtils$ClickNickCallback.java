/*
 * A single-method listener that SelectorSpan calls with the tapped nick's unionId.
 */
package com.tencent.biz.qqstory.storyHome.detail.model;

/**
 * Told which user's nick was tapped in a comment or like line.
 */
public interface SpannableStringUtils$ClickNickCallback
{
  void onClickNick(String unionId);
}
