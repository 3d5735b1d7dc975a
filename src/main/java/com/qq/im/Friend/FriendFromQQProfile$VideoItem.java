/*
 * A vid and cover URL, parcelled by FriendFromQQProfile in that order.
 */
package com.qq.im.Friend;

/** One video of a friend from the linked account: its vid and cover. */
public class FriendFromQQProfile$VideoItem
{
  public String vid;
  public String coverUrl;

  public String toString()
  {
    return "VideoItem{vid=" + this.vid + ", coverUrl=" + this.coverUrl + "}";
  }
}
