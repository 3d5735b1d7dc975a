/*
 * Host contract that exposes its SwiftBrowserShareMenuHandler, whose fields hold the page's share
 * callback names.
 */
package com.tencent.mobileqq.webviewplugin;

import com.tencent.mobileqq.webview.swift.WebUiBaseInterface;
import com.tencent.mobileqq.webview.swift.component.SwiftBrowserShareMenuHandler;

/** A host with a share menu; the page's share hooks are kept by its share helper. */
public interface WebUiUtils$WebShareInterface
  extends WebUiBaseInterface
{
  SwiftBrowserShareMenuHandler getShareHelper();
}
