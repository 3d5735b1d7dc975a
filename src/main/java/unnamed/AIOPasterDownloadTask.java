/*
 * Fetches one URL over HTTP into a sibling .tmp file. The file is renamed onto the target only
 * after the whole body is written, so the target never holds a partial download. Any failure, from
 * connecting to renaming, deletes the temporary file and is logged with the URL. The connection is
 * disconnected in every case.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.paster.AIOPasterConfigManager;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a sticker resource to its file; the file appears only once it is complete. */
public class AIOPasterDownloadTask
  implements Runnable
{
  private final AIOPasterConfigManager manager;
  private final String url;
  private final File target;

  public AIOPasterDownloadTask(AIOPasterConfigManager manager, String url, File target)
  {
    this.manager = manager;
    this.url = url;
    this.target = target;
  }

  public void run()
  {
    // The temporary file sits beside the target (x.zip becomes x.zip.tmp), so the final rename
    // stays within one directory.
    File part = new File(this.target.getPath() + ".tmp");
    HttpURLConnection connection = null;
    try
    {
      File dir = this.target.getParentFile();
      if ((dir != null) && (!dir.exists())) {
        dir.mkdirs();
      }
      connection = (HttpURLConnection)new URL(this.url).openConnection();
      // Both timeouts are 15 s, so a stalled server ends in an exception and the cleanup path
      // instead of a hung thread.
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(15000);
      // Any status other than 200 becomes an IOException and is then handled like a network
      // failure.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new java.io.IOException("HTTP " + connection.getResponseCode());
      }
      InputStream in = connection.getInputStream();
      OutputStream out = new FileOutputStream(part);
      try
      {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream, which ends the copy loop.
        while ((n = in.read(buffer)) > 0) {
          out.write(buffer, 0, n);
        }
      }
      finally
      {
        // The streams are closed before the rename, so the file is complete when it takes the
        // target's name.
        out.close();
        in.close();
      }
      if (!part.renameTo(this.target)) {
        throw new java.io.IOException("cannot move " + part + " to " + this.target);
      }
    }
    catch (Exception e)
    {
      // This covers both a half-written .tmp and a complete one whose rename failed; the target
      // file itself is not touched.
      part.delete();
      QLog.e("AIOPasterConfigManager", 1, "download " + this.url + " failed", e);
    }
    finally
    {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
