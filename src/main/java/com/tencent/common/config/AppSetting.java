/*
 * Reads, once when the class is first loaded, whether the app is debuggable and whether
 * accessibility and touch exploration are on, into static fields that other code reads.
 */
package com.tencent.common.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.accessibility.AccessibilityManager;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The app's settings read once at start: its id toward the server, whether it is a debuggable
 * build, and whether accessibility (and TalkBack's touch exploration) is on.
 */
public class AppSetting {
    /** The app's id in sign-in and service requests. */
    public static int appId = 1;
    public static boolean isDebugMode;
    public static boolean accessibilityEnabled;
    public static boolean enableTalkBack;

    static {
        // If no context exists yet when this class loads, all three flags stay false for the life
        // of the process, because a static block runs only once.
        Context context = BaseApplication.getContext();
        if (context != null) {
            // FLAG_DEBUGGABLE follows the manifest's debuggable attribute.
            isDebugMode = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am != null) {
                accessibilityEnabled = am.isEnabled();
                // Touch exploration counts only when accessibility itself is on.
                enableTalkBack = am.isEnabled() && am.isTouchExplorationEnabled();
            }
        }
    }
}
