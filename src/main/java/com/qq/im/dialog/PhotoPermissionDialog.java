/*
 * Shows a permission dialog once, until the user authorizes it, and keeps the "still needs
 * showing" flag in SharedPreferences. The constructor reads that flag and builds the dialog only
 * when it is set. show() displays the dialog, and button clicks lead to either authorize or
 * cancel. Each of those notifies its listener and dismisses the dialog. Authorize also saves the
 * flag as false, so later instances build no dialog at all. onDismiss reports any dismissal that
 * did not come from a button as a cancel, so each dismissal reaches a listener once.
 */
package com.qq.im.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.qq.im.QIMCameraUtil;
import com.tencent.qphone.base.util.QLog;

public class PhotoPermissionDialog
  implements DialogInterface.OnDismissListener, View.OnClickListener
{
  /**
   * Stays null when the constructor found no need to show; every method that uses it checks for
   * null first.
   */
  private Dialog dialog;
  /**
   * Set in show() and cleared in onDismiss().
   */
  private boolean isShowingByUs = false;
  private PhotoPermissionDialog$OnAuthorizedListener onAuthorizedListener;
  private PhotoPermissionDialog$OnCancelListener onCancelListener;
  private TextView authorizeView;
  private View cancelView;
  private Context context;
  /**
   * Mirrors the stored flag, and once it is false it never turns true again within this instance.
   */
  private boolean needShow = false;
  // stays true until a button is clicked, so a dismiss without a click counts as a cancel
  private boolean dismissByOutside = true;
  
  public PhotoPermissionDialog(Context context)
  {
    this.context = context;
    // Builds the dialog only when the flag is true, so an instance created after authorization
    // keeps a null dialog and show() does nothing.
    this.needShow = loadPermissionSaveFile();
    if (this.needShow) {
      initDialog();
    }
  }
  
  private boolean loadPermissionSaveFile()
  {
    // The flag defaults to true when nothing has been stored, so the dialog appears until
    // authorization is saved.
    boolean needShowDialog = this.context.getSharedPreferences("permission_photo", 0).getBoolean("permission_authorize", true);
    if (needShowDialog)
    {
      if (QLog.isColorLevel()) {
        QLog.i("PhotoPermissionDialog", 1, "loadPermissionSaveFile. need show permission dialog");
      }
    }
    else if (QLog.isColorLevel()) {
      QLog.i("PhotoPermissionDialog", 1, "loadPermissionSaveFile. don`t need show permission dialog");
    }
    return needShowDialog;
  }
  
  private void savePermissionAuthorized()
  {
    // Cleared in memory before the asynchronous apply() so that isNeedShow() and show() agree at
    // once.
    this.needShow = false;
    this.context.getSharedPreferences("permission_photo", 0).edit().putBoolean("permission_authorize", false).apply();
  }
  
  public boolean isNeedShow()
  {
    // Rereads storage only while the flag is true, which picks up an authorization saved by
    // another instance; a false flag is never reloaded.
    if (this.needShow) {
      this.needShow = loadPermissionSaveFile();
    }
    return this.needShow;
  }
  
  public boolean isShowing()
  {
    Dialog currentDialog = this.dialog;
    boolean showing = false;
    if (currentDialog != null) {
      showing = currentDialog.isShowing();
    }
    return showing;
  }
  
  private void initDialog()
  {
    this.dialog = new Dialog(this.context, 2131492945);
    this.dialog.setContentView(2130903415);
    // Outside touches cannot close the dialog, but the back key still can, and onDismiss reports
    // that as a cancel.
    this.dialog.setCanceledOnTouchOutside(false);
    this.authorizeView = ((TextView)this.dialog.getWindow().findViewById(2131298358));
    this.authorizeView.setOnClickListener(this);
    // On an unsupported device the authorize button and the message are relabeled, and onClick
    // routes that button to cancel instead of authorize.
    if (!QIMCameraUtil.isDeviceSupported())
    {
      this.authorizeView.setText("关闭");
      ((TextView)this.dialog.getWindow().findViewById(2131298357)).setText("DOV相机暂不适配您的机型，正在疯狂改进中。");
    }
    this.cancelView = this.dialog.getWindow().findViewById(2131298359);
    this.cancelView.setOnClickListener(this);
    this.dialog.setOnDismissListener(this);
  }
  
  public void setOnAuthorizedListener(PhotoPermissionDialog$OnAuthorizedListener listener)
  {
    this.onAuthorizedListener = listener;
  }
  
  public void setOnCancelListener(PhotoPermissionDialog$OnCancelListener listener)
  {
    this.onCancelListener = listener;
  }
  
  public boolean show()
  {
    // Resets dismissByOutside before showing so that a button click from an earlier showing is not
    // carried over.
    if ((this.needShow) && (this.dialog != null) && (!this.dialog.isShowing()))
    {
      this.dismissByOutside = true;
      this.dialog.show();
      this.isShowingByUs = true;
    }
    // Returns the flag, not whether this call opened the dialog, so the result is true even when
    // the dialog was already visible.
    return this.needShow;
  }
  
  @Override
  public void onClick(View view)
  {
    // Cleared before dispatch so that the dismiss caused by cancel() or authorize() is not
    // reported a second time by onDismiss.
    this.dismissByOutside = false;
    int id = view.getId();
    if (id == 2131298358)
    {
      if (!QIMCameraUtil.isDeviceSupported()) {
        cancel();
      } else {
        authorize();
      }
    }
    else if (id == 2131298359) {
      cancel();
    }
  }
  
  @Override
  public void onDismiss(DialogInterface dialogInterface)
  {
    // Back key example: no click happened, the flag is still true, and onCancel runs once here;
    // after a cancel click the listener already ran in cancel(), so nothing runs here.
    if (this.dismissByOutside)
    {
      if (QLog.isColorLevel()) {
        QLog.i("PhotoPermissionDialog", 1, "dialog dismiss, touch outside");
      }
      if (this.onCancelListener != null) {
        this.onCancelListener.onCancel();
      }
    }
    this.isShowingByUs = false;
  }
  
  private void cancel()
  {
    if (QLog.isColorLevel()) {
      QLog.i("PhotoPermissionDialog", 1, "dialog cancel");
    }
    if (this.onCancelListener != null) {
      this.onCancelListener.onCancel();
    }
    if ((this.dialog != null) && (this.dialog.isShowing())) {
      this.dialog.dismiss();
    }
  }
  
  /**
   * The listener runs before the dismiss, and the flag is saved last.
   */
  private void authorize()
  {
    if (QLog.isColorLevel()) {
      QLog.i("PhotoPermissionDialog", 1, "dialog authorize");
    }
    if (this.onAuthorizedListener != null) {
      this.onAuthorizedListener.onAuthorized();
    }
    if ((this.dialog != null) && (this.dialog.isShowing())) {
      this.dialog.dismiss();
    }
    savePermissionAuthorized();
  }
}
