/*
 * Database row of a video collection. Two static helpers build and parse its composite unique key.
 */
package com.tencent.biz.qqstory.database;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/**
 * A collection of a user's videos (a day, a theme, a share group). Its key is
 * "type_collectionId_ownerUid"; the id part of a theme's key is its theme id.
 */
public class VideoCollectionEntry
  extends Entity
{
  @unique
  public String key;
  public int collectionType;
  public String collectionId;
  public String ownerUid;
  public String collectionName;
  public long collectionTime;
  public int videoCount;

  public static String getCollectionKey(int type, String collectionId, String ownerUid)
  {
    // The parts are joined with underscores, so getCollectionKey(1, "20", "u") gives "1_20_u". An
    // id containing "_" shifts the parts that getCollectionId reads.
    return type + "_" + collectionId + "_" + ownerUid;
  }

  /** The numeric id part of a key built by getCollectionKey; -1 when it has none. */
  public static int getCollectionId(String key)
  {
    if (key == null) {
      return -1;
    }
    // Only parts[1] is parsed. "1_20_u" yields 20, while "1_abc_u" fails the parse and gives -1. A
    // key with fewer than three parts also gives -1.
    String[] parts = key.split("_");
    if (parts.length < 3) {
      return -1;
    }
    try
    {
      return Integer.parseInt(parts[1]);
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }
}
