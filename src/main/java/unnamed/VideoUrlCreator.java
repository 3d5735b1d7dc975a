/*
 * Reads url as a string and then decoderType as an int, the writer's order, into a fresh VideoUrl;
 * newArray only sizes a null-filled array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import cooperation.qzone.model.*;

/** Reads a VideoUrl back in the order its writeToParcel writes it. */
public class VideoUrlCreator implements Parcelable.Creator<VideoUrl>
{
  public VideoUrl createFromParcel(Parcel in)
  {
    VideoUrl o = new VideoUrl();
    o.url = in.readString();
    o.decoderType = in.readInt();
    return o;
  }

  public VideoUrl[] newArray(int size)
  {
    return new VideoUrl[size];
  }
}
