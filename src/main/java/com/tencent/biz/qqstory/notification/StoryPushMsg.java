/*
 * Plain holder for one story push, filled once through the constructor. All fields stay public and
 * mutable, and none is checked, so a null title or text passes through.
 */
package com.tencent.biz.qqstory.notification;

/**
 * A story push: for an answer push, the question it answers (qaId), when it came, a title and text.
 */
public class StoryPushMsg
{
  public int qaId;
  public long timestamp;
  public String title;
  public String text;

  public StoryPushMsg(int qaId, long timestamp, String title, String text)
  {
    this.qaId = qaId;
    this.timestamp = timestamp;
    this.title = title;
    this.text = text;
  }
}
