/*
 * Travels between screens as a Parcelable; CREATOR reads the four fields back in exactly the order
 * writeToParcel writes them, so both must change together.
 */
package com.tencent.mobileqq.activity.photo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One picture or video of the device's media, or one just captured: its path, mime type ("video"
 * for videos) and duration in ms.
 */
public class LocalMediaInfo
  implements Parcelable
{
  public static final Parcelable.Creator<LocalMediaInfo> CREATOR = new Parcelable.Creator<LocalMediaInfo>()
  {
    public LocalMediaInfo createFromParcel(Parcel in)
    {
      LocalMediaInfo info = new LocalMediaInfo();
      info.path = in.readString();
      info.mMimeType = in.readString();
      info.mDuration = in.readLong();
      // The position list is read with Integer's class loader; a null list written by writeList
      // comes back null.
      info.mTransferPosList = in.readArrayList(Integer.class.getClassLoader());
      return info;
    }

    public LocalMediaInfo[] newArray(int size)
    {
      return new LocalMediaInfo[size];
    }
  };
  public String path;
  public String mMimeType;
  public long mDuration;
  public ArrayList mTransferPosList;

  public int describeContents()
  {
    // No file descriptors are written, so the flag mask is 0.
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.path);
    dest.writeString(this.mMimeType);
    dest.writeLong(this.mDuration);
    dest.writeList(this.mTransferPosList);
  }
}
