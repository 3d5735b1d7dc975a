/*
 * A phone-book entry with its own stored row. unifiedCode is unique, so two entries with the same
 * normalised number cannot both be stored. mInModify and mModifyRemarkMode are not columns and
 * exist only in memory, so they reset on reload.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.unique;

/**
 * A contact of the phone book: mobileNo as the phone book has it, nationCode + mobileCode its
 * normalised form (unifiedCode), uin the account bound to it ("0" when none).
 */
public class PhoneContact
  extends Entity
{
  @unique
  public String unifiedCode;
  public int contactID;
  public String name;
  public String remark;
  public String nickName;
  public String mobileNo;
  public String mobileCode;
  public String nationCode;
  public String uin;
  public byte detalStatusFlag;
  public int iTermType;
  public boolean isNewRecommend;
  @notColumn
  public boolean mInModify;
  @notColumn
  public boolean mModifyRemarkMode;
}
