/*
 * Downloads on the calling thread and blocks until the download ends. run sends the request
 * through AVNetEngine, then waits on a one-shot latch that onNetResponse releases after storing
 * the response. Progress arrives through onNetProgress while run waits. After the wait, run
 * decides between success and failure from the response and the file check, then updates the
 * resource's progress and state and notifies it.
 */
package unnamed;

import com.qq.im.capture.paster.CaptureComboResource;
import com.tencent.av.AVNetEngine;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.INetEngine$INetEngineListener;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.qphone.base.util.QLog;

import java.util.concurrent.CountDownLatch;

/**
 * Downloads a combo resource to its local path (HttpNetReq), then checks its MD5: a match makes
 * the resource ready (3), a failed download or a wrong file (deleted; error -2) leaves it not
 * ready (2); the resource's listener hears which. Runs until the download has ended.
 */
public class ComboResourceDownloadRunnable
  implements Runnable, INetEngine$INetEngineListener
{
  public static final int ERROR_MD5 = -2;
  private final CaptureComboResource resource;
  private final boolean preDownload;
  /**
   * Counted down once, by onNetResponse. run reads resp only after await returns, so it sees the
   * stored response.
   */
  private final CountDownLatch done = new CountDownLatch(1);
  private NetResp resp;

  public ComboResourceDownloadRunnable(CaptureComboResource resource, boolean preDownload)
  {
    this.resource = resource;
    this.preDownload = preDownload;
  }

  @Override
  public void run()
  {
    CaptureComboResource.setState(this.resource, 1);
    HttpNetReq req = new HttpNetReq();
    req.url = CaptureComboResource.getUrl(this.resource);
    req.outPath = this.resource.localPath;
    req.listener = this;
    AVNetEngine.getInstance().sendReq(req);
    try
    {
      this.done.await();
    }
    catch (InterruptedException e)
    {
      // On interrupt, the flag is restored and run returns without notifying the resource or
      // changing its state again, so it stays at state 1.
      Thread.currentThread().interrupt();
      return;
    }
    if ((this.resp.result == NetResp.RESULT_OK) && (CaptureComboResource.checkFileMatch(this.resource, this.resource.localPath, CaptureComboResource.getMd5(this.resource))))
    {
      CaptureComboResource.setProgress(this.resource, 1.0F);
      CaptureComboResource.setState(this.resource, 3);
      this.resource.notifyDownloadFinish();
      return;
    }
    // A completed download whose file fails the MD5 check reports ERROR_MD5; a failed download
    // reports the engine's errCode.
    int error = this.resp.result == NetResp.RESULT_OK ? ERROR_MD5 : this.resp.errCode;
    QLog.d("CaptureComboResource", 1, "download " + req.url + " failed " + error + " preDownload=" + this.preDownload);
    // On either kind of failure the file at localPath is deleted and progress goes back to 0.
    this.resource.deleteFile(this.resource.localPath);
    CaptureComboResource.setProgress(this.resource, 0.0F);
    CaptureComboResource.setState(this.resource, 2);
    this.resource.notifyDownloadError(error);
  }

  @Override
  public void onNetResponse(NetResp resp)
  {
    this.resp = resp;
    this.done.countDown();
  }

  @Override
  public void onNetProgress(NetReq req, long prog, long total)
  {
    // A total of zero or less is skipped, which avoids a NaN or infinite progress. For example,
    // 512 of 2048 bytes sets progress to 0.25.
    if (total > 0L) {
      CaptureComboResource.setProgress(this.resource, (float)prog / (float)total);
    }
  }
}
