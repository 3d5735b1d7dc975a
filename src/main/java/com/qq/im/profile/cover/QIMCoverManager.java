/*
 * Runs two flows for profile covers: setting the user's own cover and fetching cover videos.
 * startVideoCover and startImageCover mark the manager busy, record the mode and path, and post a
 * prepare task that reaches the private steps through the static access methods; notifyResult ends
 * the flow, reports to observers by mode and clears busy. loadCover and loadCoverWithData use a
 * local copy when one exists and otherwise start one HTTP download per URL, tracked in
 * downloadingReqs, with this manager as the listener. Download results and progress go to the
 * profile handler for TYPE_PROFILE covers and to the registered observers otherwise. observers,
 * busy and downloadingReqs each use their own lock.
 */
package com.qq.im.profile.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileResult;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.avatar.dynamicavatar.DynamicUtils;
import com.tencent.mobileqq.avatar.dynamicavatar.videodrawable.VideoDrawableHandler;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.INetEngine$INetEngineListener;
import com.tencent.mobileqq.transfile.NearbyPeoplePhotoUploadProcessor;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.mobileqq.transfile.TransProcessorHandler;
import com.tencent.mobileqq.transfile.TransferRequest;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import mqq.manager.Manager;

import unnamed.CoverTransProcessorHandler;
import unnamed.VideoCoverPrepareTask;
import unnamed.ImageCoverPrepareTask;
import unnamed.CoverDownloadTask;

public class QIMCoverManager
  implements INetEngine$INetEngineListener, Manager
{
  /**
   * Guarded by this instance's monitor through isBusy and setBusy; it is true from a start call
   * until notifyResult runs.
   */
  private boolean busy;
  private String coverPath;
  /**
   * Maps a video URL to its in-flight HttpNetReq; an entry is added when a download starts and
   * removed in onNetResponse.
   */
  private HashMap downloadingReqs;
  /**
   * 1 for a video cover, 2 for an image cover; notifyResult picks the observer callback from it.
   */
  private int mode;
  private QIMProfileHandler profileHandler;
  private Set observers;
  /**
   * Registered with the transfer controller in the constructor and removed in onDestroy; it is
   * constructed with this manager.
   */
  TransProcessorHandler transHandler = new CoverTransProcessorHandler(this);
  /**
   * Created anew by each startVideoCover and used by getVideoFramePath to read frames, so frame
   * extraction needs a prior video start.
   */
  private VideoDrawableHandler videoDrawableHandler;
  private String videoPath;

  // accessors used by the helper tasks
  public static QIMProfileHandler accessProfileHandler(QIMCoverManager paramQIMCoverManager)
  {
    return paramQIMCoverManager.profileHandler;
  }

  public static String accessVideoFramePath(QIMCoverManager paramQIMCoverManager, int paramInt)
  {
    return paramQIMCoverManager.getVideoFramePath(paramInt);
  }

  /**
   * Returns its argument so a caller can set the path and use it in one expression.
   */
  public static String accessSetCoverPath(QIMCoverManager paramQIMCoverManager, String paramString)
  {
    paramQIMCoverManager.coverPath = paramString;
    return paramString;
  }

  public static void accessSendVideoUpload(QIMCoverManager paramQIMCoverManager)
  {
    paramQIMCoverManager.sendVideoUpload();
  }

  public static void accessSendCoverUpload(QIMCoverManager paramQIMCoverManager, int paramInt)
  {
    paramQIMCoverManager.sendCoverUpload(paramInt);
  }

  public static void accessNotifyResult(QIMCoverManager paramQIMCoverManager, boolean paramBoolean, String paramString)
  {
    paramQIMCoverManager.notifyResult(paramBoolean, paramString);
  }

  public static boolean accessPrepareCoverResource(QIMCoverManager paramQIMCoverManager)
  {
    return paramQIMCoverManager.prepareCoverResource();
  }

  /**
   * The transfer handler registration made here is undone in onDestroy; observers and
   * downloadingReqs start empty and busy starts false.
   */
  public QIMCoverManager(QQAppInterface paramQQAppInterface)
  {
    this.profileHandler = ((QIMProfileHandler)paramQQAppInterface.getBusinessHandler(112));
    this.transHandler.addFilter(NearbyPeoplePhotoUploadProcessor.class);
    paramQQAppInterface.getTransFileController().addHandler(this.transHandler);
    this.observers = new HashSet();
    this.busy = false;
    this.downloadingReqs = new HashMap();
  }

  // Copies a raw resource to the cover folder; the default video is kept as .mp4, anything else as .jpg
  public static String copyResourceToFile(Context paramContext, int paramInt)
  {
    FileOutputStream localFileOutputStream = null;
    int i = 0;
    InputStream localInputStream = paramContext.getResources().openRawResource(paramInt);
    byte[] arrayOfByte = new byte[4096];
    if (paramInt == 2131165197)
      i = 1;
    try
    {
      // A temporary cover carrying the resource URL reuses getVideoFilePath, so the target name
      // follows the cover-video naming rule and the file lands in the cover video folder.
      QIMDynamicCover localQIMDynamicCover = new QIMDynamicCover();
      localQIMDynamicCover.videoUrl = ("android.resource://" + paramContext.getPackageName() + "/" + paramInt);
      String str = localQIMDynamicCover.getVideoFilePath();
      // For any other resource id the trailing four characters ".mp4" are replaced, so ".../x.mp4"
      // becomes ".../x.jpg".
      if (i == 0)
        str = str.substring(0, str.length() - 4) + ".jpg";
      // An existing file is returned without copying, so repeated calls copy each resource only
      // once.
      if (new File(str).exists())
      {
        if (QLog.isColorLevel())
          QLog.i("QIMCoverManager", 2, str + " exist, return");
        return str;
      }
      localFileOutputStream = new FileOutputStream(str);
      // Copies in 4096-byte chunks until read returns -1.
      while (true)
      {
        int j = localInputStream.read(arrayOfByte);
        if (j == -1)
          break;
        localFileOutputStream.write(arrayOfByte, 0, j);
      }
      return str;
    }
    catch (Exception localException)
    {
      // Any failure after the input stream is opened returns null; both streams are closed in
      // finally in every case.
      String fileKind = i != 0 ? "mp4" : "jpg";
      if (QLog.isColorLevel())
        QLog.i("QIMCoverManager", 2, "copy " + fileKind + ": " + localException.getMessage());
      return null;
    }
    finally
    {
      if (localInputStream != null)
        try
        {
          localInputStream.close();
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
      if (localFileOutputStream != null)
        try
        {
          localFileOutputStream.close();
        }
        catch (Exception localException2)
        {
          localException2.printStackTrace();
        }
    }
  }

  /**
   * Only when videoPath is the raw-resource URI of the bundled video does it copy that video and a
   * second raw resource into files, replace videoPath and coverPath with their local paths (null
   * where a copy failed) and return true; any other path returns false and changes nothing.
   * videoPath must already be set by startVideoCover.
   */
  private boolean prepareCoverResource()
  {
    Context localContext = BaseApplicationImpl.getContext();
    String str = "android.resource://" + localContext.getPackageName() + "/";
    if (this.videoPath.equals(str + "2131165197"))
    {
      this.videoPath = copyResourceToFile(localContext, 2131165197);
      this.coverPath = copyResourceToFile(localContext, 2130840838);
      return true;
    }
    return false;
  }

  public void addObserver(QIMCoverObserver paramQIMCoverObserver)
  {
    synchronized (this.observers)
    {
      this.observers.add(paramQIMCoverObserver);
      return;
    }
  }

  public void removeObserver(QIMCoverObserver paramQIMCoverObserver)
  {
    synchronized (this.observers)
    {
      this.observers.remove(paramQIMCoverObserver);
      return;
    }
  }

  public void startVideoCover(String paramString)
  {
    // busy is set before the task is posted, so isBusy already reports true when this call
    // returns.
    setBusy(true);
    this.mode = 1;
    this.videoDrawableHandler = new VideoDrawableHandler(this.profileHandler.app, null);
    this.videoPath = paramString;
    ThreadManager.post(new VideoCoverPrepareTask(this), null, true);
  }

  public void startImageCover(String paramString)
  {
    setBusy(true);
    this.mode = 2;
    this.coverPath = paramString;
    ThreadManager.post(new ImageCoverPrepareTask(this), null, true);
  }

  /**
   * Uploads whatever videoPath holds at call time, so it must run after prepareCoverResource
   * whenever the bundled video may have been chosen.
   */
  private void sendVideoUpload()
  {
    TransferRequest localTransferRequest = new TransferRequest();
    localTransferRequest.isUp = true;
    localTransferRequest.localPath = this.videoPath;
    localTransferRequest.timestamp = System.currentTimeMillis();
    localTransferRequest.fileType = 55;
    this.profileHandler.app.getTransFileController().transfer(localTransferRequest);
  }

  /**
   * Loads videoPath, takes the frame for paramInt or the handler's default frame when none is
   * returned, and writes it as a quality-100 JPEG to the path DynamicUtils derives for 750 by 750;
   * returns that absolute path, or null if the video does not load or writing fails.
   */
  private String getVideoFramePath(int paramInt)
  {
    String str = null;
    if (this.videoDrawableHandler.loadVideo(this.videoPath))
    {
      Bitmap localBitmap = this.videoDrawableHandler.getFrame(paramInt);
      if (localBitmap == null)
        localBitmap = this.videoDrawableHandler.getDefaultFrame();
      File localFile = new File(DynamicUtils.getCoverFramePath(this.videoPath, 750, 750));
      if (localFile.exists())
        localFile.delete();
      FileOutputStream localFileOutputStream = null;
      try
      {
        localFileOutputStream = new FileOutputStream(localFile);
        localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localFileOutputStream);
        localFileOutputStream.flush();
        str = localFile.getAbsolutePath();
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        localFileNotFoundException.printStackTrace();
        str = null;
      }
      catch (IOException localIOException1)
      {
        localIOException1.printStackTrace();
        str = null;
      }
      finally
      {
        if (localFileOutputStream != null)
          try
          {
            localFileOutputStream.close();
          }
          catch (IOException localIOException2)
          {
            localIOException2.printStackTrace();
          }
      }
      if (QLog.isColorLevel())
        QLog.i("QIMCoverManager", 2, "getVideoFramePath " + str);
    }
    return str;
  }

  /**
   * Uploads coverPath with the file type chosen by the caller, unlike sendVideoUpload, which
   * always uses the same type.
   */
  private void sendCoverUpload(int paramInt)
  {
    TransferRequest localTransferRequest = new TransferRequest();
    localTransferRequest.isUp = true;
    localTransferRequest.localPath = this.coverPath;
    localTransferRequest.timestamp = System.currentTimeMillis();
    localTransferRequest.fileType = paramInt;
    this.profileHandler.app.getTransFileController().transfer(localTransferRequest);
  }

  /**
   * Observers hear through onImageResult in mode 2 and onVideoResult otherwise; busy is cleared
   * only after every callback returns, so an observer checking isBusy inside its callback still
   * sees true.
   */
  private void notifyResult(boolean paramBoolean, String paramString)
  {
    QIMProfileResult localQIMProfileResult;
    if (paramBoolean)
      localQIMProfileResult = QIMProfileResult.success(null);
    else
      localQIMProfileResult = QIMProfileResult.failure(paramString, null);
    synchronized (this.observers)
    {
      Iterator localIterator = this.observers.iterator();
      while (localIterator.hasNext())
      {
        QIMCoverObserver localQIMCoverObserver = (QIMCoverObserver)localIterator.next();
        if (this.mode == 2)
          localQIMCoverObserver.onImageResult(localQIMProfileResult);
        else
          localQIMCoverObserver.onVideoResult(localQIMProfileResult);
      }
    }
    setBusy(false);
  }

  /**
   * Uses this instance's lock, which is separate from the observers lock.
   */
  public synchronized boolean isBusy()
  {
    return this.busy;
  }

  private synchronized void setBusy(boolean paramBoolean)
  {
    this.busy = paramBoolean;
  }

  /**
   * Unregisters the transfer handler and drops all observers; downloadingReqs is not touched, so
   * downloads already started are not cancelled here.
   */
  @Override
  public void onDestroy()
  {
    this.profileHandler.app.getTransFileController().removeHandler(this.transHandler);
    synchronized (this.observers)
    {
      this.observers.clear();
      return;
    }
  }

  @Override
  public void onNetResponse(NetResp paramNetResp)
  {
    // userData is the two-element array {cover, extra data} set in downloadCoverVideo, possibly
    // replaced by a later request for the same URL.
    NetReq localNetReq = paramNetResp.req;
    Object[] arrayOfObject = (Object[])localNetReq.getUserData();
    QIMDynamicCover localQIMDynamicCover = (QIMDynamicCover)arrayOfObject[0];
    Object extraData = arrayOfObject[1];
    if (QLog.isColorLevel())
      QLog.i("QIMCoverManager", 2, "download result code = " + paramNetResp.result + ", " + localQIMDynamicCover.videoUrl);
    // Result 0 reports success and result 1 reports failure with the error code appended to the
    // message; any other result reports nothing.
    if (paramNetResp.result == 0)
      notifyCoverResult(localQIMDynamicCover, true, false, null, extraData);
    else if (paramNetResp.result == 1)
      notifyCoverResult(localQIMDynamicCover, false, false, "网络错误，返回码：" + paramNetResp.errCode, extraData);
    // The URL is removed whatever the result, so the next loadCover for it either finds the file
    // or starts a fresh download.
    synchronized (this.downloadingReqs)
    {
      this.downloadingReqs.remove(((HttpNetReq)localNetReq).url);
    }
  }

  @Override
  public void onNetProgress(NetReq paramNetReq, long paramLong1, long paramLong2)
  {
    Object[] arrayOfObject = (Object[])paramNetReq.getUserData();
    QIMDynamicCover localQIMDynamicCover = (QIMDynamicCover)arrayOfObject[0];
    // Divides in double so the ratio is not truncated to 0 by integer division; 512 of 2048 bytes
    // gives 0.25 * 100 = 25.
    notifyCoverProgress(localQIMDynamicCover, (int)((double)paramLong1 / paramLong2 * 100.0D), arrayOfObject[1]);
    if (QLog.isColorLevel())
      QLog.i("QIMCoverManager", 2, "download cur = " + paramLong1 + ", total = " + paramLong2 + ", " + localQIMDynamicCover.videoUrl);
  }

  public void loadCover(QIMDynamicCover paramQIMDynamicCover)
  {
    resolveCover(paramQIMDynamicCover, null);
  }

  public void loadCoverWithData(QIMDynamicCover paramQIMDynamicCover, Object paramObject)
  {
    resolveCover(paramQIMDynamicCover, paramObject);
  }

  /**
   * Checks run in this order and the first match wins; answers given without a download pass true
   * as the third argument, while results after a download pass false.
   */
  private void resolveCover(QIMDynamicCover paramQIMDynamicCover, Object paramObject)
  {
    if (paramQIMDynamicCover == null)
      notifyCoverResult(paramQIMDynamicCover, false, true, "cover is null", paramObject);
    else if (TextUtils.isEmpty(paramQIMDynamicCover.videoUrl))
      notifyCoverResult(paramQIMDynamicCover, false, true, "video url is empty", paramObject);
    else if (paramQIMDynamicCover.isVideoFileExist())
      notifyCoverResult(paramQIMDynamicCover, true, true, null, paramObject);
    else
      downloadCoverVideo(paramQIMDynamicCover, paramObject);
  }

  private void downloadCoverVideo(QIMDynamicCover paramQIMDynamicCover, Object paramObject)
  {
    // When a download for this URL is already in flight, only its userData is replaced, so only
    // the latest caller's cover and data reach onNetResponse.
    synchronized (this.downloadingReqs)
    {
      if (this.downloadingReqs.containsKey(paramQIMDynamicCover.videoUrl))
      {
        if (QLog.isColorLevel())
          QLog.i("QIMCoverManager", 2, paramQIMDynamicCover.videoUrl + " is downloading, return");
        HttpNetReq pendingReq = (HttpNetReq)this.downloadingReqs.get(paramQIMDynamicCover.videoUrl);
        if (pendingReq != null)
          pendingReq.setUserData(new Object[] { paramQIMDynamicCover, paramObject });
        return;
      }
    }
    if (QLog.isColorLevel())
      QLog.i("QIMCoverManager", 2, "downloadCoverVideo " + paramQIMDynamicCover.videoUrl + " -> " + paramQIMDynamicCover.getVideoFilePath());
    // A new request writes straight to the cover's local video path and is recorded under its URL
    // before the download task is queued.
    HttpNetReq localHttpNetReq = new HttpNetReq();
    localHttpNetReq.listener = this;
    localHttpNetReq.url = paramQIMDynamicCover.videoUrl;
    localHttpNetReq.outPath = paramQIMDynamicCover.getVideoFilePath();
    localHttpNetReq.setUserData(new Object[] { paramQIMDynamicCover, paramObject });
    this.downloadingReqs.put(paramQIMDynamicCover.videoUrl, localHttpNetReq);
    ThreadManager.execute(new CoverDownloadTask(this, localHttpNetReq), 5, null, false);
  }

  /**
   * TYPE_PROFILE covers go only to the profile handler along with the local video path; every
   * other type, including covers from the config, goes to all observers as a QIMProfileResult
   * wrapping the extra data.
   */
  private void notifyCoverResult(QIMDynamicCover paramQIMDynamicCover, boolean paramBoolean1, boolean paramBoolean2, String paramString, Object paramObject)
  {
    // cover may be null here when resolveCover received null; it is then reported to the
    // observers with no file path.
    if (paramQIMDynamicCover != null && paramQIMDynamicCover.type == 1)
    {
      this.profileHandler.onGetCoverVideo(paramBoolean1, paramBoolean2, paramString, paramQIMDynamicCover.getVideoFilePath(), paramObject);
      return;
    }
    QIMProfileResult localQIMProfileResult = paramBoolean1 ? QIMProfileResult.success(paramObject) : QIMProfileResult.failure(paramString, paramObject);
    synchronized (this.observers)
    {
      Iterator localIterator = this.observers.iterator();
      while (localIterator.hasNext())
        ((QIMCoverObserver)localIterator.next()).onCoverResult(paramQIMDynamicCover, localQIMProfileResult, paramQIMDynamicCover == null ? null : paramQIMDynamicCover.getVideoFilePath());
    }
  }

  /**
   * Routes like notifyCoverResult: TYPE_PROFILE covers go to the profile handler, and other covers
   * go to each observer with the percent.
   */
  private void notifyCoverProgress(QIMDynamicCover paramQIMDynamicCover, int paramInt, Object paramObject)
  {
    if (paramQIMDynamicCover.type == 1)
    {
      this.profileHandler.onUpdateDownloadVideoProgress(paramInt, paramObject);
      return;
    }
    synchronized (this.observers)
    {
      Iterator localIterator1 = this.observers.iterator();
      while (localIterator1.hasNext())
        ((QIMCoverObserver)localIterator1.next()).onCoverProgress(paramQIMDynamicCover, paramInt);
    }
  }
}
