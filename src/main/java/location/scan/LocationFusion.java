/*
 * Combines GPS, Wi-Fi, cell and connectivity events into scan results for a LocationSink. Every
 * handler does nothing unless enabled is true, and the constructor leaves it false. Cell events
 * report when the serving cell key changes, and GPS events report after 50 m of movement. Both
 * report only with a valid GPS fix and a non-empty cell list. Wi-Fi events go to the sink whenever
 * the fix is valid.
 */
package location.scan;

import android.location.Location;

import java.util.List;

public final class LocationFusion {
    public final ListenerRegistry registry;
    public LocationSink listener;
    private Location lastLocation;

    private GpsInfo gpsInfo;
    private WifiInfo wifiInfo;
    private CellInfo cellInfo;
    private List<CellInfo> cellInfos;

    public volatile boolean enabled;
    /**
     * Registers itself with the registry at once, but ignores events until a caller sets enabled.
     */
    public LocationFusion(ListenerRegistry registry) {
        this.registry = registry;
        this.registry.register(this);
        this.enabled = false;
    }

    public final void onCellInfoEvent(CellInfo cellInfo) {
        if (this.enabled) {
            if (cellInfo == null)
                return;

            // Report only when the serving cell has changed
            boolean flag = this.cellInfo == null || (this.cellInfo != null && !this.cellInfo.getKey().equals(cellInfo.getKey()));
            this.cellInfo = cellInfo;
            // Refreshes the list even when the key is unchanged, so later Wi-Fi results carry
            // current neighbours.
            this.cellInfos = CellInfoProvider.getCellInfos(this.registry);
            if (flag)
                report();
        }
    }

    public final void onWifiInfoEvent(WifiInfo wifiInfo) {
        if (this.enabled) {
            this.wifiInfo = wifiInfo;
            if (isGpsValid()) {
                if (this.wifiInfo != null && this.listener != null) {
                    this.listener.onScanResult(this.gpsInfo, this.wifiInfo, this.cellInfos);
                }
            }
        }
    }

    public final void onGpsInfoEvent(GpsInfo gpsInfo) {
        if (this.enabled) {
            this.gpsInfo = gpsInfo;
            // Report again once the position moved at least 50 m since the last report
            if (this.lastLocation == null || (this.gpsInfo != null && this.gpsInfo.location != null && this.gpsInfo.location.distanceTo(this.lastLocation) >= 50.0F)) {
                report();
            }
        }
    }

    public final void onNetworkEvent(Integer connectivity) {
        // Only a connectivity value of 1 is forwarded.
        if (this.enabled && connectivity.intValue() == 1) {
            if (this.listener != null)
                this.listener.onNetworkChanged();
        }
    }

    /**
     * Leaves wifiInfo and lastLocation as they are, so the next GPS report is still measured from
     * the old point.
     */
    public final void reset() {
        gpsInfo = null;
        cellInfos = null;
        gpsInfo = null;
        cellInfo = null;
    }

    private void report() {
        if (!isGpsValid())
            return;

        // Asks the provider when no list is cached yet, and gives up if it is still empty.
        if (this.cellInfos == null || this.cellInfos.size() == 0) {
            this.cellInfos = CellInfoProvider.getCellInfos(this.registry);
        }

        if (this.cellInfos == null || this.cellInfos.size() == 0) {
            return;
        }

        if (this.listener != null) {
            this.listener.onScanResult(this.gpsInfo, null, this.cellInfos);
        }
        // Stores a copy only after all checks pass, so distance counts from the last completed
        // report.
        this.lastLocation = new Location(this.gpsInfo.location);
    }

    // A GPS fix counts as valid if it has an altitude and is at most 10 seconds old
    private boolean isGpsValid() {
        // For example, a fix 9000 ms old with altitude 12 passes, but one 11000 ms old, or with
        // altitude exactly 0.0, fails.
        return gpsInfo != null
                && gpsInfo.location != null
                && gpsInfo.location.getAltitude() != 0.0
                && System.currentTimeMillis() - gpsInfo.time <= 10000L;
    }
}
