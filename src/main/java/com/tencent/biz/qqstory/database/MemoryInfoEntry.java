/*
 * Database row of one user's memory counts. MemoryManager.getMemoryInfo looks it up by its unique
 * uid.
 */
package com.tencent.biz.qqstory.database;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/** What is known of a user's memories (album): isFriend 1 when the album's owner is a subscribed friend. */
public class MemoryInfoEntry
  extends Entity
{
  @unique
  public String uid;
  public int isFriend;
  public int videoCount;
  public int collectionCount;
}
