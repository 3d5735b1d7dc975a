package com.tencent.mobileqq.webview.swift;

/** The page's side of one JS call: the callback the answer goes to. */
public class JsBridgeListener
{
  public final WebViewPluginEngine engine;
  public final String callback;

  public JsBridgeListener(WebViewPluginEngine engine, String callback)
  {
    this.engine = engine;
    this.callback = callback;
  }

  /** Answers the call with a result. */
  public void onComplete(Object result)
  {
    this.engine.callJs(this.callback, result == null ? "" : String.valueOf(result));
  }
}
