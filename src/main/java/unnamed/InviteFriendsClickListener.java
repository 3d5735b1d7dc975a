/*
 * A click listener that closes the invite dialog and starts the new friends screen from the
 * controller's activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.contact.newfriend.NewFriendActivity;
import com.tencent.mobileqq.activity.main.MainAssistDialogController;

/** "Invite friends" in the new-user invite closes it and opens the new friends screen. */
public class InviteFriendsClickListener
  implements View.OnClickListener
{
  private final MainAssistDialogController controller;
  private final Dialog dialog;

  public InviteFriendsClickListener(MainAssistDialogController controller, Dialog dialog)
  {
    this.controller = controller;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    this.dialog.dismiss();
    // The activity is fetched at click time through the controller's accessor.
    SplashActivity activity = MainAssistDialogController.accessActivity(this.controller);
    // EntranceId 2 is passed to the new friends screen as its entrance value.
    activity.startActivity(new Intent(activity, NewFriendActivity.class).putExtra("EntranceId", 2));
  }
}
