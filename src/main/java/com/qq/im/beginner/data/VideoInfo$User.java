/*
 * A plain holder for a video author's profile fields, filled in from the video list response.
 */
package com.qq.im.beginner.data;

public class VideoInfo$User
{
  public int age;
  public int gender;
  public String headUrl;
  public String longLabel;
  public String nick;
  public long uid;
}
