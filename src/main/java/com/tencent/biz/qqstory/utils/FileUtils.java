/*
 * Forwards the existence, delete and copy calls to the app's FileUtils, adds a copy that registers
 * the result with the media scanner, and builds path keys.
 */
package com.tencent.biz.qqstory.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.IOException;

/** The story side's file helpers; the copying is done by the app's FileUtils. */
public class FileUtils {
    public static boolean fileExists(String path) {
        return com.tencent.mobileqq.utils.FileUtils.fileExists(path);
    }

    public static boolean deleteFile(String path) {
        return com.tencent.mobileqq.utils.FileUtils.deleteFile(path);
    }

    public static boolean copyFile(File from, File to) {
        return com.tencent.mobileqq.utils.FileUtils.copyFile(from, to);
    }

    /** Copies the media file into the album path and has the media scanner index it. */
    public static boolean copyMediaFile(Context context, String from, String to) {
        boolean ok = copyFile(new File(from), new File(to));
        if (ok) {
            // Only a successful copy is scanned, and no MIME type or completion callback is given.
            MediaScannerConnection.scanFile(context, new String[]{to}, null, null);
        }
        return ok;
    }

    /** One key per file, whatever way its path is written. */
    public static String getPathKey(String path) {
        if (path == null) {
            return null;
        }
        try {
            // The canonical path resolves ".", ".." and links, so "/a/b/../c" and "/a/c" give the
            // same key; if it cannot be found, the absolute path is used instead.
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return new File(path).getAbsolutePath();
        }
    }
}
