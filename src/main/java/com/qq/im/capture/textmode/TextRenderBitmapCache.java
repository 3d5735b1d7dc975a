/*
 * Process-wide pool of RenderData for text rendering. obtainData serves queued pending entries
 * first, then the single reusable entry, and allocates only when both are empty. recycleData
 * returns an entry to the pool, and releaseAll recycles every pooled bitmap. All list access is
 * synchronised on the instance.
 */
package com.qq.im.capture.textmode;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedList;

public class TextRenderBitmapCache
{
  private static TextRenderBitmapCache instance;
  /**
   * Entries queued by addPending, handed out in insertion order ahead of any reusable one.
   */
  LinkedList pendingData = new LinkedList();
  LinkedList reusableData = new LinkedList();
  
  public static TextRenderBitmapCache getInstance()
  {
    if (instance == null) {
      synchronized (TextRenderBitmapCache.class)
      {
        if (instance == null) {
          instance = new TextRenderBitmapCache();
        }
      }
    }
    return instance;
  }
  
  public synchronized void addPending(TextRenderBitmapCache$RenderData paramRenderData)
  {
    this.pendingData.add(paramRenderData);
  }
  
  /**
   * Width and height matter only when a new entry is created. Pooled entries come back with
   * whatever size they were made at, and create may return null.
   */
  public synchronized TextRenderBitmapCache$RenderData obtainData(int paramInt1, int paramInt2)
  {
    if (this.pendingData.size() > 0) {
      return (TextRenderBitmapCache$RenderData)this.pendingData.remove(0);
    }
    if (this.reusableData.size() < 1) {
      return TextRenderBitmapCache$RenderData.create(paramInt1, paramInt2);
    }
    return (TextRenderBitmapCache$RenderData)this.reusableData.removeFirst();
  }
  
  public synchronized void recycleData(TextRenderBitmapCache$RenderData paramRenderData)
  {
    this.reusableData.add(paramRenderData);
    // only the most recent entry is kept for reuse
    if (this.reusableData.size() > 1) {
      this.reusableData.removeFirst();
    }
  }
  
  /**
   * Only entries still held in the two lists are recycled; entries already handed out keep their
   * bitmaps.
   */
  public synchronized void releaseAll()
  {
    if (this.reusableData != null)
    {
      Iterator iterator = this.reusableData.iterator();
      while (iterator.hasNext())
      {
        TextRenderBitmapCache$RenderData renderData = (TextRenderBitmapCache$RenderData)iterator.next();
        Bitmap bitmap = renderData.getBitmap();
        if ((bitmap != null) && (!bitmap.isRecycled())) {
          bitmap.recycle();
        }
      }
      this.reusableData.clear();
    }
    if (this.pendingData != null)
    {
      Iterator iterator = this.pendingData.iterator();
      while (iterator.hasNext())
      {
        TextRenderBitmapCache$RenderData renderData = (TextRenderBitmapCache$RenderData)iterator.next();
        Bitmap bitmap = renderData.getBitmap();
        if ((bitmap != null) && (!bitmap.isRecycled())) {
          bitmap.recycle();
        }
      }
      this.pendingData.clear();
    }
  }
  
  public synchronized TextRenderBitmapCache$RenderData pollReusable()
  {
    if (this.reusableData.size() > 0) {
      return (TextRenderBitmapCache$RenderData)this.reusableData.removeFirst();
    }
    return null;
  }
}
