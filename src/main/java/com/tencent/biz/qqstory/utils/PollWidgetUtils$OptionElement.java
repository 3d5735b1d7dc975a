/*
 * An option line that keeps its place among the options, set once at construction, so a tapped
 * option can be mapped back to its slot.
 */
package com.tencent.biz.qqstory.utils;

import android.widget.TextView;

/**
 * One option line of a poll widget; index is its position among the options.
 */
public class PollWidgetUtils$OptionElement
  extends PollWidgetUtils$WidgetElement
{
  private final int index;

  public PollWidgetUtils$OptionElement(TextView view, int index)
  {
    super(view);
    this.index = index;
  }

  public int getIndex()
  {
    return this.index;
  }
}
