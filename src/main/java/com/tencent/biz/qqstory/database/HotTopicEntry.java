package com.tencent.biz.qqstory.database;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/** A hot topic (a collection of videos under one name), with how it is shown. */
public class HotTopicEntry
  extends Entity
{
  @unique
  public long topicId;
  public String topicName;
  public String topicColor;
  public String topicCover;
  public String topicLogo;
  public String topicDesc;
}
