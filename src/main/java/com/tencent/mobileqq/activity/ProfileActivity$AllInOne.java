/*
 * Carries the profile target between screens as a Parcelable; CREATOR reads back, in the same
 * order, exactly the fields that writeToParcel writes. Fields outside that list (sourceType,
 * autoRemark, circleName, troopNickName, groupUin, richSig, entranceId) are not parcelled and come
 * back at their defaults after a round trip. The static helpers classify an entry by its type
 * code: 1 for a friend, the contact set for phone-number profiles, and 70 to 72 for circle
 * entries.
 */
package com.tencent.mobileqq.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Whose profile to open (uin and the kind of entry, type) and from where; handed between screens. */
public class ProfileActivity$AllInOne
  implements Parcelable
{
  public static final Parcelable.Creator<ProfileActivity$AllInOne> CREATOR = new Parcelable.Creator<ProfileActivity$AllInOne>()
  {
    public ProfileActivity$AllInOne createFromParcel(Parcel in)
    {
      // uin and type come first, through the constructor, matching the first two writes.
      ProfileActivity$AllInOne a = new ProfileActivity$AllInOne(in.readString(), in.readInt());
      a.nickname = in.readString();
      a.profileEntryType = in.readInt();
      a.remark = in.readString();
      a.contactName = in.readString();
      a.recommendName = in.readString();
      a.troopUin = in.readString();
      a.troopCode = in.readString();
      a.sourceId = in.readInt();
      a.subSourceId = in.readInt();
      a.profileSource = in.readLong();
      // Read with CardContactInfo's class loader so the list's items can be rebuilt as that class.
      a.contactInfos = in.readArrayList(ProfileActivity$CardContactInfo.class.getClassLoader());
      a.source = in.readInt();
      // The boolean travels as an int: any non-zero value reads back as true.
      a.needShowPhone = in.readInt() != 0;
      a.chatType = in.readInt();
      a.fromUin = in.readString();
      return a;
    }

    public ProfileActivity$AllInOne[] newArray(int size)
    {
      return new ProfileActivity$AllInOne[size];
    }
  };
  public String uin;
  public int type;
  public String nickname;
  public int profileEntryType;
  public int sourceType;
  public String remark;
  public String contactName;
  public String recommendName;
  public String autoRemark;
  public String circleName;
  public String troopNickName;
  public String troopUin;
  public String troopCode;
  public String groupUin;
  public byte[] richSig;
  public int sourceId;
  public int subSourceId;
  public int source;
  public int entranceId;
  public long profileSource;
  public boolean needShowPhone;
  /** The chat the profile was opened from: its type and the uin it is with. */
  public int chatType;
  public String fromUin;
  public ArrayList contactInfos;

  /**
   * Every other field starts at its Java default: null, 0 or false.
   */
  public ProfileActivity$AllInOne(String uin, int type)
  {
    this.uin = uin;
    this.type = type;
  }

  public static boolean isFriend(ProfileActivity$AllInOne a)
  {
    return a.type == 1;
  }

  /** Entries made from a phone contact: their uin is a phone number. */
  public static boolean isContactSource(ProfileActivity$AllInOne a)
  {
    // Any type outside these nine codes counts as a uin profile in isUinProfile.
    return a.type == 29 || a.type == 31 || a.type == 32 || a.type == 33 || a.type == 34 || a.type == 36 || a.type == 50 || a.type == 51 || a.type == 53;
  }

  public static boolean isPhoneContactSource(ProfileActivity$AllInOne a)
  {
    // Uses the same set as isContactSource, so isContactSource, isPhoneContactSource and
    // isPhoneNumberProfile always agree.
    return isContactSource(a);
  }

  public static boolean isPhoneNumberProfile(ProfileActivity$AllInOne a)
  {
    return isContactSource(a);
  }

  public static boolean isUinProfile(ProfileActivity$AllInOne a)
  {
    return !isPhoneNumberProfile(a);
  }

  public static boolean isCircleType(int type)
  {
    return type == 70 || type == 71 || type == 72;
  }

  public static boolean isCircleSource(ProfileActivity$AllInOne a)
  {
    return isCircleType(a.type);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    // The write order here must match CREATOR's reads exactly; a new field has to be added at the
    // same position in both.
    out.writeString(this.uin);
    out.writeInt(this.type);
    out.writeString(this.nickname);
    out.writeInt(this.profileEntryType);
    out.writeString(this.remark);
    out.writeString(this.contactName);
    out.writeString(this.recommendName);
    out.writeString(this.troopUin);
    out.writeString(this.troopCode);
    out.writeInt(this.sourceId);
    out.writeInt(this.subSourceId);
    out.writeLong(this.profileSource);
    out.writeList(this.contactInfos);
    out.writeInt(this.source);
    out.writeInt(this.needShowPhone ? 1 : 0);
    out.writeInt(this.chatType);
    out.writeString(this.fromUin);
  }
}
