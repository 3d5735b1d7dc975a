/*
 * Adds two plain fields to the web view: the plugin engine and the open-API token info. Each is
 * null until its setter is called, and each getter returns whatever was last set.
 */
package com.tencent.biz.pubaccount;

import android.content.Context;

import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.smtt.sdk.WebView;

/** The app's web view: knows its JS bridge engine and, once the page signed in to an open API, its token. */
public class CustomWebView
  extends WebView
{
  private WebViewPluginEngine pluginEngine;
  private CustomWebView$OpenApiTokenInfo openApiTokenInfo;

  public CustomWebView(Context context)
  {
    super(context);
  }

  public WebViewPluginEngine getPluginEngine()
  {
    return this.pluginEngine;
  }

  public void setPluginEngine(WebViewPluginEngine engine)
  {
    this.pluginEngine = engine;
  }

  public CustomWebView$OpenApiTokenInfo getOpenApiTokenInfo()
  {
    return this.openApiTokenInfo;
  }

  public void setOpenApiTokenInfo(CustomWebView$OpenApiTokenInfo info)
  {
    this.openApiTokenInfo = info;
  }
}
