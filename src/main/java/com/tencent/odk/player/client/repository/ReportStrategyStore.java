/*
 * Stores the strategy as its integer code under one key, and reading maps the code back through
 * fromCode.
 */
package com.tencent.odk.player.client.repository;

import android.content.Context;

import com.tencent.odk.player.client.repository.vo.ReportStrategy;

/** Keeps the report strategy in the app's preferences; INSTANT until one is set. */
public class ReportStrategyStore
{
  private static final String PREFS = "odk_settings";

  public static ReportStrategy getReportStrategy(Context context)
  {
    // A missing key gives INSTANT's code, and a stored code that fromCode does not know, for
    // example 9, also falls back to INSTANT.
    int code = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("report_strategy", ReportStrategy.INSTANT.getCode());
    ReportStrategy s = ReportStrategy.fromCode(code);
    return s == null ? ReportStrategy.INSTANT : s;
  }

  /** A null strategy (an unknown code) changes nothing. */
  public static void setReportStrategy(Context context, ReportStrategy strategy)
  {
    if (strategy != null) {
      // apply writes asynchronously, so this returns before the write reaches disk.
      context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("report_strategy", strategy.getCode()).apply();
    }
  }
}
