/*
 * Host contract for the changes a page makes to its title bar: the right button, alpha,
 * transparency from a JSON object, and access to the bar view and url flags.
 */
package com.tencent.mobileqq.webviewplugin;

import android.view.View;

import com.tencent.mobileqq.webview.swift.WebUiBaseInterface;

import org.json.JSONObject;

/** A host whose title bar the page may change. */
public interface WebUiUtils$WebTitleBarInterface
  extends WebUiBaseInterface
{
  /** Shows (or hides) the right button: text, or the icon iconId; a tap calls back the page or runs clickListener. */
  void setRightButton(String callback, String title, String color, boolean hidden, int iconId, int cornerId, View.OnClickListener clickListener);

  int getTitleBarAlpha();

  /** The page's url flags (4: no history back, 0x200000: no close button). */
  long getUrlFlags();

  View getTitleBarView();

  void setTransparentTitleBar(JSONObject json);
}
