/*
 * A capture screen implements these callbacks to follow one photo capture;
 * ShortVideoCaptureController holds the single registered observer.
 */
package com.tencent.mobileqq.activity.richmedia;

/** Told how a photo capture goes: data ready, started, stopped, the file written, or failed. */
public interface ShortVideoCaptureController$CaptureProcessObserver
{
  void onDataReady();

  void onCompleted(String filePath);

  void onCaptureStart();

  void onCaptureStop();

  void onFailed(int reason);
}
