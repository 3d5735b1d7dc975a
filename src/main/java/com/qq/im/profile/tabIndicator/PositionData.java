/*
 * A plain mutable holder for a tab's outer and content rectangles in pixels; width and height
 * measure the outer bounds only.
 */
package com.qq.im.profile.tabIndicator;

/** Where a tab title sits: its own bounds and the bounds of its content (the text). */
public class PositionData
{
  public int left;
  public int top;
  public int right;
  public int bottom;
  public int contentLeft;
  public int contentTop;
  public int contentRight;
  public int contentBottom;

  public int width()
  {
    return this.right - this.left;
  }

  public int height()
  {
    return this.bottom - this.top;
  }
}
