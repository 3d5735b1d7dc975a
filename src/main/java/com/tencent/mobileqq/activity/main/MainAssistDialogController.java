/*
 * Shows at most one of three one-off main-screen dialogs at a time: a mobile-bind prompt, a
 * time-limit notice and a new-user invite with a video. Which one depends on a scene code and
 * whether the tab changed. The host calls init first; getInstance throws until then.
 * shouldOpenDialog and shouldCloseDialog then route scene codes to the try and dismiss helpers.
 * Per-account "already shown" flags and counts are kept in the "main_assist_sp" preferences under
 * keys "dialog_show_<name>_<uin>". The helpers that read and write them do nothing, or return
 * false or 0, while there is no app or account uin.
 */
package com.tencent.mobileqq.activity.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.im.beginner.BeginnerTaskManager;
import com.qq.im.capture.QIMManager;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.model.PhoneContactManager;
import com.tencent.mobileqq.model.PhoneContactManager$IPhoneContactListener;
import com.tencent.mobileqq.statistics.FunnelModel;
import com.tencent.mobileqq.statistics.FunnelModel$Event;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.QQVideoView;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;

import unnamed.InviteDialogCloseListener;
import unnamed.InviteFriendsClickListener;
import unnamed.InviteVideoDismissListener;
import unnamed.InviteVideoShowListener;
import unnamed.MainAssistPhoneContactListener;
import unnamed.MobileBindCancelListener;
import unnamed.MobileBindConfirmListener;
import unnamed.TimeLimitDialogClickListener;

public final class MainAssistDialogController
{
  /**
   * Pixel size for the invite video view, converted once when the class loads.
   */
  private static final int DIALOG_HEIGHT = ViewUtils.dpToPx(287.0F);
  private static final int DIALOG_WIDTH = ViewUtils.dpToPx(296.0F);
  private static MainAssistDialogController instance;
  private SplashActivity activity;
  private QQAppInterface app;
  /**
   * Set only when addObservers finds an app, so init retries registration on later calls until an
   * app exists.
   */
  private boolean observerAdded;
  /**
   * True only for the addObservers call that first finds no "first_login" flag for the account,
   * because that call writes the flag; a later refreshObservers re-reads it as false.
   */
  private boolean firstLogin;
  // 0: mobile bind dialog, 1: time limit dialog, 2: new user invite dialog
  private Dialog[] dialogs = new Dialog[3];
  /**
   * One listener instance, so removeObservers can unregister exactly what addObservers registered.
   */
  private PhoneContactManager$IPhoneContactListener phoneContactListener = new MainAssistPhoneContactListener(this);
  private SharedPreferences prefs;
  
  private MainAssistDialogController(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }
  
  /**
   * Static accessors let the listener classes built in this file reach private state and the
   * try-show methods.
   */
  public static SplashActivity accessActivity(MainAssistDialogController paramMainAssistDialogController)
  {
    return paramMainAssistDialogController.activity;
  }
  
  public static void accessTryShowMobileBindDialog(MainAssistDialogController paramMainAssistDialogController)
  {
    paramMainAssistDialogController.tryShowMobileBindDialog();
  }
  
  public static void accessTryShowInviteDialog(MainAssistDialogController paramMainAssistDialogController)
  {
    paramMainAssistDialogController.tryShowInviteDialog();
  }
  
  private void addObservers()
  {
    // Re-reads the activity's app when none is held or it changed, so a new account session
    // registers on the current manager.
    if ((this.app == null) || (!this.app.equals(this.activity.app))) {
      this.app = this.activity.app;
    }
    if (this.app != null)
    {
      this.observerAdded = true;
      ((PhoneContactManagerImp)this.app.getManager(10)).addListener(this.phoneContactListener);
      this.firstLogin = (!isDialogShown("first_login"));
      if (this.firstLogin) {
        markDialogShown("first_login");
      }
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("MainAssistDialogController", 2, "Doing addObservers, but app is null.");
    }
  }
  
  private void dismissDialog(int paramInt)
  {
    Dialog localDialog = this.dialogs[paramInt];
    if (localDialog != null)
    {
      // The dialog is dismissed only if it is showing and its activity is alive, but the slot is
      // cleared in every case so a later show starts fresh.
      if ((!this.activity.isDestroyed()) && (localDialog.isShowing())) {
        localDialog.dismiss();
      }
      this.dialogs[paramInt] = null;
    }
  }
  
  private void ensurePrefs()
  {
    if (this.prefs == null) {
      // Created lazily because the activity may not be ready when the controller is constructed;
      // mode 0 is private to the app.
      this.prefs = this.activity.getSharedPreferences("main_assist_sp", 0);
    }
  }
  
  private int getDialogCount(String paramString)
  {
    int i = 0;
    if (this.app != null)
    {
      String str = this.app.getCurrentAccountUin();
      if (!TextUtils.isEmpty(str))
      {
        ensurePrefs();
        // Shares the "dialog_show_" key scheme with the boolean flags but is stored as an int;
        // returns 0 when never written.
        i = this.prefs.getInt("dialog_show_" + paramString + "_" + str, 0);
      }
    }
    return i;
  }
  
  public static MainAssistDialogController getInstance()
  {
    if (instance == null) {
      throw new IllegalStateException("The controller has not been init.");
    }
    return instance;
  }
  
  /**
   * Safe to call repeatedly: the instance is kept, and observers are added only when not already
   * registered. A later activity passed here replaces the held one and drops its dialogs.
   */
  public static void init(SplashActivity paramSplashActivity)
  {
    if (instance == null) {
      instance = new MainAssistDialogController(paramSplashActivity);
    } else if (instance.activity != paramSplashActivity) {
      instance.activity = paramSplashActivity;
      instance.dialogs = new Dialog[3];
    }
    if (!instance.observerAdded) {
      instance.addObservers();
    }
  }
  
  private boolean isDialogShown(String paramString)
  {
    boolean bool = false;
    if (this.app != null)
    {
      String str = this.app.getCurrentAccountUin();
      if (!TextUtils.isEmpty(str))
      {
        ensurePrefs();
        // Missing app or uin reads as not shown, e.g. "first_login" then counts as a first login.
        bool = this.prefs.getBoolean("dialog_show_" + paramString + "_" + str, false);
      }
    }
    return bool;
  }
  
  private boolean isFirstLogin()
  {
    return this.firstLogin;
  }
  
  private boolean isMobileUnbound()
  {
    // The app must be non-null here; callers reach this only after shouldOpenDialog has checked
    // it.
    int i = ((PhoneContactManagerImp)this.app.getManager(10)).getBindState();
    if (QLog.isColorLevel()) {
      QLog.d("MainAssistDialogController", 2, "doing checkMobileBindState, bindState=" + i);
    }
    // Only bind states 1, 2 and 3 count as bound; e.g. state 0 returns true and allows the bind
    // dialog.
    return (i != 1) && (i != 2) && (i != 3);
  }
  
  private void markDialogShown(String paramString)
  {
    if (this.app != null)
    {
      String str = this.app.getCurrentAccountUin();
      if (!TextUtils.isEmpty(str))
      {
        ensurePrefs();
        // apply() writes in the background, but the in-memory preferences see the value at once,
        // so an immediate re-check already reads true.
        this.prefs.edit().putBoolean("dialog_show_" + paramString + "_" + str, true).apply();
      }
    }
  }
  
  private void removeObservers()
  {
    if (this.app != null)
    {
      // The flag is reset only when an app exists, so init still skips re-adding after a removal
      // without an app.
      this.observerAdded = false;
      ((PhoneContactManagerImp)this.app.getManager(10)).removeListener(this.phoneContactListener);
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("MainAssistDialogController", 2, "Doing removeObservers, but app is null.");
    }
  }
  
  private void setDialogCount(String paramString, int paramInt)
  {
    if (this.app != null)
    {
      String str = this.app.getCurrentAccountUin();
      if (!TextUtils.isEmpty(str))
      {
        ensurePrefs();
        this.prefs.edit().putInt("dialog_show_" + paramString + "_" + str, paramInt).apply();
      }
    }
  }
  
  private void showMobileBindDialog()
  {
    if (QLog.isColorLevel()) {
      QLog.d("MainAssistDialogController", 2, "doing showMobileBindDialog");
    }
    Dialog localDialog = this.dialogs[0];
    // The dialog is always created anew; the slot value read just above is replaced.
    localDialog = DialogUtil.createCustomDialog(this.activity, 230, null, this.activity.getResources().getString(R.string.bind_dialog_message), this.activity.getResources().getString(R.string.later), this.activity.getResources().getString(R.string.bind_dialog_bind), new MobileBindConfirmListener(this), new MobileBindCancelListener(this));
    FunnelModel.reportEvent(FunnelModel$Event.bindEvent("BIND_WINDOW"));
    localDialog.show();
    // Count 1 makes the count-equals-0 check in both try methods fail, so this dialog appears once
    // per account.
    setDialogCount("mobile_bind_dialog_count", 1);
    this.dialogs[0] = localDialog;
    QIMReadWriteReportItem localQIMReadWriteReportItem = new QIMReadWriteReportItem();
    localQIMReadWriteReportItem.opName = "0X80095E0";
    QIMReportController.reportReadWrite(null, localQIMReadWriteReportItem);
    QIMReportController.reportDov(DOVReportItem.create().setSlotL("ask_permission").setSlotM("exp").setSlotN("phone"));
  }
  
  private void showNewUserInviteFriendsDialog()
  {
    if (QLog.isColorLevel()) {
      QLog.d("MainAssistDialogController", 2, "doing showNewUserInviteFriendsDialog");
    }
    Dialog localDialog = this.dialogs[2];
    localDialog = new Dialog(this.activity, R.style.assist_dialog);
    localDialog.setContentView(R.layout.new_user_invite_dialog);
    localDialog.setCanceledOnTouchOutside(false);
    QQVideoView localQQVideoView = (QQVideoView)localDialog.getWindow().findViewById(R.id.invite_video);
    localQQVideoView.setDimension(DIALOG_WIDTH, DIALOG_HEIGHT);
    TextView tipText = (TextView)localDialog.getWindow().findViewById(R.id.invite_tip);
    TextView buttonText = (TextView)localDialog.getWindow().findViewById(R.id.invite_button);
    BeginnerTaskManager localBeginnerTaskManager = (BeginnerTaskManager)QIMManager.getInstance().getManager(18);
    // Button and tip texts come from the beginner-task configuration, with the tip built from two
    // config lines joined by a newline.
    buttonText.setText(localBeginnerTaskManager.getConfigString("dialog_button"));
    tipText.setText(localBeginnerTaskManager.getConfigString("dialog_tip_first") + "\n" + localBeginnerTaskManager.getConfigString("dialog_tip_second"));
    // The show and dismiss listeners receive the video view, so playback follows the dialog's
    // visibility.
    localDialog.setOnShowListener(new InviteVideoShowListener(this, localQQVideoView));
    localDialog.setOnDismissListener(new InviteVideoDismissListener(this, localQQVideoView));
    ((TextView)localDialog.getWindow().findViewById(R.id.invite_button)).setOnClickListener(new InviteFriendsClickListener(this, localDialog));
    localDialog.getWindow().findViewById(R.id.invite_close).setOnClickListener(new InviteDialogCloseListener(this, localDialog));
    // Puts the video surface above the dialog window so it is not hidden behind it.
    localQQVideoView.setZOrderOnTop(true);
    localDialog.show();
    markDialogShown("new_user");
    this.dialogs[2] = localDialog;
    // Clearing the new-user flag stops tryShowInviteDialog from choosing this dialog again and
    // lets it fall back to the bind check.
    SharedPreUtils.setNewUserFlag(this.activity, this.app.getCurrentAccountUin(), Boolean.valueOf(false));
    QIMReportController.reportDov(DOVReportItem.create().setSlotL("new_task").setSlotM("add_fri").setSlotN("exp"));
  }
  
  private void showTimeLimitDialog()
  {
    if (QLog.isColorLevel()) {
      QLog.d("MainAssistDialogController", 2, "doing showTimeLimitDialog");
    }
    Dialog localDialog = this.dialogs[1];
    localDialog = new Dialog(this.activity, R.style.assist_dialog);
    localDialog.setContentView(R.layout.time_limit_dialog);
    localDialog.setCanceledOnTouchOutside(false);
    ((TextView)localDialog.getWindow().findViewById(R.id.time_limit_ok)).setOnClickListener(new TimeLimitDialogClickListener(this, localDialog));
    localDialog.show();
    // The flag is written when shown, not when confirmed, so tryShowTimeLimitDialog shows it once
    // per account.
    markDialogShown("story_capture_time_limit");
    this.dialogs[1] = localDialog;
  }
  
  private void tryShowInviteDialog()
  {
    // The new-user invite takes priority; e.g. if the flag is false, it is not a first login, bind
    // state is 0 and the count is 0, the bind dialog is shown instead.
    if (SharedPreUtils.getNewUserFlag(this.activity, this.app.getCurrentAccountUin(), false)) {
      showNewUserInviteFriendsDialog();
    } else if ((!isFirstLogin()) && (isMobileUnbound()) && (getDialogCount("mobile_bind_dialog_count") == 0)) {
      showMobileBindDialog();
    }
  }
  
  private void tryShowMobileBindDialog()
  {
    if ((!isFirstLogin()) && (isMobileUnbound()) && (getDialogCount("mobile_bind_dialog_count") == 0)) {
      showMobileBindDialog();
    }
  }
  
  private void tryShowTimeLimitDialog()
  {
    if (!isDialogShown("story_capture_time_limit")) {
      showTimeLimitDialog();
    }
  }
  
  public boolean isAnyDialogShowing()
  {
    // Slots hold null or a dialog that may already be hidden, so each slot checks both.
    if ((this.dialogs[0] != null) && (this.dialogs[0].isShowing())) {
      return true;
    }
    if ((this.dialogs[1] != null) && (this.dialogs[1].isShowing())) {
      return true;
    }
    if ((this.dialogs[2] != null) && (this.dialogs[2].isShowing())) {
      return true;
    }
    return false;
  }
  
  public void refreshObservers()
  {
    // Removing before adding keeps the listener registered once, and re-reads the app and
    // firstLogin.
    removeObservers();
    addObservers();
  }
  
  public void shouldCloseDialog(int paramInt, boolean paramBoolean)
  {
    if (QLog.isColorLevel()) {
      QLog.d("MainAssistDialogController", 2, "doing shouldCloseDialog, scene=" + paramInt + ", tabChanged=" + paramBoolean);
    }
    // Scene 17 with a tab change closes the invite and bind dialogs; without one it only pauses
    // the invite video so it can be resumed.
    if (paramInt == 17)
    {
      if (paramBoolean)
      {
        dismissDialog(2);
        dismissDialog(0);
        return;
      }
      Dialog localDialog = this.dialogs[2];
      if ((localDialog != null) && (localDialog.isShowing()))
      {
        QQVideoView localQQVideoView = (QQVideoView)localDialog.getWindow().findViewById(R.id.invite_video);
        if ((localQQVideoView != null) && (localQQVideoView.isPlaying())) {
          localQQVideoView.pause();
        }
      }
      return;
    }
    if (paramInt == 18)
    {
      if (paramBoolean) {
        dismissDialog(1);
      }
      return;
    }
    // Scene 16 closes only the bind dialog and only on a tab change.
    if ((paramInt == 16) && (paramBoolean)) {
      dismissDialog(0);
    }
  }
  
  public void shouldOpenDialog(int paramInt, boolean paramBoolean)
  {
    // Both guards come first because the try methods dereference the app and create dialogs on the
    // activity.
    if (this.activity.isDestroyed())
    {
      if (QLog.isColorLevel()) {
        QLog.d("MainAssistDialogController", 2, "doing shouldOpenDialog, but act is destroyed.");
      }
      return;
    }
    if (this.app == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("MainAssistDialogController", 2, "doing shouldOpenDialog, but app is null, scene=" + paramInt + ", tabChanged" + paramBoolean);
      }
      return;
    }
    if (paramInt == 16)
    {
      if (paramBoolean) {
        tryShowMobileBindDialog();
      }
      return;
    }
    if (paramInt == 17)
    {
      if (paramBoolean)
      {
        tryShowInviteDialog();
        return;
      }
      // Without a tab change, this resumes the invite video that shouldCloseDialog paused for
      // scene 17.
      Dialog localDialog = this.dialogs[2];
      if ((localDialog != null) && (localDialog.isShowing()))
      {
        QQVideoView localQQVideoView = (QQVideoView)localDialog.getWindow().findViewById(R.id.invite_video);
        if ((localQQVideoView != null) && (!localQQVideoView.isPlaying())) {
          try
          {
            // A failure to resume is only logged, so the dialog stays open without playback.
            localQQVideoView.start();
          }
          catch (Exception localException)
          {
            if (QLog.isColorLevel()) {
              QLog.d("MainAssistDialogController", 2, "resume video play failed, ex=" + localException);
            }
          }
        }
      }
      return;
    }
    // Scene 18 shows the time-limit dialog only on a tab change.
    if ((paramInt == 18) && (paramBoolean)) {
      tryShowTimeLimitDialog();
    }
  }
}
