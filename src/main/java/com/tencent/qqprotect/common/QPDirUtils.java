/*
 * Depends on BaseApplication's static context, so it works only after the Application object has
 * been constructed.
 */
package com.tencent.qqprotect.common;

import java.io.File;

import com.tencent.qphone.base.util.BaseApplication;

/** Where the protection module keeps its files: qqprotect/ in the app's files, made when missing. */
public class QPDirUtils
{
  public static String getProtectDir()
  {
    File dir = new File(BaseApplication.getContext().getFilesDir(), "qqprotect");
    if (!dir.exists()) {
      // mkdirs also makes any missing parent folders.
      dir.mkdirs();
    }
    return dir.getAbsolutePath();
  }
}
