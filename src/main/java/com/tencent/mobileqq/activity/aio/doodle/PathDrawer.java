/*
 * Turns a recorded doodle stroke into drawable sub-path segments and draws all of them, a range by
 * time or by index, or a single dot when there are no segments. A HalfAlgorithm is created to
 * build segments, either all at once in the constructors or live through addPoint, continuePath
 * and finish, and is dropped afterwards. Points, segments, the combined path and the current point
 * are all rescaled together when the draw area changes relative to the data area. The parcel form
 * stores the points, the segments, the paint settings and both areas, and rebuilds the path on
 * read.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.PathDrawerCreator;

public class PathDrawer implements MyParcelable
{
  public static final MyParcelable$Creator CREATOR = new PathDrawerCreator();
  /**
   * Non-null only while a stroke is being built. Once it is null, continuePath and finish do
   * nothing.
   */
  private PathAlgorithm algorithm;
  /**
   * Size of the coordinate space the points were recorded in. The scale factor is drawArea divided
   * by dataArea.
   */
  private Rect dataArea;
  public int dataId;
  private Rect drawArea;
  private Path path;
  private List points;
  private Paint paint;
  private ArrayList segments;
  private PathData$PointData currentPoint;
  private int shaderId;

  /**
   * Field setup is repeated here because the reads below fill these collections and rects in
   * place.
   */
  public PathDrawer(MyParcel parcel)
  {
    this.path = new Path();
    this.segments = new ArrayList();
    this.paint = new Paint();
    this.shaderId = -1;
    this.dataArea = new Rect();
    this.drawArea = new Rect();
    this.dataId = -1;
    this.points = new ArrayList();
    // Each read must mirror writeToParcel exactly: the version int, points, segments, shaderId,
    // color, both rects, currentPoint and dataId.
    parcel.readInt();
    parcel.readTypedList(this.points, PathData$PointData.CREATOR);
    parcel.readTypedList(this.segments, PathDrawer$PathSegment.CREATOR);
    this.shaderId = parcel.readInt();
    this.color = parcel.readInt();
    // Color and shader are applied together so that the shader survives setColor clearing it.
    initPaint(this.color, this.shaderId);
    this.dataArea = parcel.readRect();
    this.drawArea = parcel.readRect();
    this.currentPoint = ((PathData$PointData)parcel.readParcelable(PathData$PointData.CREATOR));
    this.dataId = parcel.readInt();
    this.algorithm = new HalfAlgorithm();
    // The combined path is rebuilt from the points, because path objects do not travel through the
    // parcel.
    if (this.points != null)
      this.algorithm.buildPath(this.points, this.path, this.segments);
    else
      this.path.reset();
    this.algorithm = null;
    if (this.drawArea.equals(this.dataArea))
      QLog.d("PathDrawer", 2, "data area equal draw area, no scale.");
  }

  /**
   * Builds segments from the recorded points using the config parameters, then rescales from data
   * size to draw size. A 1000 argument is passed through to buildPathFrom.
   */
  public PathDrawer(PathData pathData, int dataWidth, int dataHeight, int drawWidth, int drawHeight, int configWidth, int configHeight, float configScale)
  {
    this.path = new Path();
    this.segments = new ArrayList();
    this.paint = new Paint();
    this.shaderId = -1;
    this.dataArea = new Rect();
    this.drawArea = new Rect();
    this.dataId = -1;
    this.points = new ArrayList();
    this.dataId = pathData.id;
    this.dataArea.set(0, 0, dataWidth, dataHeight);
    // Points are copied into this drawer's own list, so later scaling does not touch pathData's
    // list.
    this.points.addAll(pathData.getPoints());
    this.algorithm = new HalfAlgorithm();
    this.algorithm.setParams(configWidth, configHeight, configScale);
    this.algorithm.buildPathFrom(pathData.getPoints(), this.path, this.segments, 1000);
    QLog.d("PathDrawer", 2, "after transPath, segments count:" + this.segments.size());
    this.algorithm = null;
    if (pathData.getPointCount() > 0)
      this.currentPoint = new PathData$PointData(pathData.getFirstPoint());
    initPaint(pathData.getPenType(), pathData.getSelectedIndex());
    // The draw area starts empty, so setArea takes old scale 1 and scales by the full draw/data
    // ratio. With a non-positive data size the draw area just mirrors the data area and nothing is
    // scaled.
    if ((dataWidth > 0) && (dataHeight > 0))
      setArea(0, 0, drawWidth, drawHeight);
    else
      this.drawArea.set(this.dataArea);
  }

  public void logState()
  {
    String prefix = "PathDrawer displayData segmentList size is: ";
    int segmentCount = (this.segments == null) ? -1 : this.segments.size();
    int pointCount = (this.points != null) ? this.points.size() : -1;
    QLog.i("DoodleReDraw", 2, new StringBuilder().append(prefix).append(segmentCount).append(" pointList size is: ").append(pointCount).toString());
  }

  /**
   * Deep-copies geometry, points, segments and both areas into target. Paint, color, shaderId and
   * dataId are not copied. Target's lists are cleared first, and null points and null segments are
   * skipped.
   */
  public void copyTo(PathDrawer target)
  {
    if (target != null)
    {
      target.currentPoint = new PathData$PointData(this.currentPoint);
      target.path = new Path(this.path);
      target.dataArea = new Rect(this.dataArea);
      target.drawArea = new Rect(this.drawArea);
      List targetPoints = target.points;
      List targetSegments = target.segments;
      targetPoints.clear();
      targetSegments.clear();
      if ((this.points != null) && (!this.points.isEmpty()))
      {
        Iterator pointIterator = this.points.iterator();
        while (pointIterator.hasNext())
        {
          PathData$PointData point = (PathData$PointData)pointIterator.next();
          if (point != null)
            targetPoints.add(new PathData$PointData(point));
        }
      }
      if ((this.segments != null) && (!this.segments.isEmpty()))
      {
        Iterator segmentIterator = this.segments.iterator();
        while (segmentIterator.hasNext())
        {
          PathDrawer$PathSegment segment = (PathDrawer$PathSegment)segmentIterator.next();
          if (segment != null)
          {
            PathDrawer$PathSegment segmentCopy = new PathDrawer$PathSegment(segment);
            // Every copied segment gets its own copy of its sub-path.
            segmentCopy.setPath(new Path(segment.getPath()));
            targetSegments.add(segmentCopy);
          }
        }
      }
    }
  }

  public List getPoints()
  {
    return this.points;
  }

  public List getSegments()
  {
    return this.segments;
  }

  /**
   * Choosing a plain color removes any shader. setShaderId afterwards can add one back.
   */
  public void setColor(int color)
  {
    setShaderId(-1);
    this.color = color;
    this.paint.setColor(color);
  }

  /**
   * A positive id loads a bitmap and tiles it with REPEAT in both directions. If the bitmap is
   * missing, the paint has no shader, yet the id is still stored. Zero or a negative id only
   * clears the shader.
   */
  public void setShaderId(int shaderId)
  {
    if (shaderId > 0)
    {
      this.paint.setShader(null);
      Bitmap bitmap = DoodleResHelper.getInstance().getBitmap(0, shaderId);
      if (bitmap != null)
      {
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (shader != null)
          this.paint.setShader(shader);
      }
    }
    else
    {
      this.paint.setShader(null);
    }
    this.shaderId = shaderId;
  }

  public int getShaderId()
  {
    return this.shaderId;
  }

  public int getColor()
  {
    return this.color;
  }

  /**
   * Field initializers run before either constructor body, so color starts at -1 even though it is
   * declared down here.
   */
  private int color = -1;

  /**
   * Rescales all geometry by the ratio of the new scale to the old one. For example, with data
   * 100x100 and draw 200x200 the old scale is 2. Moving to 300x300 gives a new scale of 3 and a
   * factor of 1.5.
   */
  public void setArea(int left, int top, int right, int bottom)
  {
    QLog.d("PathDrawer", 2, "setArea: begin " + this.drawArea + "|" + this.dataArea);
    // A zero width or height is ignored, which also avoids a zero scale.
    if ((right - left == 0) || (bottom - top == 0))
      return;
    // Only the size matters: a move with the same width and height returns without changing
    // drawArea.
    if ((this.drawArea != null) && (this.drawArea.width() == right - left) && (this.drawArea.height() == bottom - top))
    {
      QLog.d("PathDrawer", 2, "setArea: draw area not change.");
      return;
    }
    float oldScale;
    // When either area is empty or both are equal, the geometry is taken to be unscaled, so the
    // old scale is 1.
    if ((!this.drawArea.isEmpty()) && (!this.dataArea.isEmpty()) && (!this.drawArea.equals(this.dataArea)))
    {
      if (QLog.isColorLevel())
        QLog.d("PathDrawer", 2, "recalcScaleRate");
      oldScale = computeScale();
    }
    else
    {
      oldScale = 1.0F;
    }
    this.drawArea.set(left, top, right, bottom);
    QLog.d("PathDrawer", 2, "setArea:" + this.drawArea);
    float newScale = computeScale();
    QLog.d("PathDrawer", 2, "setArea: scale:" + newScale + "  Old:" + oldScale);
    if ((newScale / oldScale - 1.0F < 1.0E-006D) && (newScale / oldScale - 1.0F > -1.0E-006D))
      QLog.d("PathDrawer", 2, "setArea: scale no change, return:");
    if (QLog.isColorLevel())
    {
      if (newScale / oldScale > 1.0F)
        QLog.d("PathDrawer", 2, "setArea bigger " + newScale / oldScale);
      else
        QLog.d("PathDrawer", 2, "setArea smaller " + newScale / oldScale);
    }
    scale(newScale / oldScale, true);
  }

  // Smaller of the horizontal and vertical ratios between draw area and data area.
  private float computeScale()
  {
    float widthScale = this.drawArea.width() * 1.0F / this.dataArea.width();
    // Example: data 100x200 with draw 50x50 gives 0.5 and 0.25, so the result is 0.25. Points
    // therefore fit the draw area in both directions.
    float heightScale = this.drawArea.height() * 1.0F / this.dataArea.height();
    return (widthScale < heightScale) ? widthScale : heightScale;
  }

  /**
   * Scales the combined path, every segment path and every point. When scaleWidth is true it also
   * scales segment widths and the current point. The point list must hold no nulls.
   */
  public void scale(float factor, boolean scaleWidth)
  {
    if (!this.path.isEmpty())
    {
      Matrix matrix = new Matrix();
      matrix.postScale(factor, factor);
      Path scaledPath = new Path();
      scaledPath.addPath(this.path, matrix);
      this.path = scaledPath;
    }
    if (this.segments.size() > 0)
    {
      Iterator segmentIterator = this.segments.iterator();
      while (segmentIterator.hasNext())
      {
        PathDrawer$PathSegment segment = (PathDrawer$PathSegment)segmentIterator.next();
        if (QLog.isColorLevel())
          QLog.d("PathDrawer", 2, "segment scale: " + factor + " " + scaleWidth);
        segment.scale(factor);
        if (scaleWidth)
          segment.setWidth(segment.getWidth() * factor);
      }
    }
    if (this.points.size() > 0)
    {
      Iterator pointIterator = this.points.iterator();
      while (pointIterator.hasNext())
      {
        PathData$PointData point = (PathData$PointData)pointIterator.next();
        point.scale(factor);
      }
    }
    if ((scaleWidth) && (this.currentPoint != null))
      this.currentPoint.scale(factor);
  }

  /**
   * Stroke style with round joins and caps. setColor must come before setShaderId, because
   * setColor clears the shader.
   */
  private void initPaint(int color, int shaderId)
  {
    this.paint.setAntiAlias(true);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    this.paint.setXfermode(null);
    setColor(color);
    setShaderId(shaderId);
  }

  /**
   * Starts a new stroke, creating an algorithm if none is active. The start time passed on is
   * always 0, and the time argument only goes into currentPoint.
   */
  public void addPoint(float x, float y, float width, long time)
  {
    this.currentPoint = new PathData$PointData(x, y, width, time);
    if (this.algorithm == null)
      this.algorithm = new HalfAlgorithm();
    this.algorithm.startPath(x, y, width, 0L, this.path, this.segments);
  }

  /**
   * Ignored until addPoint has created an algorithm, or after finish(true) has dropped it.
   */
  public void continuePath(float x, float y, float width, long time)
  {
    if (this.algorithm != null)
      this.algorithm.extendPath(x, y, width, time, this.path, this.segments);
  }

  /**
   * False finishes the current path but keeps the algorithm. True merges the segments from index 0
   * and drops the algorithm, ending the stroke.
   */
  public void finish(boolean done)
  {
    if (this.algorithm != null)
    {
      if (!done)
      {
        this.algorithm.finishPath(this.path, this.segments);
      }
      else
      {
        this.algorithm.mergeSegments(this.segments, 0);
        this.algorithm = null;
      }
    }
  }

  /**
   * Points, both areas and the color field are kept. paint.reset also drops the anti-alias and
   * stroke settings that initPaint applied.
   */
  public void reset()
  {
    this.paint.reset();
    this.path.reset();
    this.segments.clear();
    this.currentPoint = null;
    this.shaderId = -1;
  }

  /**
   * A stroke with no segments yet is shown as a single dot at its first point.
   */
  public void draw(Canvas canvas)
  {
    if (this.segments.size() == 0)
    {
      if (this.currentPoint != null)
        drawPoint(canvas, this.currentPoint);
      return;
    }
    Iterator segmentIterator = this.segments.iterator();
    while (segmentIterator.hasNext())
    {
      PathDrawer$PathSegment segment = (PathDrawer$PathSegment)segmentIterator.next();
      drawSegment(canvas, segment);
    }
  }

  private void drawPoint(Canvas canvas, PathData$PointData point)
  {
    if ((canvas == null) || (point == null) || (this.paint == null))
      return;
    // A circle of radius width/4 stroked at width/2 covers radius 0 to width/2. Width 8, for
    // example, gives radius 2 and stroke 4, so the dot is 8 across.
    this.paint.setStrokeWidth(point.getWidth() / 2.0F);
    canvas.drawCircle(point.getX(), point.getY(), point.getWidth() / 4.0F, this.paint);
  }

  public int getElementCount()
  {
    if (this.segments.size() > 0)
      return this.segments.size();
    return (this.currentPoint != null) ? 1 : 0;
  }

  /**
   * With no segments, a lone dot reports end time 1 and an empty drawer reports 0.
   */
  public long getEndTime()
  {
    if (this.segments.size() > 0)
      return ((PathDrawer$PathSegment)this.segments.get(-1 + this.segments.size())).getTime();
    return (this.currentPoint != null) ? 1L : 0L;
  }

  /**
   * Draws the segments whose times fall in the range. Returns true when drawing has reached the
   * last segment or there is nothing left after startTime.
   */
  public boolean drawTimeRange(Canvas canvas, long startTime, long endTime)
  {
    if (endTime < 0L)
      return false;
    if (startTime > endTime)
      return false;
    if (startTime < 0L)
      startTime = 0L;
    // An end time of 0 with no segments means only the dot is wanted.
    if ((endTime == 0L) && (this.segments.size() == 0))
    {
      if (this.currentPoint != null)
        drawPoint(canvas, this.currentPoint);
      return true;
    }
    if (this.segments.size() == 0)
    {
      if ((startTime == 0L) && (this.currentPoint != null))
        drawPoint(canvas, this.currentPoint);
      return false;
    }
    // Example with times 10, 20, 30 and offsets 0: startTime 15 gives index 1 and endTime 25 gives
    // index 2. Only segment 1 is drawn, and the result is false.
    int startIndex = findSegmentIndex(startTime, true);
    int endIndex = findSegmentIndex(endTime, false);
    if (startIndex < 0)
      return true;
    // No segment lies past endTime, so drawing goes on to the last segment.
    if (endIndex < 0)
    {
      endIndex = this.segments.size();
    }
    else if (endIndex == startIndex)
    {
      // When both searches land on the same index, only that segment is drawn and the result is
      // false.
      if (this.segments.size() <= endIndex)
        return true;
      drawSegment(canvas, (PathDrawer$PathSegment)this.segments.get(startIndex));
      return false;
    }
    for (int index = startIndex; index < endIndex; index++)
      drawSegment(canvas, (PathDrawer$PathSegment)this.segments.get(index));
    return endIndex >= this.segments.size();
  }

  // Binary search over segment times; returns -1 when no segment fits.
  private int findSegmentIndex(long time, boolean isStart)
  {
    // The result stays 0 for the single-segment case when that segment qualifies.
    int result = 0;
    int high = this.segments.size();
    if (high == 0)
    {
      result = -1;
    }
    else if (high == 1)
    {
      // With one segment, a start search fails if the segment is earlier than time. An end search
      // fails if the segment is at or before time.
      long segmentTime = ((PathDrawer$PathSegment)this.segments.get(0)).getTime();
      if (isStart)
      {
        if (segmentTime < time)
          result = -1;
      }
      else if (segmentTime <= time)
      {
        result = -1;
      }
    }
    else
    {
      // If even the last segment is earlier than time, no index qualifies.
      if (((PathDrawer$PathSegment)this.segments.get(high - 1)).getTime() >= time)
      {
        int low = 0;
        while (high > low)
        {
          int mid = (high + low) / 2;
          long segmentTime = ((PathDrawer$PathSegment)this.segments.get(mid)).getTime();
          if (segmentTime == time)
          {
            // On an exact start match, the index steps back by that segment's offset.
            if (isStart)
              return mid - ((PathDrawer$PathSegment)this.segments.get(mid)).getOffset();
            // On an exact end match, the result is the first later segment with a greater time, or
            // -1 if there is none.
            for (result = mid + 1; (result < this.segments.size()) && (segmentTime >= ((PathDrawer$PathSegment)this.segments.get(result)).getTime()); result++);
            if (result == this.segments.size())
              result = -1;
            return result;
          }
          if (segmentTime < time)
            low = mid + 1;
          else if (segmentTime > time)
            high = mid - ((PathDrawer$PathSegment)this.segments.get(mid)).getOffset();
        }
        // No exact match: the index where the search stopped, stepped back by that segment's
        // offset.
        return high - ((PathDrawer$PathSegment)this.segments.get(high)).getOffset();
      }
      result = -1;
    }
    return result;
  }

  /**
   * Like drawTimeRange, but with index bounds. endIndex is exclusive and capped at the segment
   * count. Returns true when the last segment has been drawn.
   */
  public boolean drawIndexRange(Canvas canvas, int startIndex, int endIndex)
  {
    if (endIndex < 0)
      return false;
    if (startIndex > endIndex)
      return false;
    if (startIndex < 0)
      startIndex = 0;
    if ((endIndex == 0) && (this.segments.size() == 0))
    {
      if (this.currentPoint != null)
        drawPoint(canvas, this.currentPoint);
      return true;
    }
    if (this.segments.size() == 0)
    {
      if ((startIndex == 0) && (this.currentPoint != null))
        drawPoint(canvas, this.currentPoint);
      return false;
    }
    if (endIndex > this.segments.size())
      endIndex = this.segments.size();
    for (int index = startIndex; index < endIndex; index++)
      drawSegment(canvas, (PathDrawer$PathSegment)this.segments.get(index));
    return endIndex >= this.segments.size();
  }

  private void drawSegment(Canvas canvas, PathDrawer$PathSegment segment)
  {
    if (canvas == null)
      return;
    // Each segment is drawn with its own width on the shared paint, so the paint's stroke width is
    // overwritten on every call.
    this.paint.setStrokeWidth(segment.getWidth());
    canvas.drawPath(segment.getPath(), this.paint);
  }

  /**
   * There is content if segments exist and the combined path is non-empty, or if there are no
   * segments but a dot is pending.
   */
  public boolean hasContent()
  {
    return ((this.segments.size() > 0) && (!this.path.isEmpty())) || ((this.segments.size() == 0) && (this.currentPoint != null));
  }

  @Override
  public void writeToParcel(MyParcel parcel, int flags)
  {
    parcel.writeInt(1);
    parcel.writeTypedList(this.points);
    parcel.writeTypedList(this.segments);
    parcel.writeInt(this.shaderId);
    // The color is written from the paint, not from the color field.
    parcel.writeInt(this.paint.getColor());
    parcel.writeRect(this.dataArea);
    parcel.writeRect(this.drawArea);
    parcel.writeParcelable(this.currentPoint);
    parcel.writeInt(this.dataId);
  }
}
