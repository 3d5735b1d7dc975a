/*
 * Wraps a VideoView. Construction sets the source and the error listener, and the play, pause,
 * seek and release calls pass straight to the view. A player error is forwarded to the callback
 * when one was given.
 */
package com.tencent.mobileqq.activity.registerGuideLogin;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

/** Plays the guide video in a VideoView, telling its callback of errors. */
public class GuideVideoHandler
  implements MediaPlayer.OnErrorListener
{
  private final VideoView videoView;
  private final GuideVideoHandler$GuideVideoCallBack callback;

  public GuideVideoHandler(VideoView videoView, Uri video, GuideVideoHandler$GuideVideoCallBack callback)
  {
    this.videoView = videoView;
    this.callback = callback;
    // The listener is set before the URI, so an error while the source opens is already caught.
    videoView.setOnErrorListener(this);
    videoView.setVideoURI(video);
  }

  public void startPlay()
  {
    this.videoView.start();
  }

  public void pausePlay()
  {
    this.videoView.pause();
  }

  public void release()
  {
    this.videoView.stopPlayback();
  }

  public void seekTo(long position)
  {
    // Positions are milliseconds, cut to int as VideoView takes them.
    this.videoView.seekTo((int)position);
  }

  public long getCurrentPosition()
  {
    return this.videoView.getCurrentPosition();
  }

  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    if (this.callback != null) {
      this.callback.onVideoError();
    }
    // Returning true marks the error as handled, so VideoView shows no error dialog of its own.
    return true;
  }
}
