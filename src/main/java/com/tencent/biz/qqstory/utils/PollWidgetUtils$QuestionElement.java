/*
 * Marks the first line; its only difference from an option is its type, which lets callers tell
 * the question apart.
 */
package com.tencent.biz.qqstory.utils;

import android.widget.TextView;

/**
 * The question line of a poll widget.
 */
public class PollWidgetUtils$QuestionElement
  extends PollWidgetUtils$WidgetElement
{
  public PollWidgetUtils$QuestionElement(TextView view)
  {
    super(view);
  }
}
