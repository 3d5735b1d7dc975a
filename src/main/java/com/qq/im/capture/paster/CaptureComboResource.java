/*
 * Keeps one downloadable file, identified by URL and MD5, present under the capture template
 * resource directory. The local path is that directory plus the part of the URL after its last
 * slash. onPrepare calls startDownload, which finishes at once if the existing file's MD5 matches.
 * Otherwise it passes a ComboResourceDownloadRunnable to the pre-download controller or posts it
 * to a thread pool, and the runnable reports back through the static setters. apply and unapply do
 * nothing.
 */
package com.qq.im.capture.paster;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboBase;
import com.qq.im.capture.data.CaptureTemplateManager;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.transfile.predownload.PreDownloadController;
import com.tencent.mobileqq.transfile.predownload.RunnableTask;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

import unnamed.ComboResourceDownloadRunnable;

public class CaptureComboResource
  extends CaptureComboBase
{
  private AppInterface appInterface;
  public boolean online;
  public String localPath;
  private String url;
  private String md5;
  private float progress;
  private int state = 2;
  
  // accessors for the download runnable outside this package
  public static float setProgress(CaptureComboResource paramCaptureComboResource, float paramFloat)
  {
    paramCaptureComboResource.progress = paramFloat;
    return paramFloat;
  }
  
  public static int setState(CaptureComboResource paramCaptureComboResource, int paramInt)
  {
    paramCaptureComboResource.state = paramInt;
    return paramInt;
  }
  
  public static AppInterface getAppInterface(CaptureComboResource paramCaptureComboResource)
  {
    return paramCaptureComboResource.appInterface;
  }
  
  public static String getUrl(CaptureComboResource paramCaptureComboResource)
  {
    return paramCaptureComboResource.url;
  }
  
  /**
   * Arguments are the file path first, then the expected MD5.
   */
  public static boolean checkFileMatch(CaptureComboResource paramCaptureComboResource, String paramString1, String paramString2)
  {
    return paramCaptureComboResource.isFileMatch(paramString1, paramString2);
  }
  
  public static String getMd5(CaptureComboResource paramCaptureComboResource)
  {
    return paramCaptureComboResource.md5;
  }
  
  public CaptureComboResource(boolean paramBoolean, String paramString1, String paramString2)
  {
    super(null);
    this.online = paramBoolean;
    this.url = paramString1;
    this.md5 = paramString2;
    this.localPath = (CaptureTemplateManager.resourceDir + getSuffix(paramString1));
    // The app interface is captured once here, and startDownload and the runnable reuse it.
    this.appInterface = QIMManager.getAppInterface();
  }
  
  /**
   * Returns the text after the last slash, so a/b/c.mp4 gives c.mp4. A string with no slash, or
   * one ending in a slash, is returned whole. null or empty input gives null.
   */
  private String getSuffix(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return null;
    }
    int i = paramString.lastIndexOf("/");
    if ((i >= 0) && (i < paramString.length() - 1)) {
      return paramString.substring(i + 1);
    }
    if (QLog.isColorLevel()) {
      QLog.d("CaptureComboResource", 2, "getSuffix not normal url=" + paramString);
    }
    return paramString;
  }
  
  /**
   * A missing file, or an UnsatisfiedLinkError from the MD5 helper, gives false. Otherwise the
   * hash must be non-empty and equal the expected value, ignoring case.
   */
  private boolean isFileMatch(String paramString1, String paramString2)
  {
    boolean bool = false;
    File localFile = new File(paramString1);
    if (!localFile.exists()) {
      return false;
    }
    String str;
    try
    {
      str = FileUtils.getFileMd5(localFile.getPath());
    }
    catch (UnsatisfiedLinkError localUnsatisfiedLinkError)
    {
      if (QLog.isColorLevel()) {
        localUnsatisfiedLinkError.printStackTrace();
      }
      return false;
    }
    if ((!TextUtils.isEmpty(str)) && (str.equalsIgnoreCase(paramString2))) {
      bool = true;
    }
    return bool;
  }
  
  @Override
  public int queryState()
  {
    return this.state;
  }
  
  @Override
  public float getProgress()
  {
    return this.progress;
  }
  
  /**
   * state becomes 1 only when a download was started. A matching file has already set 3 inside
   * startDownload.
   */
  @Override
  public synchronized int onPrepare()
  {
    if (startDownload(false))
    {
      notifyDownloadStart();
      this.state = 1;
    }
    return this.state;
  }
  
  @Override
  public int apply(Activity paramActivity, int paramInt)
  {
    return 0;
  }
  
  @Override
  public void unapply(Activity paramActivity, int paramInt) {}
  
  /**
   * Returns false only when the local file already matches. It returns true in every other case,
   * including when the pre-download branch does not queue anything because the controller is
   * disabled or the interface is not a QQAppInterface.
   */
  public boolean startDownload(boolean paramBoolean)
  {
    boolean bool = true;
    // The MD5 check runs on the calling thread, before any work is queued.
    if (isFileMatch(this.localPath, this.md5))
    {
      this.state = 3;
      this.progress = 1.0F;
      notifyDownloadFinish();
      bool = false;
    }
    else
    {
      ComboResourceDownloadRunnable localRunnable = new ComboResourceDownloadRunnable(this, paramBoolean);
      if (paramBoolean)
      {
        PreDownloadController localPreDownloadController = (PreDownloadController)this.appInterface.getManager(192);
        if ((localPreDownloadController.isEnable()) && ((this.appInterface instanceof QQAppInterface)))
        {
          QQAppInterface localQQAppInterface = (QQAppInterface)this.appInterface;
          RunnableTask localRunnableTask = new RunnableTask(localQQAppInterface, "dov_capture_template_video", localRunnable, 4000L);
          localPreDownloadController.requestPreDownload(10066, null, this.md5, 0, this.url, this.localPath, 3, 0, true, localRunnableTask);
        }
      }
      else
      {
        // When paramBoolean is false, the runnable always goes to ThreadManager instead of the
        // pre-download controller.
        ThreadManager.post(localRunnable, 8, null, true);
      }
    }
    return bool;
  }
  
  /**
   * Deletes the file at the given path if it exists; an absent file leaves nothing to do.
   */
  public void deleteFile(String paramString)
  {
    File localFile = new File(paramString);
    if (localFile.exists()) {
      localFile.delete();
    }
  }
}
