/*
 * Decodes doodle resource images from the app's root folder only when first asked for them, and
 * caches them by type and id in one shared instance. All access goes through synchronized methods.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qq.im.capture.util.QIMFileUtils;

import java.io.File;
import java.util.HashMap;

/**
 * The doodle resources downloaded for the chat's doodles: pen textures (type 0) by id, as
 * <root>/doodle_res/<type>/<id>.png, decoded once and kept.
 */
public class DoodleResHelper
{
  private static DoodleResHelper sInstance;
  /**
   * Entries are only ever added in this class, never removed.
   */
  private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

  public static synchronized DoodleResHelper getInstance()
  {
    if (sInstance == null) {
      sInstance = new DoodleResHelper();
    }
    return sInstance;
  }

  /** The resource's bitmap, or null while it is not downloaded. */
  public synchronized Bitmap getBitmap(int type, int id)
  {
    // Example: type 0 and id 5 give the key "0/5", read from doodle_res/0/5.png.
    String key = type + "/" + id;
    Bitmap bitmap = this.bitmaps.get(key);
    // A missing file or a failed decode is not cached, so the next call reads the disk again,
    // which lets a file downloaded later show up.
    if (bitmap == null)
    {
      File file = new File(new File(QIMFileUtils.getRootDir(), "doodle_res"), key + ".png");
      if (file.exists())
      {
        bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap != null) {
          this.bitmaps.put(key, bitmap);
        }
      }
    }
    return bitmap;
  }
}
