/*
 * Parcelable creator for QimFriendInviteItem: reading is left to the item's Parcel constructor,
 * and newArray returns an array of nulls of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.Friend.QimFriendInviteItem;

public class QimFriendInviteItemCreator
  implements Parcelable.Creator<QimFriendInviteItem>
{
  public QimFriendInviteItem createFromParcel(Parcel paramParcel)
  {
    return new QimFriendInviteItem(paramParcel);
  }
  
  public QimFriendInviteItem[] newArray(int paramInt)
  {
    return new QimFriendInviteItem[paramInt];
  }
}
