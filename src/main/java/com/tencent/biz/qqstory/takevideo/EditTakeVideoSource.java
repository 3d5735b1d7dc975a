/*
 * An edit source for a video captured by the camera, holding the video path, a separate audio path
 * and the media info. getError checks only the video file. The fields travel as a Parcelable in a
 * fixed order: two strings, then the media info.
 */
package com.tencent.biz.qqstory.takevideo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mobileqq.activity.photo.LocalMediaInfo;

import java.io.File;

/**
 * A video just captured by the camera: its file, its separate audio file, and its media info.
 */
public class EditTakeVideoSource
  implements EditVideoParams$EditSource
{
  public static final Parcelable.Creator<EditTakeVideoSource> CREATOR = new Parcelable.Creator<EditTakeVideoSource>()
  {
    public EditTakeVideoSource createFromParcel(Parcel in)
    {
      // Reads the video path, audio path and media info, mirroring writeToParcel; the nested info
      // is rebuilt with LocalMediaInfo's class loader.
      return new EditTakeVideoSource(in.readString(), in.readString(), (LocalMediaInfo)in.readParcelable(LocalMediaInfo.class.getClassLoader()));
    }

    public EditTakeVideoSource[] newArray(int size)
    {
      return new EditTakeVideoSource[size];
    }
  };
  public final String sourcePath;
  public final String audioPath;
  public final LocalMediaInfo mediaInfo;

  public EditTakeVideoSource(String sourcePath, String audioPath, LocalMediaInfo mediaInfo)
  {
    this.sourcePath = sourcePath;
    this.audioPath = audioPath;
    this.mediaInfo = mediaInfo;
  }

  public String getSourcePath()
  {
    return this.sourcePath;
  }

  public String getError()
  {
    // The audio file is not checked, so a missing audio file still yields no error.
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
    dest.writeString(this.audioPath);
    // A null media info is written as null and read back as null.
    dest.writeParcelable(this.mediaInfo, flags);
  }
}
