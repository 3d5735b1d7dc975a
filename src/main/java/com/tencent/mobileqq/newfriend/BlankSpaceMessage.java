/*
 * Plain row holder with two public ints, set by the constructor and mutable afterwards.
 */
package com.tencent.mobileqq.newfriend;

/** A spacer row: height in dp, color 0 for the list's default background. */
public class BlankSpaceMessage
  extends NewFriendMessage
{
  public int height;
  public int color;

  public BlankSpaceMessage(int height, int color)
  {
    this.height = height;
    this.color = color;
  }
}
