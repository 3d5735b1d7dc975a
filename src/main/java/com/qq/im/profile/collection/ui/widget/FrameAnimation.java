/*
 * Plays an array of image frames on an ImageView, one step per duration in milliseconds. showFrame
 * posts a FrameShowRunnable on the view after mDuration. The static accessors give that runnable
 * the frames, the last index, the loop and stopped flags, the view and the listener, and let it
 * set the current and pending frame. stop only raises a flag that those accessors expose.
 */
package com.qq.im.profile.collection.ui.widget;

import android.widget.ImageView;

import unnamed.FrameShowRunnable;

public class FrameAnimation
{
  private int mCurrentFrame;
  private int mDuration;
  private int mPendingFrame;
  private int mLastFrame;
  private ImageView mImageView;
  private boolean mLoop;
  private boolean mStopped;
  private FrameAnimation$AnimationListener mListener;
  private int[] mFrames;

  // Accessors used by the frame runnable
  public static int getLastFrame(FrameAnimation animation)
  {
    return animation.mLastFrame;
  }

  public static int setCurrentFrame(FrameAnimation animation, int frame)
  {
    animation.mCurrentFrame = frame;
    return frame;
  }

  public static ImageView getImageView(FrameAnimation animation)
  {
    return animation.mImageView;
  }

  public static FrameAnimation$AnimationListener getListener(FrameAnimation animation)
  {
    return animation.mListener;
  }

  public static boolean isStopped(FrameAnimation animation)
  {
    return animation.mStopped;
  }

  public static int[] getFrames(FrameAnimation animation)
  {
    return animation.mFrames;
  }

  public static int setPendingFrame(FrameAnimation animation, int frame)
  {
    animation.mPendingFrame = frame;
    return frame;
  }

  public static boolean isLoop(FrameAnimation animation)
  {
    return animation.mLoop;
  }

  public FrameAnimation(ImageView imageView, int[] frames, int duration, boolean loop)
  {
    this.mImageView = imageView;
    this.mFrames = frames;
    this.mDuration = duration;
    // The last valid index, for example 4 for five frames. An empty array gives -1, and a null
    // array throws here.
    this.mLastFrame = (-1 + frames.length);
    this.mLoop = loop;
  }

  public void setListener(FrameAnimation$AnimationListener listener)
  {
    this.mListener = listener;
  }

  public void stop()
  {
    // Already posted runnables stay queued on the view. They can only see the flag through
    // isStopped.
    this.mStopped = true;
  }

  public void showFrame(int frame)
  {
    // Each call schedules one runnable, delayed by mDuration, on the view's message queue, so the
    // frame appears after the delay rather than at once.
    this.mImageView.postDelayed(new FrameShowRunnable(this, frame), this.mDuration);
  }
}
