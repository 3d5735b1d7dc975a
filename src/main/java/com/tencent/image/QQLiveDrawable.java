/*
 * Registers itself with QQLiveImage when constructed, so pauseAll and resumeAll reach it, and
 * unregisters in release. Its play state is two flags: pause and recyleAndKeepPostion set paused,
 * resume clears it unless the drawable was released, and release cannot be undone. Drawing shows
 * only the params' cover loading drawable, stretched to this drawable's bounds.
 */
package com.tencent.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that plays a video in place. The video player is not rebuilt here, so it shows the
 * cover loading drawable of its params and keeps its play state (paused, resumed, position).
 */
public class QQLiveDrawable
  extends Drawable
{
  private final QQLiveDrawable$QQLiveDrawableParams params;
  private boolean paused;
  private boolean released;

  public QQLiveDrawable(QQLiveDrawable$QQLiveDrawableParams params)
  {
    this.params = params;
    // The drawable is registered from construction onward, so it stays in the static list, and
    // referenced there, until release removes it.
    QQLiveImage.add(this);
  }

  public void pause()
  {
    this.paused = true;
  }

  public void resume()
  {
    if (!this.released) {
      // A released drawable stays paused, whatever resume or QQLiveImage.resumeAll later do.
      this.paused = false;
    }
  }

  public boolean isPaused()
  {
    return this.paused;
  }

  /** Frees the player but keeps where it was, so a reused view resumes there. */
  public void recyleAndKeepPostion()
  {
    this.paused = true;
  }

  public void release()
  {
    this.released = true;
    this.paused = true;
    // Takes QQLiveImage's lock; when releaseAll calls this, the same thread re-enters that lock.
    QQLiveImage.remove(this);
  }

  public void draw(Canvas canvas)
  {
    Drawable cover = this.params.mCoverLoadingDrawable;
    if (cover != null)
    {
      // Bounds are copied on every draw, so the cover follows any bounds change without an
      // onBoundsChange override.
      cover.setBounds(getBounds());
      cover.draw(canvas);
    }
  }

  public void setAlpha(int alpha) {}

  public void setColorFilter(ColorFilter colorFilter) {}

  public int getOpacity()
  {
    return PixelFormat.TRANSLUCENT;
  }
}
