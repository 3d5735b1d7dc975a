/*
 * Carries a picture's latitude and longitude across a Parcel as two floats. CREATOR reads them in
 * the same order that writeToParcel writes them, so the two methods must change together.
 */
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Where a local picture was taken: latitude and longitude in degrees. */
public class GpsInfo4LocalImage implements Parcelable
{
  public float latitude;
  public float longtitude;

  public static final Parcelable.Creator<GpsInfo4LocalImage> CREATOR = new Parcelable.Creator<GpsInfo4LocalImage>()
  {
    public GpsInfo4LocalImage createFromParcel(Parcel in)
    {
      GpsInfo4LocalImage info = new GpsInfo4LocalImage();
      info.latitude = in.readFloat();
      info.longtitude = in.readFloat();
      return info;
    }

    public GpsInfo4LocalImage[] newArray(int size)
    {
      return new GpsInfo4LocalImage[size];
    }
  };

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    // Latitude first, then longitude, matching createFromParcel.
    dest.writeFloat(this.latitude);
    dest.writeFloat(this.longtitude);
  }
}
