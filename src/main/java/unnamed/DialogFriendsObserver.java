/*
 * On the batch friend-add result: success with a uin array opens the mini profile cards and closes
 * the dialog; anything else resets the confirm button and shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.qq.im.capture.friend.LoadingButton;
import com.qq.im.capture.friend.UndecideNotifyDialog;
import com.qq.im.capture.friend.observer.AddFriendsObserver;
import com.tencent.qim.R;


/**
 * UndecideNotifyDialog's answer to its add request: the people added open as mini profile cards
 * and the dialog closes; a refused add stops the spinner and says so.
 */
public class DialogFriendsObserver
  extends AddFriendsObserver
{
  private final UndecideNotifyDialog dialog;

  public DialogFriendsObserver(UndecideNotifyDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onBatchAddFriends(boolean isSuccess, long[] uins)
  {
    // A success that comes with null uins is treated like a failure.
    if ((isSuccess) && (uins != null))
    {
      this.dialog.jumpMiniProfileCard(uins);
      this.dialog.dismiss();
      return;
    }
    ((LoadingButton)this.dialog.findViewById(R.id.add_friend_dialog_confirm)).setLoading(false);
    // Reached on failure or null uins; the confirm button was just taken out of loading so it can
    // be tapped again.
    Toast.makeText(this.dialog.activity, R.string.capfriend_add_failed, Toast.LENGTH_SHORT).show();
  }
}
