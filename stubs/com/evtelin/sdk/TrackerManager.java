/*
 * Stands in for the object-tracker SDK's manager (a closed native library). The still-effect
 * cut-out calls newInstance() once before its first OpenCV call; here that loads OpenCV's native
 * library from the served package (org.openpnp:opencv).
 */
package com.evtelin.sdk;

public class TrackerManager
{
  private static TrackerManager sInstance;
  
  private TrackerManager()
  {
    nu.pattern.OpenCV.loadLocally();
  }
  
  public static synchronized TrackerManager newInstance()
  {
    if (sInstance == null) {
      sInstance = new TrackerManager();
    }
    return sInstance;
  }
}
