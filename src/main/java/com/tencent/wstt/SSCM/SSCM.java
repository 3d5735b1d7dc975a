/*
 * Adapts the upload window size from measured send rates. updateChunkSize runs before each send
 * and logSendTime after it, because each update divides the previous window by the time
 * logSendTime recorded. After a reset, the first update just picks a start size from network type
 * and file length. Later updates double the window, then grow it by 5%, then hold it until the
 * rate drifts, and finally apply the end-of-file rule and an optional maxWindow cap.
 */
package com.tencent.wstt.SSCM;

import android.content.Context;

import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.util.Date;

public class SSCM
{
  /**
   * 0 doubles the window, 1 grows it by 5%, and 2 holds it; the transitions are decided in
   * updateChunkSize.
   */
  public int state;
  public int chunkSize;
  public boolean chunkSizeFixed;
  public int networkType;
  private boolean initPending;
  private int sampleCount;
  private int stableCount;
  private float stateRefRate;
  private float lastGoodRate;
  private float rate;
  private float baseline;
  private float smoothedRate;
  protected float growthRatio;
  protected int currentWindow;
  protected int lastGoodWindow;
  private float peakRate;
  protected long startTime;
  protected long endTime;
  protected double durationSec;
  private int sampleThreshold;
  private int stableThreshold;
  private int fixedChunkSize;

  public SSCM()
  {
    reset();
  }

  /**
   * Clears all measurements and sets initPending so the next updateChunkSize restarts from
   * computeChunkSize; a size from setChunkSize is kept because chunkSizeFixed is not cleared.
   */
  public void reset()
  {
    this.initPending = true;

    this.state = 0;

    this.chunkSize = this.chunkSizeFixed ? this.fixedChunkSize : 0;

    this.currentWindow = 0;

    this.lastGoodWindow = 0;

    this.baseline = 0.0F;

    this.rate = 0.0F;
    this.lastGoodRate = 0.0F;
    this.smoothedRate = 0.0F;

    this.durationSec = 0.0D;

    this.startTime = 0L;

    this.endTime = 0L;

    this.growthRatio = 0.0F;

    this.peakRate = 0.0F;

    this.stableCount = 0;

    this.sampleCount = 0;

    this.stableThreshold = 3;

    this.sampleThreshold = 2;
  }

  /**
   * Must follow each send: durationSec becomes the seconds since the startTime that
   * updateChunkSize stamped, and it feeds the next rate.
   */
  public void logSendTime()
  {
    this.endTime = nowMillisForEnd();
    this.durationSec = ((this.endTime - this.startTime) / 1000.0D);
    QLog.d("upload", 2, "sendFilePakage time:" + this.durationSec);
  }

  /**
   * Unless the size is fixed, it follows the network type, is quadrupled for files under 102400
   * bytes, and becomes the whole length when at most half a chunk would remain: type 2 with length
   * 40000 gives 32768, and 40000 - 32768 = 7232 ≤ 16384, so the result is 40000.
   */
  public int computeChunkSize(Context context, long length)
  {
    this.networkType = NetworkUtil.getNetworkType(BaseApplication.getContext());
    if (!this.chunkSizeFixed)
    {
      switch (this.networkType)
      {
      case 1:
        this.chunkSize = 32768;
        break;
      case 2:
        this.chunkSize = 8192;
        break;
      case 3:
        this.chunkSize = 16384;
        break;
      default:
        this.chunkSize = 4096;
      }
    }
    if (length < 102400L)
      this.chunkSize *= 4;
    if (length - this.chunkSize <= this.chunkSize / 2)
      this.chunkSize = (int)length;
    return this.chunkSize;
  }

  /**
   * Pins the starting window; reset restores it, and computeChunkSize then skips the network-type
   * choice.
   */
  public void setChunkSize(int size)
  {
    this.chunkSizeFixed = true;
    this.chunkSize = size;
    this.fixedChunkSize = size;
  }

  private long nowMillis()
  {
    return new Date().getTime();
  }

  private long nowMillisForEnd()
  {
    return new Date().getTime();
  }

  public int updateChunkSize(Context context, long length, long currentPos, int maxWindow)
  {
    this.startTime = nowMillis();
    if (length < 102400L)
      this.sampleThreshold = 1;
    else
      this.sampleThreshold = 2;
    // The first call after a reset has no timing yet, so it only returns the starting window.
    if (true == this.initPending)
    {
      reset();
      this.currentWindow = computeChunkSize(context, length);
      this.initPending = false;
      return this.currentWindow;
    }

    this.rate = (float)(this.currentWindow / this.durationSec);

    // exponential smoothing of the measured send rate
    if (0.0F == this.smoothedRate)
      this.smoothedRate = this.rate;
    else {
      // The new rate weighs 0.8 against 0.2 of the old average; a zero average, as after each
      // state decision, is seeded with the raw rate.
      this.smoothedRate = (float)(1.0D * this.rate * 0.8D + this.smoothedRate * (1.0D - 0.8D));
    }

    if (this.state != 2)
    {
      this.sampleCount += 1;

      if (this.lastGoodRate == 0.0F)
      {
        this.growthRatio = 1.0F;

        if (this.sampleCount == this.sampleThreshold)
        {
          this.baseline = this.smoothedRate;
        }
      }
      else if (this.sampleCount == this.sampleThreshold)
      {
        // Rate gain since the last good window, relative to baseline, per chunk of window added;
        // for example, baseline 100 and a rate going from 100 to 130 over one extra chunk gives
        // 0.3.
        this.growthRatio = (float)((this.smoothedRate - this.lastGoodRate) / this.baseline / ((this.currentWindow - this.lastGoodWindow) / (this.chunkSize + 0.0D)));
      }
    }

    switch (this.state)
    {
    case 0:
      if (this.sampleCount == this.sampleThreshold)
      {
        // A gain under 9% per added chunk ends doubling, and the window steps back to 5% above the
        // last good window.
        if (this.growthRatio < 0.09D)
        {
          this.state = 1;

          this.currentWindow = (int)(this.lastGoodWindow * 1.05D);
        }
        else
        {
          this.state = 0;
          this.lastGoodWindow = this.currentWindow;
          this.currentWindow *= 2;
          this.lastGoodRate = this.smoothedRate;
        }

        this.smoothedRate = 0.0F;

        this.sampleCount = 0;
      }

      break;
    case 1:
      if (this.sampleCount == this.sampleThreshold)
      {
        if (this.growthRatio < 0.09D)
        {
          this.state = 2;

          this.stateRefRate = this.smoothedRate;
          this.lastGoodRate = 0.0F;
          this.lastGoodWindow = 0;
          this.peakRate = this.smoothedRate;
        }
        else
        {
          this.state = 1;
          this.lastGoodWindow = this.currentWindow;
          this.currentWindow = (int)(this.lastGoodWindow * 1.05D);
          this.lastGoodRate = this.smoothedRate;
          this.peakRate = this.smoothedRate;
          this.smoothedRate = 0.0F;
          this.sampleCount = 0;
        }
      }
      break;
    case 2:
      // leave the stable state after enough consecutive large rate deviations
      if (Math.abs(this.smoothedRate - this.stateRefRate) > this.stateRefRate * 0.2D)
        this.stableCount += 1;
      else this.stableCount = 0;
      if (this.stableCount < this.stableThreshold)
      {
        this.state = 2;
      }
      else {
        this.stableCount = 0;

        this.state = 0;
        this.currentWindow = this.chunkSize;
        this.lastGoodRate = 0.0F;
        this.lastGoodWindow = 0;
        this.smoothedRate = 0.0F;
        this.sampleCount = 0;
      }
      break;
    default:
      break;
    }

    // If at most half a window would remain, send the rest now; for example, length 100000,
    // position 80000 and window 16384 leave 3616 ≤ 8192, so the window becomes 20000.
    if (length - currentPos - this.currentWindow <= this.currentWindow / 2)
      this.currentWindow = (int)(length - currentPos);
    float currentRate = (this.sampleCount == 0 ? this.lastGoodRate : this.smoothedRate);
    // A positive maxWindow caps the window and also replaces a negative one; without a cap, a
    // negative window restarts doubling from chunkSize.
    if ((maxWindow > 0) && ((this.currentWindow < 0) || (this.currentWindow > maxWindow)))
    {
      this.currentWindow = maxWindow;
    }
    else if (this.currentWindow < 0)
    {
      this.stableCount = 0;

      this.state = 0;
      this.currentWindow = this.chunkSize;
      this.lastGoodRate = 0.0F;
      this.lastGoodWindow = 0;
      this.smoothedRate = 0.0F;
      this.sampleCount = 0;
    }

    return this.currentWindow;
  }
}
