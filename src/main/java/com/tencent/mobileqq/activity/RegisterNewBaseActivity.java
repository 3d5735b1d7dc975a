/*
 * Holds the state and UI helpers shared by the register screens: the number and country code being
 * entered (the code starts at 86), where the registration came from, a main-looper handler, one
 * loading dialog made on first use and then reused, and toasts placed under the title bar.
 * Subclasses call initTitleBar after setting their own layout, because it looks the title views up
 * in that layout.
 */
package com.tencent.mobileqq.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQToastNotifier;

/**
 * The base of the register and password screens: the number being registered (country code and
 * phone), where the registration came from (regFrom: 1 a linked account, 2 the account assistant,
 * 3 a messenger account) with the linked uin it brings, a loading message and toasts below the title.
 */
public class RegisterNewBaseActivity
  extends IphoneTitleBarActivity
{
  public String phoneNum;
  public String countryCode = "86";
  public int regFrom;
  public String qqUin;
  /**
   * Bound to the main looper, so work posted here from any thread runs on the UI thread.
   */
  protected Handler handler = new Handler(Looper.getMainLooper());
  private QQProgressDialog loadingDialog;

  /** The title shown once the title bar is bound (initTitleBar). */
  public void setCenterTitle(String title)
  {
    setTitle(title);
  }

  /** Binds the title bar views of the screen's own layout and shows the title in them. */
  public void initTitleBar()
  {
    // These lookups overwrite the inherited title bar fields. A field stays null when the layout
    // has no such id, which is why the helpers below check for null.
    this.leftView = (android.widget.TextView)findViewById(com.tencent.qim.R.id.ivTitleBtnLeft);
    this.centerView = (android.widget.TextView)findViewById(com.tencent.qim.R.id.ivTitleName);
    this.rightViewText = (android.widget.TextView)findViewById(com.tencent.qim.R.id.ivTitleBtnRightText);
    if (this.centerView != null) {
      this.centerView.setText(getTitle());
    }
  }

  public void setLeftViewVisible(boolean visible)
  {
    if (this.leftView != null) {
      this.leftView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  public void showLoadingMessage(int resId)
  {
    // Nothing is shown once the activity is finishing. A second call while the dialog is showing
    // only swaps its message.
    if (isFinishing()) {
      return;
    }
    if (this.loadingDialog == null) {
      this.loadingDialog = new QQProgressDialog(this, getTitleBarHeight());
    }
    this.loadingDialog.setMessage(resId);
    if (!this.loadingDialog.isShowing()) {
      this.loadingDialog.show();
    }
  }

  public void dismissLoadingMessage()
  {
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
      this.loadingDialog.dismiss();
    }
  }

  public void showToast(int resId, int iconType)
  {
    // Makes a new notifier on each call and passes the title bar height, so the toast is placed
    // relative to the bar.
    new QQToastNotifier(this).notifyUser(resId, getTitleBarHeight(), 0, iconType);
  }

  public void showToast(String text, int iconType)
  {
    new QQToastNotifier(this).notifyUserText(text, getTitleBarHeight(), 0, iconType);
  }

  /** The signed-in account may not use the app yet (no invitation). */
  protected void onAccountNotInvited() {}
}
