/*
 * Database row of one contact-list user, unique by unionId. It holds plain columns and has no
 * logic of its own.
 */
package com.tencent.biz.qqstory.database;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/**
 * A story user row as the contact lists show it. isFriend 3 with relationType 3 (phone contact)
 * or 4 (linked-account friend) is an invite that is not pending.
 */
public class UserEntry
  extends Entity
{
  @unique
  public String unionId;
  public String qq;
  public String phone;
  public String nickName;
  public int isFriend;
  public int relationType;
  public long addTime;
}
