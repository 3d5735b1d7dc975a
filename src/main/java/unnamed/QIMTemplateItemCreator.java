/*
 * Parcelable creator for QIMTemplateItem: the parcel goes straight to the item's Parcel
 * constructor, and newArray returns an array of nulls of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.capture.data.QIMTemplateItem;

public class QIMTemplateItemCreator
  implements Parcelable.Creator
{
  public QIMTemplateItem createFromParcel(Parcel paramParcel)
  {
    return new QIMTemplateItem(paramParcel);
  }
  
  public QIMTemplateItem[] newArray(int paramInt)
  {
    return new QIMTemplateItem[paramInt];
  }
}
