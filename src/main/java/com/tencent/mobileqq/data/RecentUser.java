/*
 * One stored row per conversation. The (uin, type) pair is unique with REPLACE, so saving a
 * RecentUser for a conversation already listed replaces its row. The two-argument constructor sets
 * only that key.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.uniqueConstraints;

/** A row of the message tab's recent list: a conversation (uin and type) and when it last moved. */
@uniqueConstraints(columnNames="uin,type", clause=ConflictClause.REPLACE)
public class RecentUser
  extends Entity
{
  public String uin;
  public int type;
  public String troopUin;
  public String displayName;
  public long lastmsgtime;
  public long lastmsgdrafttime;

  public RecentUser() {}

  public RecentUser(String uin, int type)
  {
    this.uin = uin;
    this.type = type;
  }
}
