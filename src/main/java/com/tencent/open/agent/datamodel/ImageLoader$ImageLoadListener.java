/*
 * Callback through which ImageLoader.loadImage reports each finished load, whether it succeeded or
 * not.
 */
package com.tencent.open.agent.datamodel;

import android.graphics.Bitmap;

/** Told on the main thread when an image has been loaded (bitmap null when it failed). */
public interface ImageLoader$ImageLoadListener
{
  void onImageLoaded(String url, Bitmap bitmap);
}
