/*
 * Turns a stream of stroke samples into PathSegments. Each segment runs from one midpoint to the
 * next, with the previous sample as its control. addPoint appends one segment per sample and
 * reports overflow past maxCount. takeSegments hands the buffer out and keeps a copy of its last
 * segment to seed the next batch. finish appends a closing segment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PathRecorder
{
  public List segments;
  /**
   * Set by takeSegments: the next addPoint or finish removes the seed at index 0 after appending,
   * so the seed is never handed out twice.
   */
  boolean dropFirst;
  int maxCount = 2;

  public PathRecorder()
  {
    this.segments = new ArrayList();
    this.dropFirst = false;
  }

  public void setMaxCount(int paramInt)
  {
    this.maxCount = paramInt;
  }

  public void start(float paramFloat1, float paramFloat2, float paramFloat3, long paramLong)
  {
    PathSegment localPathSegment = new PathSegment();
    localPathSegment.init(paramFloat1, paramFloat2, paramFloat3, paramLong);
    this.segments.add(localPathSegment);
  }

  /**
   * Returns true when more than maxCount segments are buffered after appending. The very first
   * sample only starts a segment and returns false.
   */
  public boolean addPoint(float paramFloat1, float paramFloat2, float paramFloat3, long paramLong)
  {
    boolean overMaxCount = true;
    PathSegment segment = new PathSegment();
    if (this.segments.size() == 0)
    {
      start(paramFloat1, paramFloat2, paramFloat3, paramLong);
      overMaxCount = false;
    }
    else
    {
      PathSegment previous = (PathSegment)this.segments.get(this.segments.size() - 1);
      segment.start.copyFrom(previous.end);
      segment.control.copyFrom(previous.last);
      // Example: a previous last sample of (0, 0, width 2, time 0) and a new sample of (10, 4,
      // width 4, time 20) give an end of (5, 2, width 3, time 10). The time average uses integer
      // division.
      segment.end.set((segment.control.x + paramFloat1) / 2.0F, (segment.control.y + paramFloat2) / 2.0F, (segment.control.width + paramFloat3) / 2.0F, (segment.control.time + paramLong) / 2L);
      segment.last.set(paramFloat1, paramFloat2, paramFloat3, paramLong);
      this.segments.add(segment);
      if (this.dropFirst)
      {
        this.dropFirst = false;
        this.segments.remove(0);
      }
      if (this.segments.size() <= this.maxCount) {
        overMaxCount = false;
      }
    }
    return overMaxCount;
  }

  public List takeSegments()
  {
    List localList = new ArrayList();
    localList.addAll(this.segments);
    this.segments.clear();
    PathSegment localPathSegment = new PathSegment();
    // This needs at least one buffered segment, because the seed copy is taken from the last
    // element.
    localPathSegment.copyFrom((PathSegment)localList.get(localList.size() - 1));
    this.segments.add(localPathSegment);
    this.dropFirst = true;
    return localList;
  }

  public void finish()
  {
    if (this.segments.size() == 0) {
      return;
    }
    PathSegment lastSegment = (PathSegment)this.segments.get(this.segments.size() - 1);
    PathSegment localPathSegment = new PathSegment();
    localPathSegment.start.copyFrom(lastSegment.end);
    localPathSegment.control.copyFrom(lastSegment.last);
    localPathSegment.end.copyFrom(lastSegment.last);
    localPathSegment.last.copyFrom(lastSegment.last);
    // A new closing segment that ends at the latest sample is appended after the last one.
    this.segments.add(localPathSegment);
    if (this.dropFirst)
    {
      this.dropFirst = false;
      this.segments.remove(0);
    }
  }
}
