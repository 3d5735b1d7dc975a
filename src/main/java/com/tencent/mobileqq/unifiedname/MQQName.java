/*
 * Pairs a name text with the slot number it was taken from, as MQQProfileNameTranslator fills it.
 */
package com.tencent.mobileqq.unifiedname;

/** One name of a profile and the slot it came from. */
public class MQQName
{
  public int source;
  public String nickName;

  public MQQName() {}

  public MQQName(int source, String nickName)
  {
    this.source = source;
    this.nickName = nickName;
  }
}
