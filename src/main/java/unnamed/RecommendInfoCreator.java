/*
 * Parcelable creator for RecommendInfo that hands the parcel to its Parcel constructor; newArray
 * returns an array of nulls of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.follow.RecommendInfo;

public class RecommendInfoCreator
  implements Parcelable.Creator<RecommendInfo>
{
  public RecommendInfo createFromParcel(Parcel paramParcel)
  {
    return new RecommendInfo(paramParcel);
  }
  
  public RecommendInfo[] newArray(int paramInt)
  {
    return new RecommendInfo[paramInt];
  }
}
