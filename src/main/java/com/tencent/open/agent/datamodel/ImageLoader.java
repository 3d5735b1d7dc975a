/*
 * Loads images by URL on a background thread and keeps the successful ones in a shared in-memory
 * cache keyed by the URL string. Every result goes to the listener on the main thread, and a
 * failed load arrives as null. getBitmap only reads that cache and never starts a load. Failures
 * are not cached, so the next call for the same URL tries the load again.
 */
package com.tencent.open.agent.datamodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import com.tencent.mobileqq.app.ThreadManager;

import java.io.InputStream;
import java.net.URL;

/** Loads images of the Open SDK pages (http(s) or file URLs) off the main thread and keeps them in memory. */
public class ImageLoader
{
  private static final ImageLoader INSTANCE = new ImageLoader();
  /**
   * Without a sizeOf override, each entry counts as 1, so this keeps the 32 most recently used
   * bitmaps.
   */
  private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

  public static ImageLoader getInstance()
  {
    return INSTANCE;
  }

  public Bitmap getBitmap(String url)
  {
    return url == null ? null : cache.get(url);
  }

  public void loadImage(final String url, final ImageLoader$ImageLoadListener listener)
  {
    if (url == null || url.length() == 0) {
      return;
    }
    // Bound to the main looper, so the listener runs on the UI thread whatever thread called
    // loadImage.
    final Handler main = new Handler(Looper.getMainLooper());
    ThreadManager.post(new Runnable() {
      public void run()
      {
        Bitmap bitmap = null;
        try (InputStream in = new URL(url).openStream()) {
          bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
          bitmap = null;
        }
        if (bitmap != null) {
          cache.put(url, bitmap);
        }
        final Bitmap result = bitmap;
        main.post(new Runnable() {
          public void run()
          {
            listener.onImageLoaded(url, result);
          }
        });
      }
    }, 5, null, true);
  }
}
