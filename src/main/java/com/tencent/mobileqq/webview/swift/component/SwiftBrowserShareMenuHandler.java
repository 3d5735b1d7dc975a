/*
 * Holds the page's share-hook callback names as plain fields and, when the menu runs an action,
 * sends it to the matching callback through the engine. Only shareQQFriendCallback (action 6) and
 * shareQZoneCallback (action 11) are looked up per action; every other action, or an empty hook,
 * falls back to shareCallback.
 */
package com.tencent.mobileqq.webview.swift.component;

import android.os.Bundle;

import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;

/**
 * Browser component 4: the page's share menu and its hooks. A share the page hooked (setOnShare…Handler)
 * goes to the page's callback; actions 6 and 11 are the menu's share entries.
 */
public class SwiftBrowserShareMenuHandler
{
  private final WebViewPluginEngine engine;
  public String shareCallback;
  public String addShortcutCallback;
  public String shareQQFriendCallback;
  public String shareQZoneCallback;
  public String shareWXFriendCallback;
  public String shareWXTimelineCallback;

  public SwiftBrowserShareMenuHandler(WebViewPluginEngine engine)
  {
    this.engine = engine;
  }

  public void setShareCallback(String callback)
  {
    this.shareCallback = callback;
  }

  /** Runs a share-menu action for url; a hooked share is handed to the page with the target's number. */
  public void handleShareMenuAction(int action, String url, Bundle extras)
  {
    // E.g. action 6 with shareQQFriendCallback empty and shareCallback "onShare" runs
    // javascript:onShare(6).
    String callback = action == 6 ? this.shareQQFriendCallback : action == 11 ? this.shareQZoneCallback : null;
    if (callback == null || callback.isEmpty()) {
      callback = this.shareCallback;
    }
    // With no callback set anywhere, the action sends nothing here.
    if (callback != null && !callback.isEmpty()) {
      this.engine.callJs(callback, String.valueOf(action));
    }
  }
}
