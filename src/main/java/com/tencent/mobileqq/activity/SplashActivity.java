package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;

import mqq.app.AppRuntime;
import mqq.app.Constants$QIMLogoutReason;
import mqq.manager.AccountManager;
import mqq.observer.AccountObserver;

/**
 * The launcher. For the signed-in account it shows the main screen (MainFragment); started with
 * uin and uintype it opens that chat (ChatFragment); with nobody signed
 * in it asks for an account and its password and signs in through the AccountManager.
 */
public class SplashActivity
  extends BaseActivity
  implements View.OnClickListener
{
  private static final String TAG = "SplashActivity";
  private static final String CHAT_FRAGMENT = "com.tencent.mobileqq.activity.ChatFragment";
  /** The fragment shown: 1 the main screen, 2 a chat, 0 none (sign-in). */
  public static int currentFragment = 0;
  /** A view made ahead for a page (the camera takes it instead of inflating its own). */
  public View splashView;
  public View pendingView;
  private View loginPanel;

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.ui_splash);
    this.loginPanel = findViewById(R.id.ui_login_panel);
    findViewById(R.id.ui_login_button).setOnClickListener(this);
    if (isSignedIn()) {
      openIntent(getIntent());
    } else {
      showLogin();
    }
    return true;
  }

  private boolean isSignedIn()
  {
    AppRuntime runtime = getAppRuntime();
    return (this.app != null) && (runtime == this.app) && (runtime.getLongAccountUin() != 0L);
  }

  @Override
  protected void doOnNewIntent(Intent intent)
  {
    super.doOnNewIntent(intent);
    if (isSignedIn()) {
      openIntent(intent);
    }
  }

  /** A chat when the intent names one, else the main screen on the tab it asks for. */
  private void openIntent(Intent intent)
  {
    if ((intent.hasExtra("uin")) && (intent.hasExtra("uintype")) && (openChat(intent))) {
      return;
    }
    switchToTab(intent);
  }

  private boolean openChat(Intent intent)
  {
    Fragment chat = new ChatFragment();
    chat.setArguments(intent.getExtras());
    this.loginPanel.setVisibility(View.GONE);
    getSupportFragmentManager().beginTransaction().replace(R.id.ui_splash_container, chat, CHAT_FRAGMENT).commitNowAllowingStateLoss();
    currentFragment = 2;
    return true;
  }

  /** Shows the main screen on the tab the intent asks for (tab_index or main_tab_id). */
  public void switchToTab(Intent intent)
  {
    FragmentManager manager = getSupportFragmentManager();
    MainFragment main = getMainFragment();
    Fragment chat = manager.findFragmentByTag(CHAT_FRAGMENT);
    if ((main == null) || (chat != null))
    {
      main = new MainFragment();
      main.setArguments(intent.getExtras());
      this.loginPanel.setVisibility(View.GONE);
      manager.beginTransaction().replace(R.id.ui_splash_container, main, MainFragment.class.getName()).commitNowAllowingStateLoss();
    }
    else
    {
      main.switchToTab(intent);
    }
    currentFragment = 1;
  }

  /** The chat shown, or null. */
  public ChatFragment getChatFragment()
  {
    return (ChatFragment)getSupportFragmentManager().findFragmentByTag(CHAT_FRAGMENT);
  }

  public MainFragment getMainFragment()
  {
    return (MainFragment)getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
  }

  /** The id of the main screen's tab shown (MainFragment.MESSAGE_TAB ...), -1 off the main screen. */
  public int getCurrentTab()
  {
    MainFragment main = getMainFragment();
    return (main == null) || (currentFragment != 1) ? -1 : main.getCurrentTab();
  }

  private void showLogin()
  {
    FragmentManager manager = getSupportFragmentManager();
    Fragment shown = manager.findFragmentById(R.id.ui_splash_container);
    if (shown != null) {
      manager.beginTransaction().remove(shown).commitNowAllowingStateLoss();
    }
    currentFragment = 0;
    this.loginPanel.setVisibility(View.VISIBLE);
  }

  public void onClick(View v)
  {
    if (v.getId() != R.id.ui_login_button) {
      return;
    }
    String account = ((EditText)findViewById(R.id.ui_login_account)).getText().toString().trim();
    String password = ((EditText)findViewById(R.id.ui_login_password)).getText().toString();
    if ((TextUtils.isEmpty(account)) || (TextUtils.isEmpty(password)))
    {
      showLoginError(getString(R.string.ui_login_empty));
      return;
    }
    v.setEnabled(false);
    ((AccountManager)getAppRuntime().getManager(0)).login(account, password, new AccountObserver()
    {
      public void onLoginSuccess(String uin)
      {
        findViewById(R.id.ui_login_button).setEnabled(true);
        findViewById(R.id.ui_login_error).setVisibility(View.GONE);
        SplashActivity.this.app = (QQAppInterface)getAppRuntime();
        openIntent(getIntent());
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
  protected void doOnActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.doOnActivityResult(requestCode, resultCode, data);
    MainFragment main = getMainFragment();
    if ((main != null) && (currentFragment == 1)) {
      main.onFrameActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    MainFragment main = getMainFragment();
    if ((main != null) && (currentFragment == 1) && (main.onKeyDown(keyCode, event))) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onAccountChanged()
  {
    super.onAccountChanged();
    MainFragment main = getMainFragment();
    if (main != null) {
      main.onAccountChanged(this);
    } else {
      openIntent(getIntent());
    }
  }

  /** The account was signed out: the pages hear it and the sign-in shows again. */
  @Override
  protected void onLogout(Constants$QIMLogoutReason reason)
  {
    MainFragment main = getMainFragment();
    if (main != null) {
      main.onLogout(reason);
    }
    showLogin();
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    currentFragment = 0;
  }
}
