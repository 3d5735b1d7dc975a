/*
 * Holds fixed external-storage folders and fixed conversation uins. Each folder is built by
 * appending to the one above it and ends in "/", so a file name can be appended directly. The
 * paths are computed once, when the class is first loaded.
 */
package com.tencent.mobileqq.app;

import android.os.Environment;

/** The app's folders and the uins of its own conversation entries. */
public class AppConstants {
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static final String STORAGE_ROOT = SDCARD_PATH + "Tencent/qim/";
    public static final String BASE_PATH = STORAGE_ROOT;
    public static final String DATA_ROOT_PATH = STORAGE_ROOT + "data/";
    public static final String EDIT_VIDEO_ROOT = STORAGE_ROOT + "edit_video/";
    public static final String RED_TOUCH_PIC_DIR = STORAGE_ROOT + "red_touch_pic/";

    /** Conversation uins below the range of real accounts (which start above 10000). */
    public static final String SYSTEM_MSG_UIN = "9000";
    public static final String FRIEND_SYSTEM_MSG_UIN = "9001";
    public static final String QQ_STORY_UIN = "9002";
    public static final String QIM_PHONE_CONTACT_UIN = "9003";
}
