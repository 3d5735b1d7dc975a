/*
 * Plain flags, all false by default, read and written through SwiftBrowserUIStyleHandler.
 */
package com.tencent.mobileqq.webview.swift.component;

/** The page's UI wishes: default nav icons, forced orientation, hidden floating share. */
public class SwiftBrowserUIStyleHandler$UIConfig
{
  public boolean useDefaultNavIcon;
  public boolean forceLandscape;
  public boolean forcePortrait;
  public boolean hideFloatingShare;
}
