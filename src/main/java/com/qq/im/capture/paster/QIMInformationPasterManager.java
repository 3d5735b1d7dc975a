/*
 * Holds the located city name under the instance lock and fetches sticker resources.
 * downloadPaster runs fetch on a worker thread, then posts the result to the main looper so the
 * listener runs on the UI thread. fetch writes the zip under PASTER_ROOT, checks its MD5 when one
 * is given, unpacks it, and reports readiness through isPasterReady, which also fills item.path.
 * The zip is deleted whatever the outcome.
 */
package com.qq.im.capture.paster;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.im.capture.IQIMManager;
import com.tencent.biz.common.util.ZipUtils;
import com.tencent.biz.qqstory.takevideo.doodle.ui.face.InfomationFacePackage$Item;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Information pasters (QIMManager id 12): keeps the city name the location lookup found, which the
 * location/date stickers show; without one they show the fallback name. The stickers' resources
 * (a zip each, checked against its MD5) are unpacked under PASTER_ROOT/<name>/.
 */
public class QIMInformationPasterManager
  extends IQIMManager
{
  public static final String DEFAULT_CITY_NAME = "地球";
  /**
   * The zip (<name>.zip) and the unpacked folder (<name>/) both live directly under this root.
   */
  public static final String PASTER_ROOT = AppConstants.DATA_ROOT_PATH + "info_paster" + File.separator;
  private String cityName;
  private final Handler uiHandler = new Handler(Looper.getMainLooper());
  
  public synchronized void setCityName(String name)
  {
    this.cityName = name;
  }
  
  public synchronized String getCityName()
  {
    return this.cityName;
  }
  
  public String getDefaultCityName()
  {
    return DEFAULT_CITY_NAME;
  }
  
  /** The found city name, or "" while none is known. */
  public String getLocationName()
  {
    String name = getCityName();
    // null is turned into "", so callers never receive null.
    return TextUtils.isEmpty(name) ? "" : name;
  }
  
  public String getFallbackLocationName()
  {
    return getDefaultCityName();
  }
  
  @Override
  public void clear()
  {
    // After this, getLocationName returns "" until setCityName is called again.
    setCityName(null);
  }

  private static File folderOf(InfomationFacePackage$Item item)
  {
    return new File(PASTER_ROOT + item.name);
  }

  /** Whether the sticker's resources are unpacked (the item's path is then set to them). */
  public boolean isPasterReady(InfomationFacePackage$Item item)
  {
    File folder = folderOf(item);
    // list returns null when the folder is missing or is not a directory; an empty folder also
    // counts as not ready.
    String[] files = folder.list();
    if ((files == null) || (files.length == 0)) {
      return false;
    }
    // item.path is set only when the sticker is ready, so a false result leaves it unchanged.
    item.path = folder.getPath();
    return true;
  }

  /** Fetches the sticker's zip from its url, checks it and unpacks it; the listener hears the outcome. */
  public void downloadPaster(final InfomationFacePackage$Item item, final QIMInformationPasterManager$PasterDownloadListener listener)
  {
    ThreadManager.executeOnSubThread(new Runnable()
    {
      public void run()
      {
        // The network and disk work runs here on the sub thread; only the listener call goes to
        // the main thread.
        final boolean ok = fetch(item);
        QIMInformationPasterManager.this.uiHandler.post(new Runnable()
        {
          public void run()
          {
            if (listener != null) {
              listener.onPasterDownloaded(item, ok);
            }
          }
        });
      }
    });
  }

  private boolean fetch(InfomationFacePackage$Item item)
  {
    File zip = new File(PASTER_ROOT + item.name + ".zip");
    try
    {
      // Creates PASTER_ROOT if it is missing. Its result is not checked, so a failure shows up
      // when the file is opened.
      zip.getParentFile().mkdirs();
      HttpURLConnection connection = (HttpURLConnection)new URL(item.url).openConnection();
      // 15 s to connect and 30 s per read, so a stalled server ends in an exception and fetch
      // returns false.
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(30000);
      // Any status other than 200 is a failure, and the body is not read.
      if (connection.getResponseCode() != 200)
      {
        connection.disconnect();
        return false;
      }
      InputStream in = connection.getInputStream();
      OutputStream out = new FileOutputStream(zip);
      byte[] buf = new byte[8192];
      int n;
      // With a non-empty buffer, read returns at least one byte or -1, so the > 0 test ends the
      // loop only at end of stream.
      while ((n = in.read(buf)) > 0) {
        out.write(buf, 0, n);
      }
      out.close();
      in.close();
      connection.disconnect();
      // Compared ignoring case because the hash may be written in either case. A null md5 skips
      // the check and the zip is unpacked as it is.
      if ((item.md5 != null) && !item.md5.equalsIgnoreCase(FileUtils.getFileMd5(zip.getPath()))) {
        return false;
      }
      ZipUtils.unZipFile(zip, folderOf(item).getPath());
      // Success means the unpacked folder holds files, and this call also sets item.path.
      return isPasterReady(item);
    }
    catch (Exception e)
    {
      QLog.e("QIMInformationPasterManager", 1, "download paster " + item.name + " fail", e);
      return false;
    }
    finally
    {
      // Runs after every return and exception, so the zip never stays on disk; only the unpacked
      // folder is kept.
      zip.delete();
    }
  }
}
