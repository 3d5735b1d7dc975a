/*
 * Describes one piece of a drawn stroke: its sub-path, its stroke width, a time stamp, a length,
 * and an offset that PathDrawer subtracts from its time-search results. PathDrawer scales, copies,
 * parcels and draws these pieces one at a time, each with its own width.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Matrix;
import android.graphics.Path;

import unnamed.PathSegmentCreator;

public class PathDrawer$PathSegment
  implements MyParcelable
{
  public static final MyParcelable$Creator CREATOR = new PathSegmentCreator();
  private float length;
  private int offset;
  private Path path;
  private float width;
  private long time;

  public PathDrawer$PathSegment(Path path)
  {
    this.path = path;
  }

  /**
   * Copies the fields but shares the same Path object, so changing one path changes the other. A
   * null argument leaves every field at its default.
   */
  public PathDrawer$PathSegment(PathDrawer$PathSegment segment)
  {
    if (segment != null)
    {
      this.path = segment.getPath();
      this.width = segment.getWidth();
      this.length = segment.getLength();
      this.time = segment.getTime();
      this.offset = segment.getOffset();
    }
  }

  /**
   * Adds the other segment's sub-path to this one and sums the two lengths. The argument must not
   * be null, and nothing happens while this path is null.
   */
  public void append(PathDrawer$PathSegment segment)
  {
    if (this.path != null)
    {
      this.path.addPath(segment.path);
      this.length += segment.length;
    }
  }

  public Path getPath()
  {
    return this.path;
  }

  public void setPath(Path path)
  {
    this.path = path;
  }

  public float getWidth()
  {
    return this.width;
  }

  public void setWidth(float width)
  {
    this.width = width;
  }

  public void setLength(float length)
  {
    this.length = length;
  }

  public float getLength()
  {
    return this.length;
  }

  public long getTime()
  {
    return this.time;
  }

  public void setTime(long time)
  {
    this.time = time;
  }

  public int getOffset()
  {
    return this.offset;
  }

  public void setOffset(int offset)
  {
    this.offset = offset;
  }

  /**
   * Replaces the path with a copy scaled about the origin. The width is not changed, so callers
   * scale it themselves.
   */
  public void scale(float factor)
  {
    if (this.path != null)
    {
      Matrix matrix = new Matrix();
      matrix.postScale(factor, factor);
      Path scaledPath = new Path();
      scaledPath.addPath(this.path, matrix);
      this.path = scaledPath;
    }
  }

  /**
   * Reads in the order writeToParcel writes: a leading int, then width, time, offset and length.
   * The path is not in the parcel.
   */
  public PathDrawer$PathSegment(MyParcel parcel)
  {
    parcel.readInt();
    this.width = parcel.readFloat();
    this.time = parcel.readLong();
    this.offset = parcel.readInt();
    this.length = parcel.readFloat();
  }

  @Override
  public void writeToParcel(MyParcel parcel, int flags)
  {
    parcel.writeInt(1);
    parcel.writeFloat(this.width);
    parcel.writeLong(this.time);
    parcel.writeInt(this.offset);
    parcel.writeFloat(this.length);
  }
}
