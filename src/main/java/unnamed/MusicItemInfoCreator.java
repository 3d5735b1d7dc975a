/*
 * Parcel creator for MusicItemInfo: reading goes to MusicItemInfo's Parcel constructor, and
 * newArray returns an array of nulls of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.capture.data.MusicItemInfo;

public class MusicItemInfoCreator
  implements Parcelable.Creator<MusicItemInfo>
{
  public MusicItemInfo createFromParcel(Parcel paramParcel)
  {
    return new MusicItemInfo(paramParcel);
  }
  
  public MusicItemInfo[] newArray(int paramInt)
  {
    return new MusicItemInfo[paramInt];
  }
}
