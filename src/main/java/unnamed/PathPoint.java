/*
 * Mutable stroke sample holding position, width and timestamp. set overwrites all four fields,
 * copyFrom takes them from another point, and a new point starts at time 0.
 */
package unnamed;

public class PathPoint
{
  public float x;
  public float y;
  public float width;
  public long time;

  PathPoint()
  {
    this.time = 0L;
  }

  void set(float paramFloat1, float paramFloat2, float paramFloat3, long paramLong)
  {
    this.x = paramFloat1;
    this.y = paramFloat2;
    this.width = paramFloat3;
    this.time = paramLong;
  }

  void copyFrom(PathPoint paramPathPoint)
  {
    this.x = paramPathPoint.x;
    this.y = paramPathPoint.y;
    this.width = paramPathPoint.width;
    this.time = paramPathPoint.time;
  }
}
