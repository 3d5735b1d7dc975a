/*
 * Holds one video's id and cover image URL for notification display.
 */
package com.qq.im.Friend.notify;

public class VideoInfo
{
  public String videoCoverUrl;
  public String videoId;
}
