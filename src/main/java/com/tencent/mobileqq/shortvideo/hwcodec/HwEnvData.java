/*
 * Static switches set by a caller and read by the recorder. A presendSliceDurationMs of zero or
 * less makes SVHwAutoSegmentMgr fall back to 1500 ms.
 */
package com.tencent.mobileqq.shortvideo.hwcodec;

import android.os.Build;

/** The hardware encoding switches a caller hands the flow camera: encode while recording, and send slices ahead of the end. */
public class HwEnvData
{
  public static boolean presendEnabled;
  public static boolean hardEncodeEnabled;
  public static int presendSliceDurationMs;

  /** Recording and encoding at once needs the switch and MediaCodec's surface input (Android 4.3). */
  public static boolean supportRecordAndEncode()
  {
    // With the switch off, the answer is false on every API level.
    return (hardEncodeEnabled) && (Build.VERSION.SDK_INT >= 18);
  }
}
