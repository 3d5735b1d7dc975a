/*
 * Parcelable creator that rebuilds a ResultRecord through its Parcel constructor and allocates
 * typed arrays when lists are unparcelled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.activity.selectmember.ResultRecord;

public class ResultRecordCreator
  implements Parcelable.Creator<ResultRecord>
{
  public ResultRecord createFromParcel(Parcel source)
  {
    return new ResultRecord(source);
  }

  public ResultRecord[] newArray(int size)
  {
    return new ResultRecord[size];
  }
}
