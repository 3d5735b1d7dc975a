/*
 * Meant to run on a worker thread: copies a video file into the public DCIM/Camera folder and
 * reports the outcome to the handler by message code.
 */
package com.tencent.mobileqq.shortvideo;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import mqq.os.MqqHandler;

/**
 * Copies a video into the gallery (DCIM/Camera) under fileName and tells the handler: 1 failed,
 * 2 saved (obj: the gallery path), 3 a file of that name is already there (obj: its path; nothing
 * is written unless overwrite).
 */
public class ShortVideoUtils$VideoFileSaveRunnable
  implements Runnable
{
  private final String sourcePath;
  private final MqqHandler handler;
  private final String fileName;
  private final boolean overwrite;

  public ShortVideoUtils$VideoFileSaveRunnable(String sourcePath, MqqHandler handler, String fileName, boolean overwrite)
  {
    this.sourcePath = sourcePath;
    this.handler = handler;
    this.fileName = fileName;
    this.overwrite = overwrite;
  }

  public void run()
  {
    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    File target = new File(dir, this.fileName);
    // Without overwrite, an existing file is left untouched and no copy is attempted.
    if (target.exists() && !this.overwrite)
    {
      this.handler.obtainMessage(3, target.getAbsolutePath()).sendToTarget();
      return;
    }
    try
    {
      // The result of mkdirs is not checked; if the folder cannot be made, opening the output
      // throws and the failure path runs.
      dir.mkdirs();
      InputStream in = new FileInputStream(this.sourcePath);
      OutputStream out = new FileOutputStream(target);
      try
      {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the source, which stops the loop.
        while ((n = in.read(buffer)) > 0) {
          out.write(buffer, 0, n);
        }
      }
      finally
      {
        // Both streams are closed before success is reported, so the file is complete when message
        // 2 arrives.
        in.close();
        out.close();
      }
      this.handler.obtainMessage(2, target.getAbsolutePath()).sendToTarget();
    }
    catch (Exception e)
    {
      // Any exception deletes the target, so no partial copy stays under fileName; with overwrite,
      // the earlier file of that name is gone as well.
      target.delete();
      this.handler.sendEmptyMessage(1);
    }
  }
}
