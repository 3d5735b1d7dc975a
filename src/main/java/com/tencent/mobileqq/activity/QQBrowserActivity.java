package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.webview.swift.WebUiBaseInterface;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;

/**
 * The app's web page: opens the "url" extra in a web view below the title bar, which shows the
 * page's title; back goes back in the page's history first. "portraitOnly" keeps it upright.
 * The page's JS calls (jsbridge:// URLs) go to the plugins of its WebViewPluginEngine.
 */
public class QQBrowserActivity
  extends IphoneTitleBarActivity
  implements WebUiBaseInterface
{
  public WebView webView;
  public WebViewPluginEngine pluginEngine;
  protected String url;

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    Intent intent = getIntent();
    this.url = intent.getStringExtra("url");
    if (intent.getBooleanExtra("portraitOnly", false)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    com.tencent.smtt.sdk.WebView x5 = new com.tencent.smtt.sdk.WebView(this);
    this.webView = x5;
    this.pluginEngine = new WebViewPluginEngine(this, x5);
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    this.webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        return pluginEngine.handleRequest(url);
      }
    });
    this.webView.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public void onReceivedTitle(WebView view, String title)
      {
        if (!TextUtils.isEmpty(title)) {
          setTitle(title);
        }
      }
    });
    setContentView(this.webView);
    setTitle("");
    if (!TextUtils.isEmpty(this.url)) {
      this.webView.loadUrl(this.url);
    }
    return true;
  }

  @Override
  protected boolean onBackEvent()
  {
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
    this.pluginEngine.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    this.pluginEngine.onDestroy();
    if (this.webView != null)
    {
      this.webView.stopLoading();
      this.webView.destroy();
      this.webView = null;
    }
  }
}
