/*
 * Formats one statistic event as a pipe-separated line and hands it to ReportController.keep under
 * the tag StatisticCollector; reportEvent and report make the same call as collectEvent.
 */
package com.tencent.mobileqq.statistics;

import android.content.Context;

import java.util.HashMap;

/** Performance and event statistics, kept with the app's reports (see ReportController). */
public class StatisticCollector {
    private static final String TAG = "StatisticCollector";
    private static StatisticCollector instance;

    private StatisticCollector() {
    }

    /**
     * Lazily creates the single instance under the class lock. The context is not read, so any
     * context, including null, returns the same object.
     */
    public static synchronized StatisticCollector getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticCollector();
        }
        return instance;
    }

    /** One line: uin|tag|success|duration|size|params|extra. */
    public void collectEvent(String uin, String tag, boolean success, long duration, long size, HashMap params, String extra) {
        // Each argument becomes text by string concatenation, so a null uin, tag, params or extra
        // prints as the word null, and params prints as the map's toString, e.g. {k=v}.
        ReportController.keep(TAG, uin + "|" + tag + "|" + success + "|" + duration + "|" + size + "|" + params + "|" + extra);
    }

    public void reportEvent(String uin, String tag, boolean success, long duration, long size, HashMap params, String extra) {
        collectEvent(uin, tag, success, duration, size, params, extra);
    }

    public void report(String uin, String tag, boolean success, long duration, long size, HashMap params, String extra) {
        collectEvent(uin, tag, success, duration, size, params, extra);
    }
}
