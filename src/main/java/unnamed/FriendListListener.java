/*
 * Each add-friend answer removes the button cached under that uin in the activity's request cache,
 * so an answer is handled at most once. On success the text becomes 已添加 when added is true, else
 * 已发送. On failure the button is enabled again.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.qq.im.Friend.FriendFromQQActivity;
import com.tencent.mobileqq.app.FriendListObserver;

/** A friend request sent from a card was answered: its button says so, or may be pressed again. */
public class FriendListListener
  extends FriendListObserver
{
  private final FriendFromQQActivity activity;

  public FriendListListener(FriendFromQQActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onAddFriendResult(boolean isSuccess, String uin, boolean added)
  {
    View button = (View)FriendFromQQActivity.getRequestCache(this.activity).remove(uin);
    // A uin with no cached button, or a cached view that is not a Button, ends here; the cache
    // entry is already gone either way.
    if (!(button instanceof Button)) {
      return;
    }
    if (isSuccess)
    {
      ((Button)button).setText(added ? "已添加" : "已发送");
    }
    else
    {
      button.setEnabled(true);
    }
  }
}
