/*
 * Parcel creator that rebuilds a SearchRequest through its Parcel constructor and makes typed
 * SearchRequest arrays for arrays of the type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;

/** SearchRequest.CREATOR. */
public class SearchRequestCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel source)
  {
    return new SearchRequest(source);
  }
  
  public Object[] newArray(int size)
  {
    return new SearchRequest[size];
  }
}
