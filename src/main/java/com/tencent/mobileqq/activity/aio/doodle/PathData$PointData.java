/*
 * A single stroke sample (position, pen width and timestamp) that writes itself into a MyParcel
 * and is rebuilt by the parcel constructor. writeToParcel and that constructor must keep the same
 * field order: marker int, x, y, width, timestamp.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import unnamed.PathPointCreator;

public class PathData$PointData
  implements MyParcelable
{
  public static final MyParcelable$Creator CREATOR = new PathPointCreator();
  private float x;
  private long timestamp;
  private float y;
  private float width;
  
  public PathData$PointData() {}
  
  /**
   * Copies another point; a null source leaves every field at zero.
   */
  public PathData$PointData(PathData$PointData point)
  {
    if (point != null) {
      setAll(point.getX(), point.getY(), point.getWidth(), point.getTimestamp());
    }
  }
  
  public PathData$PointData(float x, float y, float width, long timestamp)
  {
    setAll(x, y, width, timestamp);
  }
  
  public void setX(float x)
  {
    this.x = x;
  }
  
  public void setAll(float x, float y, float width, long timestamp)
  {
    this.width = width;
    this.x = x;
    this.y = y;
    this.timestamp = timestamp;
  }
  
  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }
  
  /**
   * Reads exactly what writeToParcel wrote. A failed read leaves that field at -1 instead of
   * throwing.
   */
  public PathData$PointData(MyParcel parcel)
  {
    // skip the marker written by writeToParcel
    parcel.readInt();
    this.x = parcel.readFloat();
    this.y = parcel.readFloat();
    this.width = parcel.readFloat();
    this.timestamp = parcel.readLong();
  }
  
  /**
   * Scales position and width together; the timestamp is unchanged.
   */
  public void scale(float factor)
  {
    this.x *= factor;
    this.y *= factor;
    this.width *= factor;
  }
  
  public float getX()
  {
    return this.x;
  }
  
  public float getY()
  {
    return this.y;
  }
  
  public void setY(float y)
  {
    this.y = y;
  }
  
  public float getWidth()
  {
    return this.width;
  }
  
  public void setWidth(float width)
  {
    this.width = width;
  }
  
  public long getTimestamp()
  {
    return this.timestamp;
  }
  
  @Override
  public void writeToParcel(MyParcel parcel, int flags)
  {
    // Marker value that the parcel constructor reads and discards.
    parcel.writeInt(1);
    parcel.writeFloat(this.x);
    parcel.writeFloat(this.y);
    parcel.writeFloat(this.width);
    parcel.writeLong(this.timestamp);
  }
}
