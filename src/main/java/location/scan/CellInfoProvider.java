/*
 * Turns the platform's list of visible cells into this package's CellInfo values, keeping only GSM
 * and LTE entries. It always returns a list, which is empty when there is no telephony service, no
 * permission or no cell list. For LTE cells, the tracking area code and cell identity fill the lac
 * and cid slots.
 */
package location.scan;

import android.content.Context;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/** Reads the cells the phone sees from the platform's TelephonyManager (GSM and LTE cells). */
public final class CellInfoProvider
{
  public static List<CellInfo> getCellInfos(ListenerRegistry registry)
  {
    List<CellInfo> out = new ArrayList<CellInfo>();
    TelephonyManager tm = (TelephonyManager)registry.context.getSystemService(Context.TELEPHONY_SERVICE);
    List<android.telephony.CellInfo> cells;
    try
    {
      // A missing service gives null here, and the null check below turns that into the empty
      // list.
      cells = tm == null ? null : tm.getAllCellInfo();
    }
    catch (SecurityException e)
    {
      // no location permission: no cells
      return out;
    }
    if (cells == null) {
      return out;
    }
    for (android.telephony.CellInfo c : cells)
    {
      // Any other radio type falls through both branches and is dropped.
      if (c instanceof CellInfoGsm)
      {
        CellIdentityGsm id = ((CellInfoGsm)c).getCellIdentity();
        out.add(new CellInfo(id.getMcc(), id.getMnc(), id.getLac(), id.getCid(), ((CellInfoGsm)c).getCellSignalStrength().getDbm()));
      }
      else if (c instanceof CellInfoLte)
      {
        CellIdentityLte id = ((CellInfoLte)c).getCellIdentity();
        out.add(new CellInfo(id.getMcc(), id.getMnc(), id.getTac(), id.getCi(), ((CellInfoLte)c).getCellSignalStrength().getDbm()));
      }
    }
    return out;
  }
}
