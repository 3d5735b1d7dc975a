/*
 * Decides when to show the friend-notify dialog. Other code sets the static decideDialogPending
 * flag, as FriendRecommendListActivity.finish does, and showDecideDialog acts on it once. It skips
 * while a dialog is already showing, then reads the first-login state from the friend manager. It
 * then either shows a DecideNotifyDialog for the notify infos or asks the login manager for that
 * state. The static dialog field holds the last dialog so later calls can see whether it is still
 * up.
 */
package com.qq.im.Friend.notify;

import com.qq.im.QIMLoginManager;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.friend.QIMFriendManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

import unnamed.DecideDialogDismissListener;

public class DecideListDialogUtils
{
  /**
   * Last dialog shown; kept so later calls can test isShowing.
   */
  public static DecideNotifyDialog dialog;
  /**
   * Request flag; showDecideDialog clears it unless it leaves a dialog on screen.
   */
  public static boolean decideDialogPending = false;
  
  public static void showDecideDialog(BaseActivity paramBaseActivity)
  {
    if (QLog.isColorLevel()) {
      QLog.d("DecideListDialogUtils", 2, "[decided] shouldShowDecideDialog call show DecideDialog" + decideDialogPending);
    }
    if (decideDialogPending)
    {
      // A dialog already up keeps the flag set and ends the call.
      if ((dialog != null) && (dialog.isShowing()))
      {
        if (QLog.isColorLevel()) {
          QLog.d("DecideListDialogUtils", 2, "[decided] shouldShowDecideDialog still show return");
        }
        return;
      }
      if ((paramBaseActivity != null) && (!paramBaseActivity.isFinishing()))
      {
        QIMFriendManager localQIMFriendManager = (QIMFriendManager)QIMManager.getInstance().getManager(11);
        if (localQIMFriendManager != null)
        {
          int i = localQIMFriendManager.getFirstLoginState();
          if (QLog.isColorLevel()) {
            QLog.d("DecideListDialogUtils", 2, new Object[] { "[decided] shouldShowDecideDialog QIMFirstLogin = ", Integer.valueOf(i) });
          }
          // State 1: the dialog is shown only when there is at least one notify info.
          if (i == 1)
          {
            List localList = localQIMFriendManager.takeAddFriendNotifyInfo();
            if ((localList != null) && (localList.size() > 0))
            {
              dialog = new DecideNotifyDialog(paramBaseActivity, localList);
              dialog.setOnDismissListener(new DecideDialogDismissListener(localQIMFriendManager, paramBaseActivity));
              dialog.show();
            }
          }
          else if (i == -1)
          {
            if (QLog.isColorLevel()) {
              QLog.d("DecideListDialogUtils", 2, "[decided] shouldShowDecideDialog get isFirstLoginStat");
            }
            // With state -1 the first-login state is requested, and nothing is shown on this call.
            QQAppInterface localQQAppInterface = (QQAppInterface)BaseApplicationImpl.getApplication().getRuntime();
            QIMLoginManager.getInstance().getQimFirstLogin(localQQAppInterface, null);
          }
        }
      }
      // Clears the request unless a dialog is now showing, so a call that shows nothing uses up
      // the request, e.g. state -1, an empty list or a finishing activity.
      if ((dialog == null) || (!dialog.isShowing())) {
        decideDialogPending = false;
      }
    }
  }
}
