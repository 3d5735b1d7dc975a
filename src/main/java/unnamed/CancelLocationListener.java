/*
 * A dialog button handler that only dismisses the dialog; it changes nothing on the activity, so
 * any earlier place choice stays as it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.mutilSelect.StoryMultiSelectSettingActivity;

/** "Cancel": closes the permission dialog and leaves the place unset. */
public class CancelLocationListener
  implements DialogInterface.OnClickListener
{
  private final StoryMultiSelectSettingActivity activity;

  public CancelLocationListener(StoryMultiSelectSettingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
