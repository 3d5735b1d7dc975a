/*
 * Wraps one MediaPlayer per opened path and joins it to a Surface made from this view's texture.
 * The player and the surface may arrive in either order, and whichever comes second joins them. A
 * start called before preparation is remembered in startWhenPrepared and carried out in
 * onPrepared, and position and duration read 0 until then. Prepared, completion and error events
 * pass on to the listeners set on this view, while release, stopPlayback or detaching from the
 * window frees the player.
 */
package com.tencent.biz.qqstory.playvideo.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.tencent.qphone.base.util.QLog;

/**
 * A video view on a TextureView: plays one file or URL with android.media.MediaPlayer once the
 * texture is there. videoWidth/videoHeight are the video's size once prepared (0 before).
 */
public class TextureVideoView
  extends TextureView
  implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
  public static final String TAG = "Q.qqstory.player.TextureVideoView";
  public int videoWidth;
  public int videoHeight;
  protected MediaPlayer mediaPlayer;
  protected Surface surface;
  protected String videoPath;
  protected boolean prepared;
  protected boolean startWhenPrepared;
  protected MediaPlayer.OnPreparedListener onPreparedListener;
  protected MediaPlayer.OnCompletionListener onCompletionListener;
  protected MediaPlayer.OnErrorListener onErrorListener;

  public TextureVideoView(Context context)
  {
    this(context, null);
  }

  public TextureVideoView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setSurfaceTextureListener(this);
  }

  public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener)
  {
    this.onPreparedListener = listener;
  }

  public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener)
  {
    this.onCompletionListener = listener;
  }

  public void setOnErrorListener(MediaPlayer.OnErrorListener listener)
  {
    this.onErrorListener = listener;
  }

  public String getVideoPath()
  {
    return this.videoPath;
  }

  /** Opens path (a file or a URL); a path already open is kept. */
  public void setVideoPath(String path)
  {
    // Opening the same path again is skipped only while its player exists; after a release, such
    // as after detaching, the same path opens again.
    if ((path != null) && (path.equals(this.videoPath)) && (this.mediaPlayer != null)) {
      return;
    }
    // Any old player is freed before the new path is stored.
    release();
    this.videoPath = path;
    openVideo();
  }

  protected void openVideo()
  {
    // A null path leaves no player, so later calls do nothing.
    if (this.videoPath == null) {
      return;
    }
    this.mediaPlayer = new MediaPlayer();
    this.mediaPlayer.setOnPreparedListener(this);
    this.mediaPlayer.setOnCompletionListener(this);
    this.mediaPlayer.setOnErrorListener(this);
    try
    {
      this.mediaPlayer.setDataSource(this.videoPath);
      // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface later.
      if (this.surface != null) {
        this.mediaPlayer.setSurface(this.surface);
      }
      // Preparation runs in the background and ends in onPrepared or onError.
      this.mediaPlayer.prepareAsync();
    }
    catch (Exception e)
    {
      QLog.e(TAG, 1, "open " + this.videoPath + " failed", e);
      // A failed open is reported through onError with what 1, MediaPlayer's unknown-error code,
      // so listeners hear it the same way as a playback error.
      onError(this.mediaPlayer, 1, 0);
    }
  }

  public void start()
  {
    if ((this.mediaPlayer != null) && (this.prepared))
    {
      this.mediaPlayer.start();
      return;
    }
    // Before preparation the start is deferred, and onPrepared starts playback once.
    this.startWhenPrepared = true;
  }

  public void pause()
  {
    // Pausing also cancels a deferred start.
    this.startWhenPrepared = false;
    if ((this.mediaPlayer != null) && (this.prepared) && (this.mediaPlayer.isPlaying())) {
      this.mediaPlayer.pause();
    }
  }

  public boolean isPlaying()
  {
    return (this.mediaPlayer != null) && (this.prepared) && (this.mediaPlayer.isPlaying());
  }

  public void seekTo(int msec)
  {
    if ((this.mediaPlayer != null) && (this.prepared)) {
      this.mediaPlayer.seekTo(msec);
    }
  }

  public int getCurrentPosition()
  {
    // Reads 0 until the player is prepared, and again after an error or a release.
    return (this.mediaPlayer != null) && (this.prepared) ? this.mediaPlayer.getCurrentPosition() : 0;
  }

  public int getDuration()
  {
    return (this.mediaPlayer != null) && (this.prepared) ? this.mediaPlayer.getDuration() : 0;
  }

  public void stopPlayback()
  {
    release();
    this.videoPath = null;
  }

  protected void release()
  {
    // Cleared before the player goes, so no getter reads a released player.
    this.prepared = false;
    this.startWhenPrepared = false;
    if (this.mediaPlayer != null)
    {
      // reset returns the player to its idle state before it is released.
      this.mediaPlayer.reset();
      this.mediaPlayer.release();
      this.mediaPlayer = null;
    }
  }

  @Override
  public void onPrepared(MediaPlayer mp)
  {
    this.prepared = true;
    this.videoWidth = mp.getVideoWidth();
    this.videoHeight = mp.getVideoHeight();
    // Layout is redone only when the video reports a real size.
    if ((this.videoWidth > 0) && (this.videoHeight > 0)) {
      requestLayout();
    }
    if (this.onPreparedListener != null) {
      // The listener runs before a deferred start, so it sees the player still stopped.
      this.onPreparedListener.onPrepared(mp);
    }
    if (this.startWhenPrepared)
    {
      this.startWhenPrepared = false;
      mp.start();
    }
  }

  @Override
  public void onCompletion(MediaPlayer mp)
  {
    if (this.onCompletionListener != null) {
      this.onCompletionListener.onCompletion(mp);
    }
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    this.prepared = false;
    if (this.onErrorListener != null) {
      return this.onErrorListener.onError(mp, what, extra);
    }
    // Returning true with no listener marks the error as handled, so MediaPlayer does not follow
    // it with onCompletion.
    return true;
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height)
  {
    this.surface = new Surface(texture);
    if (this.mediaPlayer != null) {
      // A player opened before the texture existed gets its surface here.
      this.mediaPlayer.setSurface(this.surface);
    }
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {}

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture texture)
  {
    if (this.mediaPlayer != null) {
      // The player is detached before the surface is released, so it never draws into a released
      // surface.
      this.mediaPlayer.setSurface(null);
    }
    if (this.surface != null)
    {
      this.surface.release();
      this.surface = null;
    }
    // Returning true lets the TextureView release the SurfaceTexture itself.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture texture) {}

  /**
   * A background is not drawn under the video: like the platform's TextureView for apps of the
   * app's age (target M and lower), the setter takes it and ignores it instead of throwing.
   */
  @Override
  public void setBackgroundDrawable(Drawable background) {}

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Leaving the window frees the player but keeps videoPath, so setting the same path again
    // reopens it.
    release();
  }
}
