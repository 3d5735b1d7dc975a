/*
 * Dialog button listener that dismisses its dialog before starting ContactActivity from the held
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.qq.im.ContactActivity;

/** The seat-full dialog's "manage my close friends": opens the contacts screen. */
public class ManageFriendsClickListener
  implements DialogInterface.OnClickListener
{
  private final Activity activity;

  public ManageFriendsClickListener(Activity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    Intent intent = new Intent(this.activity, ContactActivity.class);
    // CLEAR_TOP together with SINGLE_TOP reuses an existing ContactActivity in the task and clears
    // what lies above it, instead of stacking a new copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.activity.startActivity(intent);
  }
}
