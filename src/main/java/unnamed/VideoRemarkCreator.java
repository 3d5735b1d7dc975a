/*
 * Rebuilds a VideoRemark by reading title, subtitle, content, remarkType, link and remarkLevel in
 * that fixed order. A Parcel keeps no field names, so a read out of the writer's order corrupts
 * every later field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import cooperation.qzone.model.*;

/** Reads a VideoInfo$VideoRemark back in the order its writeToParcel writes it. */
public class VideoRemarkCreator implements Parcelable.Creator<VideoInfo$VideoRemark>
{
  public VideoInfo$VideoRemark createFromParcel(Parcel in)
  {
    VideoInfo$VideoRemark o = new VideoInfo$VideoRemark();
    o.title = in.readString();
    o.subtitle = in.readString();
    o.content = in.readString();
    o.remarkType = in.readInt();
    o.link = in.readString();
    o.remarkLevel = in.readInt();
    return o;
  }

  public VideoInfo$VideoRemark[] newArray(int size)
  {
    // Only allocates a null-filled array for Parcel's array reads.
    return new VideoInfo$VideoRemark[size];
  }
}
