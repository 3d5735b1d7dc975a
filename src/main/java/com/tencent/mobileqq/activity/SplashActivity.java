/*
 * Hosts the top-level screens as fragments in one container. When an account is signed in, an
 * intent carrying uin and uintype shows a chat fragment, and any other intent shows the main
 * fragment on the requested tab. With nobody signed in, the container is emptied and the sign-in
 * activity is started. The static currentFragment records which screen is shown. It decides
 * whether resume, pause, key and activity-result events reach the main fragment. Tab changes,
 * resume and pause open or close the assist dialogs of the scene each tab maps to.
 */
package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.qq.im.Friend.notify.DecideListDialogUtils;
import com.qq.im.QIMLoginManager;
import com.tencent.mobileqq.activity.main.MainAssistDialogController;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;

import mqq.app.AppRuntime;
import mqq.app.Constants$QIMLogoutReason;

/**
 * The launcher. For the signed-in account it shows the main screen (MainFragment); started with
 * uin and uintype it opens that chat (ChatFragment); with nobody signed
 * in it asks for an account and its password and signs in through the AccountManager.
 * uin and uintype it opens that chat (ChatFragment, once it is in the build); with nobody signed
 * in it opens the sign-in screen (LoginActivity) and opens the account once that has signed in.
 */
public class SplashActivity
  extends BaseActivity
{
  private static final String TAG = "SplashActivity";
  /**
   * The tag the chat fragment is added under; switchToTab and getChatFragment find it by this tag.
   */
  private static final String CHAT_FRAGMENT = "com.tencent.mobileqq.activity.ChatFragment";
  /** The fragment shown: 1 the main screen, 2 a chat, 0 none (sign-in). */
  public static int currentFragment = 0;
  /** A view made ahead for a page (the camera takes it instead of inflating its own). */
  public View splashView;
  public View pendingView;

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.ui_splash);
    // The login task runs and the intent is opened only when signed in; otherwise the sign-in
    // screen is shown instead.
    if (isSignedIn()) {
      QIMLoginManager.runLoginTask(this.app, this);
      openIntent(getIntent());
    } else {
      showLogin();
    }
    return true;
  }

  private boolean isSignedIn()
  {
    AppRuntime runtime = getAppRuntime();
    // All three conditions must hold. A null app, a runtime other than app, or a uin of 0 each
    // count as signed out.
    return (this.app != null) && (runtime == this.app) && (runtime.getLongAccountUin() != 0L);
  }

  @Override
  protected void doOnNewIntent(Intent intent)
  {
    super.doOnNewIntent(intent);
    // A new intent that arrives while signed out is dropped, not stored.
    if (isSignedIn()) {
      openIntent(intent);
    }
  }

  /** A chat when the intent names one, else the main screen on the tab it asks for. */
  private void openIntent(Intent intent)
  {
    // openChat always returns true, so an intent with both extras always shows the chat and never
    // reaches switchToTab.
    if ((intent.hasExtra("uin")) && (intent.hasExtra("uintype")) && (openChat(intent))) {
      return;
    }
    switchToTab(intent);
  }

  private boolean openChat(Intent intent)
  {
    Fragment chat = new ChatFragment();
    chat.setArguments(intent.getExtras());
    // The commit is applied at once, so findFragmentByTag finds the chat right afterwards. The
    // state-loss variant lets the commit run even after the state was saved, and then the change
    // is not restored.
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
    // A new main fragment is built when none exists or a chat fills the container, and the replace
    // below removes that chat. Otherwise the existing main fragment only switches tab and keeps
    // its state.
    if ((main == null) || (chat != null))
    {
      main = new MainFragment();
      main.setArguments(intent.getExtras());
      manager.beginTransaction().replace(R.id.ui_splash_container, main, MainFragment.class.getName()).commitNowAllowingStateLoss();
      MainAssistDialogController.init(this);
      // The scene comes from the tab the new fragment starts on, which is readable here because
      // the commit above ran synchronously.
      MainAssistDialogController.getInstance().shouldOpenDialog(assistScene(main.getCurrentTab()), true);
    }
    else
    {
      main.switchToTab(intent);
    }
    // Set in both branches, so getCurrentTab and the forwarding methods treat the main screen as
    // shown.
    currentFragment = 1;
  }

  /** The chat shown, or null. */
  public ChatFragment getChatFragment()
  {
    return (ChatFragment)getSupportFragmentManager().findFragmentByTag(CHAT_FRAGMENT);
  }

  /**
   * The scene of the main screen's assist dialogs (MainAssistDialogController) that a tab is: 17
   * the message tab (the new-user invite, else the phone-bind dialog), 18 the story tab (its
   * time-limit notice), 16 the feeds tab (the phone-bind dialog); 0 for none.
   */
  private static int assistScene(int tabId)
  {
    switch (tabId)
    {
    case MainFragment.MESSAGE_TAB:
      return 17;
    case 6:
      return 18;
    case 2:
      return 16;
    default:
      return 0;
    }
  }

  /** Told by the main screen when the user moves from one tab to another. */
  public void onMainTabChanged(int lastTabId, int tabId)
  {
    MainAssistDialogController.init(this);
    // The old tab's scene is closed before the new tab's scene is asked to open.
    MainAssistDialogController.getInstance().shouldCloseDialog(assistScene(lastTabId), true);
    MainAssistDialogController.getInstance().shouldOpenDialog(assistScene(tabId), true);
  }

  @Override
  protected void doOnResume()
  {
    super.doOnResume();
    // Only while the main screen is shown; a chat or the signed-out state opens no assist dialog.
    if (currentFragment == 1)
    {
      MainAssistDialogController.init(this);
      MainAssistDialogController.getInstance().shouldOpenDialog(assistScene(getCurrentTab()), false);
      // the new-friend decide dialog owed since the recommended-friends screen closed
      DecideListDialogUtils.showDecideDialog(this);
    }
  }

  @Override
  protected void doOnPause()
  {
    // Mirrors doOnResume by closing the scene opened there. If no main fragment is found,
    // getCurrentTab gives -1, which assistScene maps to 0.
    if (currentFragment == 1)
    {
      MainAssistDialogController.init(this);
      MainAssistDialogController.getInstance().shouldCloseDialog(assistScene(getCurrentTab()), false);
    }
    super.doOnPause();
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
    // Whatever fragment the container holds is removed, so no signed-in screen stays under the
    // sign-in activity.
    Fragment shown = manager.findFragmentById(R.id.ui_splash_container);
    if (shown != null) {
      manager.beginTransaction().remove(shown).commitNowAllowingStateLoss();
    }
    currentFragment = 0;
    // Started with startActivity, not for a result, so doOnActivityResult receives nothing from
    // it.
    startActivity(new Intent(this, LoginActivity.class));
  }

  @Override
  protected void doOnActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.doOnActivityResult(requestCode, resultCode, data);
    MainFragment main = getMainFragment();
    // Results are forwarded only while the main screen is the one shown.
    if ((main != null) && (currentFragment == 1)) {
      main.onFrameActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    MainFragment main = getMainFragment();
    // The main fragment sees the key first. The activity's default handling runs only when the
    // fragment does not consume the key.
    if ((main != null) && (currentFragment == 1) && (main.onKeyDown(keyCode, event))) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onAccountChanged()
  {
    super.onAccountChanged();
    // After an account switch the login task runs again. An existing main fragment updates itself;
    // otherwise the launch intent is opened as it is in doOnCreate.
    QIMLoginManager.runLoginTask(this.app, this);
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
      // The main fragment hears of the logout before showLogin removes it from the container.
      main.onLogout(reason);
    }
    showLogin();
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // currentFragment is static and outlives this instance, so it is reset here to keep a later
    // instance from starting with a stale value.
    currentFragment = 0;
  }
}
