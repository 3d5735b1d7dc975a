package com.tencent.mobileqq.activity.aio.doodle;

/**
 * Holds a raw byte payload with its type code.
 */
public class DataElement
{
  public byte[] data;
  public int type;
}
