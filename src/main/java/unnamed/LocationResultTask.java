/*
 * Delivers one location result on the ArkAppCenter handler to an ArkAppLocationManager's
 * callbacks. Success means errorCode == 0, and latitude and longitude are always read from
 * lbsInfo.location. Continuous callbacks get an update and stay registered. Single callbacks get
 * an update and onFinish. Address callbacks get the whole lbsInfo. The single and address lists
 * are then cleared.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.item.ArkAppLocationManager;
import com.tencent.mobileqq.app.soso.SosoInterface;

import java.util.ArrayList;
import java.util.Iterator;

class LocationResultTask
  implements Runnable
{
  final ArkAppLocationListener listener;
  final int errorCode;
  final SosoInterface.SosoLbsInfo lbsInfo;

  LocationResultTask(ArkAppLocationListener paramArkAppLocationListener, int paramInt, SosoInterface.SosoLbsInfo paramSosoLbsInfo)
  {
    this.listener = paramArkAppLocationListener;
    this.errorCode = paramInt;
    this.lbsInfo = paramSosoLbsInfo;
  }

  @Override
  public void run()
  {
    // With no continuous callbacks, the manager's listener is unregistered from SosoInterface. The
    // single and address callbacks are still served from this result.
    if (this.listener.manager.continuousCallbacks.size() == 0) {
      SosoInterface.removeOnLocationListener(ArkAppLocationManager.getLocationListener(this.listener.manager));
    }
    // Continuous callbacks are walked over an ArrayList copy, so a callback that changes the list
    // during onLocationUpdate cannot disturb this loop.
    Iterator localIterator = new ArrayList(this.listener.manager.continuousCallbacks).iterator();
    Object localObject;
    while (localIterator.hasNext())
    {
      localObject = (ArkAppLocationManager.LocationCallback)localIterator.next();
      ((ArkAppLocationManager.LocationCallback)localObject).onLocationUpdate(this.errorCode == 0, this.lbsInfo.location.latitude, this.lbsInfo.location.longitude);
    }
    localIterator = this.listener.manager.singleCallbacks.iterator();
    while (localIterator.hasNext())
    {
      localObject = (ArkAppLocationManager.LocationCallback)localIterator.next();
      ((ArkAppLocationManager.LocationCallback)localObject).onLocationUpdate(this.errorCode == 0, this.lbsInfo.location.latitude, this.lbsInfo.location.longitude);
      ((ArkAppLocationManager.LocationCallback)localObject).onFinish();
    }
    this.listener.manager.singleCallbacks.clear();
    localIterator = this.listener.manager.addressCallbacks.iterator();
    while (localIterator.hasNext())
    {
      localObject = (ArkAppLocationManager.AddressCallback)localIterator.next();
      ((ArkAppLocationManager.AddressCallback)localObject).onAddressResult(this.errorCode == 0, this.lbsInfo);
    }
    this.listener.manager.addressCallbacks.clear();
  }
}
