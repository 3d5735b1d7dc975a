/*
 * Logs a Bundle under the given prefix: a null bundle gives a single null line, otherwise every
 * key and value is logged between opening and closing marker lines; dumpExtras only forwards to
 * logBundleDetails.
 */
package com.tencent.biz.qqstory.takevideo2;

import android.os.Bundle;

import com.tencent.biz.qqstory.support.logging.SLog;

import java.util.Set;

public class StoryPublishParams
{

    public static void dumpExtras(String prefix, Bundle bundle)
    {
        logBundleDetails(prefix, bundle);
    }

    public static void logBundleDetails(String prefix ,Bundle bundle)
    {
        if (bundle == null)
        {
            SLog.logMessage(prefix, ", logBundleDetails : " + "null");
        }
        else {
            SLog.logMessage(prefix, "-- ----------- logBundleDetails ------------- [[[");
            Set<String> keys = bundle.keySet();
            for (String key : keys)
            {
                // Values go through %s, so a null value is logged as null.
                SLog.logFormat(prefix, "-- - %s : %s", key, bundle.get(key));
            }
            SLog.logMessage(prefix, "-- ----------- logBundleDetails ------------- ]]]");
        }
    }
}
