/*
 * An edit source for a photo from the camera, holding its path, camera and size. getError checks
 * that the file exists. The source moves as a Parcelable of one string and three ints in a fixed
 * order.
 */
package com.tencent.biz.qqstory.takevideo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

/**
 * A photo just taken by the camera: its file, the camera that took it (1 front, 2 back) and its size.
 */
public class EditTakePhotoSource
  implements EditVideoParams$EditSource
{
  public static final Parcelable.Creator<EditTakePhotoSource> CREATOR = new Parcelable.Creator<EditTakePhotoSource>()
  {
    public EditTakePhotoSource createFromParcel(Parcel in)
    {
      // Reads path, camera, width and height, the order writeToParcel uses; reordering either side
      // breaks the other.
      return new EditTakePhotoSource(in.readString(), in.readInt(), in.readInt(), in.readInt());
    }

    public EditTakePhotoSource[] newArray(int size)
    {
      return new EditTakePhotoSource[size];
    }
  };
  public final String sourcePath;
  public final int cameraType;
  public final int width;
  public final int height;

  public EditTakePhotoSource(String sourcePath, int cameraType, int width, int height)
  {
    this.sourcePath = sourcePath;
    this.cameraType = cameraType;
    // EditPicActivity.createIntent passes 0 for width and height, so readers cannot rely on these
    // being the photo's size.
    this.width = width;
    this.height = height;
  }

  public String getSourcePath()
  {
    return this.sourcePath;
  }

  public String getError()
  {
    // A null or empty path counts as missing without touching the file system.
    if (TextUtils.isEmpty(this.sourcePath) || !new File(this.sourcePath).exists()) {
      return "photo file not found: " + this.sourcePath;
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
    dest.writeInt(this.cameraType);
    dest.writeInt(this.width);
    dest.writeInt(this.height);
  }
}
