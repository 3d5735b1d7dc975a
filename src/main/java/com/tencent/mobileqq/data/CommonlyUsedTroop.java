/*
 * A stored entity; troopUin is unique, so a group has at most one row.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/** A group the account marked as commonly used, and when (ms). */
public class CommonlyUsedTroop
  extends Entity
{
  @unique
  public String troopUin;
  public long addedTimestamp;
}
