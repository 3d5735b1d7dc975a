/*
 * Serves the custom-protocol picture requests made by RedTouch.loadPicture. downloadImage fetches
 * the URL carried in the request tag into a cache directory, and decodeFile turns that file into a
 * bitmap sized for a 30dp badge, rounded when the isCircle header is 1. Each method returns null
 * when the request lacks what it needs.
 */
package com.tencent.mobileqq.redtouch;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.DownloadParams;
import com.tencent.image.URLDrawableHandler;
import com.tencent.image.Utils;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.transfile.AbsDownloader;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.vip.DownloadTask;
import com.tencent.mobileqq.vip.DownloaderFactory;

import java.io.File;
import java.io.OutputStream;

import org.apache.http.Header;

public class RedTouchPicDownloader
  extends AbsDownloader
{
  protected BaseApplicationImpl app;
  
  public RedTouchPicDownloader(BaseApplicationImpl app)
  {
    this.app = app;
  }
  
  @Override
  public File downloadImage(OutputStream outputStream, DownloadParams params, URLDrawableHandler handler)
  {
    if ((params != null) && (params.tag != null) && ((params.tag instanceof String)))
    {
      String url = (String)params.tag;
      File dir = new File(AppConstants.RED_TOUCH_PIC_DIR);
      dir.mkdirs();
      // cached under the CRC64 of the url
      String fileName = Utils.Crc64String(url);
      File file = new File(dir, fileName);
      // An existing file is reused without being fetched again. A download result of 0 counts as
      // success, and any other result gives null.
      if (file.exists()) {
        return file;
      }
      if (DownloaderFactory.download(new DownloadTask(url, file), null) == 0) {
        return file;
      }
    }
    return null;
  }
  
  @Override
  public Object decodeFile(File file, DownloadParams params, URLDrawableHandler handler)
  {
    if ((params != null) && (file != null))
    {
      // Nothing is decoded without an isCircle header, so only requests built like those in
      // loadPicture produce a bitmap here.
      Header header = params.getHeader("isCircle");
      if (header != null)
      {
        String value = header.getValue();
        if (!TextUtils.isEmpty(value))
        {
          int isCircle = Integer.valueOf(value);
          // 90px is the fallback when no application object is held; otherwise the size is 30dp in
          // px, matching what RedTouch requests.
          int size = 90;
          if (this.app != null) {
            size = DisplayUtil.dpToPx(this.app, 30.0F);
          }
          Bitmap bitmap = ImageUtil.decodeBitmap(file.getAbsolutePath(), size, size);
          if (isCircle != 1) {
            return bitmap;
          }
          if (bitmap != null) {
            return ImageUtil.getRoundedBitmap(bitmap, bitmap.getWidth(), bitmap.getWidth(), bitmap.getHeight());
          }
        }
      }
    }
    return null;
  }
}
