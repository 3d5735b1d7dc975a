/*
 * Holds one smoothed stroke piece and the rules for advancing it. init collapses all four points
 * onto one sample. addPoint moves the midpoint end toward a new sample. merge joins this segment
 * with a neighbour that shares a point object. finish collapses the segment toward its last
 * sample.
 */
package unnamed;

import com.tencent.qphone.base.util.QLog;

// start 与 end 为相邻采样点的中点, control 为上一个采样点, last 为最新采样点
public class PathSegment
{
  public PathPoint start;
  public PathPoint end = new PathPoint();
  public PathPoint control;
  public PathPoint last;

  public PathSegment()
  {
    this.start = new PathPoint();
    this.control = new PathPoint();
    this.last = new PathPoint();
  }

  public void init(float paramFloat1, float paramFloat2, float paramFloat3, long paramLong)
  {
    this.start.set(paramFloat1, paramFloat2, paramFloat3, paramLong);
    this.end.set(paramFloat1, paramFloat2, paramFloat3, paramLong);
    this.control.set(paramFloat1, paramFloat2, paramFloat3, paramLong);
    this.last.set(paramFloat1, paramFloat2, paramFloat3, paramLong);
  }

  public void addPoint(float paramFloat1, float paramFloat2, float paramFloat3, long paramLong, boolean paramBoolean)
  {
    // With the flag set, the segment first advances: the old end becomes start and the old last
    // sample becomes control. Without it, only end and last are recomputed against the current
    // control.
    if (paramBoolean)
    {
      this.start.copyFrom(this.end);
      this.control.copyFrom(this.last);
      this.end.set((this.control.x + paramFloat1) / 2.0F, (this.control.y + paramFloat2) / 2.0F, (this.control.width + paramFloat3) / 2.0F, (this.control.time + paramLong) / 2L);
      this.last.set(paramFloat1, paramFloat2, paramFloat3, paramLong);
      return;
    }
    this.end.set((this.control.x + paramFloat1) / 2.0F, (this.control.y + paramFloat2) / 2.0F, (this.control.width + paramFloat3) / 2.0F, (this.control.time + paramLong) / 2L);
    this.last.set(paramFloat1, paramFloat2, paramFloat3, paramLong);
  }

  public void copyFrom(PathSegment paramPathSegment)
  {
    this.start.copyFrom(paramPathSegment.start);
    this.end.copyFrom(paramPathSegment.end);
    this.control.copyFrom(paramPathSegment.control);
    this.last.copyFrom(paramPathSegment.last);
  }

  public void merge(PathSegment paramPathSegment)
  {
    PathPoint localPathPoint;
    // Points are matched by object identity, not by coordinates. If neither shared object is
    // found, nothing changes and an error is logged only when color-level logging is on.
    if (paramPathSegment.last == this.control)
    {
      // The neighbour's start and control objects are adopted by reference, so both segments now
      // share those points.
      this.start = paramPathSegment.start;
      this.control = paramPathSegment.control;
      this.end.set((this.last.x + this.control.x) / 2.0F, (this.last.y + this.control.y) / 2.0F, (this.last.width + this.control.width) / 2.0F, (this.last.time + this.control.time) / 2L);
      return;
    }
    if (this.last == paramPathSegment.control)
    {
      // this.last is the same object as the neighbour's control, so copying into it also changes
      // the neighbour's control.
      this.last.copyFrom(paramPathSegment.last);
      localPathPoint = this.end;
      float midX = (this.last.x + this.control.x) / 2.0F;
      float midY = (this.last.y + this.control.y) / 2.0F;
      float midWidth = (this.last.width + this.control.width) / 2.0F;
      long midTime = (this.last.time + this.control.time) / 2L;
      localPathPoint.set(midX, midY, midWidth, midTime);
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.e("TransPathJob", 2, "TransPathJob merge point error");
    }
  }

  public void finish()
  {
    // Afterwards start is the old end, and control and end both equal last, giving a straight run
    // to the final sample.
    this.start.copyFrom(this.end);
    this.control.copyFrom(this.last);
    this.end.copyFrom(this.last);
  }
}
