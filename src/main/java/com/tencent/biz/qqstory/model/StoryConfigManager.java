/*
 * Typed key/value settings kept in one SharedPreferences file per account. getConfig and setConfig
 * dispatch on the runtime type of the value. getValue, setValue and the guide-step pair are thin
 * wrappers over them.
 */
package com.tencent.biz.qqstory.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.biz.qqstory.app.QQStoryContext;

/**
 * The story settings of the signed-in account (SuperManager 10), kept in its preferences. A value
 * is read in the type of its default (Integer, Long, Boolean, Float or String).
 */
public class StoryConfigManager
  implements IManager
{
  private static final String KEY_GUIDE_STEP = "story_guide_step";
  private SharedPreferences prefs;

  public void onInit()
  {
    // The file name includes the uid read once here. A later account switch therefore takes effect
    // only when SuperManager rebuilds this manager.
    this.prefs = QQStoryContext.getInstance().getContext().getSharedPreferences("qqstory_config_" + QQStoryContext.getInstance().getCurrentUid(), Context.MODE_PRIVATE);
  }

  public void onDestroy() {}

  public synchronized Object getConfig(String key, Object def)
  {
    // An absent key returns def itself, so a null def yields null. If the stored type differs from
    // def's type, the typed getter throws ClassCastException.
    if (!this.prefs.contains(key)) {
      return def;
    }
    if (def instanceof Integer) {
      return this.prefs.getInt(key, (Integer)def);
    }
    if (def instanceof Long) {
      return this.prefs.getLong(key, (Long)def);
    }
    if (def instanceof Boolean) {
      return this.prefs.getBoolean(key, (Boolean)def);
    }
    if (def instanceof Float) {
      return this.prefs.getFloat(key, (Float)def);
    }
    // Any other def, including null, is read as a String. def must be a String or null here, or
    // the cast throws.
    return this.prefs.getString(key, (String)def);
  }

  public synchronized void setConfig(String key, Object value)
  {
    SharedPreferences.Editor editor = this.prefs.edit();
    if (value instanceof Integer) {
      editor.putInt(key, (Integer)value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long)value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean)value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float)value);
    } else if (value == null) {
      // A null value deletes the key, so a later getConfig returns the caller's default.
      editor.remove(key);
    } else {
      // Other types, such as Double, are stored as their String.valueOf text. They can then be
      // read back only with a String default.
      editor.putString(key, String.valueOf(value));
    }
    // apply writes to disk in the background but updates the in-memory values at once, so an
    // immediate getConfig sees the new value.
    editor.apply();
  }

  public Object getValue(String key, Object def)
  {
    return getConfig(key, def);
  }

  public void setValue(String key, Object value)
  {
    setConfig(key, value);
  }

  /** How far the story tab's first-use guide has gone (0 not started). */
  public int getGuideStep()
  {
    // Unboxing works only if the stored value is an int. Before any setGuideStep this returns 0.
    return (Integer)getConfig(KEY_GUIDE_STEP, 0);
  }

  public void setGuideStep(int step)
  {
    setConfig(KEY_GUIDE_STEP, step);
  }
}
