/*
 * Fetches a task's url over a blocking HttpURLConnection and streams the body into a sibling .tmp
 * file. The target name is only given to that file after the whole body was read, so the target
 * receives completed data only. A non-200 status is returned as is; I/O errors are logged and give
 * -1.
 */
package com.tencent.mobileqq.vip;

import android.os.Bundle;

import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a task's url into its file over HTTP, on the caller's thread. */
public class DownloaderFactory
{
  /** 0 when the file was written; -1 for a failed request, an HTTP error code otherwise. */
  public static int download(DownloadTask task, Bundle extras)
  {
    HttpURLConnection http = null;
    // The temporary file sits in the target's directory, so the final rename stays within one
    // directory.
    File tmp = new File(task.file.getPath() + ".tmp");
    try
    {
      http = (HttpURLConnection) new URL(task.url).openConnection();
      http.setConnectTimeout(15000);
      http.setReadTimeout(30000);
      // getResponseCode sends the request; any status other than 200, such as 204 or 404, comes
      // back as the return value with nothing written.
      int code = http.getResponseCode();
      if (code != HttpURLConnection.HTTP_OK) {
        return code;
      }
      try (InputStream in = http.getInputStream(); OutputStream out = new FileOutputStream(tmp))
      {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
          out.write(buffer, 0, n);
        }
      }
      // try-with-resources has closed both streams before the rename runs.
      return tmp.renameTo(task.file) ? 0 : -1;
    }
    catch (IOException e)
    {
      QLog.d("DownloaderFactory", 1, "download failed " + task.url, e);
      // Drops a partial temporary file; the target itself is not written on this path.
      tmp.delete();
      return -1;
    }
    finally
    {
      if (http != null) {
        http.disconnect();
      }
    }
  }
}
