/*
 * Keeps one shared instance. updateConfig records the account; loadConfig then reads that
 * account's preferences file into a map from URL prefix to activity class name. openView starts
 * that activity for the first matching prefix. Calls must come in that order: without updateConfig
 * the file name is built from a null account, and without loadConfig the map is empty and nothing
 * opens. loadConfig and open share the instance lock, so a reload never runs during a lookup.
 */
package com.tencent.biz.troopplugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Opens a web link natively when the account's jump config maps its prefix to a screen
 * ("plugin_jump_config" in the account's preferences: {"<url prefix>": "<activity class>"}).
 */
public class PluginJumpManager
{
  private static final PluginJumpManager INSTANCE = new PluginJumpManager();
  private final Map<String, String> jumps = new HashMap<>();
  private String account;

  public static PluginJumpManager getInstance()
  {
    return INSTANCE;
  }

  public void updateConfig(AppInterface app)
  {
    // This only records the account; the map keeps its old entries until loadConfig runs.
    this.account = app == null ? null : app.getAccount();
  }

  public synchronized void loadConfig()
  {
    // The map is cleared first, so a reload that fails partway leaves only the entries read before
    // the failure.
    this.jumps.clear();
    SharedPreferences sp = BaseApplicationImpl.getContext().getSharedPreferences("plugin_jump_" + this.account, Context.MODE_PRIVATE);
    try
    {
      JSONObject config = new JSONObject(sp.getString("plugin_jump_config", "{}"));
      for (Iterator<String> keys = config.keys(); keys.hasNext(); )
      {
        String prefix = keys.next();
        // optString turns non-string values into text, and a class name that does not resolve
        // fails only when the activity starts.
        this.jumps.put(prefix, config.optString(prefix));
      }
    }
    catch (Exception e) {}
  }

  public boolean openView(mqq.app.BaseActivity activity, String url, String style)
  {
    return open(activity, url, style);
  }

  public boolean openView(com.tencent.mobileqq.app.BaseActivity activity, String url, String style)
  {
    return open(activity, url, style);
  }

  private synchronized boolean open(Activity activity, String url, String style)
  {
    if (activity == null || url == null) {
      return false;
    }
    // Entries are tried in HashMap order, so when two prefixes both match, which one wins is not
    // fixed.
    for (Map.Entry<String, String> jump : this.jumps.entrySet()) {
      if (url.startsWith(jump.getKey()))
      {
        // The class name is resolved inside the app's own package, through the activity's context.
        Intent intent = new Intent().setComponent(new ComponentName(activity, jump.getValue()));
        // The target receives the full url and the caller's style under these two extras.
        intent.putExtra("url", url).putExtra("style", style);
        activity.startActivity(intent);
        return true;
      }
    }
    return false;
  }
}
