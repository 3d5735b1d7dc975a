/*
 * The dialog is dismissed and the system location settings screen is started from the activity.
 * Nothing here retries the location or waits for the user's choice.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.tencent.mobileqq.activity.mutilSelect.StoryMultiSelectSettingActivity;

/** "Allow": opens the system's location settings; coming back retries the location (onRestart). */
public class AllowLocationListener
  implements DialogInterface.OnClickListener
{
  private final StoryMultiSelectSettingActivity activity;

  public AllowLocationListener(StoryMultiSelectSettingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
