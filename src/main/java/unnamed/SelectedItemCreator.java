/*
 * Parcelable creator for MutilSelectManager$SelectedItem. createFromParcel hands the parcel to the
 * item's Parcel constructor, which must read fields in the order the item writes them; newArray
 * gives a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$SelectedItem;

/** Reads a selected contact back from a parcel. */
public class SelectedItemCreator
  implements Parcelable.Creator<MutilSelectManager$SelectedItem>
{
  public MutilSelectManager$SelectedItem createFromParcel(Parcel source)
  {
    return new MutilSelectManager$SelectedItem(source);
  }

  public MutilSelectManager$SelectedItem[] newArray(int size)
  {
    return new MutilSelectManager$SelectedItem[size];
  }
}
