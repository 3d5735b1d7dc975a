/*
 * Carries one failed phone-contact invite, made up of mobile number, server wording and error
 * code, across Parcel boundaries. fromInviteFail builds it from the protobuf reply, and toString
 * formats it for logs. The Parcel constructor reads fields in the same order writeToParcel writes
 * them.
 */
package com.qq.im.Friend;

import android.os.Parcel;
import android.os.Parcelable;

import tencent.im.oidb.cmd0x9f3.cmd0x9f3$InviteFail;

import unnamed.PhoneContactInviteFailedItemCreator;

public class PhoneContactInviteFailedItem
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new PhoneContactInviteFailedItemCreator();
  public long errorCode;
  public String mobileNum;
  public String wording;
  
  public PhoneContactInviteFailedItem(String paramString1, String paramString2, long paramLong)
  {
    this.mobileNum = paramString1;
    this.wording = paramString2;
    this.errorCode = paramLong;
  }
  
  public PhoneContactInviteFailedItem(Parcel paramParcel)
  {
    // Read order must match writeToParcel exactly: mobile number, wording, then error code.
    this.mobileNum = paramParcel.readString();
    this.wording = paramParcel.readString();
    this.errorCode = paramParcel.readLong();
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.mobileNum);
    paramParcel.writeString(this.wording);
    paramParcel.writeLong(this.errorCode);
  }
  
  public static PhoneContactInviteFailedItem fromInviteFail(cmd0x9f3$InviteFail paramInviteFail)
  {
    // Decodes both byte fields as UTF-8 without checking has(), unlike
    // QimFriendInviteItem.fromInviteItem.
    return new PhoneContactInviteFailedItem(paramInviteFail.bytes_mobile.get().toStringUtf8(), paramInviteFail.bytes_msg.get().toStringUtf8(), paramInviteFail.uint64_code.get());
  }
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("PhoneContactInviteFailedItem{");
    localStringBuilder.append("mMobileNum='").append(this.mobileNum).append('\'');
    localStringBuilder.append(", mWording='").append(this.wording).append('\'');
    localStringBuilder.append(", mErrorCode=").append(this.errorCode);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
