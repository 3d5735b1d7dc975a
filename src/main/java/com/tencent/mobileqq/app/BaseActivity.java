/*
 * Wraps each platform lifecycle callback so that a screen overrides a doOn… hook, with the base
 * doing its own work around it. onCreate binds app and shows a preview. onResume notices a changed
 * runtime and either moves the registered observers to it or treats the account as signed out.
 * onDestroy unregisters the observers. The observers list is what lets registrations follow an
 * account switch. setContentView also colours the status bar.
 */
package com.tencent.mobileqq.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.tencent.common.app.AppInterface;
import com.tencent.qim.R;

import java.util.ArrayList;

import mqq.app.AppActivity;
import mqq.app.AppRuntime;
import mqq.app.Constants$QIMLogoutReason;

/**
 * The app's screen base: the platform callbacks reach the screens as doOnCreate, doOnResume ... ,
 * app is the runtime of the signed-in account, observers added here leave with the screen.
 */
public class BaseActivity
  extends AppActivity
{
  /**
   * Static and set on every resume. onDestroy clears it only if it still points at this screen, so
   * an older screen's destroy does not wipe a newer screen's value.
   */
  public static BaseActivity sTopActivity;
  public QQAppInterface app;
  /** Colours the status bar like the title bar (set before setContentView). */
  protected boolean mActNeedImmersive = true;
  /** Lets the content run under a translucent status bar (set before doOnCreate of the base). */
  protected boolean mNeedStatusTrans = false;
  /**
   * The screen's own record of its observers, kept apart from app, so they can be moved to a new
   * runtime in onResume and removed in onDestroy.
   */
  private final ArrayList<BusinessObserver> observers = new ArrayList<BusinessObserver>();

  /** Called before the window is made; a screen asks for window features (no title) here. */
  protected void requestWindowFeature(android.content.Intent intent) {}

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Runs before super.onCreate, because window features must be requested before the window's
    // content is made.
    requestWindowFeature(getIntent());
    super.onCreate(savedInstanceState);
    AppRuntime runtime = getAppRuntime();
    // app stays null when the runtime is not a QQAppInterface, so code reading app must allow for
    // null.
    if ((runtime instanceof QQAppInterface)) {
      this.app = (QQAppInterface)runtime;
    }
    showPreview();
    if (!doOnCreate(savedInstanceState)) {
      finish();
    }
  }

  /** Returns false when the screen cannot be shown; it is then finished. */
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    if (this.mNeedStatusTrans) {
      setImmersiveStatus();
    }
    return true;
  }

  /** Called before doOnCreate; a screen that puts up something before its content does it here. */
  public boolean showPreview()
  {
    return false;
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    doOnStart();
  }

  protected void doOnStart() {}

  @Override
  protected void onResume()
  {
    super.onResume();
    // Set before the runtime check, so this screen counts as the top one even if it then logs out.
    sTopActivity = this;
    AppRuntime runtime = getAppRuntime();
    // Acts only when the screen already had an app and the runtime is now a different object. A
    // screen whose app was null from the start never enters here.
    if ((this.app != null) && (runtime != this.app))
    {
      // Unhooks every observer from the old app first, so that app no longer calls back into this
      // screen.
      for (BusinessObserver observer : this.observers) {
        this.app.removeObserver(observer);
      }
      // A QQAppInterface with a nonzero uin counts as a signed-in account. The same observers are
      // added to it before onAccountChanged runs.
      if ((runtime instanceof QQAppInterface) && (runtime.getLongAccountUin() != 0L))
      {
        this.app = (QQAppInterface)runtime;
        for (BusinessObserver observer : this.observers) {
          this.app.addObserver(observer);
        }
        onAccountChanged();
      }
      else
      {
        // Otherwise app becomes the new runtime (uin 0) or null, and onLogout runs; by default
        // that finishes the screen. doOnResume below still runs afterwards.
        this.app = (runtime instanceof QQAppInterface) ? (QQAppInterface)runtime : null;
        onLogout(Constants$QIMLogoutReason.user);
      }
    }
    doOnResume();
  }

  protected void doOnResume() {}

  @Override
  protected void onPause()
  {
    // The teardown hooks run before super, while the setup hooks run after super, so a screen's
    // hook always sees the platform state still active.
    doOnPause();
    super.onPause();
  }

  protected void doOnPause() {}

  @Override
  protected void onStop()
  {
    doOnStop();
    super.onStop();
  }

  protected void doOnStop() {}

  @Override
  protected void onDestroy()
  {
    doOnDestroy();
    // Observers are removed from app before the list is cleared. Skipping this would leave app
    // calling a destroyed screen.
    if (this.app != null)
    {
      for (BusinessObserver observer : this.observers) {
        this.app.removeObserver(observer);
      }
    }
    this.observers.clear();
    if (sTopActivity == this) {
      sTopActivity = null;
    }
    super.onDestroy();
  }

  protected void doOnDestroy() {}

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    doOnActivityResult(requestCode, resultCode, data);
  }

  protected void doOnActivityResult(int requestCode, int resultCode, Intent data) {}

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    doOnNewIntent(intent);
  }

  protected void doOnNewIntent(Intent intent)
  {
    // Stores the new intent so that getIntent returns it. An override that does not call super
    // keeps the old intent.
    setIntent(intent);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    doOnSaveInstanceState(outState);
  }

  protected void doOnSaveInstanceState(Bundle outState) {}

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
    doOnRestoreInstanceState(savedInstanceState);
  }

  protected void doOnRestoreInstanceState(Bundle savedInstanceState) {}

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    doOnWindowFocusChanged(hasFocus);
  }

  protected void doOnWindowFocusChanged(boolean hasFocus) {}

  @Override
  public void onBackPressed()
  {
    // super.onBackPressed is not called here. Going back always passes through doOnBackPressed, so
    // a screen can override either it or onBackEvent.
    doOnBackPressed();
  }

  /** The back key: onBackEvent may take it, else the screen goes back as usual. */
  public void doOnBackPressed()
  {
    if (!onBackEvent()) {
      super.onBackPressed();
    }
  }

  /** Returns true when the screen handled going back itself. */
  protected boolean onBackEvent()
  {
    return false;
  }

  /** The account of app changed while the screen was in the background. */
  protected void onAccountChanged() {}

  /** The account was signed out: the screen closes. */
  protected void onLogout(Constants$QIMLogoutReason reason)
  {
    finish();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    applyImmersive();
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    applyImmersive();
  }

  private void applyImmersive()
  {
    // Colours the bar only when immersion is wanted, the bar is not translucent, and the API level
    // is 21 or above, where setStatusBarColor exists.
    if ((this.mActNeedImmersive) && (!this.mNeedStatusTrans) && (Build.VERSION.SDK_INT >= 21)) {
      getWindow().setStatusBarColor(getResources().getColor(R.color.ui_title_bar_bg));
    }
  }

  /** The content runs under a translucent status bar. */
  public void setImmersiveStatus()
  {
    if (Build.VERSION.SDK_INT >= 19) {
      // FLAG_TRANSLUCENT_STATUS needs API level 19, so older devices get no change.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  /** Registers observer with the account's app until the screen is destroyed. */
  public void addObserver(BusinessObserver observer)
  {
    // The list keeps each observer once, yet app.addObserver is called on every call, even for a
    // duplicate. While app is null the observer is only recorded.
    if (!this.observers.contains(observer)) {
      this.observers.add(observer);
    }
    if (this.app != null) {
      this.app.addObserver(observer);
    }
  }

  public void removeObserver(BusinessObserver observer)
  {
    this.observers.remove(observer);
    if (this.app != null) {
      this.app.removeObserver(observer);
    }
  }

  public AppInterface getAppInterface()
  {
    return this.app;
  }

  public String getCurrentAccountUin()
  {
    // Reads the account from the current runtime instead of app, so it reflects an account switch
    // even before onResume rebinds app.
    return getAppRuntime().getAccount();
  }

  /** Height of the title bar: the shown one, else the standard one. */
  public int getTitleBarHeight()
  {
    View titleBar = findViewById(R.id.rlCommenTitle);
    // A title bar that has not been laid out yet reports height 0, so the dimension resource is
    // used until layout.
    if ((titleBar != null) && (titleBar.getHeight() > 0)) {
      return titleBar.getHeight();
    }
    return getResources().getDimensionPixelSize(R.dimen.ui_title_bar_height);
  }

  /** True while the screen shares the display with another app (split screen). */
  public boolean isInMultiWindow()
  {
    // isInMultiWindowMode exists from API level 24; below that the result is always false.
    return (Build.VERSION.SDK_INT >= 24) && (isInMultiWindowMode());
  }

  public BaseActivity getActivity()
  {
    return this;
  }
}
