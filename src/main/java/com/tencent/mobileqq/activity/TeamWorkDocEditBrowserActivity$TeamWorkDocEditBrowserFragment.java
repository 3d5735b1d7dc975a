/*
 * Adds a native input bar to the web view fragment. The bar is an EditText built in the
 * constructor that also serves as its layout, and the hosting activity shows or hides it and sets
 * editType.
 */
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.tencent.mobileqq.webview.swift.WebViewFragment;
import com.tencent.mobileqq.webview.swift.component.SwiftIphoneTitleBarUI;

/** The shared doc's page part: the cell input bar (editType 1 sheet bar of the activity, 2 own bar). */
public class TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment
  extends WebViewFragment
{
  public EditText inputBar;
  public View inputBarLayout;
  public boolean nativeKeyboardDisabled;
  public int editType;

  public TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment(Activity activity, SwiftIphoneTitleBarUI titleBarUI)
  {
    super(activity, titleBarUI);
    this.inputBar = new EditText(activity);
    // The layout is the EditText itself, so hiding inputBarLayout hides the input.
    this.inputBarLayout = this.inputBar;
  }
}
