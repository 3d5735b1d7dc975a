/*
 * A stored entity keyed by the unique discussion uin, holding the name, creation time and member
 * count.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/** A discussion (multi-person chat) the account is in. */
public class DiscussionInfo
  extends Entity
{
  @unique
  public String uin;
  public String discussionName;
  public long createTime;
  public int memberNum;
}
