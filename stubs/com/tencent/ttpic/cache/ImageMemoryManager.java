package com.tencent.ttpic.cache;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stands in for the closed face-effect SDK's image cache: the bitmaps its effects keep
 * by name, recycled on clear.
 */
public class ImageMemoryManager
{
  private static final ImageMemoryManager INSTANCE = new ImageMemoryManager();
  private final HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

  public static ImageMemoryManager getInstance()
  {
    return INSTANCE;
  }

  public synchronized void clear()
  {
    for (Bitmap bitmap : this.images.values()) {
      if (!bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
    this.images.clear();
  }
}
