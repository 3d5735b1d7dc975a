package com.tencent.mobileqq.activity.aio.doodle;

/**
 * Holds a raw byte payload with its type code and valid length.
 */
public class DataElement
{
  public byte[] data;
  public int type;
  /** How many bytes of data are valid. */
  public int length;
}
