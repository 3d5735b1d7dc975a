/*
 * Keeps the web host's per-page UI state and applies colour and visibility changes to the title
 * bar views. Most setters only record flags (swipe back, immersive, status bar, transparency);
 * initStatusBar and the colour methods touch views. The title colour captured at construction is
 * what resetTitleBarColors returns to. The scroll controller is built over the same title bar
 * views, so both write to the same widgets.
 */
package com.tencent.mobileqq.webview.swift;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.webview.swift.component.SwiftIphoneTitleBarUI;
import com.tencent.mobileqq.webview.swift.component.SwiftTitleBarScrollController;
import com.tencent.widget.immersive.ImmersiveUtils;

/**
 * The web page's part of its host screen: the title bar (colours, text, transparency), the status
 * bar above it, the bottom bar and the page's url flags (4: back leaves the page, not its history).
 */
public class WebViewFragment
  implements WebUiBaseInterface
{
  public final Activity activity;
  public final SwiftIphoneTitleBarUI titleBarUI;
  public final SwiftTitleBarScrollController titleBarScrollController;
  public View statusBarView;
  public View bottomBar;
  private long urlFlags;
  /**
   * Swipe back starts enabled; every other flag starts false.
   */
  private boolean swipeBackEnabled = true;
  private boolean immersive;
  private boolean statusBarVisible;
  private boolean statusBarFollowTitleBar;
  private boolean titleBarTransparent;
  /**
   * Read once at construction and used by resetTitleBarColors for both title and buttons; stays 0
   * when there is no centre view.
   */
  private int defaultTitleColor;

  public WebViewFragment(Activity activity, SwiftIphoneTitleBarUI titleBarUI)
  {
    this.activity = activity;
    this.titleBarUI = titleBarUI;
    this.titleBarScrollController = new SwiftTitleBarScrollController(titleBarUI);
    if (titleBarUI.centerView != null) {
      this.defaultTitleColor = titleBarUI.centerView.getCurrentTextColor();
    }
  }

  public long getUrlFlags()
  {
    return this.urlFlags;
  }

  public void setUrlFlags(long flags)
  {
    this.urlFlags = flags;
  }

  public void setSwipeBackEnabled(boolean enabled)
  {
    this.swipeBackEnabled = enabled;
  }

  public boolean isTitleBarTransparent()
  {
    return this.titleBarTransparent;
  }

  public void setTitleBarTransparent(boolean transparent)
  {
    this.titleBarTransparent = transparent;
  }

  public boolean isStatusBarImmersive()
  {
    // Both must hold: the flag was set and ImmersiveUtils.isSupporImmersive returns 1.
    return this.immersive && ImmersiveUtils.isSupporImmersive() == 1;
  }

  public void setImmersiveEnabled(boolean enabled)
  {
    this.immersive = enabled;
  }

  public void setStatusBarVisible(boolean visible)
  {
    this.statusBarVisible = visible;
  }

  public void setStatusBarFollowTitleBar(boolean follow)
  {
    this.statusBarFollowTitleBar = follow;
  }

  /** Puts a status-bar strip above the title bar (shown when visible). */
  public void initStatusBar()
  {
    View titleRoot = this.titleBarUI.titleRoot;
    // Returns early once a strip exists, so repeated calls add only one, or when the title bar has
    // no parent group to insert into.
    if (this.statusBarView != null || titleRoot == null || !(titleRoot.getParent() instanceof ViewGroup)) {
      return;
    }
    ViewGroup parent = (ViewGroup) titleRoot.getParent();
    this.statusBarView = new View(this.activity);
    // Visibility is taken from statusBarVisible at insertion time; a later setStatusBarVisible
    // only records the flag and leaves this view unchanged.
    this.statusBarView.setVisibility(this.statusBarVisible ? View.VISIBLE : View.GONE);
    // Inserting at the title bar's own index moves the title bar down one place, so the full-width
    // strip, one status-bar height tall, sits directly above it.
    parent.addView(this.statusBarView, parent.indexOfChild(titleRoot), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersiveUtils.getStatusBarHeight(this.activity)));
  }

  public void setTitleTextColor(int color)
  {
    if (this.titleBarUI.centerView != null) {
      this.titleBarUI.centerView.setTextColor(color);
    }
  }

  public void setTitleButtonColor(int color)
  {
    // The back text and the right text button both take the colour; a missing view is skipped.
    for (TextView view : new TextView[] { this.titleBarUI.leftView, this.titleBarUI.rightViewText }) {
      if (view != null) {
        view.setTextColor(color);
      }
    }
  }

  public void resetTitleBarColors()
  {
    setTitleTextColor(this.defaultTitleColor);
    // Buttons go back to the title's starting colour, not to whatever colour they had themselves.
    setTitleButtonColor(this.defaultTitleColor);
  }

  public void setBottomBarVisible(boolean visible)
  {
    if (this.bottomBar != null) {
      // GONE rather than INVISIBLE, so the layout gives the bar's space back to the page.
      this.bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }
}
