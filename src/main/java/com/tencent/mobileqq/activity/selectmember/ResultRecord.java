/*
 * A parcelable pick result. The Parcel constructor and writeToParcel must keep the same field
 * order, or unparceled records get their fields swapped.
 */
package com.tencent.mobileqq.activity.selectmember;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ResultRecordCreator;

/** One picked contact of the select-member screen: uin, shown name, type (0 an account, 1 a group) and its group. */
public class ResultRecord
  implements Parcelable
{
  /**
   * Android finds this by the field name CREATOR when it unparcels a ResultRecord, for example
   * from a parcelable array-list extra.
   */
  public static final Parcelable.Creator<ResultRecord> CREATOR = new ResultRecordCreator();
  public String uin;
  public String name;
  public int type;
  public String groupUin;

  public ResultRecord(String uin, String name, int type, String groupUin)
  {
    this.uin = uin;
    this.name = name;
    this.type = type;
    this.groupUin = groupUin;
  }

  public ResultRecord(Parcel in)
  {
    // Reads in the order writeToParcel writes: uin, name, type, groupUin.
    this(in.readString(), in.readString(), in.readInt(), in.readString());
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.uin);
    out.writeString(this.name);
    out.writeInt(this.type);
    out.writeString(this.groupUin);
  }
}
