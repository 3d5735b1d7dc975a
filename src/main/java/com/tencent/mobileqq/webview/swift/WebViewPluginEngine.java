/*
 * Routes bridge URLs from a web view to its plugins and writes answers back into the page.
 * handleRequest parses the namespace, method, repeated p arguments and callback, then offers the
 * call to each plugin in order of addition until one accepts. Every plugin sees every call and
 * must check the namespace itself. The engine also keeps the components plugins look up and the
 * request codes of activities they started, and runs plugin lifecycle from addPlugin to onDestroy.
 */
package com.tencent.mobileqq.webview.swift;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JS bridge of one web view: the page calls {@code jsbridge://<namespace>/<method>?p=<arg>&p=…#<callback>}
 * (or {@code callback=<name>} in the query); the plugins of the namespace take the call, and a call no
 * plugin takes is answered to its callback as an error. Answers go back as {@code javascript:} URLs.
 */
public class WebViewPluginEngine
{
  public static final String SCHEME = "jsbridge";

  final Activity activity;
  final CustomWebView webView;
  /** The page's part of the host screen, when the host has one. */
  public WebViewFragment webViewFragment;
  /**
   * Order of addition is the order in which handleRequest and handleEvent ask the plugins.
   */
  private final List<WebViewPlugin> plugins = new ArrayList<>();
  private final Map<Integer, Object> components = new HashMap<>();
  /**
   * Maps a request code (0 to 255) to the plugin that started that activity; an entry is removed
   * when its result arrives.
   */
  private final Map<Integer, WebViewPlugin> pendingResults = new HashMap<>();

  public WebViewPluginEngine(Activity activity, CustomWebView webView)
  {
    this.activity = activity;
    this.webView = webView;
    // A null web view is accepted; callJs then does nothing and page urls are passed as null.
    if (webView != null) {
      webView.setPluginEngine(this);
    }
  }

  public void addPlugin(WebViewPlugin plugin)
  {
    plugin.engine = this;
    plugin.mRuntime = new WebViewPlugin$PluginRuntime(this);
    this.plugins.add(plugin);
    // The links are set before onCreate, so a plugin can already use callJs and its runtime in its
    // hooks.
    plugin.onCreate();
    plugin.onActivityReady();
  }

  /** The plugin of that namespace, or null. */
  public WebViewPlugin getPlugin(String nameSpace)
  {
    for (WebViewPlugin plugin : this.plugins) {
      // The first match wins; a null namespace matches nothing.
      if (nameSpace != null && nameSpace.equals(plugin.mPluginNameSpace)) {
        return plugin;
      }
    }
    return null;
  }

  /** Registers a browser component (setting -1, UI style 2, share menu 4) the plugins may ask for. */
  public void putComponent(int id, Object component)
  {
    this.components.put(id, component);
  }

  Object getComponent(int id)
  {
    return this.components.get(id);
  }

  /** True when url is a bridge call; it is then handled (or answered as an error) and not loaded. */
  public boolean handleRequest(String url)
  {
    if (url == null || !url.startsWith(SCHEME + "://")) {
      return false;
    }
    Uri uri = Uri.parse(url);
    String ns = uri.getHost();
    List<String> path = uri.getPathSegments();
    String method = path.isEmpty() ? "" : path.get(0);
    List<String> params = uri.getQueryParameters("p");
    String[] args = params.toArray(new String[0]);
    String callback = uri.getQueryParameter("callback");
    if (TextUtils.isEmpty(callback)) {
      callback = uri.getFragment();
    }
    // With no callback the listener is null, so plugins must accept a null listener; error answers
    // then go nowhere, since callJs ignores an empty callback.
    JsBridgeListener listener = TextUtils.isEmpty(callback) ? null : new JsBridgeListener(this, callback);
    String pageUrl = this.webView == null ? null : this.webView.getUrl();
    // Loops over a copy, so a plugin added during the call causes no
    // ConcurrentModificationException and is not asked this time.
    for (WebViewPlugin plugin : new ArrayList<>(this.plugins))
    {
      try
      {
        if (plugin.handleJsRequest(listener, pageUrl, ns, method, args)) {
          return true;
        }
      }
      catch (RuntimeException e)
      {
        // A RuntimeException stops the search: later plugins are not asked and the page gets ret
        // -1.
        QLog.e("WebViewPluginEngine", 1, "plugin failed on " + ns + "." + method, e);
        callJs(callback, "{\"ret\":-1,\"msg\":\"error in " + ns + "." + method + "\"}");
        return true;
      }
    }
    // Reached only when no plugin returned true; still returns true so the bridge URL is never
    // loaded as a page.
    callJs(callback, "{\"ret\":-2,\"msg\":\"no such method: " + ns + "." + method + "\"}");
    return true;
  }

  /** Hands a browser event to the plugins; true when one of them took it. */
  public boolean handleEvent(String url, long type, Map info)
  {
    // Unlike requests, an event no plugin takes gets no answer; the method just returns false.
    for (WebViewPlugin plugin : new ArrayList<>(this.plugins)) {
      if (plugin.handleEvent(url, type, info)) {
        return true;
      }
    }
    return false;
  }

  /** Runs callback(args…) in the page, or the script itself when there are no arguments. */
  public void callJs(String callback, String... args)
  {
    if (TextUtils.isEmpty(callback) || this.webView == null) {
      return;
    }
    StringBuilder script = new StringBuilder("javascript:").append(callback);
    // With no arguments the callback text runs as a script itself, e.g. callJs("f()") loads
    // javascript:f().
    if (args.length > 0)
    {
      script.append('(');
      for (int i = 0; i < args.length; i++) {
        // Arguments go in unquoted, so callers quote strings themselves; null or empty becomes ''.
        // E.g. callJs("cb", "1", "") gives javascript:cb(1,'').
        script.append(i > 0 ? "," : "").append(TextUtils.isEmpty(args[i]) ? "''" : args[i]);
      }
      script.append(')');
    }
    this.webView.loadUrl(script.toString());
  }

  void startActivityForResult(WebViewPlugin plugin, Intent intent, byte requestCode)
  {
    // Masking keeps codes in 0 to 255: (byte) 200 is -56, and -56 & 0xFF gives 200 back, the key
    // onActivityResult looks up.
    int code = requestCode & 0xFF;
    // A second request with the same code replaces the first entry, so only the latest plugin gets
    // that result.
    this.pendingResults.put(code, plugin);
    this.activity.startActivityForResult(intent, code);
  }

  /** A result for a plugin's request goes to that plugin; other results go to the plugins as an event. */
  public boolean onActivityResult(int requestCode, int resultCode, Intent data)
  {
    WebViewPlugin plugin = this.pendingResults.remove(requestCode);
    if (plugin != null)
    {
      // Cast back to byte, so the plugin sees the same byte it passed to startActivityForResult.
      plugin.onActivityResult(data, (byte) requestCode, resultCode);
      return true;
    }
    Map<String, Object> info = new HashMap<>();
    info.put("requestCode", requestCode);
    info.put("resultCode", resultCode);
    info.put("data", data);
    // A result no plugin asked for goes to all plugins as an event, with both codes and the Intent
    // in the info map.
    return handleEvent(this.webView == null ? null : this.webView.getUrl(), 8589934600L, info);
  }

  public void onDestroy()
  {
    for (WebViewPlugin plugin : this.plugins) {
      plugin.onDestroy();
    }
    // After clearing, later bridge calls find no plugin and are answered as no such method.
    this.plugins.clear();
  }
}
