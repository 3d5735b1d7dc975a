/*
 * Holds one friend invite, made up of account type, friend uin, phone number and message, as a
 * Parcelable so it can travel in intents and bundles. fromInviteItem maps the protobuf invite item
 * onto it. writeToParcel and the Parcel constructor must keep the same field order. toString
 * leaves the message out.
 */
package com.qq.im.Friend;

import android.os.Parcel;
import android.os.Parcelable;

import tencent.im.oidb.cmd0x9f3.cmd0x9f3$InviteItem;

import unnamed.QimFriendInviteItemCreator;

public class QimFriendInviteItem
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new QimFriendInviteItemCreator();
  public long accountType;
  public long friendUin;
  public String message;
  public String phoneNum;
  
  /**
   * Empty constructor used by fromInviteItem, which fills the fields one by one.
   */
  public QimFriendInviteItem() {}
  
  public QimFriendInviteItem(long paramLong1, long paramLong2, String paramString1, String paramString2)
  {
    this.accountType = paramLong1;
    this.friendUin = paramLong2;
    this.phoneNum = paramString1;
    this.message = paramString2;
  }
  
  public QimFriendInviteItem(Parcel paramParcel)
  {
    // Same order as writeToParcel: account type, friend uin, phone number, message.
    this.accountType = paramParcel.readLong();
    this.friendUin = paramParcel.readLong();
    this.phoneNum = paramParcel.readString();
    this.message = paramParcel.readString();
  }
  
  @Override
  public String toString()
  {
    // The message is left out of the log text.
    return "QimFriendInviteItem{type=" + this.accountType + ", friendUin=" + this.friendUin + ", phoneNum='" + this.phoneNum + '\'' + '}';
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeLong(this.accountType);
    paramParcel.writeLong(this.friendUin);
    paramParcel.writeString(this.phoneNum);
    paramParcel.writeString(this.message);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public static QimFriendInviteItem fromInviteItem(cmd0x9f3$InviteItem paramInviteItem)
  {
    QimFriendInviteItem localQimFriendInviteItem = new QimFriendInviteItem();
    // Absent numeric fields fall back to 0 and an absent mobile to null, so a friendUin of 0 means
    // none was sent.
    localQimFriendInviteItem.accountType = (paramInviteItem.uint64_account_type.has() ? paramInviteItem.uint64_account_type.get() : 0L);
    localQimFriendInviteItem.friendUin = (paramInviteItem.uint64_invite_uin.has() ? paramInviteItem.uint64_invite_uin.get() : 0L);
    localQimFriendInviteItem.phoneNum = (paramInviteItem.bytes_mobile.has() ? paramInviteItem.bytes_mobile.get().toStringUtf8() : null);
    // The message is read without a has() check, unlike the fields above.
    localQimFriendInviteItem.message = paramInviteItem.bytes_msg.get().toStringUtf8();
    return localQimFriendInviteItem;
  }
}
