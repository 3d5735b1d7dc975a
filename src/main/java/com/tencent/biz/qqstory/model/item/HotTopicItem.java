package com.tencent.biz.qqstory.model.item;

import com.tencent.biz.qqstory.database.HotTopicEntry;

/** A hot topic as the player shows and shares it. */
public class HotTopicItem
{
  public long topicId;
  public String topicName;
  public String topicColor;
  public String topicCover;
  public String topicLogo;
  public String topicDesc;

  public HotTopicItem(HotTopicEntry entry)
  {
    this.topicId = entry.topicId;
    this.topicName = entry.topicName;
    this.topicColor = entry.topicColor;
    this.topicCover = entry.topicCover;
    this.topicLogo = entry.topicLogo;
    this.topicDesc = entry.topicDesc;
  }
}
