/*
 * Copies the stream behind previewPath into a cache file named after the URI's last path segment
 * plus .mp4, and on success stores that file's absolute path in sourcePath.
 */
package unnamed;

import android.net.Uri;

import com.qq.im.profile.QIMVideoCoverAcitivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A cover video from the app's resources (android.resource:) is copied to a file in the cache,
 * so that it can be saved or forwarded like any other: its path becomes sourcePath.
 */
public class ResourceVideoRunnable
  implements Runnable
{
  final QIMVideoCoverAcitivity activity;

  public ResourceVideoRunnable(QIMVideoCoverAcitivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    Uri uri = Uri.parse(this.activity.previewPath);
    // Example: a URI ending in /raw/intro maps to intro.mp4 in the cache directory, so the same
    // source always reuses, and overwrites, the same file.
    File file = new File(this.activity.getCacheDir(), uri.getLastPathSegment() + ".mp4");
    try
    {
      InputStream in = this.activity.getContentResolver().openInputStream(uri);
      OutputStream out = new FileOutputStream(file);
      try
      {
        byte[] buffer = new byte[8192];
        int n;
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) > 0) {
          out.write(buffer, 0, n);
        }
      }
      finally
      {
        in.close();
        out.close();
      }
      // sourcePath is set only after both streams have closed without error; any exception is
      // printed and sourcePath keeps its old value.
      this.activity.sourcePath = file.getAbsolutePath();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
