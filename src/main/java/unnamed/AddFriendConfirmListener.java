/*
 * One click sends one request through the activity's FriendListHandler and then dismisses the
 * dialog. The request's success or failure is not handled in this class.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.AddFriendLogicDialogSingleForQQ;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendListHandler;

/** The add-friend dialog's confirm: sends the friend request to uin with the typed verify message and remark, and closes. */
public class AddFriendConfirmListener
  implements View.OnClickListener
{
  private final AddFriendLogicDialogSingleForQQ dialog;
  private final String uin;
  private final BaseActivity activity;

  public AddFriendConfirmListener(AddFriendLogicDialogSingleForQQ dialog, String uin, BaseActivity activity)
  {
    this.dialog = dialog;
    this.uin = uin;
    this.activity = activity;
  }

  public void onClick(View view)
  {
    FriendListHandler handler = (FriendListHandler)this.activity.app.getBusinessHandler(1);
    // The verify message and remark are read from the dialog at click time, before dismiss, so the
    // last typed text is what is sent. All other arguments are the same for every request from
    // this dialog.
    handler.addFriend(this.uin, null, 0, (byte)0, this.dialog.getVerifyMessage(), 3908, 1, true, null, false, this.dialog.getRemark(), null);
    this.dialog.dismiss();
  }
}
