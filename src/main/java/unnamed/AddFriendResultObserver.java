/*
 * It unregisters on the first add-friend result it receives, whatever the uin, and passes on only
 * the success flag. With a null listener the result is dropped.
 */
package unnamed;

import com.tencent.mobileqq.activity.AddFriendLogicDialogSingleForQQ$OnAddFriendListener;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendListObserver;

/** The answer to the add-friend dialog's request: told to its listener; then it stops listening. */
public class AddFriendResultObserver
  extends FriendListObserver
{
  private final BaseActivity activity;
  private final AddFriendLogicDialogSingleForQQ$OnAddFriendListener listener;

  public AddFriendResultObserver(BaseActivity activity, AddFriendLogicDialogSingleForQQ$OnAddFriendListener listener)
  {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  protected void onAddFriendResult(boolean isSuccess, String uin, boolean added)
  {
    // Removal comes first, so the observer does not stay registered even when no listener is set.
    this.activity.app.removeObserver(this);
    if (this.listener != null) {
      this.listener.onAddFriendResult(isSuccess);
    }
  }
}
