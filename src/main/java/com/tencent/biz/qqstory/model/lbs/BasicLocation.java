/*
 * An immutable pair of coordinates, which LbsManager produces from a device fix by multiplying
 * degrees by a million and truncating.
 */
package com.tencent.biz.qqstory.model.lbs;

/** A position in millionths of a degree. */
public class BasicLocation
{
  public final int latitude;
  public final int longitude;

  public BasicLocation(int latitude, int longitude)
  {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
