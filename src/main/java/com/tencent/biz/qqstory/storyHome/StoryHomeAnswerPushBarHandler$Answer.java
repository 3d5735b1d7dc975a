/*
 * Immutable value for one pushed answer: question id, timestamp, title and text, copied from a
 * push message and queued for display.
 */
package com.tencent.biz.qqstory.storyHome;

public final class StoryHomeAnswerPushBarHandler$Answer
{
  public final int qaId;
  public final String text;
  public final long timestamp;
  public final String title;
  
  public StoryHomeAnswerPushBarHandler$Answer(int qaId, long timestamp, String title, String text)
  {
    this.qaId = qaId;
    this.timestamp = timestamp;
    this.title = title;
    this.text = text;
  }
}
