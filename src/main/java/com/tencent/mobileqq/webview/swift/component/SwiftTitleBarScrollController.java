/*
 * Keeps the page's scroll-change settings and switches the title bar between two looks at one
 * scroll offset. setScrollChange stores every setting and applies the look for offset 0 at once;
 * onScroll then applies the look for each new offset.
 */
package com.tencent.mobileqq.webview.swift.component;

import android.text.TextUtils;

/**
 * Fades the web page's title bar as the page scrolls: above dividePosition it shows beforeTitle at
 * beforeDivideAlpha, below it afterTitle at afterDivideAlpha (alphas 0–255).
 */
public class SwiftTitleBarScrollController
{
  private final SwiftIphoneTitleBarUI titleBarUI;
  public boolean isAuto;
  public int dividePosition;
  /**
   * Both alphas default to 255, so before any settings the bar stays fully opaque.
   */
  public int beforeDivideAlpha = 255;
  public int afterDivideAlpha = 255;
  public boolean isShade;
  public String beforeTitle;
  public String afterTitle;
  public String callback;
  public int alpha = 255;

  public SwiftTitleBarScrollController(SwiftIphoneTitleBarUI titleBarUI)
  {
    this.titleBarUI = titleBarUI;
  }

  public void setScrollChange(boolean isAuto, int dividePosition, int beforeDivideAlpha, int afterDivideAlpha, boolean isShade, String beforeTitle, String afterTitle, String callback)
  {
    this.isAuto = isAuto;
    this.dividePosition = dividePosition;
    this.beforeDivideAlpha = beforeDivideAlpha;
    this.afterDivideAlpha = afterDivideAlpha;
    this.isShade = isShade;
    this.beforeTitle = beforeTitle;
    this.afterTitle = afterTitle;
    this.callback = callback;
    onScroll(0);
  }

  /** The page scrolled to scrollY: the title bar takes the look of its side of the divide. */
  public void onScroll(int scrollY)
  {
    // Strictly less than: exactly at dividePosition the after look applies. E.g. divide 100:
    // scrollY 99 uses beforeDivideAlpha, 100 uses afterDivideAlpha.
    boolean before = scrollY < this.dividePosition;
    this.alpha = before ? this.beforeDivideAlpha : this.afterDivideAlpha;
    if (this.titleBarUI.titleRoot != null && this.titleBarUI.titleRoot.getBackground() != null) {
      // mutate keeps the alpha change from reaching other views that share the same drawable
      // state.
      this.titleBarUI.titleRoot.getBackground().mutate().setAlpha(this.alpha);
    }
    String title = before ? this.beforeTitle : this.afterTitle;
    // An empty title leaves the current text in place instead of clearing it.
    if (this.titleBarUI.centerView != null && !TextUtils.isEmpty(title)) {
      this.titleBarUI.centerView.setText(title);
    }
  }
}
