/*
 * A stored friend group, unique by group_id, with its name and seqid.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/** A friend group; Friends.groupid names it. */
public class Groups
  extends Entity
{
  @unique
  public int group_id;
  public String group_name;
  public int seqid;
}
