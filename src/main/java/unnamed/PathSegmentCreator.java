package unnamed;

import com.tencent.mobileqq.activity.aio.doodle.MyParcel;
import com.tencent.mobileqq.activity.aio.doodle.MyParcelable$Creator;
import com.tencent.mobileqq.activity.aio.doodle.PathDrawer$PathSegment;

/**
 * Rebuilds a PathDrawer$PathSegment from a MyParcel by calling its parcel constructor.
 */
public final class PathSegmentCreator implements MyParcelable$Creator
{
  public PathSegmentCreator()
  {
  }

  @Override
  public PathDrawer$PathSegment createFromParcel(MyParcel paramMyParcel)
  {
    return new PathDrawer$PathSegment(paramMyParcel);
  }
}
