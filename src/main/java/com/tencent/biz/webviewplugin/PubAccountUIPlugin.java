/*
 * Keeps the bottom bar's state in public fields. initBottomBar stores the article info and derives
 * visibility and height from its buttons. showBottomBar switches visibility, but never on before
 * an info is set. changeBottomBarButton swaps buttons in the stored list in place, by id.
 */
package com.tencent.biz.webviewplugin;

import com.tencent.mobileqq.webview.swift.WebViewPlugin;

/** The "pubAccountUI" namespace: the bottom bar of a public-account article page. */
public class PubAccountUIPlugin
  extends WebViewPlugin
{
  public PubAccountUIPlugin$PAArticleInfo articleInfo;
  public boolean isShowBottomBar;
  public int barHeight;
  public int transition;

  public PubAccountUIPlugin()
  {
    // Names the namespace this plugin is registered under.
    this.mPluginNameSpace = "pubAccountUI";
  }

  /** Sets up the bar; it shows once it has buttons (48 px high). */
  public void initBottomBar(PubAccountUIPlugin$PAArticleInfo info)
  {
    this.articleInfo = info;
    this.isShowBottomBar = info.buttons != null && !info.buttons.isEmpty();
    // The height is 48 with buttons and 0 without.
    this.barHeight = this.isShowBottomBar ? 48 : 0;
  }

  public void showBottomBar(boolean show, int transition)
  {
    // Before initBottomBar, asking to show still leaves the bar hidden.
    this.isShowBottomBar = show && this.articleInfo != null;
    this.transition = transition;
  }

  /** Replaces the bar's button of the same id. */
  public void changeBottomBarButton(PubAccountUIPlugin$PAArticleButton button)
  {
    if (this.articleInfo == null || this.articleInfo.buttons == null) {
      return;
    }
    // Every button with a matching id is replaced, not just the first; with no match nothing
    // changes.
    for (int i = 0; i < this.articleInfo.buttons.size(); i++) {
      if (this.articleInfo.buttons.get(i).id == button.id) {
        this.articleInfo.buttons.set(i, button);
      }
    }
  }
}
