/*
 * Pairs a platform Location with the time in ms at which it was taken; both fields are fixed at
 * construction.
 */
package location.scan;

import android.location.Location;

/** A GPS fix and when it was taken (ms). */
public final class GpsInfo
{
  public final Location location;
  public final long time;

  public GpsInfo(Location location, long time)
  {
    this.location = location;
    this.time = time;
  }
}
