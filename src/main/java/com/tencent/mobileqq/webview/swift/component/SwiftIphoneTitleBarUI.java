/*
 * Plain holder of title bar views filled by the host; any field may be null, and the code here
 * checks before touching one.
 */
package com.tencent.mobileqq.webview.swift.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a web page's title bar: the bar, the back text, the title and the right buttons. */
public class SwiftIphoneTitleBarUI
{
  public View titleRoot;
  public TextView leftView;
  public TextView centerView;
  public TextView rightViewText;
  public ImageView rightViewImg;
}
