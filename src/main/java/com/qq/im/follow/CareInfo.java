/*
 * Pairs a uin with a phone number for follow requests and results.
 */
package com.qq.im.follow;

public class CareInfo
{
  public String phoneNum;
  public String uin;
  
  @Override
  public boolean equals(Object other)
  {
    boolean isEqual = true;
    if (other instanceof CareInfo)
    {
      CareInfo info = (CareInfo)other;
      if (!this.uin.equals(info.uin)) {
        isEqual = false;
      }
      return isEqual;
    }
    return false;
  }
  
  @Override
  public String toString()
  {
    return "CareInfo{uin='" + this.uin + '\'' + ", phoneNum='" + this.phoneNum + '\'' + '}';
  }
}
