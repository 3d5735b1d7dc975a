/*
 * Receives both the widget and the tapped line, so one listener can serve several widgets.
 */
package com.tencent.biz.qqstory.utils;

/**
 * Told when a line of an unlocked poll widget is tapped.
 */
public interface PollWidgetUtils$OnWidgetElementClickListener
{
  void onWidgetElementClick(PollWidgetUtils$IPollWidget widget, PollWidgetUtils$WidgetElement element);
}
