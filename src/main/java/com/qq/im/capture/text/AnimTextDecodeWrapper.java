/*
 * Serves the frames of an animated text item through the GifDecoder calls. init builds the item
 * from the stored string with DynamicTextBuilder, and setTimeRange sets the start offset.
 * getNextGifFrame turns a nanosecond timestamp into a millisecond offset into the item's
 * animation. release drops the item, so frames come back null until init runs again.
 */
package com.qq.im.capture.text;

import android.graphics.Bitmap;
import android.util.Pair;

import com.tencent.mobileqq.richmedia.capture.data.GifDecoder;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class AnimTextDecodeWrapper implements GifDecoder
{
  private long endTimeMs;
  private int textId;
  private DynamicTextItem textItem;
  private String value;
  private long startTimeMs;
  
  public AnimTextDecodeWrapper(int paramInt, String paramString)
  {
    this.textId = paramInt;
    this.value = paramString;
  }
  
  @Override
  public Bitmap getNextGifFrame(long paramLong)
  {
    // nanoseconds to milliseconds, relative to the start of the time range
    long l = paramLong / 1000L / 1000L - this.startTimeMs;
    // Timestamps before the range start give a negative offset and return null. With a
    // 2,500,000,000 ns timestamp and startTimeMs 1000, the offset is 2500 - 1000 = 1500 ms, and
    // the item draws its frame at 1500.
    if (l >= 0L)
    {
      if (QLog.isColorLevel()) {
        QLog.d("AnimTextDecodeWrapper", 2, "timestamp:" + paramLong + " timestampMs:" + l);
      }
      // Before init or after release there is no item, so the method returns null.
      if (this.textItem != null) {
        return this.textItem.getFrameAt(l);
      }
    }
    return null;
  }
  
  @Override
  public void init()
  {
    this.textItem = new DynamicTextBuilder().createItemFromString(this.value);
  }
  
  @Override
  public void release()
  {
    this.textItem = null;
  }
  
  public void setTimeRange(List paramList)
  {
    // Only the first Pair is read, and its values must be Longs or the cast fails. A null or empty
    // list keeps the earlier range, which starts at 0.
    if ((paramList != null) && (paramList.size() > 0))
    {
      Pair localPair = (Pair)paramList.get(0);
      this.startTimeMs = ((Long)localPair.first).longValue();
      this.endTimeMs = ((Long)localPair.second).longValue();
    }
  }
}
