package com.qq.im.capture.textmode;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Lazily created singleton. Pending entries are always handed out before the single kept reusable
 * entry.
 */
public class TextRenderBitmapCache
{
  private static TextRenderBitmapCache instance;
  LinkedList pendingData = new LinkedList();
  LinkedList reusableData = new LinkedList();
  
  public static TextRenderBitmapCache getInstance()
  {
    // Double-checked locking on a field that is not volatile.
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
   * A new entry is created only when both lists are empty. create can return null when memory runs
   * out.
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
   * Recycles the bitmaps of every entry still held, so none of those entries may be drawn to
   * afterwards.
   */
  public synchronized void releaseAll()
  {
    if (this.reusableData != null)
    {
      Iterator localIterator1 = this.reusableData.iterator();
      while (localIterator1.hasNext())
      {
        TextRenderBitmapCache$RenderData localRenderData1 = (TextRenderBitmapCache$RenderData)localIterator1.next();
        Bitmap localBitmap1 = localRenderData1.getBitmap();
        if ((localBitmap1 != null) && (!localBitmap1.isRecycled())) {
          localBitmap1.recycle();
        }
      }
      this.reusableData.clear();
    }
    if (this.pendingData != null)
    {
      Iterator localIterator2 = this.pendingData.iterator();
      while (localIterator2.hasNext())
      {
        TextRenderBitmapCache$RenderData localRenderData2 = (TextRenderBitmapCache$RenderData)localIterator2.next();
        Bitmap localBitmap2 = localRenderData2.getBitmap();
        if ((localBitmap2 != null) && (!localBitmap2.isRecycled())) {
          localBitmap2.recycle();
        }
      }
      this.pendingData.clear();
    }
  }
  
  /**
   * Unlike obtainData, this never creates an entry and returns null when nothing is kept.
   */
  public synchronized TextRenderBitmapCache$RenderData pollReusable()
  {
    if (this.reusableData.size() > 0) {
      return (TextRenderBitmapCache$RenderData)this.reusableData.removeFirst();
    }
    return null;
  }
}
