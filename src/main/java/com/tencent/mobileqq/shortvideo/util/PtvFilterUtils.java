/*
 * Writes the configure.txt of a folder and empties an output folder. Write failures are logged,
 * not thrown, so callers cannot tell from the call whether the file exists.
 */
package com.tencent.mobileqq.shortvideo.util;

import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files of a recorded short video's folder: its configuration (what the editor set) and its output folder. */
public class PtvFilterUtils
{
  private static final String TAG = "PtvFilterUtils";
  public static final String CONFIGURE_FILE = "configure.txt";

  public static void writeConfigure(String dir, String content)
  {
    if ((dir == null) || (content == null)) {
      return;
    }
    File folder = new File(dir);
    // Missing parent folders are made first; the result of mkdirs is ignored, and a failure shows
    // up as the stream failing to open.
    folder.mkdirs();
    try
    {
      // Overwrites any earlier configuration, written as UTF-8.
      FileOutputStream out = new FileOutputStream(new File(folder, CONFIGURE_FILE));
      try
      {
        out.write(content.getBytes("UTF-8"));
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      QLog.e(TAG, 1, "write configure to " + dir + " failed", e);
    }
  }

  /** The folder the edited video is written to, named by its file key, made empty. */
  public static void handleOutputDir(String parentDir, String fileKey)
  {
    File dir = new File(parentDir, fileKey);
    File[] old = dir.listFiles();
    if (old != null) {
      // Only direct children are deleted; a subfolder with content stays, because File.delete
      // fails on a non-empty directory.
      for (File f : old) {
        f.delete();
      }
    }
    dir.mkdirs();
  }
}
