/*
 * Keeps the known packs in a map by id and runs at most one background download per pack.
 * downloadEmoji checks the pack under the lock and hands the work to a sub-thread. download
 * fetches the zip, reports progress, checks the MD5, unpacks and removes the zip, and its return
 * code becomes the final event.
 */
package com.tencent.biz.qqstory.takevideo.doodle.model;

import com.tencent.biz.common.util.ZipUtils;
import com.tencent.biz.qqstory.model.IManager;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The doodle emoji packs (SuperManager 8): the packs the config names, each downloaded as a zip,
 * checked against its MD5 and unpacked into its folder; every step is told as a
 * DoodleEmojiDownloadEvent (error 1 unknown pack, 2 download failed, 3 wrong MD5).
 */
public class DoodleEmojiManager
  implements IManager
{
  private static final String TAG = "DoodleEmojiManager";
  private final HashMap<String, DoodleEmojiItem> packs = new HashMap<String, DoodleEmojiItem>();
  /**
   * Ids of packs whose download is running. The set is shared between callers and the worker
   * thread, so it is only touched under this object's lock.
   */
  private final HashSet<String> downloading = new HashSet<String>();

  @Override
  public void onInit() {}

  @Override
  public void onDestroy() {}

  public synchronized void addEmojiPack(DoodleEmojiItem pack)
  {
    this.packs.put(pack.pack_id, pack);
  }

  public synchronized DoodleEmojiItem getEmojiPack(String packId)
  {
    return this.packs.get(packId);
  }

  /** An unpacked pack is told completed at once; a pack already downloading is left to go on. */
  public void downloadEmoji(String packId, boolean silent)
  {
    final DoodleEmojiItem pack;
    synchronized (this)
    {
      pack = this.packs.get(packId);
      if (pack == null)
      {
        // The event needs a pack, so an unknown id gets a fresh pack that carries just that id.
        dispatch(new DoodleEmojiManager$DoodleEmojiDownloadEvent(new DoodleEmojiItem(String.valueOf(packId)), 1, false, 0L, 0L));
        return;
      }
      if (isUnpacked(pack))
      {
        dispatch(new DoodleEmojiManager$DoodleEmojiDownloadEvent(pack, 0, true, 0L, 0L));
        return;
      }
      // add returns false when the id is already present, so a second call during a running
      // download sends no event of its own.
      if (!this.downloading.add(packId)) {
        return;
      }
    }
    ThreadManager.executeOnSubThread(new Runnable()
    {
      public void run()
      {
        int error = download(pack);
        synchronized (DoodleEmojiManager.this)
        {
          // The id is freed before the final event goes out. A listener that reacts by calling
          // downloadEmoji again then finds the pack unpacked or can start a new download.
          DoodleEmojiManager.this.downloading.remove(pack.pack_id);
        }
        dispatch(new DoodleEmojiManager$DoodleEmojiDownloadEvent(pack, error, error == 0, 0L, 0L));
      }
    });
  }

  private static boolean isUnpacked(DoodleEmojiItem pack)
  {
    String[] files = new File(pack.getLocalEmojiFolderPath()).list();
    return (files != null) && (files.length > 0);
  }

  private int download(DoodleEmojiItem pack)
  {
    File zip = new File(DoodleEmojiItem.EMOJI_ROOT + pack.pack_id + ".zip");
    try
    {
      zip.getParentFile().mkdirs();
      HttpURLConnection connection = (HttpURLConnection)new URL(pack.download_url).openConnection();
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(30000);
      if (connection.getResponseCode() != 200)
      {
        connection.disconnect();
        return 2;
      }
      long total = connection.getContentLength();
      long done = 0L;
      InputStream in = connection.getInputStream();
      OutputStream out = new FileOutputStream(zip);
      byte[] buf = new byte[8192];
      int n;
      while ((n = in.read(buf)) > 0)
      {
        out.write(buf, 0, n);
        done += n;
        // One progress event per buffer read, at most 8192 bytes each, sent from the worker
        // thread.
        dispatch(new DoodleEmojiManager$DoodleEmojiDownloadEvent(pack, 0, false, done, total));
      }
      out.close();
      in.close();
      connection.disconnect();
      // A pack with no MD5 skips the check. Otherwise a mismatch deletes the zip and returns 3
      // without unpacking.
      if ((pack.md5 != null) && !pack.md5.equalsIgnoreCase(FileUtils.getFileMd5(zip.getPath())))
      {
        zip.delete();
        return 3;
      }
      ZipUtils.unZipFile(zip, pack.getLocalEmojiFolderPath());
      zip.delete();
      return 0;
    }
    catch (Exception e)
    {
      // Any exception, whether from the connection, the copy or the unpacking, removes both the
      // zip and whatever was unpacked and counts as a download failure. This keeps isUnpacked from
      // seeing a half-filled folder.
      QLog.e(TAG, 1, "download emoji pack " + pack.pack_id + " fail", e);
      zip.delete();
      FileUtils.deleteDirectory(pack.getLocalEmojiFolderPath());
      return 2;
    }
  }

  private static void dispatch(DoodleEmojiManager$DoodleEmojiDownloadEvent event)
  {
    Dispatchers.get().dispatch(event);
  }
}
