/*
 * Immutable snapshot of one Wi-Fi scan: it keeps the platform's scan result list exactly as given,
 * along with the scan time in ms.
 */
package location.scan;

import android.net.wifi.ScanResult;

import java.util.List;

/** One Wi-Fi scan: the access points seen and when. */
public final class WifiInfo
{
  public final List<ScanResult> scanResults;
  public final long time;

  public WifiInfo(List<ScanResult> scanResults, long time)
  {
    this.scanResults = scanResults;
    this.time = time;
  }
}
