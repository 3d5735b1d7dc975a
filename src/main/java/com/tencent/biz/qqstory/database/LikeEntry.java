/*
 * Plain database row of one like. LikeManager.updateLikeState builds these with both uin and
 * unionId set to the signed-in account.
 */
package com.tencent.biz.qqstory.database;

import com.tencent.mobileqq.persistence.Entity;

/** A like of a story video or feed: who liked (uin, unionId) and when. */
public class LikeEntry
  extends Entity
{
  public String feedId;
  public String vid;
  public String uin;
  public String unionId;
  public long likeTime;
}
