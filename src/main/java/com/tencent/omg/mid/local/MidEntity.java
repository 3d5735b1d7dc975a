/*
 * A plain holder that LocalMidProvider fills; timestamp is in milliseconds since the epoch.
 */
package com.tencent.omg.mid.local;

/** A device id (MID) and when it was made. */
public class MidEntity
{
  public String mid;
  public long timestamp;
}
