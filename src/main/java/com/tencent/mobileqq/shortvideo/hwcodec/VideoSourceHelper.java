/*
 * Hands three frame counts to the native video source through static calls; the Java side keeps
 * none of these values.
 */
package com.tencent.mobileqq.shortvideo.hwcodec;

/** The AVCodec library's video source (native). Without the library the call throws UnsatisfiedLinkError, which its callers take. */
public class VideoSourceHelper
{
  public static native void nativeSetMaxPhotoFrameCount(int count);

  public static native void nativeSetPlayStepFrameCount(int count);

  public static native void nativeSetPlayGapFrameCount(int count);
}
