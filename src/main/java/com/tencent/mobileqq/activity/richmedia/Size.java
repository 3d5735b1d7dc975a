package com.tencent.mobileqq.activity.richmedia;

/** A width and a height in pixels. */
public class Size
{
  private final int width;
  private final int height;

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
