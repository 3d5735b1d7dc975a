/*
 * Carries one bridge call's callback name back to its engine, so a plugin can answer later by
 * calling onComplete.
 */
package com.tencent.mobileqq.webview.swift;

/** The page's side of one JS call: the callback the answer goes to. */
public class JsBridgeListener
{
  public final WebViewPluginEngine engine;
  public final String callback;
  /** The call's options are its arguments themselves, not an "options" member of them. */
  public boolean optionsInArgs;

  public JsBridgeListener(WebViewPluginEngine engine, String callback)
  {
    this.engine = engine;
    this.callback = callback;
  }

  /** Answers the call with a result. */
  public void onComplete(Object result)
  {
    // A null result becomes an empty string, which callJs sends as ''; any other object goes in
    // unquoted as its string form.
    this.engine.callJs(this.callback, result == null ? "" : String.valueOf(result));
  }
}
