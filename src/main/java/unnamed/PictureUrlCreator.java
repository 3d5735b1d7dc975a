/*
 * Rebuilds a PictureUrl from a Parcel as one string, four ints and two floats in a fixed order
 * matching the writer; ratio and scale are floats, so reading them as ints would misplace quality.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import cooperation.qzone.model.*;

/** Reads a PictureUrl back in the order its writeToParcel writes it. */
public class PictureUrlCreator implements Parcelable.Creator<PictureUrl>
{
  public PictureUrl createFromParcel(Parcel in)
  {
    PictureUrl o = new PictureUrl();
    o.url = in.readString();
    o.width = in.readInt();
    o.height = in.readInt();
    o.pictureType = in.readInt();
    o.ratio = in.readFloat();
    o.scale = in.readFloat();
    o.quality = in.readInt();
    return o;
  }

  public PictureUrl[] newArray(int size)
  {
    return new PictureUrl[size];
  }
}
