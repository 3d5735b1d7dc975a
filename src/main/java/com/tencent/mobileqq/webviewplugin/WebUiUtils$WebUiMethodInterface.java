package com.tencent.mobileqq.webviewplugin;

import com.tencent.mobileqq.webview.swift.WebUiBaseInterface;

/** A host that shows its share menu on the page's request. */
public interface WebUiUtils$WebUiMethodInterface
  extends WebUiBaseInterface
{
  /** hiddenItems: bit mask of the share targets to leave out. */
  void showShareMenu(int hiddenItems);
}
