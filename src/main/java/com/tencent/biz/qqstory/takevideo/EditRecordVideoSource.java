/*
 * An edit source for a video recorded by the flow camera. It carries the file path along with the
 * frame count, duration, camera, clip and display sizes, orientation, recorder info and cover
 * path. getError checks the file and the frame count. The source crosses components as a
 * Parcelable whose CREATOR reads twelve values in the exact order writeToParcel writes them.
 */
package com.tencent.biz.qqstory.takevideo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

/**
 * A video just recorded by the flow camera: its file, frames and length, the camera, the clip
 * size, orientation and display size, the recorder's video info and the cover picture.
 */
public class EditRecordVideoSource
  implements EditVideoParams$EditSource
{
  public static final Parcelable.Creator<EditRecordVideoSource> CREATOR = new Parcelable.Creator<EditRecordVideoSource>()
  {
    public EditRecordVideoSource createFromParcel(Parcel in)
    {
      // The arguments follow the constructor's order: path, frames, duration, camera, clip width
      // and height, orientation, width, height, video info, thumb path, and the thumb flag read
      // back from an int.
      return new EditRecordVideoSource(in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
        in.readInt(), in.readInt(), in.readString(), in.readString(), in.readInt() != 0);
    }

    public EditRecordVideoSource[] newArray(int size)
    {
      return new EditRecordVideoSource[size];
    }
  };
  public final String sourcePath;
  public final int frames;
  public final int durationMs;
  public final int cameraType;
  public final int clipWidth;
  public final int clipHeight;
  public final int orientation;
  public final int width;
  public final int height;
  public final String videoInfo;
  public final String thumbPath;
  public final boolean thumbOk;

  public EditRecordVideoSource(String sourcePath, int frames, int durationMs, int cameraType, int clipWidth, int clipHeight, int orientation,
    int width, int height, String videoInfo, String thumbPath, boolean thumbOk)
  {
    this.sourcePath = sourcePath;
    this.frames = frames;
    this.durationMs = durationMs;
    this.cameraType = cameraType;
    this.clipWidth = clipWidth;
    this.clipHeight = clipHeight;
    this.orientation = orientation;
    this.width = width;
    this.height = height;
    this.videoInfo = videoInfo;
    this.thumbPath = thumbPath;
    this.thumbOk = thumbOk;
  }

  public String getSourcePath()
  {
    return this.sourcePath;
  }

  public String getError()
  {
    if (TextUtils.isEmpty(this.sourcePath) || !new File(this.sourcePath).exists()) {
      return "recorded video not found: " + this.sourcePath;
    }
    // A file that exists is still reported as an error when zero or fewer frames were recorded.
    if (this.frames <= 0) {
      return "no frames recorded";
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
    dest.writeInt(this.frames);
    dest.writeInt(this.durationMs);
    dest.writeInt(this.cameraType);
    dest.writeInt(this.clipWidth);
    dest.writeInt(this.clipHeight);
    dest.writeInt(this.orientation);
    dest.writeInt(this.width);
    dest.writeInt(this.height);
    dest.writeString(this.videoInfo);
    dest.writeString(this.thumbPath);
    // The flag is written as 1 or 0, and createFromParcel treats any non-zero int as true.
    dest.writeInt(this.thumbOk ? 1 : 0);
  }
}
