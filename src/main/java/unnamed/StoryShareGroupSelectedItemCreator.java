/*
 * Parcelable creator paired with the share-group item's Parcel constructor, which does all the
 * reading; this class only picks that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.activity.mutilSelect.StoryMultiSelectController$StoryShareGroupSelectedItem;

/** Reads a selected share group back from a parcel. */
public class StoryShareGroupSelectedItemCreator
  implements Parcelable.Creator<StoryMultiSelectController$StoryShareGroupSelectedItem>
{
  public StoryMultiSelectController$StoryShareGroupSelectedItem createFromParcel(Parcel source)
  {
    return new StoryMultiSelectController$StoryShareGroupSelectedItem(source);
  }

  /**
   * Returns a typed array of nulls of the given size, for the parcel machinery to fill.
   */
  public StoryMultiSelectController$StoryShareGroupSelectedItem[] newArray(int size)
  {
    return new StoryMultiSelectController$StoryShareGroupSelectedItem[size];
  }
}
