/*
 * Carries a profile cover through an Android Parcel. writeToParcel writes two flags and then four
 * strings in a fixed order, and CREATOR reads them back in that same order into a new instance.
 */
package com.qq.im.setting;

import android.os.Parcel;
import android.os.Parcelable;

/** The profile's cover as the settings screen gets and returns it: picture and video, local and remote. */
public class QIMProfileSettingActivity$CoverImage
  implements Parcelable
{
  public static final Parcelable.Creator<QIMProfileSettingActivity$CoverImage> CREATOR = new Parcelable.Creator<QIMProfileSettingActivity$CoverImage>()
  {
    public QIMProfileSettingActivity$CoverImage createFromParcel(Parcel in)
    {
      QIMProfileSettingActivity$CoverImage cover = new QIMProfileSettingActivity$CoverImage();
      // The reads must keep writeToParcel's order exactly, because a change on one side only
      // shifts every later value. Any nonzero int reads as true.
      cover.hasVideoCover = in.readInt() != 0;
      cover.isDefaultVideo = in.readInt() != 0;
      cover.videoUri = in.readString();
      cover.videoPath = in.readString();
      cover.picUrl = in.readString();
      cover.imagePath = in.readString();
      return cover;
    }

    public QIMProfileSettingActivity$CoverImage[] newArray(int size)
    {
      return new QIMProfileSettingActivity$CoverImage[size];
    }
  };
  public boolean hasVideoCover;
  public boolean isDefaultVideo;
  public String videoUri;
  public String videoPath;
  public String picUrl;
  public String imagePath;

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    // Each boolean goes out as the int 1 or 0. Parcel's string calls carry null through unchanged.
    out.writeInt(this.hasVideoCover ? 1 : 0);
    out.writeInt(this.isDefaultVideo ? 1 : 0);
    out.writeString(this.videoUri);
    out.writeString(this.videoPath);
    out.writeString(this.picUrl);
    out.writeString(this.imagePath);
  }
}
