/*
 * A persisted entity keyed uniquely by its uin string, with display and relation fields.
 */
package com.qq.im.contact.data;

import android.text.TextUtils;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/**
 * One fan of the signed-in account, as the fans list (0x940) gives it; kept by FansManager.
 * careFlag bit 0x2 is set once the account follows the fan back.
 */
public class Fans
  extends Entity
{
  @unique
  public String uin;
  public int accountType;
  public String nickname;
  public String smartName;
  public int gender;
  public byte[] nickInfo;
  public long fanTime;
  public int careFlag;
  public byte[] recommendInfo;
  public String coverStory;

  /**
   * Prefers smartName and falls back to nickname when smartName is null or empty, so it may itself
   * return null.
   */
  public String getSmartName()
  {
    if (!TextUtils.isEmpty(this.smartName)) {
      return this.smartName;
    }
    return this.nickname;
  }

  public boolean hasFollowed()
  {
    // Tests only bit 0x2; the other bits of careFlag are ignored here.
    return (this.careFlag & 0x2) != 0;
  }
}
