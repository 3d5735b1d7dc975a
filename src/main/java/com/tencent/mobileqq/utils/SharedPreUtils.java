/*
 * Reads and writes the app's stored flags and values through two private SharedPreferences
 * helpers. Per-account values go in a private file named after the uin, or uid for the story time,
 * and app-wide values go in the "mobileQQ" file. Each setter opens a new editor, writes one key
 * and calls apply(), which saves to disk asynchronously. Getters return "", 0 or the caller's
 * default when a key was never written.
 */
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags and values. Per-account values live in the preferences file named by
 * the uin; app-wide ones in "mobileQQ".
 */
public class SharedPreUtils {
    private static final String APP_FILE = "mobileQQ";

    /**
     * The account id itself is the preferences file name, so each account has its own file.
     */
    private static SharedPreferences account(Context context, String uin) {
        return context.getSharedPreferences(uin, Context.MODE_PRIVATE);
    }

    private static SharedPreferences app(Context context) {
        return context.getSharedPreferences(APP_FILE, Context.MODE_PRIVATE);
    }

    /**
     * For callers that built their own editor; it saves the same asynchronous way as the setters.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static String getFilePath(Context context, String uin) {
        // An empty string means no path has been saved for this account.
        return account(context, uin).getString("blur_file_path", "");
    }

    public static void setFilePath(Context context, String uin, String path) {
        account(context, uin).edit().putString("blur_file_path", path).apply();
    }

    public static String getInfoPasterText(Context context, String uin) {
        return account(context, uin).getString("info_paster_text", "");
    }

    /**
     * The caller supplies the default, so a first-run account can be treated as new or not.
     */
    public static boolean getNewUserFlag(Context context, String uin, boolean defValue) {
        return account(context, uin).getBoolean("new_user_flag", defValue);
    }

    /**
     * The boxed Boolean is auto-unboxed, so passing null throws a NullPointerException.
     */
    public static void setNewUserFlag(Context context, String uin, Boolean value) {
        account(context, uin).edit().putBoolean("new_user_flag", value).apply();
    }

    public static boolean isPresenceGuideShown(Context context, String uin, boolean defValue) {
        return account(context, uin).getBoolean("presence_guide_shown", defValue);
    }

    public static void setPresenceGuideShown(Context context, String uin, boolean shown) {
        account(context, uin).edit().putBoolean("presence_guide_shown", shown).apply();
    }

    /**
     * Like the other Boolean setters, a null value fails on unboxing.
     */
    public static void setBeginnerGuideFinished(Context context, String uin, Boolean value) {
        account(context, uin).edit().putBoolean("beginner_guide_finished", value).apply();
    }

    public static void setBeginnerTaskEntered(Context context, String uin, Boolean value) {
        account(context, uin).edit().putBoolean("beginner_task_entered", value).apply();
    }

    public static void setBeginnerTaskFinished(Context context, String uin, Boolean value) {
        account(context, uin).edit().putBoolean("beginner_task_finished", value).apply();
    }

    /**
     * Uses the same per-account file scheme, but keyed by uid; 0 means never registered.
     */
    public static int getStoryRegisterTime(Context context, String uid) {
        return account(context, uid).getInt("story_register_time", 0);
    }

    public static void setStoryRegisterTime(Context context, String uid, int time) {
        account(context, uid).edit().putInt("story_register_time", time).apply();
    }

    public static void setWerewolvesFlag(Context context, String uin, boolean value) {
        account(context, uin).edit().putBoolean("werewolves_flag", value).apply();
    }

    /** The location of the last published video, shown again by the location text effect. */
    public static void saveLocationDescription(Context context, String uin, String description) {
        // Overwrites the previous location, so only the latest one is kept.
        account(context, uin).edit().putString("location_description", description).apply();
    }

    /**
     * Reads the key that saveLocationDescription writes, and returns "" until a location has been
     * saved.
     */
    public static String getSavedLocationName(Context context, String uin) {
        return account(context, uin).getString("location_description", "");
    }

    public static String getSyncStoryConfig(Context context) {
        // Reads the app-wide file, so the value is shared by every account on the device.
        return app(context).getString("sync_story_config", "");
    }

    public static boolean isSyncStoryChecked(Context context) {
        return app(context).getBoolean("sync_story_checked", false);
    }

    /**
     * Returns 0 when the setting was never written.
     */
    public static int getPreMergeConfig(Context context) {
        return app(context).getInt("pre_merge_config", 0);
    }
}
