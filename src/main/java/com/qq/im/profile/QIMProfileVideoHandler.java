/*
 * Drives one TextureVideoView. init registers this as its prepared, completion and error listener,
 * and setVideoUri stages a uri. play opens the staged uri only when it differs from the one
 * already loaded, so repeated play calls restart the loaded video instead of reopening it. pause
 * sets autoPlayPaused, which resume checks before playing again. release and onError forget the
 * loaded uri so that the next play reopens the file.
 */
package com.qq.im.profile;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;

import com.tencent.biz.qqstory.playvideo.player.TextureVideoView;

import mqq.os.MqqHandler;

/**
 * Plays a cover video in its video view (the profile's QIMProfileVideoView, the preview's), looping; tells the card's handler
 * when playback fails (102, retry) and when the first frame is up (106).
 */
public class QIMProfileVideoHandler
  implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
  private final TextureVideoView videoView;
  private final Activity activity;
  private final MqqHandler handler;
  private Uri videoUri;
  /**
   * The uri last handed to the view; play compares it with videoUri.
   */
  private Uri currentUri;
  /** Set while playback is held by the card (tab change, pause) so that resume does not restart it. */
  public boolean autoPlayPaused;
  private boolean loop = true;

  public QIMProfileVideoHandler(TextureVideoView videoView, Activity activity, MqqHandler handler)
  {
    this.videoView = videoView;
    this.activity = activity;
    this.handler = handler;
  }

  public void setLoop(boolean loop)
  {
    this.loop = loop;
  }

  public void init()
  {
    this.videoView.setOnPreparedListener(this);
    this.videoView.setOnCompletionListener(this);
    this.videoView.setOnErrorListener(this);
  }

  public void setVideoUri(Uri uri)
  {
    this.videoUri = uri;
  }

  public Uri getVideoUri()
  {
    return this.videoUri;
  }

  public Uri getCurrentUri()
  {
    return this.currentUri;
  }

  public void play()
  {
    if (this.videoUri == null) {
      return;
    }
    if (!this.videoUri.equals(this.currentUri))
    {
      this.currentUri = this.videoUri;
      // The view receives only the uri's path, so the uri must name a local file.
      this.videoView.setVideoPath(this.videoUri.getPath());
    }
    this.videoView.start();
  }

  public void pause()
  {
    this.autoPlayPaused = true;
    this.videoView.pause();
  }

  public void resume()
  {
    if (this.autoPlayPaused)
    {
      this.autoPlayPaused = false;
      play();
    }
  }

  public void stop()
  {
    // Unlike pause, this leaves autoPlayPaused as it is, so a later resume plays only if pause
    // came first.
    this.videoView.pause();
  }

  public void stopPlayback()
  {
    this.videoView.stopPlayback();
  }

  /** Stops the player and forgets the playing uri, so the next play opens the video again. */
  public void release()
  {
    this.videoView.stopPlayback();
    this.currentUri = null;
  }

  public void destroyPlayer()
  {
    release();
  }

  public void releaseResources()
  {
    // Only the staged uri is dropped. play then does nothing until a new uri is set.
    this.videoUri = null;
  }

  public void onPrepared(MediaPlayer mp)
  {
    this.handler.sendEmptyMessage(106);
  }

  public void onCompletion(MediaPlayer mp)
  {
    if (!this.loop) {
      return;
    }
    // Loops by seeking to the start and starting again; with loop false, playback stays at its
    // end.
    this.videoView.seekTo(0);
    this.videoView.start();
  }

  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    // Clearing currentUri makes the retry's play reopen the file. Returning true marks the error
    // as handled.
    this.currentUri = null;
    this.handler.sendEmptyMessageDelayed(102, 1000L);
    return true;
  }
}
