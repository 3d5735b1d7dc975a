/*
 * A persistent entity holding one friend's story preference, keyed by uin, which carries the
 * @unique mark.
 */
package com.tencent.biz.qqstory.settings;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/** The story settings of one friend: isInterested 1 when the account wants to see the friend's stories first. */
public class QQStoryUserInfo
  extends Entity
{
  @unique
  public String uin;
  public int isInterested;
}
