/*
 * Host contract that exposes its page-load progress bar to plugins.
 */
package com.tencent.mobileqq.webviewplugin;

import com.tencent.mobileqq.webview.swift.WebUiBaseInterface;
import com.tencent.mobileqq.widget.WebViewProgressBar;

/** A host with a page-load progress bar. */
public interface WebUiUtils$WebProgressInterface
  extends WebUiBaseInterface
{
  WebViewProgressBar getProgressBar();
}
