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

/**
 * The app's web page: opens the "url" extra in a web view below the title bar, which shows the
 * page's title; back goes back in the page's history first. "portraitOnly" keeps it upright.
 */
public class QQBrowserActivity
  extends IphoneTitleBarActivity
{
  public WebView webView;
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
    this.webView = new WebView(this);
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    this.webView.setWebViewClient(new WebViewClient());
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
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    if (this.webView != null)
    {
      this.webView.stopLoading();
      this.webView.destroy();
      this.webView = null;
    }
  }
}
