/*
 * Posted to the UI thread with a result code. Code 0 prepares the invite list for showing, and any
 * other code is passed on to InviteQQFriendActivity2's relogin path.
 */
package unnamed;

import com.tencent.mobileqq.activity.contact.addcontact.InviteQQFriendActivity2;

/** On the UI thread: a changed list (code 0) is shown; a failure sends the user to sign in to the linked account again. */
public class FriendListDoneRunnable
  implements Runnable
{
  private final InviteQQFriendActivity2 activity;
  private final int code;

  public FriendListDoneRunnable(InviteQQFriendActivity2 activity, int code)
  {
    this.activity = activity;
    this.code = code;
  }

  public void run()
  {
    if (this.code == 0) {
      InviteQQFriendActivity2.accessPrepareToShow(this.activity, true);
    } else {
      InviteQQFriendActivity2.accessPrepareToReLogin(this.activity, this.code);
    }
  }
}
