/*
 * Clears the shared static dialog slot if it still holds the dismissed dialog, then asks
 * UndecidedListDialogUtil to show the undecided dialog on the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.Friend.notify.DecideListDialogUtils;
import com.qq.im.capture.friend.QIMFriendManager;
import com.qq.im.capture.friend.data.UndecidedListDialogUtil;
import com.tencent.mobileqq.app.BaseActivity;

/**
 * The decide dialog was closed: it is let go, so that the next notices can show a new one, and the
 * friend applications that wait for an answer show next (UndecideNotifyDialog).
 */
public class DecideDialogDismissListener
  implements DialogInterface.OnDismissListener
{
  private final QIMFriendManager friendManager;
  private final BaseActivity activity;

  public DecideDialogDismissListener(QIMFriendManager friendManager, BaseActivity activity)
  {
    this.friendManager = friendManager;
    this.activity = activity;
  }

  public void onDismiss(DialogInterface dialog)
  {
    // Compared by identity so that a newer dialog already in the slot is not cleared when an old
    // one is dismissed.
    if (DecideListDialogUtils.dialog == dialog) {
      DecideListDialogUtils.dialog = null;
    }
    // Runs on every dismissal, whatever dialog the slot held.
    UndecidedListDialogUtil.showUndecidedDialog(this.activity);
  }
}
