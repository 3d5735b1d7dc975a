/*
 * Builds the page in code: a CustomWebView and a thin progress bar inside a RefreshView, with a
 * WebViewPluginEngine bound to the web view and given the title bar, its components and
 * UiApiPlugin before the URL loads. URL loads go first to the engine, which can claim them, and
 * progress and titles come back through the chrome client. A back press is offered to the engine,
 * then to the web history, then to the default handling. The title-bar interface methods let
 * plugins drive the right button and the bar's transparency. On destroy the engine is released
 * before the web view is stopped and destroyed.
 */
package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.biz.ui.RefreshView;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.jsp.UiApiPlugin;
import com.tencent.mobileqq.webview.swift.WebViewFragment;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.mobileqq.webview.swift.component.SwiftBrowserSetting;
import com.tencent.mobileqq.webview.swift.component.SwiftBrowserShareMenuHandler;
import com.tencent.mobileqq.webview.swift.component.SwiftBrowserUIStyleHandler;
import com.tencent.mobileqq.webview.swift.component.SwiftIphoneTitleBarUI;
import com.tencent.mobileqq.webviewplugin.WebUiUtils$WebTitleBarInterface;
import com.tencent.mobileqq.widget.WebViewProgressBar;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's web page: opens the "url" extra in a web view below the title bar, which shows the
 * page's title; back goes back in the page's history first. "portraitOnly" keeps it upright.
 * The page's JS calls (jsbridge:// URLs) go to the plugins of its WebViewPluginEngine: the "ui"
 * namespace (UiApiPlugin) sets the title bar's text and buttons, opens and closes pages. The page
 * sits in a RefreshView (pull-to-refresh when the page asks for it) under a load progress bar.
 */
public class QQBrowserActivity
  extends IphoneTitleBarActivity
  implements WebUiUtils$WebTitleBarInterface
{
  public WebView webView;
  public WebViewPluginEngine pluginEngine;
  protected String url;
  public WebViewFragment webViewFragment;
  /**
   * 255 is fully opaque; setTransparentTitleBar keeps the value within 0–255.
   */
  private int titleBarAlpha = 255;
  private WebViewProgressBar progressBar;

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    Intent intent = getIntent();
    this.url = intent.getStringExtra("url");
    if (intent.getBooleanExtra("portraitOnly", false)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    CustomWebView x5 = new CustomWebView(this);
    this.webView = x5;
    // Created right after the web view so the clients set below can route into it.
    this.pluginEngine = new WebViewPluginEngine(this, x5);
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    this.webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        // When the engine returns true the web view does not load that URL; any other URL loads
        // normally.
        return pluginEngine.handleRequest(url);
      }
    });
    this.webView.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public void onProgressChanged(WebView view, int newProgress)
      {
        // The WebChromeClient progress (0–100) goes straight to the bar.
        progressBar.setProgress(newProgress);
      }

      @Override
      public void onReceivedTitle(WebView view, String title)
      {
        // Empty titles are skipped so the title already shown stays.
        if (!TextUtils.isEmpty(title)) {
          setTitle(title);
        }
      }
    });
    RefreshView page = new RefreshView(this);
    page.addView(this.webView);
    this.progressBar = new WebViewProgressBar(this);
    // The bar height is 2dp converted to pixels; e.g. density 3.0 gives 6px.
    page.addView(this.progressBar, new RefreshView.LayoutParams(RefreshView.LayoutParams.MATCH_PARENT, (int) (2 * getResources().getDisplayMetrics().density)));
    setContentView(page);
    // Blank until the page reports its own title.
    setTitle("");
    // The title bar's views are handed over so the fragment and the UI style handler can change
    // them.
    SwiftIphoneTitleBarUI titleBarUI = new SwiftIphoneTitleBarUI();
    titleBarUI.titleRoot = this.titleRoot;
    titleBarUI.leftView = this.leftView;
    titleBarUI.centerView = this.centerView;
    titleBarUI.rightViewText = this.rightViewText;
    titleBarUI.rightViewImg = this.rightViewImg;
    this.webViewFragment = new WebViewFragment(this, titleBarUI);
    this.pluginEngine.webViewFragment = this.webViewFragment;
    // Components and the plugin are registered before loadUrl, so they are in place before the
    // page starts loading.
    this.pluginEngine.putComponent(-1, new SwiftBrowserSetting());
    this.pluginEngine.putComponent(2, new SwiftBrowserUIStyleHandler(this, titleBarUI, this.webView, this.progressBar));
    this.pluginEngine.putComponent(4, new SwiftBrowserShareMenuHandler(this.pluginEngine));
    this.pluginEngine.addPlugin(new UiApiPlugin());
    // Without a URL nothing is loaded and the page stays blank.
    if (!TextUtils.isEmpty(this.url)) {
      this.webView.loadUrl(this.url);
    }
    return true;
  }

  @Override
  protected boolean onBackEvent()
  {
    // The engine sees the back press first, with target 1; if it handles it, the web history is
    // left untouched.
    Map<String, Object> info = new HashMap<>();
    info.put("target", 1);
    if (this.webView != null && this.pluginEngine.handleEvent(this.webView.getUrl(), 8589934601L, info)) {
      return true;
    }
    if (this.webView != null && this.webView.canGoBack())
    {
      this.webView.goBack();
      return true;
    }
    return super.onBackEvent();
  }

  @Override
  protected void doOnActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.doOnActivityResult(requestCode, resultCode, data);
    // Results of screens that plugins started are forwarded to the engine after the base class has
    // handled them.
    this.pluginEngine.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // The engine is released first, while the web view still exists; the web view is then stopped,
    // destroyed and nulled, and onBackEvent's null checks cover the nulled field.
    this.pluginEngine.onDestroy();
    if (this.webView != null)
    {
      this.webView.stopLoading();
      this.webView.destroy();
      this.webView = null;
    }
  }

  @Override
  public void setRightButton(final String callback, String title, String color, boolean hidden, int iconId, int cornerId, View.OnClickListener clickListener)
  {
    // hidden hides both the text and image buttons and ignores every other argument.
    if (hidden)
    {
      this.rightViewText.setVisibility(View.GONE);
      this.rightViewImg.setVisibility(View.GONE);
      return;
    }
    View.OnClickListener listener = clickListener;
    // An explicit clickListener takes precedence; otherwise a non-empty callback name makes a
    // click call that JS function with an empty argument. With neither, the button gets no
    // listener.
    if (listener == null && !TextUtils.isEmpty(callback)) {
      listener = new View.OnClickListener()
      {
        public void onClick(View v)
        {
          pluginEngine.callJs(callback, "");
        }
      };
    }
    // A text button is used when a title is given or no icon id is; e.g. title "" with iconId 0
    // still gives a text button. Only an empty title with a non-zero iconId picks the image
    // button.
    if (!TextUtils.isEmpty(title) || iconId == 0)
    {
      setRightButton(title, listener);
      if (!TextUtils.isEmpty(color))
      {
        try
        {
          // A colour that Color.parseColor rejects is ignored, and the current text colour is
          // kept.
          this.rightViewText.setTextColor(android.graphics.Color.parseColor(color));
        }
        catch (IllegalArgumentException e) {}
      }
      return;
    }
    this.rightViewText.setVisibility(View.GONE);
    this.rightViewImg.setImageResource(android.R.drawable.ic_menu_more);
    this.rightViewImg.setVisibility(View.VISIBLE);
    this.rightViewImg.setOnClickListener(listener);
  }

  @Override
  public int getTitleBarAlpha()
  {
    return this.titleBarAlpha;
  }

  @Override
  public long getUrlFlags()
  {
    return this.webViewFragment.getUrlFlags();
  }

  @Override
  public View getTitleBarView()
  {
    return this.titleRoot;
  }

  /** {"alpha": 0–255}: the title bar's background shows through by that much; 0 is see-through. */
  @Override
  public void setTransparentTitleBar(JSONObject json)
  {
    // A missing alpha reads as 0; values are clamped, e.g. 300 gives 255 and -5 gives 0.
    this.titleBarAlpha = Math.max(0, Math.min(255, json.optInt("alpha", 0)));
    // Any value below 255 counts as transparent for the fragment.
    this.webViewFragment.setTitleBarTransparent(this.titleBarAlpha < 255);
    if (this.titleRoot != null && this.titleRoot.getBackground() != null) {
      // mutate() gives this view its own drawable state, so the alpha does not reach other views
      // sharing the same background.
      this.titleRoot.getBackground().mutate().setAlpha(this.titleBarAlpha);
    }
  }
}
