/*
 * Finds the device's position and the named places near it, and reports both on the main thread.
 * requestLocation picks the newest last-known fix among the enabled providers and converts it to
 * millionths of a degree. It then stores the fix in the shared static cache and posts the result
 * to every registered listener. requestPOIList runs a reverse-geocoder lookup on a worker thread,
 * advances the session's page count and posts the places to the given callback. No call order is
 * required, and the cache stays empty until a fix has been found.
 */
package com.tencent.biz.qqstory.model.lbs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.troop.data.TroopBarPOI;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's position and the places around it: requestLocation reads the last fix of the
 * device's location providers (and keeps it for getCachedLocation); requestPOIList asks the
 * platform geocoder for the places at a position. Results reach the listeners on the main thread.
 */
public class LbsManager
{
  /** The geocoder is missing or failed. */
  public static final int ERROR_NO_POI = -1;
  /**
   * Static and volatile, so every instance shares the last fix and a reader on any thread sees the
   * newest one. It is null until a fix has been found.
   */
  private static volatile BasicLocation sCachedLocation;
  /**
   * Copy-on-write, so the main-thread loop can run while listeners are added or removed, including
   * by a listener during its own callback.
   */
  private final CopyOnWriteArrayList<LbsManager$LbsUpdateListener> listeners = new CopyOnWriteArrayList<LbsManager$LbsUpdateListener>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static BasicLocation getCachedLocation()
  {
    return sCachedLocation;
  }

  public void addLbsUpdateListener(LbsManager$LbsUpdateListener listener)
  {
    // A listener added twice is kept once, and told once.
    this.listeners.addIfAbsent(listener);
  }

  public void removeLbsUpdateListener(LbsManager$LbsUpdateListener listener)
  {
    this.listeners.remove(listener);
  }

  /** Reads the newest fix of the device's providers; the answer comes within timeoutMs at the latest. */
  public void requestLocation(int timeoutMs)
  {
    Location best = null;
    try
    {
      LocationManager lm = (LocationManager)BaseApplicationImpl.getContext().getSystemService(Context.LOCATION_SERVICE);
      // getProviders(true) lists only enabled providers. Among their cached fixes the one with the
      // latest time wins, and no new fix is asked for.
      for (String provider : lm.getProviders(true))
      {
        Location l = lm.getLastKnownLocation(provider);
        if ((l != null) && ((best == null) || (l.getTime() > best.getTime()))) {
          best = l;
        }
      }
    }
    catch (SecurityException e)
    {
      // Without permission the answer becomes a failed update, but a fix read before the exception
      // still counts.
      QLog.e("LbsManager", 1, "no location permission", e);
    }
    // Degrees become millionths by multiplying and truncating toward zero: 22.5430967 gives
    // 22543096, and ±180 degrees still fit in an int.
    final BasicLocation location = best == null ? null : new BasicLocation((int)(best.getLatitude() * 1000000.0D), (int)(best.getLongitude() * 1000000.0D));
    // A failed read leaves the previously cached location in place.
    if (location != null) {
      sCachedLocation = location;
    }
    // Posted even when called on the main thread, so listeners are never told inside
    // requestLocation itself.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        for (LbsManager$LbsUpdateListener l : LbsManager.this.listeners) {
          l.onLbsUpdate(location != null, location);
        }
      }
    });
  }

  /** The places at a position, from the platform geocoder, off the main thread. */
  public void requestPOIList(final BasicLocation location, final LbsManager$POIListRequestSession session, final LbsManager$POIListRequestCallback callback)
  {
    ThreadManager.post(new Runnable()
    {
      public void run()
      {
        int result = 0;
        final List<TroopBarPOI> pois = new ArrayList<TroopBarPOI>();
        try
        {
          // Millionths go back to degrees (22543096 gives 22.543096), and at most 20 addresses are
          // asked for. A null location or a geocoder error throws into the catch below.
          List<Address> found = new Geocoder(BaseApplicationImpl.getContext()).getFromLocation(location.latitude / 1000000.0D, location.longitude / 1000000.0D, 20);
          if (found != null) {
            for (Address a : found)
            {
              // The place's name falls back to its first address line when it has no feature name.
              String name = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
              // The first argument is the place's position in the list as a string ("0", "1",
              // ...). The address argument is empty when the place has no address line.
              pois.add(new TroopBarPOI(String.valueOf(pois.size()), "", name, 0, a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "", 0, ""));
            }
          }
        }
        catch (Exception e)
        {
          QLog.e("LbsManager", 1, "poi lookup failed", e);
          // Any exception, not only an I/O one, ends as ERROR_NO_POI, and the places collected so
          // far are dropped.
          result = ERROR_NO_POI;
        }
        final int code = result;
        // The page count rises after every lookup, failed or not, and before the callback runs.
        session.pageIndex += 1;
        LbsManager.this.mainHandler.post(new Runnable()
        {
          public void run()
          {
            // The list is handed over only for result 0, and it may be empty when the geocoder
            // found nothing.
            callback.onPOIListRequestResult(code, session, code == 0 ? pois : null);
          }
        });
      }
    }, 5, null, false);
  }
}
