/*
 * Abstract title-bar activity; subclasses implement setRightButton to configure the right title
 * button from the given callback, text, colour, visibility, icon and listeners.
 */
package com.tencent.biz.webviewbase;

import android.view.View;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.webview.swift.JsBridgeListener;

/** Base of web screens that draw their own right title button for the page. */
public abstract class AbsBaseWebViewActivity
  extends IphoneTitleBarActivity
{
  public abstract void setRightButton(String callback, String title, String color, boolean hidden, int iconId, int cornerId, JsBridgeListener listener, View.OnClickListener clickListener);
}
