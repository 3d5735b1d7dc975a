package com.tencent.biz.qqstory.utils;

/**
 * Geometry of the interactive stickers (questions, polls).
 */
public class PollWidgetUtils
{
  /** The point (x, y) turned by degrees about the origin. */
  public static float[] rotatePoint(float x, float y, float degrees)
  {
    double radians = Math.toRadians(degrees);
    float cos = (float)Math.cos(radians);
    float sin = (float)Math.sin(radians);
    return new float[] { x * cos - y * sin, x * sin + y * cos };
  }
}
