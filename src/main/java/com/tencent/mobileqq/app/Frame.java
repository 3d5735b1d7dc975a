/*
 * The host must call create first. It binds activity and app, calls onCreateView, stores the view
 * through onViewCreated, then calls onCreate. After that the host forwards lifecycle and tab
 * events. resumed records whether the page is active: onResume sets it, and onPause and onDestroy
 * clear it. Protected hooks reach outside callers only through the static dispatch methods.
 */
package com.tencent.mobileqq.app;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import mqq.app.Constants$QIMLogoutReason;

/**
 * A page of the main screen (a tab of MainFragment). The host creates its view, drives its
 * lifecycle with the activity's and tells it of tab switches and account changes.
 */
public abstract class Frame
{
  /**
   * The subclass's simple runtime class name, for use as a log tag.
   */
  protected String tag = getClass().getSimpleName();
  public BaseActivity activity;
  public QQAppInterface app;
  public View contentView;
  public View bottomMaskView;
  protected boolean resumed;

  public abstract View onCreateView(LayoutInflater inflater);

  /** Called by the host: binds the frame to its activity and the account's app, and builds its view. */
  public final View create(BaseActivity activity, LayoutInflater inflater)
  {
    this.activity = activity;
    // Copied once at create time from activity.app, which may be null.
    this.app = activity.app;
    // The view is stored only after onCreateView returns, so findViewById returns null inside
    // onCreateView.
    View view = onCreateView(inflater);
    onViewCreated(view);
    onCreate();
    return view;
  }

  public BaseActivity getActivity()
  {
    return this.activity;
  }

  public Resources getResources()
  {
    return this.activity.getResources();
  }

  public View findViewById(int id)
  {
    // Returns null until onViewCreated has stored the content view.
    return this.contentView == null ? null : this.contentView.findViewById(id);
  }

  public void startActivity(Intent intent)
  {
    this.activity.startActivity(intent);
  }

  public void startActivityForResult(Intent intent, int requestCode)
  {
    this.activity.startActivityForResult(intent, requestCode);
  }

  public void onViewCreated(View view)
  {
    this.contentView = view;
    onViewCreated();
  }

  public void onViewCreated() {}

  public void onCreate() {}

  public void onStart() {}

  public void onResume(boolean tabChanged)
  {
    // A page overriding onResume or onPause must call super, or resumed no longer matches whether
    // the page is shown.
    markActive();
  }

  public void onPause(boolean tabChanged)
  {
    markInactive();
  }

  public void onStop() {}

  protected void onDestroy()
  {
    markInactive();
  }

  protected void markActive()
  {
    this.resumed = true;
  }

  protected void markInactive()
  {
    this.resumed = false;
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {}

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return false;
  }

  /** Fills the page with the current account's data. */
  public void fillData() {}

  protected void onBeforeAccountChanged() {}

  public void onAccountChanged()
  {
    // By default an account change just refills the page with the new account's data.
    fillData();
  }

  protected void onLogout(Constants$QIMLogoutReason reason) {}

  /** The user tapped the tab of the page already shown. */
  public void onTabClicked() {}

  /** Progress of a switch between two pages, fraction 1 when it is done. */
  public void onFrameSwitch(Frame fromFrame, Frame toFrame, float fraction) {}

  /** The shown page changed from last to newFrame; every page hears it. */
  public void onFrameChanged(Frame last, Frame newFrame) {}

  /** The red point of the page's tab changed (type, its red type info). */
  public void onRedTypeInfoChanged(int type, com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo redTypeInfo) {}

  /** A page event; pages that take one override this. */
  protected void onFrameEvent() {}

  /** Host access to the protected hooks. */
  public static void dispatchDestroy(Frame frame)
  {
    // These static forwarders let a host outside the package call the protected hooks.
    frame.onDestroy();
  }

  public static void dispatchActivityResult(Frame frame, int requestCode, int resultCode, Intent data)
  {
    frame.onActivityResult(requestCode, resultCode, data);
  }

  public static void dispatchBeforeAccountChanged(Frame frame)
  {
    frame.onBeforeAccountChanged();
  }

  public static void dispatchLogout(Frame frame, Constants$QIMLogoutReason reason)
  {
    frame.onLogout(reason);
  }
}
