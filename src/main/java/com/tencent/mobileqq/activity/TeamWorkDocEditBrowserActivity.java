/*
 * Replaces the browser's web view fragment with one that carries an input bar, then rebuilds the
 * content as a vertical column. The web view takes the spare height, and the bar sits hidden below
 * it. Page calls toggle the bar, set its edit type and colour the title.
 */
package com.tencent.mobileqq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.webview.swift.WebViewFragment;
import com.tencent.mobileqq.webview.swift.component.SwiftIphoneTitleBarUI;

/** A shared (team-work) doc page: the web page with a native cell input bar under it. */
public class TeamWorkDocEditBrowserActivity
  extends QQBrowserActivity
{
  private TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment docFragment;

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    // The title bar UI is taken from the fragment the superclass built, so super.doOnCreate must
    // run first.
    SwiftIphoneTitleBarUI titleBarUI = this.webViewFragment.titleBarUI;
    this.docFragment = new TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment(this, titleBarUI);
    this.webViewFragment = this.docFragment;
    // The plugin engine is pointed at the new fragment too, so the activity and the engine work
    // with the same fragment.
    this.pluginEngine.webViewFragment = this.docFragment;
    LinearLayout page = new LinearLayout(this);
    page.setOrientation(LinearLayout.VERTICAL);
    ((android.view.ViewGroup) this.webView.getParent()).removeView(this.webView);
    // A height of 0 with weight 1 gives the web view all the height left after the bar's wrapped
    // height.
    page.addView(this.webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    page.addView(this.docFragment.inputBarLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.docFragment.inputBarLayout.setVisibility(View.GONE);
    setContentView(page);
    return true;
  }

  public WebViewFragment getCurrentWebViewFragment()
  {
    return this.docFragment;
  }

  public void setNaviTitle(String title, String color)
  {
    setTitle(title);
    if (!TextUtils.isEmpty(color) && this.centerView != null) {
      // An empty colour keeps the current one. Color.parseColor accepts forms such as #RRGGBB and
      // throws IllegalArgumentException on text it cannot parse.
      this.centerView.setTextColor(Color.parseColor(color));
    }
  }

  public void setInputBarVisibility(int visibility)
  {
    this.docFragment.inputBarLayout.setVisibility(visibility);
  }

  public void setEditType(int editType)
  {
    this.docFragment.editType = editType;
  }
}
