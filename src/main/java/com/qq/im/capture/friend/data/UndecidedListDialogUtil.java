/*
 * Shows at most one UndecideNotifyDialog through a static reference that getShowingItems checks.
 * After showing it, tells the app's notify helper that a dialog is up so the helper's later
 * isDialogShowing checks account for it.
 */
package com.qq.im.capture.friend.data;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.friend.QIMFriendManager;
import com.qq.im.capture.friend.UndecideNotifyDialog;
import com.tencent.mobileqq.app.BaseActivity;

import java.util.List;

/**
 * Shows the queued undecided friend requests in an UndecideNotifyDialog, one dialog at a time,
 * when the notice is on; the requests a showing dialog holds are not queued again.
 */
public class UndecidedListDialogUtil
{
  public static UndecideNotifyDialog dialog;

  /** The requests of the dialog that is showing, or null. */
  public static List getShowingItems()
  {
    UndecideNotifyDialog d = dialog;
    // A dismissed dialog stays referenced but counts as not showing.
    return (d != null) && (d.isShowing()) ? d.getPendingReqs() : null;
  }

  public static void showUndecidedDialog(BaseActivity activity)
  {
    QIMFriendManager manager = (QIMFriendManager)QIMManager.getInstance().getManager(11);
    // Skips when there is no live activity, the notice is off, this class's dialog is already up,
    // or the notify helper reports another dialog showing.
    if ((activity == null) || (activity.isFinishing()) || (!manager.showUndecideNotify) || (getShowingItems() != null)
        || (activity.app.getManagerHolder().getNotifyHelper().isDialogShowing())) {
      return;
    }
    List reqs = manager.getUndecidedList();
    // A null undecided list shows nothing and leaves the notify helper untouched.
    if (reqs != null)
    {
      dialog = new UndecideNotifyDialog(activity, reqs);
      dialog.show();
      activity.app.getManagerHolder().getNotifyHelper().onDialogShown();
    }
  }
}
