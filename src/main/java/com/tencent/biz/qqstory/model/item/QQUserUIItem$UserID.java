/*
 * Holder of an account number and a union id, either of which may be null. toString prints both,
 * with null ones shown as "null".
 */
package com.tencent.biz.qqstory.model.item;

/** A user named by account number (field qq) and/or union id, as user info requests name them. */
public class QQUserUIItem$UserID
{
  public String qq;
  public String unionId;

  public QQUserUIItem$UserID(String qq, String unionId)
  {
    this.qq = qq;
    this.unionId = unionId;
  }

  public String toString()
  {
    return "UserID{qq=" + this.qq + ", unionId=" + this.unionId + "}";
  }
}
