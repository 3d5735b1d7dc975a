/*
 * Pairs an int type with any data object; the constructor sets both, and both stay mutable.
 */
package com.tencent.mobileqq.profile;

/** A view tag: what the view stands for (type) and its data. */
public class DataTag
{
  public int type;
  public Object data;

  public DataTag(int type, Object data)
  {
    this.type = type;
    this.data = data;
  }
}
