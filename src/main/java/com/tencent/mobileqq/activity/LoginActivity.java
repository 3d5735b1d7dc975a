/*
 * Collects an account and password, checks that both are non-empty, and hands them to the
 * AccountManager's login with an observer that re-enables the button and then either shows the
 * error or closes this screen. A MqqHandler registered on the app under LoginActivity.class
 * receives the register screen through MSG_REGISTER_SCREEN and keeps it weakly, so that a
 * successful login can finish it too. Intent extras are applied on create and again on each new
 * intent, so a reused instance picks up the phone hint and uin.
 */
package com.tencent.mobileqq.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

import java.lang.ref.WeakReference;

import mqq.manager.AccountManager;
import mqq.observer.AccountObserver;
import mqq.os.MqqHandler;

/**
 * The sign-in screen: an account (or the phone number bound to one, in the phone view that
 * is_go_to_phone_login_view asks for, filled with uin) and its password, signed in through the
 * AccountManager. Signed in, it closes and the screen below (SplashActivity) opens the account;
 * a register screen that told it of itself (message 2018062802) closes with it. Its "forgot
 * password" link opens QIMForgetPasswordActivity as the sign-in's reset (reset_password_from_param
 * 1), which comes back here, in the phone view, with the number.
 */
public class LoginActivity
  extends BaseActivity
  implements View.OnClickListener
{
  /**
   * The what value whose obj carries the register screen; the handler ignores every other what.
   */
  public static final int MSG_REGISTER_SCREEN = 2018062802;
  /**
   * Held weakly so this screen does not keep a closed register screen alive; null when none was
   * sent or when obj was not a BaseActivity.
   */
  private WeakReference<BaseActivity> registerScreen;
  /**
   * Bound to the main looper, so handleMessage and its field write run on the UI thread.
   */
  private final MqqHandler handler = new MqqHandler(Looper.getMainLooper())
  {
    @Override
    public void handleMessage(Message msg)
    {
      if (msg.what == MSG_REGISTER_SCREEN) {
        LoginActivity.this.registerScreen = msg.obj instanceof BaseActivity ? new WeakReference<BaseActivity>((BaseActivity)msg.obj) : null;
      }
    }
  };

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.ui_login);
    findViewById(R.id.ui_login_button).setOnClickListener(this);
    findViewById(R.id.ui_login_forget).setOnClickListener(this);
    // Makes this handler the one the app returns for LoginActivity.class; doOnDestroy undoes it
    // only while it is still this one.
    if (this.app != null) {
      this.app.setHandler(LoginActivity.class, this.handler);
    }
    showIntent();
    return true;
  }

  @Override
  protected void doOnNewIntent(android.content.Intent intent)
  {
    super.doOnNewIntent(intent);
    // setIntent must come first, because showIntent reads getIntent(); without it the old extras
    // would be shown again.
    setIntent(intent);
    showIntent();
  }

  private void showIntent()
  {
    EditText account = (EditText)findViewById(R.id.ui_login_account);
    if (getIntent().getBooleanExtra("is_go_to_phone_login_view", false)) {
      account.setHint(R.string.login_phone_hint);
    }
    // An empty or missing uin leaves whatever the account field already holds.
    String uin = getIntent().getStringExtra("uin");
    if (!TextUtils.isEmpty(uin)) {
      account.setText(uin);
    }
  }

  public void onClick(View v)
  {
    if (v.getId() == R.id.ui_login_forget)
    {
      startActivity(new android.content.Intent(this, QIMForgetPasswordActivity.class).putExtra("reset_password_from_param", 1));
      return;
    }
    if (v.getId() != R.id.ui_login_button) {
      return;
    }
    // Only the account is trimmed; the password is sent exactly as typed.
    String account = ((EditText)findViewById(R.id.ui_login_account)).getText().toString().trim();
    String password = ((EditText)findViewById(R.id.ui_login_password)).getText().toString();
    if ((TextUtils.isEmpty(account)) || (TextUtils.isEmpty(password)))
    {
      showLoginError(getString(R.string.ui_login_empty));
      return;
    }
    // Disabled so a second login cannot start while one is pending; both observer callbacks enable
    // it again.
    v.setEnabled(false);
    ((AccountManager)getAppRuntime().getManager(0)).login(account, password, new AccountObserver()
    {
      public void onLoginSuccess(String uin)
      {
        findViewById(R.id.ui_login_button).setEnabled(true);
        findViewById(R.id.ui_login_error).setVisibility(View.GONE);
        // The register screen may already be gone, so get() can return null even when the
        // reference was set.
        BaseActivity register = LoginActivity.this.registerScreen == null ? null : LoginActivity.this.registerScreen.get();
        if (register != null) {
          register.finish();
        }
        finish();
      }

      public void onLoginFailed(String uin, String errorMsg, int resultCode)
      {
        findViewById(R.id.ui_login_button).setEnabled(true);
        showLoginError(getString(R.string.ui_login_failed, errorMsg));
      }
    });
  }

  private void showLoginError(String text)
  {
    TextView error = (TextView)findViewById(R.id.ui_login_error);
    error.setText(text);
    error.setVisibility(View.VISIBLE);
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // Cleared only if the app still holds this handler, so destroying an older instance cannot
    // unregister a newer LoginActivity that registered later.
    if ((this.app != null) && (this.app.getHandler(LoginActivity.class) == this.handler)) {
      this.app.setHandler(LoginActivity.class, null);
    }
  }
}
