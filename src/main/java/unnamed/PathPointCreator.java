package unnamed;

import com.tencent.mobileqq.activity.aio.doodle.MyParcel;
import com.tencent.mobileqq.activity.aio.doodle.MyParcelable$Creator;
import com.tencent.mobileqq.activity.aio.doodle.PathData$PointData;

/**
 * Builds a PathData$PointData from a MyParcel by calling its parcel constructor.
 */
public final class PathPointCreator implements MyParcelable$Creator
{
  public PathPointCreator()
  {
  }

  @Override
  public PathData$PointData createFromParcel(MyParcel paramMyParcel)
  {
    return new PathData$PointData(paramMyParcel);
  }
}
