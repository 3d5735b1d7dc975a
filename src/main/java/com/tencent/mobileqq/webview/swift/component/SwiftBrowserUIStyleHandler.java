/*
 * Holds the host's style state and applies the page's UI config to views and the Activity. The
 * config object is created once and is final, so code changing its flags changes what setNavIcon
 * and applyOrientation do on their next call. The progress bar and its controller start as the
 * same object.
 */
package com.tencent.mobileqq.webview.swift.component;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.widget.WebViewProgressBar;

/** Browser component 2: the look of the web page's host (title bar icons, page colour, progress bar, orientation). */
public class SwiftBrowserUIStyleHandler
{
  public final Activity activity;
  public final SwiftBrowserUIStyleHandler$UIConfig uiConfig = new SwiftBrowserUIStyleHandler$UIConfig();
  public final SwiftIphoneTitleBarUI titleBarUI;
  public View contentView;
  public int webPageBackgroundColor;
  public WebViewProgressBar progressBar;
  public WebViewProgressBar progressBarController;
  public boolean addShortcutMenuShown;

  public SwiftBrowserUIStyleHandler(Activity activity, SwiftIphoneTitleBarUI titleBarUI, View contentView, WebViewProgressBar progressBar)
  {
    this.activity = activity;
    this.titleBarUI = titleBarUI;
    this.contentView = contentView;
    this.progressBar = progressBar;
    this.progressBarController = progressBar;
  }

  /** Sets a nav icon: the default one when the page asks for default icons, else the custom one. */
  public void setNavIcon(View view, boolean isLeft, int defaultRes, int customRes)
  {
    // The config is read at each call, so icons set before useDefaultNavIcon changed keep their
    // old image until set again.
    int res = this.uiConfig.useDefaultNavIcon ? defaultRes : customRes;
    // An ImageView gets the image; a TextView gets it as a left compound drawable only when
    // isLeft; any other view, or a TextView with isLeft false, is left unchanged.
    if (view instanceof ImageView) {
      ((ImageView) view).setImageResource(res);
    } else if (view instanceof TextView && isLeft) {
      ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }
  }

  public void applyOrientation()
  {
    // Landscape wins when both flags are set; with neither, the current requested orientation
    // stays as it was.
    if (this.uiConfig.forceLandscape) {
      this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else if (this.uiConfig.forcePortrait) {
      this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  public void setFloatingShareHidden(boolean hidden)
  {
    this.uiConfig.hideFloatingShare = hidden;
  }

  /** The page set an add-shortcut hook: the share menu offers "add to desktop". */
  public void updateAddShortcutMenu()
  {
    // Only records the flag; nothing here rebuilds the menu.
    this.addShortcutMenuShown = true;
  }
}
