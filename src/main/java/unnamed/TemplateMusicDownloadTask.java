/*
 * Turns the net engine's asynchronous callback into a blocking download. run sends the request
 * with this object as its listener, then waits on a one-count latch. onNetResponse stores the
 * response and releases the latch, so run blocks its thread until the response arrives and only
 * then checks the file.
 */
package unnamed;

import com.qq.im.capture.data.CaptureTemplateManager;
import com.tencent.av.AVNetEngine;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.INetEngine$INetEngineListener;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.qphone.base.util.QLog;

import java.util.concurrent.CountDownLatch;

/**
 * Downloads a template's music to its file (HttpNetReq) and keeps it only when its MD5 is the
 * expected one. Runs until the download has ended.
 */
public class TemplateMusicDownloadTask
  implements Runnable, INetEngine$INetEngineListener
{
  private final CaptureTemplateManager manager;
  private final String filePath;
  private final String md5;
  private final String url;
  /**
   * Single use: one response opens it, so each task carries one download.
   */
  private final CountDownLatch done = new CountDownLatch(1);
  /**
   * Written by the callback before countDown and read after await; the latch orders the two.
   */
  private NetResp resp;

  public TemplateMusicDownloadTask(CaptureTemplateManager manager, String filePath, String md5, String url)
  {
    this.manager = manager;
    this.filePath = filePath;
    this.md5 = md5;
    this.url = url;
  }

  @Override
  public void run()
  {
    HttpNetReq req = new HttpNetReq();
    req.url = this.url;
    req.outPath = this.filePath;
    req.listener = this;
    AVNetEngine.getInstance().sendReq(req);
    try
    {
      this.done.await();
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag for the caller and skips the MD5 check.
      Thread.currentThread().interrupt();
      return;
    }
    // Only a successful download is checked; a file whose MD5 does not match is removed through
    // the manager, and failed downloads are left as they are.
    if ((this.resp.result == NetResp.RESULT_OK) && (!CaptureTemplateManager.isMd5Matched(this.manager, this.filePath, this.md5)))
    {
      QLog.d("CaptureTemplateManager", 1, "music md5 mismatch " + this.url);
      CaptureTemplateManager.removeFile(this.manager, this.filePath);
    }
  }

  @Override
  public void onNetResponse(NetResp resp)
  {
    this.resp = resp;
    this.done.countDown();
  }

  @Override
  public void onNetProgress(NetReq req, long prog, long total) {}
}
