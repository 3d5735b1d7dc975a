/*
 * Callbacks that QimMusicPlayer.requestDownload drives: onProgress as bytes arrive, then onFinish
 * when the request ends.
 */
package com.qq.im.capture.music;

import com.qq.im.capture.data.MusicItemInfo;

/** Hears a music download: its progress in percent, then whether the file arrived. */
public interface MusicDownloadListener
{
  void onProgress(MusicItemInfo music, int percent);

  void onFinish(MusicItemInfo music, boolean ok);
}
