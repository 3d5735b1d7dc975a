/*
 * A stored row per followed account. The unique pair (uin, phoneUin) uses REPLACE, so saving an
 * entry whose pair already exists overwrites the old row instead of failing. nickInfo and
 * coverStory are raw bytes whose layout is not read here.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.uniqueConstraints;

/**
 * One account the signed-in user follows, as the follow list (0x93f) gives it. Keyed by uin and
 * phoneUin: uin accounts keep phoneUin "0", phone-only entries keep uin 0.
 */
@uniqueConstraints(columnNames="uin,phoneUin", clause=ConflictClause.REPLACE)
public class QIMFollowProfile
  extends Entity
{
  public long uin;
  public String phoneUin;
  public int uinType;
  public String nickName;
  public String smartName;
  public int gender;
  public byte[] nickInfo;
  public String addr;
  public String company;
  public String iconUrl;
  public String school;
  public long careFlag;
  public long careTime;
  public long fansCount;
  public long careCount;
  public long videoCount;
  public byte[] coverStory;
  public long lastUpdate;
}
