/*
 * Host contract for its own right title-bar button, with the same parameters as the title-bar
 * interface's setRightButton.
 */
package com.tencent.mobileqq.webviewplugin;

import android.view.View;

import com.tencent.mobileqq.webview.swift.WebUiBaseInterface;

/** A read-in-joy host: its own right button. */
public interface WebUiUtils$ReadInJoyUiInterface
  extends WebUiBaseInterface
{
  void setRightButton(String callback, String title, String color, boolean hidden, int iconId, int cornerId, View.OnClickListener clickListener);
}
