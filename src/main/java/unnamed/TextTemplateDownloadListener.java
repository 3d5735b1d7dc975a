/*
 * Net listener shared by a TextTemplateManager's downloads, which are told apart by the URL stored
 * as each request's user data. onNetResponse verifies and unpacks the file, then takes the URL's
 * callback list out of the manager's map, so each callback hears the outcome once. onNetProgress
 * reads the same map without removing anything.
 */
package unnamed;

import com.qq.im.capture.textmode.TextTemplateManager;
import com.qq.im.capture.textmode.TextTemplateManager$TextTemplateResDownloadCallback;
import com.tencent.mobileqq.transfile.INetEngine$INetEngineListener;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import mqq.util.WeakReference;

/**
 * Ends a text-template download: a zip whose MD5 is the expected one is unpacked (older versions
 * removed); the callbacks waiting for the URL hear the progress and the outcome.
 */
public class TextTemplateDownloadListener
  implements INetEngine$INetEngineListener
{
  private final TextTemplateManager manager;

  public TextTemplateDownloadListener(TextTemplateManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void onNetResponse(NetResp resp)
  {
    String url = (String)resp.req.getUserData();
    boolean ok = resp.result == NetResp.RESULT_OK;
    if (ok)
    {
      String path = this.manager.getResFilePath(url);
      String md5 = TextTemplateManager.getMd5(url);
      String fileMd5 = FileUtils.calcMd5(path);
      // ok requires a known expected MD5, a case-insensitive match with the file's MD5 and a
      // successful unzip; failing any of these deletes the downloaded file.
      ok = (md5 != null) && (md5.equalsIgnoreCase(fileMd5)) && (this.manager.unzipRes(url));
      if (!ok)
      {
        QLog.d("TextTemplateManager", 1, "download " + url + " md5 " + fileMd5 + " expected " + md5);
        FileUtils.deleteFile(path);
      }
      else
      {
        TextTemplateManager.removeOutdatedFilesFor(this.manager, url);
      }
    }
    // remove both fetches and drops the list, so later progress for this URL finds nothing; a URL
    // with no waiting callbacks ends here.
    ArrayList callbacks = (ArrayList)TextTemplateManager.getCallbacksByUrl(this.manager).remove(url);
    if (callbacks == null) {
      return;
    }
    for (Object o : callbacks)
    {
      // Callbacks are held weakly, and one that has already been collected is skipped.
      TextTemplateManager$TextTemplateResDownloadCallback cb = (TextTemplateManager$TextTemplateResDownloadCallback)((WeakReference)o).get();
      if (cb != null) {
        cb.onComplete(ok, url);
      }
    }
  }

  @Override
  public void onNetProgress(NetReq req, long prog, long total)
  {
    // A zero or unknown total is skipped, which also avoids dividing by zero.
    if (total <= 0L) {
      return;
    }
    String url = (String)req.getUserData();
    ArrayList callbacks = (ArrayList)TextTemplateManager.getCallbacksByUrl(this.manager).get(url);
    if (callbacks == null) {
      return;
    }
    // The loop iterates a copy, so a change to the shared list during it does not disturb the
    // iteration.
    for (Object o : new ArrayList(callbacks))
    {
      TextTemplateManager$TextTemplateResDownloadCallback cb = (TextTemplateManager$TextTemplateResDownloadCallback)((WeakReference)o).get();
      if (cb != null) {
        // Progress is a fraction: 512 of 2048 bytes gives 0.25.
        cb.onProgress((float)prog / (float)total, url);
      }
    }
  }
}
