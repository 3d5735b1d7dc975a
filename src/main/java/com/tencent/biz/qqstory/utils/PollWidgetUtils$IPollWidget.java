/*
 * Lets callers build, fill and capture a poll sticker without knowing its layout. They fill lines
 * through the elements, hear taps through the listener, then lock the widget and take it as a
 * bitmap.
 */
package com.tencent.biz.qqstory.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A poll sticker: a question and its options, each a line the user types; once locked its lines
 * take no taps.
 */
public interface PollWidgetUtils$IPollWidget
{
  View getWidgetView();

  /**
   * While locked, taps on lines reach no listener.
   */
  void setLocked(boolean locked);

  PollWidgetUtils$QuestionElement getQuestionElement();

  /** The option at position index (0 is the first option). */
  PollWidgetUtils$WidgetElement getElement(int index);

  /** The question followed by the options. */
  PollWidgetUtils$WidgetElement[] getElements();

  /** The lines the user fills in turn, the question first. */
  int getOptionCount();

  void setOnWidgetElementClickListener(PollWidgetUtils$OnWidgetElementClickListener listener);

  /** The widget as drawn now, or null when it has no size. */
  Bitmap getBitmap();
}
