/*
 * Base class for JS API plugins: every hook is empty and every handler returns false, so a
 * subclass overrides only what it serves. addPlugin sets engine and mRuntime before onCreate and
 * onActivityReady. On a plugin that was never added, the helpers that answer the page, fetch
 * components or start activities do nothing or return null. Open-API listeners are kept per method
 * name and each is used once.
 */
package com.tencent.mobileqq.webview.swift;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * A namespace of the page's JS API: the engine hands it each call of its namespace
 * (handleJsRequest) and each browser event (handleEvent); it answers through callJs.
 */
public class WebViewPlugin
{
  public WebViewPlugin$PluginRuntime mRuntime;
  public String mPluginNameSpace;
  /** The JS listener of each open-API method the page called, answered by callJs4OpenApiIfNeeded. */
  public Map<String, JsBridgeListener> mOpenApiListeners;
  /**
   * Package-private link set by WebViewPluginEngine.addPlugin; null until then.
   */
  WebViewPluginEngine engine;

  protected void onCreate()
  {
  }

  public void onActivityReady()
  {
  }

  /** True when the plugin took the call. */
  protected boolean handleJsRequest(JsBridgeListener listener, String url, String pkgName, String method, String... args)
  {
    return false;
  }

  /** True when the plugin took the event. */
  protected boolean handleEvent(String url, long type, Map info)
  {
    return false;
  }

  public void onActivityResult(Intent intent, byte requestCode, int resultCode)
  {
  }

  protected void onDestroy()
  {
  }

  /** Calls the page's function callback with the arguments. */
  public void callJs(String callback, String... args)
  {
    if (this.engine != null) {
      this.engine.callJs(callback, args);
    }
  }

  /** Keeps the listener of an open-API method (one the page called through a listener). */
  protected void addOpenApiListenerIfNeeded(String method, JsBridgeListener listener)
  {
    if (listener != null)
    {
      if (this.mOpenApiListeners == null) {
        this.mOpenApiListeners = new HashMap<>();
      }
      // A second call for the same method replaces the earlier listener, so only the latest caller
      // gets the answer.
      this.mOpenApiListeners.put(method, listener);
    }
  }

  /** Answers the open-API call of method, if the page made one, with its code and result. */
  public void callJs4OpenApiIfNeeded(String method, int code, String result)
  {
    // remove makes each answer single-shot: a repeat for the same method finds no listener and
    // sends nothing.
    JsBridgeListener listener = this.mOpenApiListeners == null ? null : this.mOpenApiListeners.remove(method);
    if (listener != null) {
      // result goes in raw as the data value, so it must already be JSON text; null or empty
      // becomes "". E.g. code 0 and {"a":1} give {"code":0,"data":{"a":1}}.
      listener.onComplete("{\"code\":" + code + ",\"data\":" + (result == null || result.isEmpty() ? "\"\"" : result) + "}");
    }
  }

  /** The browser component of the host under that id (-1 setting, 2 UI style, 4 share menu), or null. */
  public Object getBrowserComponent(int id)
  {
    return this.engine == null ? null : this.engine.getComponent(id);
  }

  /** Starts the activity for a result that comes back to this plugin's onActivityResult. */
  public void startActivityForResult(Intent intent, byte requestCode)
  {
    if (this.engine != null) {
      this.engine.startActivityForResult(this, intent, requestCode);
    }
  }
}
