/*
 * An edit source for a video from the device's media, holding its path and media info. getError
 * reports an error when the file is absent. The source travels between components as a Parcelable,
 * rebuilt by CREATOR in the order writeToParcel writes.
 */
package com.tencent.biz.qqstory.takevideo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mobileqq.activity.photo.LocalMediaInfo;

import java.io.File;

/**
 * A video picked from the device's media.
 */
public class EditLocalVideoSource
  implements EditVideoParams$EditSource
{
  public static final Parcelable.Creator<EditLocalVideoSource> CREATOR = new Parcelable.Creator<EditLocalVideoSource>()
  {
    public EditLocalVideoSource createFromParcel(Parcel in)
    {
      // Reads the path and then the media info, the same order writeToParcel uses; changing one
      // order without the other corrupts the parcel.
      return new EditLocalVideoSource(in.readString(), (LocalMediaInfo)in.readParcelable(LocalMediaInfo.class.getClassLoader()));
    }

    public EditLocalVideoSource[] newArray(int size)
    {
      return new EditLocalVideoSource[size];
    }
  };
  public final String sourcePath;
  public final LocalMediaInfo mediaInfo;

  public EditLocalVideoSource(String sourcePath, LocalMediaInfo mediaInfo)
  {
    this.sourcePath = sourcePath;
    this.mediaInfo = mediaInfo;
  }

  public String getSourcePath()
  {
    return this.sourcePath;
  }

  public String getError()
  {
    // A null or empty path and a missing file both give a message; null means the file existed
    // when checked.
    if (TextUtils.isEmpty(this.sourcePath) || !new File(this.sourcePath).exists()) {
      return "video file not found: " + this.sourcePath;
    }
    return null;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.sourcePath);
    // The media info is nested through its own Parcelable writer, and a null value is recorded as
    // null.
    dest.writeParcelable(this.mediaInfo, flags);
  }
}
