/*
 * Records one stroke and renders it through a PathDrawer. moveTo restarts the point list, and
 * lineTo appends points whose width DoodleParam computes from the elapsed time and the two
 * positions. Both methods also pass each point to the drawer when one exists. setup or
 * prepareDrawer creates a drawer over the stored path data, or resets and recolors an existing
 * one. After that, draw and drawProgress render the stroke; without a drawer those calls do
 * nothing.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

public class PathDesc
{
  private PathDrawer drawer;
  private DoodleParam doodleParam = new DoodleParam();
  private PathData pathData = new PathData();
  
  /**
   * A null param leaves everything at defaults, and the pen type, selection and points are then
   * ignored as well.
   */
  public PathDesc(DoodleParam param, int penType, List points, int selectedIndex)
  {
    if (param != null)
    {
      this.doodleParam.copyFrom(param);
      this.pathData.setPenType(penType);
      this.pathData.setSelectedIndex(selectedIndex);
      this.pathData.addPoints(points);
    }
  }
  
  /**
   * Copies only the path data. The parameters stay at a fresh DoodleParam, and no drawer exists
   * until prepareDrawer runs.
   */
  public PathDesc(PathDesc other)
  {
    this.pathData.copyFrom(other.getPathData());
  }
  
  public PathData getPathData()
  {
    return this.pathData;
  }
  
  public PathDrawer getDrawer()
  {
    return this.drawer;
  }
  
  /**
   * An existing drawer is reset and given the current pen type as its color and the selected index
   * as its shader id. Otherwise a new drawer is sized from the parameter rectangle.
   */
  public PathDrawer prepareDrawer()
  {
    if (this.drawer != null)
    {
      this.drawer.reset();
      this.drawer.setColor(this.pathData.getPenType());
      this.drawer.setShaderId(this.pathData.getSelectedIndex());
    }
    else
    {
      Rect rect = this.doodleParam.getRect();
      this.drawer = new PathDrawer(this.pathData, rect.width(), rect.height(), rect.width(), rect.height(), 10, 15, 1.0F);
    }
    return this.drawer;
  }
  
  public void clearSelection()
  {
    if (this.drawer != null) {
      this.drawer.setShaderId(-1);
    }
  }
  
  public void moveTo(float x, float y)
  {
    if (this.drawer != null) {
      this.drawer.addPoint(x, y, this.doodleParam.getPenWidth(), 0L);
    }
    // Clears the previous points, so the stroke starts at this point with timestamp 0.
    this.pathData.clearPoints();
    this.pathData.setAll(x, y, this.doodleParam.getPenWidth(), 0L);
  }
  
  public void lineTo(float x, float y, long time)
  {
    float width = this.doodleParam.getPenWidth();
    PathData$PointData lastPoint = this.pathData.getLastPoint();
    if (lastPoint != null)
    {
      // A non-positive time step reuses the last width rather than calling computeWidth with zero
      // or negative elapsed time.
      long elapsed = time - lastPoint.getTimestamp();
      if (elapsed <= 0L) {
        width = lastPoint.getWidth();
      } else {
        width = this.doodleParam.computeWidth(elapsed, lastPoint.getX(), lastPoint.getY(), x, y);
      }
    }
    else
    {
      // Without a starting point the drawer is dropped, so setup must rebuild it before anything
      // is drawn again.
      this.drawer = null;
    }
    if (this.drawer != null) {
      this.drawer.continuePath(x, y, width, time);
    }
    this.pathData.setAll(x, y, width, time);
  }
  
  public void setActive(boolean active)
  {
    if (this.drawer != null) {
      // Passes the inverted flag, so deactivating calls finish(true).
      this.drawer.finish(!active);
    }
  }
  
  public boolean setup()
  {
    if (this.pathData == null) {
      return false;
    }
    prepareDrawer();
    return true;
  }
  
  public int getPointCount()
  {
    if (this.pathData == null) {
      return 0;
    }
    return this.pathData.getPointCount();
  }
  
  public void draw(Canvas canvas, boolean fitCanvas)
  {
    if ((this.drawer == null) || (canvas == null)) {
      return;
    }
    if (fitCanvas)
    {
      int width = canvas.getWidth();
      int height = canvas.getHeight();
      // With fitCanvas set, the drawing area is stretched to the whole canvas before drawing.
      this.drawer.setArea(0, 0, width, height);
    }
    this.drawer.draw(canvas);
  }
  
  public boolean drawProgress(Canvas canvas, int start, int end)
  {
    if (this.drawer != null) {
      return this.drawer.drawIndexRange(canvas, start, end);
    }
    return false;
  }
  
  public int getSegmentCount()
  {
    if (this.drawer == null) {
      return 0;
    }
    return this.drawer.getElementCount();
  }
}
