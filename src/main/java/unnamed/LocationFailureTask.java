/*
 * Runs on the ArkAppCenter handler after repeated location failures and fails every pending
 * request of the listener's ArkAppLocationManager. Continuous and single location callbacks each
 * get a failed update with zero latitude and longitude, followed by onFinish. Address callbacks
 * get a failure with a null result. Each list is cleared right after it is walked.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.item.ArkAppLocationManager;

import java.util.Iterator;

class LocationFailureTask
  implements Runnable
{
  final ArkAppLocationListener listener;

  LocationFailureTask(ArkAppLocationListener paramArkAppLocationListener)
  {
    this.listener = paramArkAppLocationListener;
  }

  @Override
  public void run()
  {
    Iterator localIterator = this.listener.manager.continuousCallbacks.iterator();
    Object localObject;
    while (localIterator.hasNext())
    {
      localObject = (ArkAppLocationManager.LocationCallback)localIterator.next();
      ((ArkAppLocationManager.LocationCallback)localObject).onLocationUpdate(false, 0.0D, 0.0D);
      ((ArkAppLocationManager.LocationCallback)localObject).onFinish();
    }
    this.listener.manager.continuousCallbacks.clear();
    localIterator = this.listener.manager.singleCallbacks.iterator();
    while (localIterator.hasNext())
    {
      localObject = (ArkAppLocationManager.LocationCallback)localIterator.next();
      ((ArkAppLocationManager.LocationCallback)localObject).onLocationUpdate(false, 0.0D, 0.0D);
      ((ArkAppLocationManager.LocationCallback)localObject).onFinish();
    }
    this.listener.manager.singleCallbacks.clear();
    localIterator = this.listener.manager.addressCallbacks.iterator();
    while (localIterator.hasNext())
    {
      localObject = (ArkAppLocationManager.AddressCallback)localIterator.next();
      ((ArkAppLocationManager.AddressCallback)localObject).onAddressResult(false, null);
    }
    this.listener.manager.addressCallbacks.clear();
    // Location is stopped only after all three lists are emptied, so no callback is left
    // registered when it stops.
    this.listener.manager.stopLocation();
  }
}
