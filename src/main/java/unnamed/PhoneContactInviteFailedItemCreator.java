/*
 * Parcel creator for PhoneContactInviteFailedItem: reading is left to the item's Parcel
 * constructor, and newArray returns an array of nulls of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.Friend.PhoneContactInviteFailedItem;

public class PhoneContactInviteFailedItemCreator
  implements Parcelable.Creator<PhoneContactInviteFailedItem>
{
  public PhoneContactInviteFailedItem createFromParcel(Parcel paramParcel)
  {
    return new PhoneContactInviteFailedItem(paramParcel);
  }
  
  public PhoneContactInviteFailedItem[] newArray(int paramInt)
  {
    return new PhoneContactInviteFailedItem[paramInt];
  }
}
