/*
 * Host contract with two switches: long clicks on images and long clicks on the whole web view.
 */
package com.tencent.mobileqq.webviewplugin;

import com.tencent.mobileqq.webview.swift.WebUiBaseInterface;

/** A host whose long-click handling the page may switch. */
public interface WebUiUtils$WebEventInterface
  extends WebUiBaseInterface
{
  void setImageLongClickEnabled(boolean enabled);

  void setWebViewLongClickEnabled(boolean enabled);
}
