/*
 * Pairs one author with one video. The constructor creates empty objects for both, so the getters
 * return non-null values until a setter replaces them, and the setters store whatever they are
 * given, including null.
 */
package com.qq.im.beginner.data;

public class VideoInfo
{
  private VideoInfo$User user;

  private VideoInfo$Video video;

  public VideoInfo()
  {
    this.video = new VideoInfo$Video();
    this.user = new VideoInfo$User();
  }

  public VideoInfo$User getUser()
  {
    return this.user;
  }

  public VideoInfo$Video getVideo()
  {
    return this.video;
  }

  public void setUser(VideoInfo$User user)
  {
    this.user = user;
  }

  public void setVideo(VideoInfo$Video video)
  {
    this.video = video;
  }
}
