/*
 * Stands in for the video player SDK (com.tencent.qqlive.mediaplayer), which no registry serves:
 * the player and its listeners.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public interface TVK_IMediaPlayer
{
  interface OnCompletionListener
  {
    void onCompletion(TVK_IMediaPlayer player);
  }

  interface OnDownloadCallbackListener
  {
    void OnDownloadCallback(String msg);
  }

  interface OnErrorListener
  {
    boolean onError(TVK_IMediaPlayer player, int model, int what, int extra, String detail, Object info);
  }

  interface OnInfoListener
  {
    boolean onInfo(TVK_IMediaPlayer player, int what, Object extra);
  }

  interface OnSeekCompleteListener
  {
    void onSeekComplete(TVK_IMediaPlayer player);
  }

  interface OnVideoPreparedListener
  {
    void onVideoPrepared(TVK_IMediaPlayer player);
  }

  interface OnVideoSizeChangedListener
  {
    void onVideoSizeChanged(TVK_IMediaPlayer player, int width, int height);
  }

  void setOnCompletionListener(OnCompletionListener listener);

  void setOnDownloadCallback(OnDownloadCallbackListener listener);

  void setOnErrorListener(OnErrorListener listener);

  void setOnInfoListener(OnInfoListener listener);

  void setOnVideoPreparedListener(OnVideoPreparedListener listener);

  void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

  void setOutputMute(boolean mute);

  void setLoopback(boolean loopback);

  void setXYaxis(int type);

  void openMediaPlayerByUrl(Context context, String url, long startPosition, long skipEnd, TVK_PlayerVideoInfo info);

  void updatePlayerVideoView(IVideoViewBase view);

  boolean isPlaying();

  void start();

  void pause();

  void stop();

  void release();
}
