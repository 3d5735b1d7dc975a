/*
 * Plain fields with no behaviour: the uin checked, a value and a result code.
 */
package com.qq.im.contact.data;

/** The answer of a fan check (0x948) for one uin. */
public class FanRelationInfoResult
{
  public long uin;
  public long value;
  public int resultCode;
}
