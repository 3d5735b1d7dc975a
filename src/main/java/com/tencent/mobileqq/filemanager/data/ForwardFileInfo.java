/*
 * Carries a file's path, name and cloud type between activities as a Parcelable. writeToParcel and
 * CREATOR must handle the three fields in the same order: path, name, cloudType. Changing one
 * without the other shifts every later value.
 */
package com.tencent.mobileqq.filemanager.data;

import android.os.Parcel;
import android.os.Parcelable;

/** What the forward picker is handed about a file ("fileinfo"): its path, shown name and cloud type. */
public class ForwardFileInfo
  implements Parcelable
{
  public static final Parcelable.Creator<ForwardFileInfo> CREATOR = new Parcelable.Creator<ForwardFileInfo>()
  {
    public ForwardFileInfo createFromParcel(Parcel in)
    {
      ForwardFileInfo info = new ForwardFileInfo();
      info.localPath = in.readString();
      info.fileName = in.readString();
      info.cloudType = in.readInt();
      return info;
    }

    public ForwardFileInfo[] newArray(int size)
    {
      return new ForwardFileInfo[size];
    }
  };

  private String localPath;
  private String fileName;
  private int cloudType;

  public void setLocalPath(String localPath)
  {
    this.localPath = localPath;
  }

  public String getLocalPath()
  {
    return this.localPath;
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public String getFileName()
  {
    return this.fileName;
  }

  public void setCloudType(int cloudType)
  {
    this.cloudType = cloudType;
  }

  public int describeContents()
  {
    // 0: the parcel carries no file descriptors.
    return 0;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.localPath);
    out.writeString(this.fileName);
    out.writeInt(this.cloudType);
  }
}
