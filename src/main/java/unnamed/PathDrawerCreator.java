/*
 * Creator that rebuilds a PathDrawer from a MyParcel. createFromParcel passes the parcel to
 * PathDrawer's parcel constructor and returns the new instance.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.doodle.MyParcel;
import com.tencent.mobileqq.activity.aio.doodle.MyParcelable$Creator;
import com.tencent.mobileqq.activity.aio.doodle.PathDrawer;

public final class PathDrawerCreator implements MyParcelable$Creator
{
  public PathDrawerCreator()
  {
  }

  @Override
  public PathDrawer createFromParcel(MyParcel paramMyParcel)
  {
    return new PathDrawer(paramMyParcel);
  }
}
