/*
 * Holds the points of one stroke together with its pen type, selected index and id. Points stay in
 * insertion order, so the first and last entries are the stroke's start and its most recent
 * sample. getPoints returns the field itself, so callers see and change the live list.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import java.util.ArrayList;
import java.util.List;

public class PathData
{
  private int penType;
  private ArrayList points = new ArrayList();
  /**
   * -1 means nothing is selected.
   */
  private int selectedIndex = -1;
  public int id = -1;
  
  public void setSelectedIndex(int selectedIndex)
  {
    this.selectedIndex = selectedIndex;
  }
  
  public void addPoints(List list)
  {
    if (list != null) {
      this.points.addAll(list);
    }
  }
  
  /**
   * Appends the other path's points to the current ones without clearing them first. The point
   * objects are shared between both paths, not copied.
   */
  public void copyFrom(PathData data)
  {
    this.penType = data.penType;
    this.selectedIndex = data.selectedIndex;
    this.id = data.id;
    this.points.addAll(data.getPoints());
  }
  
  /**
   * Returns 0 for an empty path.
   */
  public long getLastTimestamp()
  {
    if (this.points.size() > 0) {
      return ((PathData$PointData)this.points.get(this.points.size() - 1)).getTimestamp();
    }
    return 0L;
  }
  
  public void setPenType(int penType)
  {
    this.penType = penType;
  }
  
  public int getPointCount()
  {
    return this.points.size();
  }
  
  public ArrayList getPoints()
  {
    return this.points;
  }
  
  public void clearPoints()
  {
    this.points.clear();
  }
  
  public int getPenType()
  {
    return this.penType;
  }
  
  public int getSelectedIndex()
  {
    return this.selectedIndex;
  }
  
  /**
   * Appends one new point built from the arguments; existing points are kept.
   */
  public void setAll(float x, float y, float width, long timestamp)
  {
    PathData$PointData point = new PathData$PointData();
    point.setX(x);
    point.setY(y);
    point.setWidth(width);
    point.setTimestamp(timestamp);
    this.points.add(point);
  }
  
  /**
   * Returns null for an empty path, as getLastPoint does.
   */
  public PathData$PointData getFirstPoint()
  {
    if (this.points.size() > 0) {
      return (PathData$PointData)this.points.get(0);
    }
    return null;
  }
  
  public PathData$PointData getLastPoint()
  {
    if (this.points.size() > 0) {
      return (PathData$PointData)this.points.get(this.points.size() - 1);
    }
    return null;
  }
}
