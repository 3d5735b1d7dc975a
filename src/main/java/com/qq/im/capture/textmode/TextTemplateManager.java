/*
 * Manages text template resource packages stored under textModeDir/text_mode/. A url's last path
 * segment names the zip, and the part before its first dot names the folder it unpacks into.
 * startDownload fetches a zip to that path through AVNetEngine and groups callbacks per url, so a
 * url already in the map gets no second request. TextTemplateDownloadListener reaches the callback
 * map and the cleanup through the static accessors. isResValid accepts a package only when the
 * folder exists and the zip's MD5 matches the value stored with putMd5, so putMd5 must run for a
 * url before its check can pass.
 */
package com.qq.im.capture.textmode;

import android.text.TextUtils;

import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.util.QIMFileUtils;
import com.tencent.av.AVNetEngine;
import com.tencent.biz.common.util.ZipUtils;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.NetworkCenter;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import mqq.util.WeakReference;

import unnamed.TextTemplateDownloadListener;

public class TextTemplateManager
  extends IQIMManager
{
  /**
   * Expected MD5 per resource url, shared by all instances; getMd5 returns null for a url that was
   * never given to putMd5.
   */
  public static HashMap md5Cache = new HashMap();
  public static File textModeDir = new File(QIMFileUtils.getRootDir(), "text_mode");
  /**
   * Ends with a separator so a file name can be appended directly, giving for example
   * .../text_mode/text_mode/tpl_12.zip.
   */
  private static String resDirPath = textModeDir.getPath() + File.separator + "text_mode" + File.separator;
  /**
   * Maps each url to a list of WeakReference-wrapped callbacks; an entry means a download for that
   * url was started.
   */
  private ConcurrentHashMap callbacksByUrl = new ConcurrentHashMap();
  
  public static ConcurrentHashMap getCallbacksByUrl(TextTemplateManager paramManager)
  {
    return paramManager.callbacksByUrl;
  }
  
  public static void removeOutdatedFilesFor(TextTemplateManager paramManager, String paramString)
  {
    paramManager.removeOutdatedFiles(paramString);
  }
  
  public static void clearMd5Cache()
  {
    md5Cache.clear();
  }
  
  private void removeOutdatedFiles(String paramString)
  {
    TextTemplateManager$ResInfo localResInfo = parseResInfo(paramString);
    if ((TextUtils.isEmpty(localResInfo.dirName)) || (TextUtils.isEmpty(localResInfo.version))) {
      return;
    }
    File[] arrayOfFile = textModeDir.listFiles();
    int j = arrayOfFile.length;
    int i = 0;
    while (i < j)
    {
      File localFile = arrayOfFile[i];
      if (localFile != null)
      {
        String str = localFile.getName();
        if (TextUtils.isEmpty(str)) {
          localFile.delete();
        }
        if (str.contains("_"))
        {
          // For tpl_12 the prefix is tpl; a name with several underscores keeps all but the last
          // part, so a_b_3 gives a_b.
          String localPrefix = str.substring(0, str.lastIndexOf("_"));
          if ((localResInfo.dirName.equalsIgnoreCase(localPrefix)) && (!str.equalsIgnoreCase(getResFilePath(paramString)))) {
            localFile.delete();
          }
        }
      }
      i += 1;
    }
  }
  
  @Override
  public void onInit() {}
  
  @Override
  public void onDestroy() {}
  
  public static String getMd5(String paramString)
  {
    if (md5Cache == null) {
      md5Cache = new HashMap();
    }
    return (String)md5Cache.get(paramString);
  }
  
  public String getResFilePath(String paramString)
  {
    // For a url ending in x/tpl_12.zip this gives resDirPath plus tpl_12.zip, which is also the
    // download target.
    return resDirPath + parseResInfo(paramString).zipName;
  }
  
  public String getResUnzipDir(String paramString)
  {
    // Uses the same folder name with a trailing separator, for example resDirPath plus tpl_12/.
    return resDirPath + parseResInfo(paramString).dirName + File.separator;
  }
  
  /**
   * Checks run cheapest first: names, then folder, then zip, and only then does it hash the zip.
   * Both the unpacked folder and the zip must stay on disk, so removing the zip after unzipping
   * makes this return false.
   */
  public boolean isResValid(String paramString)
  {
    TextTemplateManager$ResInfo localResInfo = parseResInfo(paramString);
    if (TextUtils.isEmpty(localResInfo.zipName))
    {
      if (QLog.isColorLevel()) {
        QLog.d("TextTemplateManager", 2, localResInfo.zipName + " zip filename is null");
      }
      return false;
    }
    if (TextUtils.isEmpty(localResInfo.dirName))
    {
      if (QLog.isColorLevel()) {
        QLog.d("TextTemplateManager", 2, localResInfo.dirName + " filename is null");
      }
      return false;
    }
    File resDir = new File(resDirPath, localResInfo.dirName);
    File zipFile = new File(resDirPath, localResInfo.zipName);
    String str = resDir.getAbsolutePath();
    if (!resDir.exists())
    {
      if (QLog.isColorLevel()) {
        QLog.d("TextTemplateManager", 2, str + " filename has not downloaded");
      }
      return false;
    }
    String localMessage;
    if (zipFile.exists())
    {
      // Both hashes are upper-cased, so the comparison ignores case; a url with no stored MD5
      // never passes.
      String localFileMd5 = FileUtils.calcMd5(zipFile.getAbsolutePath()).toUpperCase();
      String localCheckMd5 = getMd5(paramString);
      if (localCheckMd5 != null) {
        localCheckMd5 = localCheckMd5.toUpperCase();
      }
      if ((TextUtils.isEmpty(localFileMd5)) || (TextUtils.isEmpty(localCheckMd5))) {
        localMessage = "fileMd5:" + localFileMd5 + " checkmd5:" + localCheckMd5 + " is null";
      } else if (localFileMd5.equals(localCheckMd5)) {
        return true;
      } else {
        localMessage = "fileMd5:" + localFileMd5 + " checkmd5:" + localCheckMd5 + " is differenct";
      }
    }
    else
    {
      localMessage = "zip file not exist";
    }
    if (QLog.isColorLevel()) {
      QLog.d("TextTemplateManager", 2, str + " " + localMessage);
    }
    return false;
  }
  
  TextTemplateManager$ResInfo parseResInfo(String paramString)
  {
    TextTemplateManager$ResInfo localResInfo = new TextTemplateManager$ResInfo(this);
    // split drops trailing empty strings, so x/tpl.zip/ still yields tpl.zip, while a lone /
    // yields an empty array and therefore empty names.
    String[] arrayOfString = paramString.split("/");
    if ((arrayOfString == null) || (arrayOfString.length <= 0))
    {
      localResInfo.dirName = "";
      localResInfo.version = "";
      localResInfo.zipName = "";
      return localResInfo;
    }
    localResInfo.zipName = arrayOfString[(arrayOfString.length - 1)];
    // The folder name stops at the first dot: tpl.v2.zip gives tpl, and a name starting with a dot
    // gives an empty folder name, which isResValid and unzipRes reject.
    localResInfo.dirName = localResInfo.zipName.split("\\.")[0];
    localResInfo.version = "";
    return localResInfo;
  }
  
  /**
   * The id is the part before the first colon: 12:3 gives 12, 12 gives 12, and an empty or null
   * string gives -1. A non-numeric first part, as in :3, makes Integer.valueOf throw
   * NumberFormatException.
   */
  public static int parseTemplateId(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      String[] arrayOfString = paramString.split("\\:");
      if (arrayOfString.length > 0) {
        return Integer.valueOf(arrayOfString[0]).intValue();
      }
    }
    return -1;
  }
  
  /**
   * The version is the part after the first colon: 12:3 gives 3, 12:3:4 also gives 3, and a string
   * with no colon gives -1.
   */
  public static int parseTemplateVersion(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      String[] arrayOfString = paramString.split("\\:");
      if (arrayOfString.length > 1) {
        return Integer.valueOf(arrayOfString[1]).intValue();
      }
    }
    return -1;
  }
  
  public static void putMd5(String paramString1, String paramString2)
  {
    if (md5Cache == null) {
      md5Cache = new HashMap();
    }
    md5Cache.put(paramString1, paramString2);
  }
  
  public void startDownload(String paramString1, String paramString2, TextTemplateManager$TextTemplateResDownloadCallback paramTextTemplateResDownloadCallback)
  {
    if (TextUtils.isEmpty(paramString1))
    {
      if (QLog.isColorLevel()) {
        QLog.i("TextTemplateManager", 2, "[startDownload] resUrl is empty.");
      }
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.i("TextTemplateManager", 2, "[startDownload] res url: " + paramString1);
    }
    // The check and the insert share one lock on the map, so two threads starting the same url
    // send a single request.
    synchronized (this.callbacksByUrl)
    {
      // a download for this url is already running: only register the callback
      if (this.callbacksByUrl.containsKey(paramString1))
      {
        ArrayList localArrayList = (ArrayList)this.callbacksByUrl.get(paramString1);
        Iterator localIterator = localArrayList.iterator();
        int i = 0;
        while (localIterator.hasNext()) {
          if (((WeakReference)localIterator.next()).get() == paramTextTemplateResDownloadCallback)
          {
            i = 1;
            break;
          }
        }
        if (i == 0) {
          localArrayList.add(new WeakReference(paramTextTemplateResDownloadCallback));
        }
        return;
      }
      ArrayList localCallbacks = new ArrayList();
      localCallbacks.add(new WeakReference(paramTextTemplateResDownloadCallback));
      this.callbacksByUrl.put(paramString1, localCallbacks);
    }
    HttpNetReq localHttpNetReq = new HttpNetReq();
    localHttpNetReq.listener = new TextTemplateDownloadListener(this);
    localHttpNetReq.url = paramString1;
    localHttpNetReq.httpMethod = 0;
    // The zip is written straight to its getResFilePath location, and the url is attached as user
    // data for the listener.
    localHttpNetReq.outPath = getResFilePath(paramString1);
    localHttpNetReq.continueErrorLimit = NetworkUtil.getContinueErrorLimit(NetworkCenter.getInstance().getNetType());
    localHttpNetReq.setUserData(paramString1);
    AVNetEngine.getInstance().sendReq(localHttpNetReq);
  }
  
  /**
   * Makes sure the folder exists as a directory, replacing a plain file of that name, then unpacks
   * the zip into it. Returns true only when unpacking throws nothing, and returns false for empty
   * names without touching the disk. The MD5 is not checked here.
   */
  public boolean unzipRes(String paramString)
  {
    boolean bool = false;
    TextTemplateManager$ResInfo localResInfo = parseResInfo(paramString);
    if ((!TextUtils.isEmpty(localResInfo.dirName)) && (!TextUtils.isEmpty(localResInfo.zipName))) {
      try
      {
        File localFile = new File(resDirPath, localResInfo.dirName);
        if (!localFile.exists())
        {
          localFile.mkdirs();
        }
        else if (!localFile.isDirectory())
        {
          localFile.delete();
          localFile.mkdirs();
        }
        ZipUtils.unZipFile(new File(resDirPath, localResInfo.zipName), localFile.getAbsolutePath() + File.separator);
        bool = true;
      }
      catch (Exception localException)
      {
        if (QLog.isColorLevel()) {
          QLog.d("TextTemplateManager", 2, localException, new Object[0]);
        }
      }
    }
    return bool;
  }
}
