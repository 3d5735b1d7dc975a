/*
 * A selectable contact, keyed by uin plus uinType, that can travel between activities inside a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them
 * (type, uin, troop uin, display name), so changing one order without the other would put values
 * into the wrong fields.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SelectedItemCreator;

public class MutilSelectManager$SelectedItem
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new SelectedItemCreator();
  public int uinType;
  public String uin;
  public String troopUin;
  public String displayName;
  
  public MutilSelectManager$SelectedItem(Parcel parcel)
  {
    this.uinType = parcel.readInt();
    this.uin = parcel.readString();
    this.troopUin = parcel.readString();
    this.displayName = parcel.readString();
  }
  
  public MutilSelectManager$SelectedItem() {}
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.uinType);
    parcel.writeString(this.uin);
    parcel.writeString(this.troopUin);
    parcel.writeString(this.displayName);
  }
}
