/*
 * Sends every reporter's lines into keep, which appends each line to a bounded shared list and
 * logs it at color level; the report entry points differ only in how they build the line.
 * reportClickEvent, report and reportEvent all end in reportRuntimeEvent with a count of 1.
 * getReports returns a copy, so callers never hold the live list.
 */
package com.tencent.mobileqq.statistics;

import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mqq.app.AppRuntime;

/**
 * Operation reports. The report servers are not part of this app: every report is kept here, the
 * last KEPT of them in memory, and written to the log.
 */
public class ReportController {
    private static final String TAG = "ReportController";
    private static final int KEPT = 200;
    /**
     * Guarded by its own monitor, which every access takes.
     */
    private static final LinkedList<String> reports = new LinkedList<String>();

    /** Keeps one report line of any of the app's reporters. */
    public static void keep(String tag, String line) {
        synchronized (reports) {
            reports.add(line);
            // Drops the oldest line once the list passes KEPT, so it never holds more than 200
            // lines and the 201st report evicts the first.
            if (reports.size() > KEPT) {
                reports.removeFirst();
            }
        }
        // Logging happens outside the lock, so a slow log does not hold up other reporters.
        if (QLog.isColorLevel()) {
            QLog.d(tag, 2, line);
        }
    }

    /** The kept reports, oldest first. */
    public static List<String> getReports() {
        synchronized (reports) {
            // Copied under the lock, so the caller can iterate over it while new reports keep
            // arriving.
            return new ArrayList<String>(reports);
        }
    }

    public static void reportClickEvent(AppRuntime app, String tag, String mainAction, String toUin, String subAction,
                                        String actionName, int fromType, int result, String r2, String r3, String r4, String r5) {
        // Each click counts as one occurrence.
        reportRuntimeEvent(app, tag, mainAction, toUin, subAction, actionName, fromType, 1, result, r2, r3, r4, r5);
    }

    public static void report(AppRuntime app, String tag, String mainAction, String toUin, String subAction,
                              String actionName, int fromType, int result, String r2, String r3, String r4, String r5) {
        reportClickEvent(app, tag, mainAction, toUin, subAction, actionName, fromType, result, r2, r3, r4, r5);
    }

    public static void reportEvent(AppRuntime app, String tag, String mainAction, String toUin, String subAction,
                                   String actionName, int fromType, int result, String r2, String r3, String r4, String r5) {
        reportClickEvent(app, tag, mainAction, toUin, subAction, actionName, fromType, result, r2, r3, r4, r5);
    }

    /** One line: account|tag|mainAction|toUin|subAction|actionName|fromType|count|result|r2..r5. */
    public static void reportRuntimeEvent(AppRuntime app, String tag, String mainAction, String toUin, String subAction,
                                          String actionName, int fromType, int count, int result, String r2, String r3,
                                          String r4, String r5) {
        // Null values print as the text "null", and without an app the line starts with |.
        String account = app == null ? "" : app.getAccount();
        keep(TAG, account + "|" + tag + "|" + mainAction + "|" + toUin + "|" + subAction + "|" + actionName + "|" + fromType
                + "|" + count + "|" + result + "|" + r2 + "|" + r3 + "|" + r4 + "|" + r5);
    }
}
