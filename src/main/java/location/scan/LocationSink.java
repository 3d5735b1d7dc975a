/*
 * Receives a fusion's combined GPS, Wi-Fi and cell readings and its network-change notices.
 */
package location.scan;

import java.util.List;

/** Gets LocationFusion's reports. */
public interface LocationSink
{
  void onScanResult(GpsInfo gpsInfo, WifiInfo wifiInfo, List<CellInfo> cellInfos);

  void onNetworkChanged();
}
