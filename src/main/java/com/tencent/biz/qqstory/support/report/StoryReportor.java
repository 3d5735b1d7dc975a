/*
 * Builds pipe-separated report lines prefixed with "story" and hands them to ReportController.keep
 * under one tag. reportEvent and reportFailure only forward to report; for a failure, the error
 * code fills the result slot.
 */
package com.tencent.biz.qqstory.support.report;

import com.tencent.mobileqq.statistics.ReportController;

/** Story operation reports, kept with the app's reports (see ReportController). */
public class StoryReportor {
    private static final String TAG = "StoryReportor";

    /** One line: opType|opName|fromType|result|extras… */
    public static void report(String opType, String opName, int fromType, int result, String... extras) {
        // For example, report("share", "click", 2, 0, "a") yields story|share|click|2|0|a.
        StringBuilder line = new StringBuilder("story|").append(opType).append('|').append(opName).append('|')
                .append(fromType).append('|').append(result);
        // Extras are appended in the order given; with none, the line ends at the result.
        for (String extra : extras) {
            line.append('|').append(extra);
        }
        ReportController.keep(TAG, line.toString());
    }

    public static void reportEvent(String opType, String opName, int fromType, int result, String... extras) {
        report(opType, opName, fromType, result, extras);
    }

    public static void reportFailure(String opType, String opName, int fromType, int errorCode, String... extras) {
        report(opType, opName, fromType, errorCode, extras);
    }
}
