/*
 * Immutable pixel dimensions; the public final fields and the getters give the same values.
 */
package com.tencent.mobileqq.activity.richmedia;

/** A width and a height in pixels. */
public class Size
{
  public final int width;
  public final int height;

  public Size(int width, int height)
  {
    this.width = width;
    this.height = height;
  }

  public int getWidth()
  {
    return this.width;
  }

  public int getHeight()
  {
    return this.height;
  }
}
