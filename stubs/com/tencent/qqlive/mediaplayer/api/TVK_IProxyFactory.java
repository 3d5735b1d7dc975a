/*
 * Stands in for the video player SDK (com.tencent.qqlive.mediaplayer), which no registry serves:
 * makes its views and players.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public interface TVK_IProxyFactory
{
  IVideoViewBase createVideoView_Scroll(Context context);

  TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase view);
}
