/*
 * Wraps java.io file work in static helpers that log or swallow IOException and answer with false
 * or null. createFile is the base of prepareFile and writeFile, readFile backs readFileToString,
 * and calcMd5 backs getFileMd5. Deletion recurses through folders. Reads and copies stream in 8 KB
 * blocks.
 */
package com.tencent.mobileqq.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/** File helpers on java.io; failures are logged and answered with false or null. */
public class FileUtils {
    private static final String TAG = "FileUtils";

    public static boolean fileExists(String path) {
        // A null path gives false rather than an error.
        return path != null && new File(path).exists();
    }

    /** The path names an existing file that is not empty. */
    public static boolean isNonEmptyFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A directory or a zero-length file gives false.
        return file.isFile() && file.length() > 0L;
    }

    /** Creates the file and its folders when missing. */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The File is returned even when mkdirs or createNewFile fails, so callers that
                // need it to exist must check.
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            com.tencent.qphone.base.util.QLog.e(TAG, 1, "createFile " + path, e);
        }
        return file;
    }

    public static File prepareFile(String path) {
        return createFile(path);
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Directories go through deleteDirectory so their contents are removed first; File.delete
        // alone fails on a folder that is not empty.
        if (file.isDirectory()) {
            return deleteDirectory(path);
        }
        return file.delete();
    }

    /** Deletes the folder with everything in it. */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        // listFiles is null for a plain file or an unreadable folder; then only the final delete
        // is tried.
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        // Only the top folder's delete decides the result, so a child that could not be removed
        // makes this return false.
        return dir.delete();
    }

    public static boolean copyFile(File from, File to) {
        // A missing source, a source that is not a file, or a null target fails before anything is
        // created.
        if (from == null || !from.isFile() || to == null) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The target is truncated and overwritten, and a copy that fails midway can leave it
        // partly written.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            com.tencent.qphone.base.util.QLog.e(TAG, 1, "copyFile " + from + " -> " + to, e);
            return false;
        }
    }

    /** The whole file, or null when it cannot be read. */
    public static byte[] readFile(String path) {
        // The whole file is held in memory; a missing file or a read error gives null.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFileToString(File file) {
        // file must not be null, and the bytes are decoded as UTF-8.
        byte[] data = readFile(file.getPath());
        return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static boolean writeFile(String path, String content) {
        // createFile runs first so the parent folders exist; the stream then replaces any old
        // content.
        File file = createFile(path);
        try (OutputStream out = new FileOutputStream(file)) {
            // content must not be null.
            out.write(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            com.tencent.qphone.base.util.QLog.e(TAG, 1, "writeFile " + path, e);
            return false;
        }
    }

    public static boolean writeFile(String dir, String name, String content) {
        return writeFile(new File(dir, name).getPath(), content);
    }

    /** The lower-case hex MD5 of the file, or null when it cannot be read. */
    public static String calcMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder(32);
            for (byte b : md.digest()) {
                // Masking with 0xFF keeps negative bytes positive, e.g. -1 prints as "ff"; the 16
                // digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileMd5(String path) {
        return calcMd5(path);
    }
}
