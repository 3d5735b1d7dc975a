/*
 * Feeds GPS fixes straight into LocationFusion's onGpsInfoEvent and counts the reports its
 * LocationSink receives. The telephony shadow is given one GSM cell so a report's cell list can be
 * checked. The fixes step north by 0.0003 degree, about 33 m, on either side of a 50 m threshold.
 * The third fix is only 33 m from the second yet is reported, because it is 67 m from the reported
 * position, so distance is not measured from the previous fix.
 */
package location.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfoGsm;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class LocationFusionTest {

    private static GpsInfo fix(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAltitude(20.0);
        return new GpsInfo(l, System.currentTimeMillis());
    }

    /** An enabled fusion on a device that sees one GSM cell; each report adds its cell count. */
    private static LocationFusion fusionWithOneCell(final List<Integer> reports) {
        Context context = RuntimeEnvironment.getApplication();
        // Shadow.newInstanceOf builds the cell objects without running their constructors; the
        // shadow then returns this one-element list as all cell info.
        CellInfoGsm cell = Shadow.newInstanceOf(CellInfoGsm.class);
        cell.setCellIdentity(Shadow.newInstanceOf(CellIdentityGsm.class));
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setAllCellInfo(Collections.<android.telephony.CellInfo>singletonList(cell));
        LocationFusion fusion = new LocationFusion(new ListenerRegistry(context));
        fusion.listener = new LocationSink() {
            // CellInfo here is this package's type, not android.telephony.CellInfo, which is why
            // the list above names the Android type in full.
            public void onScanResult(GpsInfo gps, WifiInfo wifi, List<CellInfo> cells) {
                reports.add(cells.size());
            }
            public void onNetworkChanged() {}
        };
        fusion.enabled = true;
        return fusion;
    }

    @Test
    public void aPositionIsReportedWithTheCellsSeenAgainOnlyAfterMoving50m() {
        List<Integer> reports = new ArrayList<Integer>();
        LocationFusion fusion = fusionWithOneCell(reports);

        fusion.onGpsInfoEvent(fix(39.90000, 116.40000));
        fusion.onGpsInfoEvent(fix(39.90030, 116.40000)); // about 33 m on
        assertEquals(1, reports.size());
        fusion.onGpsInfoEvent(fix(39.90060, 116.40000)); // about 67 m from the first report
        assertEquals(2, reports.size());
        assertEquals(Integer.valueOf(1), reports.get(1));
    }

    @Test
    public void aFixWithoutLocationAfterAReportIsIgnored() {
        List<Integer> reports = new ArrayList<Integer>();
        LocationFusion fusion = fusionWithOneCell(reports);

        fusion.onGpsInfoEvent(fix(39.90000, 116.40000));
        // A fix with no Location neither adds a report nor throws, and the next real fix is still
        // reported.
        fusion.onGpsInfoEvent(new GpsInfo(null, System.currentTimeMillis()));
        fusion.onGpsInfoEvent(fix(39.90060, 116.40000));
        assertEquals(2, reports.size());
    }
}
