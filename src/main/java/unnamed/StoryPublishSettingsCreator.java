/*
 * Parcelable creator for the story publish settings. createFromParcel hands the whole parcel to
 * the settings' own Parcel constructor, so the read order lives there.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.activity.mutilSelect.StoryMultiSelectSettingActivity$StoryPublishSettings;

public class StoryPublishSettingsCreator
  implements Parcelable.Creator<StoryMultiSelectSettingActivity$StoryPublishSettings>
{
  public StoryMultiSelectSettingActivity$StoryPublishSettings createFromParcel(Parcel source)
  {
    return new StoryMultiSelectSettingActivity$StoryPublishSettings(source);
  }

  public StoryMultiSelectSettingActivity$StoryPublishSettings[] newArray(int size)
  {
    // The array holds only nulls of the asked size; the parcel machinery fills it.
    return new StoryMultiSelectSettingActivity$StoryPublishSettings[size];
  }
}
