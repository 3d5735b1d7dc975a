/*
 * Base for turning a stroke into a list of short path segments, each carrying a width, a time, a
 * length and an offset. splitPath cuts a path into pieces of at most segmentLength units and
 * interpolates width and time across them. mergeSegments joins neighbours whose time and width
 * differ by less than the thresholds. restoreSegments recuts a path using the lengths already
 * stored in the segments. Subclasses supply the point-to-path steps through the abstract start,
 * extend, build and finish methods; segments that share a time are numbered 0, 1, 2 through their
 * offset.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.List;

public abstract class PathAlgorithm
{
  /**
   * Target piece length along the path, used by splitPath to decide the piece count.
   */
  private int segmentLength = 10;
  private int timeThreshold = 25;
  private float widthThreshold = 1.0F;
  
  /**
   * Non-positive values fall back to the defaults 10, 25 and 1.0, which keeps segmentLength
   * positive for the division in splitPath.
   */
  public void setParams(int segmentLength, int timeThreshold, float widthThreshold)
  {
    this.segmentLength = segmentLength;
    this.timeThreshold = timeThreshold;
    this.widthThreshold = widthThreshold;
    if (this.segmentLength <= 0) {
      this.segmentLength = 10;
    }
    if (this.timeThreshold <= 0) {
      this.timeThreshold = 25;
    }
    if (this.widthThreshold <= 0.0F) {
      this.widthThreshold = 1.0F;
    }
  }
  
  /**
   * Rebuilds the list from index start onward. Consecutive segments stay in the open group while
   * they are close enough, and a new group begins otherwise.
   */
  public void mergeSegments(List segments, int start)
  {
    if ((segments == null) || (segments.size() == 0)) {
      return;
    }
    if (start < 0) {
      start = 0;
    }
    if (segments.size() <= start) {
      return;
    }
    List merged = new ArrayList();
    PathDrawer$PathSegment current = (PathDrawer$PathSegment)segments.get(start);
    int i = start + 1;
    while (i < segments.size())
    {
      PathDrawer$PathSegment next = (PathDrawer$PathSegment)segments.get(i);
      // neighbours close in time and width are joined into one segment
      if ((next.getTime() - current.getTime() < this.timeThreshold) && (Math.abs(next.getWidth() - current.getWidth()) < this.widthThreshold))
      {
        // Each comparison is made against current, the head of the open group, not against the
        // segment just before next.
        current.append(next);
      }
      else
      {
        merged.add(current);
        // A new group gets offset 0 when its time differs from the previous group's time;
        // otherwise it gets the next offset, matching the numbering in splitPath.
        if (current.getTime() != next.getTime()) {
          next.setOffset(0);
        } else {
          next.setOffset(current.getOffset() + 1);
        }
        current = next;
      }
      i += 1;
    }
    merged.add(current);
    segments.clear();
    segments.addAll(merged);
  }
  
  /**
   * Linear interpolation at step (index + 1) / count, so the last piece reaches end exactly.
   * Example: start 2, end 6, count 4 gives 3, 4, 5, 6; a single piece gets the midpoint 4.
   */
  private float interpolateWidth(float start, float end, int count, int index)
  {
    if (count <= 1) {
      return (start + end) / 2.0F;
    }
    return (end - start) * (index + 1) / count + start;
  }
  
  /**
   * Same scheme on longs with integer division. Example: start 100, end 200, count 3 gives 133,
   * 166, 200.
   */
  private long interpolateTime(long start, long end, int count, int index)
  {
    if (count <= 1) {
      return (start + end) / 2L;
    }
    return (end - start) * (index + 1) / count + start;
  }
  
  public abstract void startPath(float x, float y, float width, long time, Path path, List segments);
  
  public abstract void finishPath(Path path, List segments);
  
  public abstract void buildPath(List points, Path path, List segments);
  
  public abstract void buildPathFrom(List points, Path path, List segments, int start);
  
  public abstract void extendPath(float x, float y, float width, long time, Path path, List segments);
  
  /**
   * Walks the path with PathMeasure and gives each segment the piece from the running start to
   * start plus its stored length, clamped to the total length. Pieces beyond the end of the path
   * come out empty.
   */
  protected boolean restoreSegments(List segments, Path path)
  {
    if ((segments == null) || (path == null) || (segments.size() == 0)) {
      return false;
    }
    PathMeasure measure = new PathMeasure(path, false);
    float length = measure.getLength();
    float start = 0.0F;
    int i = 0;
    while (i < segments.size())
    {
      Path segmentPath = new Path();
      float end = ((PathDrawer$PathSegment)segments.get(i)).getLength() + start;
      if (end > length) {
        end = length;
      }
      if (measure.getSegment(start, end, segmentPath, true)) {
        // The zero-length line lets the extracted piece draw on older Android releases, where
        // getSegment output can otherwise stay invisible.
        segmentPath.rLineTo(0.0F, 0.0F);
      }
      ((PathDrawer$PathSegment)segments.get(i)).setPath(segmentPath);
      i += 1;
      start = end;
    }
    return true;
  }
  
  protected boolean splitPath(List segments, Path path, float startWidth, float endWidth, long startTime, long endTime)
  {
    if (segments == null) {
      return false;
    }
    PathMeasure measure = new PathMeasure(path, false);
    float length = measure.getLength();
    // Example: a path of length 25 with segmentLength 10 gives 3 pieces covering 0-10, 10-20 and
    // 20-25, with lengths 10, 10 and 5. An empty path gives 0 pieces and returns false.
    int count = (int)Math.ceil(length / this.segmentLength);
    if (count == 0) {
      return false;
    }
    int i = 0;
    PathDrawer$PathSegment previous = null;
    while (i < count)
    {
      Path segmentPath = new Path();
      float end = (i + 1) * this.segmentLength;
      if (end > length) {
        end = length;
      }
      measure.getSegment(this.segmentLength * i, end, segmentPath, true);
      segmentPath.rLineTo(0.0F, 0.0F);
      PathDrawer$PathSegment segment = new PathDrawer$PathSegment(segmentPath);
      segment.setWidth(interpolateWidth(startWidth, endWidth, count, i));
      // Integer interpolation repeats a time when the time span is shorter than the piece count.
      // Example: 100 to 101 over 3 pieces gives 100, 100, 101, so the offsets become 0, 1, 0.
      segment.setTime(interpolateTime(startTime, endTime, count, i));
      segment.setLength(end - this.segmentLength * i);
      // segments sharing a time are numbered consecutively
      if ((previous != null) && (previous.getTime() == segment.getTime())) {
        segment.setOffset(previous.getOffset() + 1);
      } else {
        segment.setOffset(0);
      }
      segments.add(segment);
      i += 1;
      previous = segment;
    }
    return true;
  }
}
