/*
 * Gives a plugin its engine's Activity, web view and fragment, plus the application's current
 * runtime as an AppInterface. It keeps only the engine and reads fields at call time, so a
 * webViewFragment set after addPlugin is still seen.
 */
package com.tencent.mobileqq.webview.swift;

import android.app.Activity;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.biz.pubaccount.CustomWebView;

/** What a plugin reaches through its engine: the Activity, the web view and the signed-in account. */
public class WebViewPlugin$PluginRuntime
{
  private final WebViewPluginEngine engine;

  public WebViewPlugin$PluginRuntime(WebViewPluginEngine engine)
  {
    this.engine = engine;
  }

  public Activity getActivity()
  {
    return this.engine.activity;
  }

  public CustomWebView getWebView()
  {
    return this.engine.webView;
  }

  public AppInterface getAppInterface()
  {
    // Not taken from the engine but from the process-wide application; the cast throws
    // ClassCastException if that runtime is not an AppInterface.
    return (AppInterface) BaseApplicationImpl.getApplication().getRuntime();
  }

  public WebViewFragment getWebViewFragment()
  {
    return this.engine.webViewFragment;
  }

  /** The host's UI, when the Activity is one. */
  public WebUiBaseInterface getWebUiBaseInterface(Activity activity)
  {
    // Checks the Activity passed in, not the engine's own.
    return activity instanceof WebUiBaseInterface ? (WebUiBaseInterface) activity : null;
  }
}
