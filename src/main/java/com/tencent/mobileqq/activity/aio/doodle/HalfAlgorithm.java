/*
 * Builds a smoothed drawing path point by point. startPath must come first, each extendPath adds
 * one curve and its segments, and finishPath ends the stroke; buildPath runs this sequence over a
 * stored list of points. Between calls, the fields carry the last point with its width and time,
 * and the last half-way point, so one instance serves one stroke at a time. The running path and
 * each separate piece stay in step because both receive the same curve.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Path;

import java.util.List;

/**
 * Smooths a stroke by the half-way points: each new point adds a quadratic curve from the last
 * half-way point, through the last point as control, to the half-way point to the new one; the
 * stroke ends with a line to its last point. Each added piece is cut into segments carrying
 * width and time.
 */
public class HalfAlgorithm
  extends PathAlgorithm
{
  private float lastX;
  private float lastY;
  private float lastWidth;
  private long lastTime;
  private float midX;
  private float midY;

  @Override
  public void startPath(float x, float y, float width, long time, Path path, List segments)
  {
    // startPath clears the path but not the segments; buildPath clears those.
    path.reset();
    path.moveTo(x, y);
    this.lastX = x;
    this.lastY = y;
    this.lastWidth = width;
    this.lastTime = time;
    this.midX = x;
    this.midY = y;
  }

  @Override
  public void extendPath(float x, float y, float width, long time, Path path, List segments)
  {
    // Example: a last point (10,0) and a new point (10,10) give the half-way point (10,5), and the
    // curve runs from the previous half-way point (5,0), with (10,0) as control, to (10,5).
    float newMidX = (this.lastX + x) / 2.0F;
    float newMidY = (this.lastY + y) / 2.0F;
    // Each piece starts at the stored half-way point, where the previous curve ended, so the
    // pieces join without gaps.
    Path piece = new Path();
    piece.moveTo(this.midX, this.midY);
    piece.quadTo(this.lastX, this.lastY, newMidX, newMidY);
    path.quadTo(this.lastX, this.lastY, newMidX, newMidY);
    // Width and time run from the last point's values to the new point's values across the piece.
    splitPath(segments, piece, this.lastWidth, width, this.lastTime, time);
    this.midX = newMidX;
    this.midY = newMidY;
    this.lastX = x;
    this.lastY = y;
    this.lastWidth = width;
    this.lastTime = time;
  }

  @Override
  public void finishPath(Path path, List segments)
  {
    Path piece = new Path();
    // The final half-way point stops short of the real end, so a straight line covers the rest.
    piece.moveTo(this.midX, this.midY);
    piece.lineTo(this.lastX, this.lastY);
    path.lineTo(this.lastX, this.lastY);
    // Start and end share the last width and time, since there is no newer point.
    splitPath(segments, piece, this.lastWidth, this.lastWidth, this.lastTime, this.lastTime);
    this.midX = this.lastX;
    this.midY = this.lastY;
  }

  @Override
  public void buildPath(List points, Path path, List segments)
  {
    path.reset();
    segments.clear();
    // With no points, the path stays empty and there are no segments.
    if ((points == null) || (points.isEmpty())) {
      return;
    }
    PathData$PointData first = (PathData$PointData)points.get(0);
    startPath(first.getX(), first.getY(), first.getWidth(), first.getTimestamp(), path, segments);
    for (int i = 1; i < points.size(); i++)
    {
      PathData$PointData p = (PathData$PointData)points.get(i);
      extendPath(p.getX(), p.getY(), p.getWidth(), p.getTimestamp(), path, segments);
    }
    finishPath(path, segments);
  }

  /** Builds the path of the points, then joins its segments from index start on (see mergeSegments). */
  @Override
  public void buildPathFrom(List points, Path path, List segments, int start)
  {
    buildPath(points, path, segments);
    mergeSegments(segments, start);
  }
}
