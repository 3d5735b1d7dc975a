/*
 * Image-loader adapter that turns a scribble message into a bitmap for URLDrawable. loadImageFile
 * starts the scribble load and blocks on a DataBus for up to 10 seconds. On success it swaps the
 * request tag from the message to a message-and-bitmap array, and returns null instead of a file.
 * decodeFile then reads that array, never the file argument, and draws the bitmap over the
 * message's GIF at the requested size. decodeFile yields null unless loadImageFile has already
 * replaced the tag.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.DownloadParams;
import com.tencent.image.ProtocolDownloader$Adapter;
import com.tencent.image.URLDrawableHandler;
import com.tencent.mobileqq.activity.aio.item.ScribbleItemBuilder;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageForScribble;
import com.tencent.mobileqq.scribble.ScribbleMsgUtils;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

import mqq.app.AppRuntime;

import unnamed.ScribbleLoadCallback;

public class DoodleDrawableDownloader
  extends ProtocolDownloader$Adapter
{
  @Override
  public boolean hasDiskFile(DownloadParams paramDownloadParams)
  {
    // The scribble file check starts true and becomes false only for an empty or missing local
    // path.
    boolean scribbleFileExists = true;
    boolean exists = false;
    Object tag = paramDownloadParams.tag;
    if ((tag != null) && ((tag instanceof MessageForScribble)))
    {
      MessageForScribble localMessageForScribble = (MessageForScribble)tag;
      String str = ScribbleMsgUtils.getLocalPath(localMessageForScribble);
      if ((TextUtils.isEmpty(str)) || (!new File(str).exists())) {
        scribbleFileExists = false;
      }
      // The cached GIF gates the result: with no GIF bitmap for gifId, exists stays false even
      // when the scribble file is on disk.
      if (DoodleResHelper.getInstance().getBitmap(3, localMessageForScribble.gifId) == null) {
        QLog.d("DoodleDrawableDownloader", 2, "hasDiskFile scribbleFileExist=" + scribbleFileExists + ", but GIF is not exist");
      } else {
        exists = scribbleFileExists;
      }
    }
    else
    {
      QLog.e("DoodleDrawableDownloader", 1, "no msg");
    }
    QLog.d("DoodleDrawableDownloader", 2, "hasDiskFile exist=" + exists);
    return exists;
  }
  
  @Override
  public File loadImageFile(DownloadParams paramDownloadParams, URLDrawableHandler paramURLDrawableHandler)
  {
    Object tag = paramDownloadParams.tag;
    if ((tag != null) && ((tag instanceof MessageForScribble)))
    {
      MessageForScribble localMessageForScribble = (MessageForScribble)tag;
      DoodleDrawableDownloader$DataBus localDataBus = new DoodleDrawableDownloader$DataBus(this);
      AppRuntime localAppRuntime = BaseApplicationImpl.getApplication().getRuntime();
      DoodleDrawer localDoodleDrawer = new DoodleDrawer();
      // Without an AppInterface runtime no load starts, so the wait below always runs the full
      // timeout and ends with a null bitmap.
      // wait for the load callback to hand over the bitmap, at most 10 seconds; the load starts
      // while the lock is held, so a callback that comes at once is not missed
      synchronized (localDataBus)
      {
        if ((localAppRuntime != null) && ((localAppRuntime instanceof AppInterface)))
        {
          ScribbleLoadCallback localScribbleLoadCallback = new ScribbleLoadCallback(this, localMessageForScribble, localAppRuntime, localDataBus);
          // The requested width and height and the drawer go into the load, and the bitmap read
          // after the wait is taken from this same DataBus.
          ScribbleItemBuilder.loadScribble(localMessageForScribble, (QQAppInterface)localAppRuntime, localDataBus, paramDownloadParams.reqWidth, paramDownloadParams.reqHeight, localScribbleLoadCallback, localDoodleDrawer);
        }
        try
        {
          localDataBus.wait(10000L);
        }
        catch (InterruptedException localInterruptedException)
        {
          // After an interrupt the method goes on to the bitmap check, so it ends like a timeout
          // when no bitmap arrived.
          QLog.e("DoodleDrawableDownloader", 1, "??? wtf ???");
        }
      }
      if (localDataBus.bitmap == null)
      {
        QLog.e("DoodleDrawableDownloader", 1, "time out");
        // A null bitmap means a timeout, an interrupt or a missing runtime; in each case the
        // drawer handed to the load is stopped.
        localDoodleDrawer.stop();
      }
      else
      {
        // decodeFile reads index 0 as the message and index 1 as the bitmap, so the order here
        // must match it.
        paramDownloadParams.tag = new Object[] { localMessageForScribble, localDataBus.bitmap };
        QLog.e("DoodleDrawableDownloader", 1, "update tag");
      }
    }
    else
    {
      QLog.e("DoodleDrawableDownloader", 1, "no msg");
    }
    // Returns null in every branch, since the result travels through the tag rather than a file.
    return null;
  }
  
  @Override
  public Object decodeFile(File paramFile, DownloadParams paramDownloadParams, URLDrawableHandler paramURLDrawableHandler)
  {
    Object tag = paramDownloadParams.tag;
    Bitmap localBitmap = null;
    if ((tag instanceof Object[]))
    {
      Object[] arrayOfObject = (Object[])tag;
      MessageForScribble localMessageForScribble = (MessageForScribble)arrayOfObject[0];
      Bitmap localBitmap1 = (Bitmap)arrayOfObject[1];
      if ((localMessageForScribble != null) && (localBitmap1 != null))
      {
        // The result is the bitmap drawn over the GIF for the message's gifId at the requested
        // size.
        localBitmap = ScribbleItemBuilder.drawOverGif(localMessageForScribble.gifId, localBitmap1, paramDownloadParams.reqWidth, paramDownloadParams.reqHeight);
      }
      else
      {
        QLog.e("DoodleDrawableDownloader", 1, "error decode, msg:" + (localMessageForScribble != null) + " bitmap:" + (localBitmap1 != null));
      }
    }
    else
    {
      QLog.e("DoodleDrawableDownloader", 1, "wrong tag");
    }
    // Stays null when the tag is not an array or either element is missing.
    return localBitmap;
  }
}
