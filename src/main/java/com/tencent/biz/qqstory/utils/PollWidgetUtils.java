/*
 * Holds the shared root tag that ties poll lines to their widget's frame, a factory for poll
 * widgets and a helper that rotates a point.
 */
package com.tencent.biz.qqstory.utils;

import android.content.Context;

/**
 * Geometry of the interactive stickers (questions, polls).
 */
public class PollWidgetUtils
{
  /** Tags the root view of a poll widget, up to which its lines' places are measured. */
  static final Object WIDGET_ROOT_TAG = new Object();

  /**
   * A poll widget of the given type (0, the two-option poll, is the only one) and style, its lines
   * filled with texts (question first) when given.
   */
  public static PollWidgetUtils$IPollWidget createPollWidget(Context context, int type, int style, String[] texts)
  {
    // The body shown builds the two-option poll whatever type and style are passed.
    return new PollWidgetUtils$PollWidget(context, texts);
  }

  /** The point (x, y) turned by degrees about the origin. */
  public static float[] rotatePoint(float x, float y, float degrees)
  {
    double radians = Math.toRadians(degrees);
    float cos = (float)Math.cos(radians);
    float sin = (float)Math.sin(radians);
    // Applies the standard rotation matrix. Worked example: (1, 0) turned 90 degrees gives about
    // (0, 1). That is counterclockwise with y pointing up, and clockwise on screen, where y points
    // down.
    return new float[] { x * cos - y * sin, x * sin + y * cos };
  }
}
