/*
 * Holds a doodle's drawing area and pen width; computeWidth works out a stroke's width from the
 * pen's speed.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Rect;

/**
 * How a chat doodle is drawn: the area its points are taken in and the pen width; a stroke thins
 * as the pen moves faster, down to a third of the pen width.
 */
public class DoodleParam
{
  private final Rect rect = new Rect();
  private float penWidth = 10.0F;

  public void copyFrom(DoodleParam other)
  {
    // Copies the values, so later changes to the other rect do not reach this one.
    this.rect.set(other.rect);
    this.penWidth = other.penWidth;
  }

  public Rect getRect()
  {
    return this.rect;
  }

  public void setRect(int width, int height)
  {
    this.rect.set(0, 0, width, height);
  }

  public float getPenWidth()
  {
    return this.penWidth;
  }

  public void setPenWidth(float penWidth)
  {
    this.penWidth = penWidth;
  }

  /** The width at a point reached from (fromX, fromY) in elapsed ms: pen width at rest, thinner with speed (px per ms). */
  public float computeWidth(long elapsed, float fromX, float fromY, float toX, float toY)
  {
    // Example: with pen width 10, moving 5 px in 10 ms gives speed 0.5 and width 10 / 1.5 ≈ 6.67.
    // At 2 px per ms or faster, the floor of a third of the pen width, 3.33, applies.
    float speed = (float)Math.hypot(toX - fromX, toY - fromY) / elapsed;
    return this.penWidth * Math.max(1.0F / 3, 1.0F / (1.0F + speed));
  }
}
