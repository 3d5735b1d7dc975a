/*
 * A Parcelable summary of a recommended account, built from a protobuf record. writeToParcel and
 * the Parcel constructor use the same field order (uin, name, headUrl, gender), which must stay in
 * step.
 */
package com.qq.im.follow;

import android.os.Parcel;
import android.os.Parcelable;

import tencent.im.oidb.cmd0x947.cmd0x947$RecommendRecord;

import unnamed.RecommendInfoCreator;

public class RecommendInfo
  implements Parcelable
{
  /**
   * Parcelable requires this public static CREATOR field to rebuild instances.
   */
  public static final Parcelable.Creator CREATOR = new RecommendInfoCreator();
  public String headUrl;
  public int gender;
  public String name;
  public String uin;
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public RecommendInfo() {}
  
  public RecommendInfo(Parcel paramParcel)
  {
    this.uin = paramParcel.readString();
    this.name = paramParcel.readString();
    this.headUrl = paramParcel.readString();
    this.gender = paramParcel.readInt();
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.uin);
    paramParcel.writeString(this.name);
    paramParcel.writeString(this.headUrl);
    paramParcel.writeInt(this.gender);
  }
  
  /**
   * Absent fields fall back to defaults: gender 0, name null, headUrl null, and uin "0". For
   * example, a record with only a nick name yields that name, and its uin becomes "0".
   */
  public static RecommendInfo fromRecommendRecord(cmd0x947$RecommendRecord paramRecommendRecord)
  {
    RecommendInfo localRecommendInfo = new RecommendInfo();
    localRecommendInfo.gender = paramRecommendRecord.msg_uin_profile.uint32_gender.has() ? paramRecommendRecord.msg_uin_profile.uint32_gender.get() : 0;
    // Smart name is preferred over the nick name
    if (paramRecommendRecord.msg_uin_profile.bytes_smart_name.has()) {
      localRecommendInfo.name = paramRecommendRecord.msg_uin_profile.bytes_smart_name.get().toStringUtf8();
    } else if (paramRecommendRecord.msg_uin_profile.bytes_nick_name.has()) {
      localRecommendInfo.name = paramRecommendRecord.msg_uin_profile.bytes_nick_name.get().toStringUtf8();
    } else {
      localRecommendInfo.name = null;
    }
    localRecommendInfo.headUrl = paramRecommendRecord.msg_uin_profile.bytes_bigviconurl.has() ? paramRecommendRecord.msg_uin_profile.bytes_bigviconurl.get().toStringUtf8() : null;
    long l = paramRecommendRecord.uint64_uin.has() ? paramRecommendRecord.uint64_uin.get() : 0L;
    localRecommendInfo.uin = Long.toString(l);
    return localRecommendInfo;
  }
  
  @Override
  public String toString()
  {
    // Prints headUrl under the label headUrlForV and wraps gender in quotes.
    return "RecommendInfo{uin=" + this.uin + ", name=" + this.name + ", headUrlForV=" + this.headUrl + ", gender='" + this.gender + '\'' + '}';
  }
}
