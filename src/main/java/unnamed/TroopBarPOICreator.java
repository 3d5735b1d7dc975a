/*
 * Parcelable creator for TroopBarPOI: it rebuilds one through its Parcel constructor and makes
 * arrays of the requested size, with every entry null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.troop.data.TroopBarPOI;

public class TroopBarPOICreator
  implements Parcelable.Creator<TroopBarPOI>
{
  public TroopBarPOI createFromParcel(Parcel source)
  {
    return new TroopBarPOI(source);
  }

  public TroopBarPOI[] newArray(int size)
  {
    return new TroopBarPOI[size];
  }
}
