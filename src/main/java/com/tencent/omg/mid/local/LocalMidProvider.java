/*
 * A lazily created singleton, bound to the application context, hands out one MidEntity. The first
 * call reads the stored id and time, generates and saves them if they are absent, and caches the
 * result in memory so later calls skip the preferences.
 */
package com.tencent.omg.mid.local;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * Makes the device's MID on first use (40 random hex digits) and keeps it in the app's preferences,
 * so every later call gives the same one.
 */
public class LocalMidProvider
{
  private static final String PREFS = "omg_local_mid";
  /**
   * volatile lets the double-checked creation in getInstance hand a fully built object to other
   * threads.
   */
  private static volatile LocalMidProvider instance;
  private final SharedPreferences prefs;
  private MidEntity entity;

  private LocalMidProvider(Context context)
  {
    this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public static LocalMidProvider getInstance(Context context)
  {
    if (instance == null) {
      synchronized (LocalMidProvider.class)
      {
        if (instance == null) {
          instance = new LocalMidProvider(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  /**
   * Synchronized so that two first calls cannot each generate and save a different id.
   */
  public synchronized MidEntity getMidEntity()
  {
    if (this.entity != null) {
      return this.entity;
    }
    MidEntity e = new MidEntity();
    e.mid = this.prefs.getString("mid", null);
    e.timestamp = this.prefs.getLong("ts", 0L);
    if (e.mid == null)
    {
      byte[] bytes = new byte[20];
      new SecureRandom().nextBytes(bytes);
      StringBuilder sb = new StringBuilder();
      for (byte b : bytes) {
        // Masking to 0–255 makes each byte exactly two digits; for example, -1 becomes 255,
        // written "ff", and 20 bytes give 40 characters.
        sb.append(String.format("%02x", b & 0xff));
      }
      e.mid = sb.toString();
      e.timestamp = System.currentTimeMillis();
      this.prefs.edit().putString("mid", e.mid).putLong("ts", e.timestamp).apply();
    }
    this.entity = e;
    return e;
  }
}
