/*
 * A Parcelable holding three strings: writeToParcel writes name, phoneNumber and nationCode, and
 * CREATOR reads them back in that same order through the constructor.
 */
package com.tencent.mobileqq.activity;

import android.os.Parcel;
import android.os.Parcelable;

/** A phone contact shown on a profile card: its name, number and nation code. */
public class ProfileActivity$CardContactInfo
  implements Parcelable
{
  public static final Parcelable.Creator<ProfileActivity$CardContactInfo> CREATOR = new Parcelable.Creator<ProfileActivity$CardContactInfo>()
  {
    public ProfileActivity$CardContactInfo createFromParcel(Parcel in)
    {
      // Java evaluates constructor arguments left to right, so the three reads line up with the
      // write order name, phoneNumber, nationCode.
      return new ProfileActivity$CardContactInfo(in.readString(), in.readString(), in.readString());
    }

    public ProfileActivity$CardContactInfo[] newArray(int size)
    {
      return new ProfileActivity$CardContactInfo[size];
    }
  };
  public String name;
  public String phoneNumber;
  public String nationCode;

  public ProfileActivity$CardContactInfo(String name, String phoneNumber, String nationCode)
  {
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.nationCode = nationCode;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.name);
    out.writeString(this.phoneNumber);
    out.writeString(this.nationCode);
  }
}
