/*
 * A lazily created singleton that turns key-value events into text lines and hands them to
 * ReportController.keep. The context given to getInstance is not used, and the instance holds no
 * state.
 */
package com.tencent.mobileqq.statistics;

import android.content.Context;

import java.util.Properties;

/** Key-value (and timed) events, kept with the app's reports (see ReportController). */
public class MTAReportController {
    private static final String TAG = "MTAReportController";
    private static MTAReportController instance;

    private MTAReportController() {
    }

    public static synchronized MTAReportController getInstance(Context context) {
        if (instance == null) {
            instance = new MTAReportController();
        }
        return instance;
    }

    public void reportKVEvent(String event, Properties properties) {
        // The line has the form kv|event|properties, with {} for null; event open with the single
        // property a=1 gives kv|open|{a=1}.
        ReportController.keep(TAG, "kv|" + event + "|" + (properties == null ? "{}" : properties.toString()));
    }

    public void reportTimeKVEvent(String event, Properties properties, int seconds) {
        ReportController.keep(TAG, "time|" + event + "|" + (properties == null ? "{}" : properties.toString()) + "|" + seconds);
    }
}
