package com.tencent.mobileqq.activity;

import android.os.Parcel;
import android.os.Parcelable;

/** Whose profile to open (uin and the kind of account or entry, pa) and from where; handed between screens. */
public class ProfileActivity$AllInOne
  implements Parcelable
{
  public static final Parcelable.Creator<ProfileActivity$AllInOne> CREATOR = new Parcelable.Creator<ProfileActivity$AllInOne>()
  {
    public ProfileActivity$AllInOne createFromParcel(Parcel in)
    {
      ProfileActivity$AllInOne a = new ProfileActivity$AllInOne(in.readString(), in.readInt());
      a.nickname = in.readString();
      a.profileEntryType = in.readInt();
      return a;
    }

    public ProfileActivity$AllInOne[] newArray(int size)
    {
      return new ProfileActivity$AllInOne[size];
    }
  };
  public String uin;
  public int pa;
  public String nickname;
  public int profileEntryType;
  public int sourceType;

  public ProfileActivity$AllInOne(String uin, int pa)
  {
    this.uin = uin;
    this.pa = pa;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.uin);
    out.writeInt(this.pa);
    out.writeString(this.nickname);
    out.writeInt(this.profileEntryType);
  }
}
